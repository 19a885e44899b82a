/*
 * Start screen that gates LauncherActivity behind PrivacyDialog.showPrivacy.
 */
package com.torvilia.car.xunjing.activity

import com.torvilia.car.xunjing.R
import com.torvilia.car.xunjing.base.BaseActivity
import com.torvilia.car.xunjing.view.PrivacyDialog
import org.jetbrains.anko.startActivity

class StartActivity : BaseActivity() {
    override fun init() {
        // A false return opens the launcher at once; a true return leaves the next step to these
        // callbacks.
        if(!PrivacyDialog.showPrivacy(this,object:PrivacyDialog.OnClickBottomListener{
                override fun onPositiveClick() {
                    startActivity<LauncherActivity>()
                    finish()
                }

                // Declining closes this screen without opening LauncherActivity.
                override fun onNegtiveClick() {
                    finish()
                }

            })){
            startActivity<LauncherActivity>()
            finish()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_start
    }

}
