package com.torvilia.car.xunjing.entity

/**
 * Event posted to stop audio playback.
 */
class StopAudioEvent {

}
