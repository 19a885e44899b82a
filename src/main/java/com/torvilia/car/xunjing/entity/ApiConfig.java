/*
 * Holds the server base URL and the relative endpoint paths that requests append to it.
 */
package com.torvilia.car.xunjing.entity;

import rxhttp.wrapper.annotation.DefaultDomain;

public class ApiConfig {

    /**
     * Read once when the class loads: the system property overrides the built-in default, and the
     * annotation makes rxhttp use this value as its default domain.
     */
    @DefaultDomain
    public static final String baseUrl=System.getProperty("xunjing.baseUrl", "https://203.0.113.10/m/");
    public static final String register = "api/doRegister";
    public static final String login = "api/dologin";
    public static final String modifyPw = "api/updatePsw";
    public static final String queryVipPriceByKey = "api/queryVipPriceByKey";
    public static final String queryConfigByKey=  "api/queryConfigByKey";
    public static final String modifyVip = "api/updateVip";
    public static final String delAccount = "api/delAccount";
}
