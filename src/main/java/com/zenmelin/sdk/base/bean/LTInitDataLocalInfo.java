/*
 * Carries initialization values as a Serializable bean whose fields are all strings, a string
 * array, an int or a long, so the whole object can go through Java serialization.
 */
package com.zenmelin.sdk.base.bean;

import java.io.Serializable;

/**
 * 初始化时服务端返回的信息;
 *
 * <p>例如:</p>
 *
 * <p>URL信息,一些业务的开关，渠道ID、国家编号</p>
 *
 *
 */
public class LTInitDataLocalInfo implements Serializable{
    /**
     * Getter and setter pass the array reference straight through, so later changes made by a
     * caller through that reference show in this object.
     */
    private String[] initUrl;
    private String serviceId;
    private String channelId;
    private String channelName;
    private String opid;
    private String deviceGroupId;
    private String localeId; //国家的Id
    private String statisticsUrl;
    private String gscUrl;
    private String prePrivacyUrl; //预登陆 地址
    private String promptNotistyle; // 通知的显示样式
    private long promptNotiDelayed; //弹出通知的延迟时间
    /**
     * 0 by default, so notices before login stay off until a value is set.
     */
    private int isNotice =0; // 是否登入前 显示相关通知 默认不显示
    /**
     * One string holding comma-separated addresses; this class never splits it, so callers do.
     */
    private String CdnPathList; //cdn 地址 ，在list 里面用逗号分割
    /**
     * 1 means open and 0 closed per its own note; the int default 0 means closed when unset.
     */
    private int ltaihelpFloatOpen;   //App的aihelp悬浮层是否打开   1开 0 关
    private String initBillingUrl;    //支付的Url地址

    /**
     * Kept as a string defaulting to "1", unlike isNotice which is an int defaulting to 0, so
     * compare it with string values.
     */
    private String LTLoginFrontNoticeSwitch = "1"; //登录前公告开关

    public String[] getInitUrl() {
        return initUrl;
    }

    public void setInitUrl(String[] initUrl) {
        this.initUrl = initUrl;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getOpid() {
        return opid;
    }

    public void setOpid(String opid) {
        this.opid = opid;
    }

    public String getDeviceGroupId() {
        return deviceGroupId;
    }

    public void setDeviceGroupId(String deviceGroupId) {
        this.deviceGroupId = deviceGroupId;
    }

    public String getLocaleId() {
        return localeId;
    }

    public void setLocaleId(String localeId) {
        this.localeId = localeId;
    }

    public String getStatisticsUrl() {
        return statisticsUrl;
    }

    public void setStatisticsUrl(String statisticsUrl) {
        this.statisticsUrl = statisticsUrl;
    }

    public String getGscUrl() {
        return gscUrl;
    }

    public void setGscUrl(String gscUrl) {
        this.gscUrl = gscUrl;
    }

    public String getPrePrivacyUrl() { return prePrivacyUrl; }

    public void setPrePrivacyUrl(String prePrivacyUrl) { this.prePrivacyUrl = prePrivacyUrl; }

    @Override
    public String toString() {
        // Prints only the length of initUrl, not its entries, so initUrl must be set before this
        // is called; most other fields are left out.
        return "serviceId = " + this.serviceId + ";channelId = " + this.channelId + ";deviceGroupId = " +
                this.deviceGroupId + ";localeId = " + this.localeId + ";initUrl len = " + this.initUrl.length;
    }

    public String getPromptNotistyle() { return promptNotistyle; }

    public long getPromptNotiDelayed() { return promptNotiDelayed; }

    public void setPromptNotistyle(String promptNotistyle) { this.promptNotistyle = promptNotistyle; }

    public void setPromptNotiDelayed(long promptNotiDelayed) { this.promptNotiDelayed = promptNotiDelayed; }

    public int getIsNotice() { return isNotice; }

    public void setIsNotice(int isNotice) { this.isNotice = isNotice; }

    public String getCdnPathList() { return CdnPathList; }

    /**
     * The field name differs from the parameter only in its first letter's case, so no this
     * qualifier is needed.
     */
    public void setCdnPathList(String cdnPathList) { CdnPathList = cdnPathList; }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getLtaihelpFloatOpen() {
        return ltaihelpFloatOpen;
    }

    public void setLtaihelpFloatOpen(int ltaihelpFloatOpen) {
        this.ltaihelpFloatOpen = ltaihelpFloatOpen;
    }

    public String getInitBillingUrl() {
        return initBillingUrl;
    }

    public void setInitBillingUrl(String initBillingUrl) {
        this.initBillingUrl = initBillingUrl;
    }

    public String getLTLoginFrontNoticeSwitch() {
        return LTLoginFrontNoticeSwitch;
    }

    public void setLTLoginFrontNoticeSwitch(String LTLoginFrontNoticeSwitch) {
        this.LTLoginFrontNoticeSwitch = LTLoginFrontNoticeSwitch;
    }
}
