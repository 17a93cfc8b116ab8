/*
 * Carries the settings of one local push notification (texts, alert flags, visibility, priority,
 * command, channel details, a broadcast time and a TransparentData string) and moves them between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must read and write
 * the same fields in the same order and with the same types, because a Parcel carries no field
 * names. CREATOR is how the platform rebuilds instances from that stream. Booleans travel as
 * single bytes, 1 for true and 0 for false. Only setBroadcastTime alters its input; every other
 * setter stores the value as given.
 */
package com.zenmelin.sdk.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LTPushLocalData implements Parcelable {

    private String pushId;
    /**
     * The capitalised name is used as it stands by the accessors, the Parcel code and toString.
     */
    private long   NotificationId;

    private String title;

    private String content;

    private String subtext;

    private String ticker;

    private boolean autocancel;

    private boolean onlyalertonce;

    /**
     * visibility and priority are plain ints, stored and parcelled with no range check.
     */
    private int visibility;

    private boolean vibrate;
    private boolean lights;
    private boolean sound;

    private int priority;

    private String commandContent;
    private String command;
    private String pushChannelID;
    private String pushChannelName;
    /**
     * A value of zero or below can only come from the field default or from a Parcel, since the
     * setter replaces such input with 1000.
     */
    private long broadcastTime;

    private String TransparentData;


    /**
     * Leaves every field at its Java default: strings null, booleans false and numbers 0.
     */
    public LTPushLocalData() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
     * position in both methods, or every later read picks up the wrong bytes.
     */
    protected LTPushLocalData(Parcel in) {
        pushId = in.readString();
        NotificationId = in.readLong();
        title = in.readString();
        content = in.readString();
        subtext = in.readString();
        ticker = in.readString();
        // A nonzero byte counts as true, matching the 1 or 0 written in writeToParcel.
        autocancel = in.readByte() != 0;
        onlyalertonce = in.readByte() != 0;
        visibility = in.readInt();
        vibrate = in.readByte() != 0;
        lights = in.readByte() != 0;
        sound = in.readByte() != 0;
        priority = in.readInt();
        commandContent = in.readString();
        command = in.readString();
        pushChannelID = in.readString();
        pushChannelName = in.readString();
        broadcastTime = in.readLong();
        TransparentData = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString carry null strings through the round trip, so unset texts
        // come back as null rather than empty.
        dest.writeString(pushId);
        dest.writeLong(NotificationId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(subtext);
        dest.writeString(ticker);
        dest.writeByte((byte) (autocancel ? 1 : 0));
        dest.writeByte((byte) (onlyalertonce ? 1 : 0));
        dest.writeInt(visibility);
        dest.writeByte((byte) (vibrate ? 1 : 0));
        dest.writeByte((byte) (lights ? 1 : 0));
        dest.writeByte((byte) (sound ? 1 : 0));
        dest.writeInt(priority);
        dest.writeString(commandContent);
        dest.writeString(command);
        dest.writeString(pushChannelID);
        dest.writeString(pushChannelName);
        dest.writeLong(broadcastTime);
        dest.writeString(TransparentData);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and primitives are written, with no file descriptors.
        return 0;
    }

    /**
     * The platform looks up this public static CREATOR by name. createFromParcel delegates to the
     * protected constructor, and newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<LTPushLocalData> CREATOR = new Creator<LTPushLocalData>() {
        @Override
        public LTPushLocalData createFromParcel(Parcel in) {
            return new LTPushLocalData(in);
        }

        @Override
        public LTPushLocalData[] newArray(int size) {
            return new LTPushLocalData[size];
        }
    };

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubtext() {
        return subtext;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public boolean isAutocancel() {
        return autocancel;
    }

    public void setAutocancel(boolean autocancel) {
        this.autocancel = autocancel;
    }

    public boolean isOnlyalertonce() {
        return onlyalertonce;
    }

    public void setOnlyalertonce(boolean onlyalertonce) {
        this.onlyalertonce = onlyalertonce;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getCommandContent() {
        return commandContent;
    }

    public void setCommandContent(String commandContent) {
        this.commandContent = commandContent;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getPushChannelID() {
        return pushChannelID;
    }

    public void setPushChannelID(String pushChannelID) {
        this.pushChannelID = pushChannelID;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public boolean isLights() {
        return lights;
    }

    public void setLights(boolean lights) {
        this.lights = lights;
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public String getPushChannelName() {
        return pushChannelName;
    }

    public void setPushChannelName(String pushChannelName) {
        this.pushChannelName = pushChannelName;
    }

    public long getNotificationId() {
        return NotificationId;
    }

    public void setNotificationId(long notificationId) {
        NotificationId = notificationId;
    }

    public long getBroadcastTime() {
        return broadcastTime;
    }

    public void setBroadcastTime(long broadcastTime) {
        // Replaces any value of zero or less with 1000. So setBroadcastTime(0) and
        // setBroadcastTime(-5) both store 1000, while setBroadcastTime(1) stores 1.
        if(broadcastTime <= 0){
            broadcastTime = 1000;
        }
        this.broadcastTime = broadcastTime;
    }

    @Override
    public String toString() {
        // Lists every field; TransparentData is printed without the quotes used for the other
        // strings.
        return "LTPushLocalData{" +
                "pushId='" + pushId + '\'' +
                ", NotificationId=" + NotificationId +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", subtext='" + subtext + '\'' +
                ", ticker='" + ticker + '\'' +
                ", autocancel=" + autocancel +
                ", onlyalertonce=" + onlyalertonce +
                ", visibility=" + visibility +
                ", vibrate=" + vibrate +
                ", lights=" + lights +
                ", sound=" + sound +
                ", priority=" + priority +
                ", commandContent='" + commandContent + '\'' +
                ", command='" + command + '\'' +
                ", pushChannelID='" + pushChannelID + '\'' +
                ", pushChannelName='" + pushChannelName + '\'' +
                ", broadcastTime=" + broadcastTime +
                ", TransparentData=" + TransparentData +
                '}';
    }

    public String getTransparentData() {
        return TransparentData;
    }

    public void setTransparentData(String transparentData) {
        TransparentData = transparentData;
    }
}
