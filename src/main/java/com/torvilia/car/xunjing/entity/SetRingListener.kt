/*
 * Callback interface whose single click method takes an integer position argument.
 */
package com.torvilia.car.xunjing.entity

interface SetRingListener {
    fun click(position:Int)
}
