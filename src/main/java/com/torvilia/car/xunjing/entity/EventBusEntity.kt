/*
 * Carries an integer result code and a file path, which default to zero and an empty string.
 */
package com.torvilia.car.xunjing.entity

class EventBusEntity(
    var resultCode:Int = 0,
    var filePath:String = ""
) {

}
