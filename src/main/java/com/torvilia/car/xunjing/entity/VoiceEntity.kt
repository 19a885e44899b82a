/*
 * Holds three mutable strings, title, typeimg and hurl, each initially empty.
 */
package com.torvilia.car.xunjing.entity

class VoiceEntity {
    var title:String = ""
    var typeimg:String = ""
    var hurl:String = ""
}
