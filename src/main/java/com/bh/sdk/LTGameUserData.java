/*
 * Plain mutable holder for the user data handed to the game after login: twelve String fields,
 * each with a getter and setter, and no validation or conversion. Every field starts as null and
 * stays null until its setter runs, so readers must expect null values. The example activity reads
 * only uid and username.
 */
package com.bh.sdk;

/**
 * 登录成功后返回给游戏的用户信息
 */
public class LTGameUserData {
    /**
     * All fields are Strings, including identifiers such as uid, so ids keep their textual form
     * and comparisons between them are string comparisons.
     */
    private String channelid;
    private String logintype;
    private String nickname;
    private String headimg;
    private String token;
    private String userServiceCode;
    private String uid;
    private String username;
    /**
     * Stored as an unparsed string; nothing in this class reads, parses or checks it.
     */
    private String returnJson;
    private String userDeviceType;
    private String userSnid;
    private String userServiceId;

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getLogintype() {
        return logintype;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserServiceCode() {
        return userServiceCode;
    }

    public void setUserServiceCode(String userServiceCode) {
        this.userServiceCode = userServiceCode;
    }

    /**
     * Returns whatever setUid stored, or null when it was never set.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getReturnJson() {
        return returnJson;
    }

    public void setReturnJson(String returnJson) {
        this.returnJson = returnJson;
    }

    public String getUserDeviceType() {
        return userDeviceType;
    }

    public void setUserDeviceType(String userDeviceType) {
        this.userDeviceType = userDeviceType;
    }

    public String getUserSnid() {
        return userSnid;
    }

    public void setUserSnid(String userSnid) {
        this.userSnid = userSnid;
    }

    public String getUserServiceId() {
        return userServiceId;
    }

    public void setUserServiceId(String userServiceId) {
        this.userServiceId = userServiceId;
    }
}
