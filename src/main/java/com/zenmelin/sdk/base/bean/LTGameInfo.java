/*
 * Serializable holder for three game version strings, plus a public static GameType shared by
 * every instance and by all callers in the process. deepclone makes an independent copy by
 * serializing this object into memory and reading it back. Static fields are not serialized, so
 * GameType is never part of the copy; it stays one global value.
 */
package com.zenmelin.sdk.base.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 游戏版本信息
 */
public class LTGameInfo implements Serializable {
    // 请求头 gameType，默认是0
    public static String GameType = "0";
    private String gameVersion;      //游戏版本名
    private String gameVersionCode;  //游戏版本号
    private String gameResVersion;   //游戏资源版本

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public String getGameVersionCode() {
        return gameVersionCode;
    }

    public void setGameVersionCode(String gameVersionCode) {
        this.gameVersionCode = gameVersionCode;
    }

    public String getGameResVersion() {
        return gameResVersion;
    }

    public void setGameResVersion(String gameResVersion) {
        this.gameResVersion = gameResVersion;
    }

    // 游戏信息对象的深度clone，失败时返回null
    public LTGameInfo deepclone() {
        // Stays null when either stream step throws, so callers must check the result before use.
        LTGameInfo object = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // Writes only the three instance fields; any field added later must be Serializable,
            // or this line throws NotSerializableException, an IOException caught below.
            oos.writeObject(this);

            // Reads back the bytes just written, so the result is a new object with equal field
            // values, never this instance.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(baos.toByteArray()));
            object = (LTGameInfo) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return object;
    }
}
