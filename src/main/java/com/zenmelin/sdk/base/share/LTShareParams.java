/*
 * Holds the values for one share request as plain mutable strings, plus int codes for share and
 * login targets and string codes for the kind of content. Setters store whatever they are given
 * without checks, so a caller fills the fields it needs and reads them back through the getters.
 * toString prints every field for logging.
 */
package com.zenmelin.sdk.base.share;

/**
 * Des : 分享参数实体
 */
public class LTShareParams {
    public static final int Share_Type_Unkown = 0;
    /**
     * Has the same value 0 as Share_Type_Unkown, so either constant compares equal against a
     * stored type.
     */
    @Deprecated
    public static final int Share_Type_Unkonw = 0;
    public static final int Share_Type_QQ = 1;
    public static final int Share_Type_Qzone = 2;
    public static final int Share_Type_WeChat = 3;
    public static final int Share_Type_WeChatLine = 4;
    public static final int Share_Type_SinaWeiBo = 5;
    public static final int Share_Type_Facebook = 6;
    public static final int Share_Type_Twitter = 7;
    public static final int Share_Type_System = 8;
    /**
     * Login codes start at 1001, apart from the share codes 0 to 8, so one int can hold either
     * kind without clash.
     */
    public static final int Login_Type_QQ = 1001;
    public static final int Login_Type_WeChat = 1002;
    public static final int Login_Type_WeiBo = 1003;

    /**
     * These are the intended values for shareFlag, but setShareFlag accepts any string and nothing
     * here checks it.
     */
    public static final String Share_Flag_Text = "text";//只有文本
    public static final String Share_Flag_TextImage = "textimage";//文本+图片
    public static final String Share_Flag_Link = "link";//链接


    /** 分享文本 */
    private String shareText;

    /** 分享图片 */
    private String shareImagepath;

    /** 分享缩略图 */
    private String shareThumbImage;

    /** 分享网页地址链接 */
    private String shareUrl;

    /** 分享标题 */
    private String shareTitle;

    /** LTShareParams的标识 */
    private String shareTaskID;

    /** 分享标识 */
    private String shareFlag;

    /**
     * 获取分享文本
     */
    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareImagepath() {
        return shareImagepath;
    }

    public void setShareImagepath(String shareImagepath) {
        this.shareImagepath = shareImagepath;
    }

    public String getShareThumbImage() {
        return shareThumbImage;
    }

    public void setShareThumbImage(String shareThumbImage) {
        this.shareThumbImage = shareThumbImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareTaskID() {
        return shareTaskID;
    }

    public void setShareTaskID(String shareTaskID) {
        this.shareTaskID = shareTaskID;
    }

    public String getShareFlag()
    {
        return shareFlag;
    }

    public void setShareFlag(String shareFlag)
    {
        this.shareFlag = shareFlag;
    }

    @Override
    public String toString() {
        // Every field is joined by string concatenation, so an unset field shows as "null" rather
        // than causing a failure.
        String str = " LTShareParams = {" +
                "shareFlag = " + shareFlag +
                " ,shareTaskID = " + shareTaskID +
                " ,shareText = " + shareText +
                " ,shareImagepath = " + shareImagepath +
                " ,shareThumbImage = " + shareThumbImage +
                " ,shareUrl = " + shareUrl +
                " ,shareTitle = " + shareTitle +
                "}";
        return str;
    }
}
