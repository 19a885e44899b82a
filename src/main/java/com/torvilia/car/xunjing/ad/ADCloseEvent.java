package com.torvilia.car.xunjing.ad;

/**
 * 用于视频播放结束
 */
public class ADCloseEvent {
}
