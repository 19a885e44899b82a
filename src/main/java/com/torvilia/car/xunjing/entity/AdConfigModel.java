/*
 * Holds the queryConfigByKey response: a code, a string-to-string map and two int flags, exposed
 * through getters. There are no setters or constructor, so the fields are filled only by
 * field-level deserialisation or else stay 0 or null.
 */
package com.torvilia.car.xunjing.entity;

import java.util.Map;

/**
 * api/queryConfigByKey 返回的配置
 */
public class AdConfigModel {
    private int code;
    private Map<String, String> obj;
    private int closeAd;
    private int vacation;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }
}
