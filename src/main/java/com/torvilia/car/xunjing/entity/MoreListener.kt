/*
 * Callback contract whose only method, click, takes an integer position.
 */
package com.torvilia.car.xunjing.entity

interface MoreListener {
    fun click(position:Int)
}
