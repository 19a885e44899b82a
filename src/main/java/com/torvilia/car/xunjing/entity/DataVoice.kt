/*
 * Wraps a mutable list of VoiceEntity items that starts as an empty ArrayList.
 */
package com.torvilia.car.xunjing.entity

class DataVoice {
    var list: MutableList<VoiceEntity> = ArrayList()
}
