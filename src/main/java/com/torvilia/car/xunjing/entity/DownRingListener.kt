/*
 * Callback interface whose one method, click, receives an integer position.
 */
package com.torvilia.car.xunjing.entity

interface DownRingListener {
    fun click(position:Int)
}
