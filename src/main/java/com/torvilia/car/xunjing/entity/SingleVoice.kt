/*
 * Wraps an optional DataVoice that stays null until assigned, so readers must check for null.
 */
package com.torvilia.car.xunjing.entity

class SingleVoice {
    var data:DataVoice?=null
}
