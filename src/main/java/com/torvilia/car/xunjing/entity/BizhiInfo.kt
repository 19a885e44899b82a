/*
 * Holds a single mutable url string, which is empty unless a value is passed.
 */
package com.torvilia.car.xunjing.entity

class BizhiInfo(
    var url:String = ""
)
