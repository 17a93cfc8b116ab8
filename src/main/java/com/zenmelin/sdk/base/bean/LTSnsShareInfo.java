package com.zenmelin.sdk.base.bean;

/**
 * Carries no state. It only groups the ThirdPartyTag int codes 0 to 3 and the Params key strings
 * used to label share arguments.
 */
public class LTSnsShareInfo {

    /**
     * Sns要分享的第三方<br>
     * {@link #FACEBOOK},{@link #SINA},{@link #WEIXIN},{@link #SMS}
     */
    public interface ThirdPartyTag {
        /** facebook */
        public static final int FACEBOOK = 0;
        /** 新浪 */
        public static final int SINA = 1;
        /** 微信 */
        public static final int WEIXIN = 2;
        /** 短信 */
        public static final int SMS = 3;
    }
    /**
     * 第三方分享参数的Tag<br>
     * {@link #MESSAGE_TITLE}，{@link #MESSAGE_CONTENT}，{@link #LOCAL_IMG_PATH}，{@link #NET_URL}
     */
    public interface Params {

        // 标题，字符串格式
        public static final String MESSAGE_TITLE = "message_title";
        // 图文内容 ，字符串格式
        public static final String MESSAGE_CONTENT = "message_content";
        // 本地图片地址，字符串格式
        public static final String LOCAL_IMG_PATH = "local_img_path";
        // 网络图片地址，字符串格式
        public static final String NET_URL = "net_url";
    }
}
