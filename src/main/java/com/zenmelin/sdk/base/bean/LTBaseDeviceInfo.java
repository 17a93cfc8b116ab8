/*
 * Holds device details and a screen-shape classification as a plain mutable bean with getters,
 * setters and a readable toString.
 */
package com.zenmelin.sdk.base.bean;

public class LTBaseDeviceInfo {
    /**
     * Screen-type codes are instance constants, not static, so code reaches them through an object
     * of this class.
     */
    public final int LTBASE_DEVICE_SCREEN_TYPE_UNKNOWN = -1;//表示未知手机 -1
    public final int LTBASE_DEVICE_SCREEN_TYPE_FRINGE = 0;//表示liu海屏
    public final int LTBASE_DEVICE_SCREEN_TYPE_DIGGINGHOLES = 1;//表示挖孔屏
    public final int LTBASE_DEVICE_SCREEN_TYPE_WATERDROP = 2;//表示刘海水滴屏
    public final int LTBASE_DEVICE_SCREEN_TYPE_DOUBLEHOLE = 3;//表示双挖孔屏

    private String deviceBrand;
    private String deviceModel;
    /**
     * Pixel sizes default to 0 until set; nothing here ties them to the screen type.
     */
    private int    widthPixels;
    private int    heightPixels;
    private String deviceRelease;
    private String    deviceScreenName;
    /**
     * Starts at the unknown code -1 until setDeviceScreenType stores one of the codes above or any
     * other int.
     */
    private int    deviceScreenType = LTBASE_DEVICE_SCREEN_TYPE_UNKNOWN;

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public int getWidthPixels() {
        return widthPixels;
    }

    public void setWidthPixels(int widthPixels) {
        this.widthPixels = widthPixels;
    }

    public int getHeightPixels() {
        return heightPixels;
    }

    public void setHeightPixels(int heightPixels) {
        this.heightPixels = heightPixels;
    }

    public String getDeviceRelease() { return deviceRelease; }

    public void setDeviceRelease(String deviceRelease) { this.deviceRelease = deviceRelease; }

    public int getDeviceScreenType() { return deviceScreenType; }

    public void setDeviceScreenType(int deviceScreenType) { this.deviceScreenType = deviceScreenType; }

    public String getDeviceScreenName() { return deviceScreenName; }

    public void setDeviceScreenName(String deviceScreenName) { this.deviceScreenName = deviceScreenName; }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes except deviceScreenName, and unset fields
        // print as null; for example an unset model gives deviceModel='null'.
        return "LTBaseDeviceInfo{" +
                "  deviceBrand='" + deviceBrand + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", widthPixels=" + widthPixels +
                ", heightPixels=" + heightPixels +
                ", deviceRelease='" + deviceRelease + '\'' +
                ", deviceScreenName=" + deviceScreenName +
                ", deviceScreenType=" + deviceScreenType +
                '}';
    }
}
