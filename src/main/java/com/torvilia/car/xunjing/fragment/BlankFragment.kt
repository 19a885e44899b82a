/*
 * A BaseFragment subclass that supplies fragment_blank as its layout and does no work in its
 * widget initialisation hook.
 */
package com.torvilia.car.xunjing.fragment

import com.torvilia.car.xunjing.R
import com.torvilia.car.xunjing.base.BaseFragment

class BlankFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_blank
    }

    override fun initKotlinWidget() {
    }
}
