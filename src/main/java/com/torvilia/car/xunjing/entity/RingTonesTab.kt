/*
 * Pairs a required title with an optional tag that defaults to empty.
 */
package com.torvilia.car.xunjing.entity

class RingTonesTab(
    var title : String,
    var tag:String = ""
)
