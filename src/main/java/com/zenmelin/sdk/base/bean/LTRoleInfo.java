/*
 * Holds one game role's details as strings, plus a send type meant to be one of four public string
 * constants, and is Serializable. Several fields have two getters under different names that
 * return the same value. Each field has one setter, sometimes under a name that differs from its
 * getter: setPlayerid writes roleId and setServerid writes gameServerId. Only setRoleName and
 * setServername pass their input through LTSDKUtils.toUtf8; every other setter stores its argument
 * unchanged.
 */
package com.zenmelin.sdk.base.bean;

import com.zenmelin.sdk.base.utils.LTSDKUtils;

import java.io.Serializable;

/**
 * IGNORE: 游戏角色相关信息数据以及方法
 */
public class LTRoleInfo implements Serializable {
    /** 发送消息的类型 */
    private String sendtype;
    /** 发送消息的类型 ：游戏角色切换 ** */
    public static String LTROLE_SENDTYPE_CHANGE = "0";
    /** 发送消息的类型 ：角色登录 ** */
    public static String LTROLE_SENDTYPE_LOGIN = "1";
    /** 发送消息的类型 ：角色注册 ** */
    public static String LTROLE_SENDTYPE_REGISTER = "2";
    /** 发送消息的类型 ：角色退出 ** */
    public static String LTROLE_SENDTYPE_LOGOUT = "3";
    /**
     * 角色id
     * */
    private String roleId;
    /**
     * 角色名称
     * */
    private String roleName;
    /**
     * 游戏服务器id
     * */
    private String gameServerId;
    /**
     * 游戏服务器名称
     * */
    private String gameServerName;
    /** 游戏用户等级 */
    private String roleLv;
    /** 游戏用户VIP等级 */
    private String roleVipLv;
    /** 公会（仙盟）名称 */
    private String roleLaborunion;
    /** 游戏用户创建角色时间 */
    private String roleCreateTime;
    /** 角色升级时间 */
    private String roleLevelMTime;
    /** 备注 */
    private String extension;

    /**
     * 发送消息的类型
     * @return
     *     {@link #LTROLE_SENDTYPE_CHANGE}、{@link #LTROLE_SENDTYPE_LOGIN}、{@link #LTROLE_SENDTYPE_REGISTER}、{@link #LTROLE_SENDTYPE_LOGOUT}
     *
     * */

    public String getSendtype() {
        // Returns whatever string was set, or null if setSendtype was never called; nothing checks
        // it against the four constants.
        return sendtype;
    }

    /**
     * （IGNORE）
     * @param sendtype
     *
     * */
    public void setSendtype(String sendtype) {
        this.sendtype = sendtype;
    }

    /**
     *
     * 获取角色id
     *
     * */
    public String getPlayerid() {
        // Reads the same field as getRoleId. There is no setRoleId, so setPlayerid is the only
        // writer of roleId.
        return roleId;
    }

    /**获取角色id*/
    public String getRoleId() {
        return roleId;
    }

    /**
     *
     * 角色id
     * @param playerid
     *
     * */
    public void setPlayerid(String playerid) {
        // The value written here is read back by both getPlayerid and getRoleId.
        this.roleId = playerid;
    }

    /**获取角色名称*/
    public String getRoleName() {
        return roleName;
    }

    /**
     *
     * 角色名称
     * @param rolename
     *
     * */
    public void setRoleName(String rolename) {
        // The field holds the result of LTSDKUtils.toUtf8, not the argument itself, so getRoleName
        // returns that converted form.
        this.roleName = LTSDKUtils.toUtf8(rolename);
    }

    /**获取游戏服务器id*/
    public String getServerid() {
        return gameServerId;
    }

    /**获取游戏服务器id*/
    public String getGameServerId() {
        // Delegates to getServerid, so both names always return the same value.
        return getServerid();
    }

    /**
     *
     * 游戏服务器id
     * @param serverid
     *
     * */

    public void setServerid(String serverid) {
        // The only writer of gameServerId; unlike the server name, it is stored unchanged.
        this.gameServerId = serverid;
    }

    /**获取游戏服务器名称*/

    public String getServername() {
        return gameServerName;
    }

    /**
     *
     * 游戏服务器名称
     * @param servername
     *
     * */


    public void setServername(String servername) {
        // Converted through LTSDKUtils.toUtf8 like the role name before it is stored.
        this.gameServerName = LTSDKUtils.toUtf8(servername);
    }

    /**获取角色等级*/
    public String getRolelevel() {
        return roleLv;
    }

    /**获取角色等级*/
    public String getRoleLv() {
        // Delegates to getRolelevel, so the level is held as a string and never parsed.
        return getRolelevel();
    }

    /**
     *
     * 角色等级
     * @param rolelevel
     *
     * */

    public void setRolelevel(String rolelevel) {
        this.roleLv = rolelevel;
    }

    /**获取角色VIP 等级*/
    public String getViplevel() {
        return roleVipLv;
    }

    /**获取角色VIP 等级*/
    public String getRoleVipLv() {
        // Delegates to getViplevel; both read roleVipLv.
        return getViplevel();
    }

    /**
     *
     * 角色VIP 等级
     * @param viplevel
     *
     * */
    public void setViplevel(String viplevel) {
        this.roleVipLv = viplevel;
    }

    /**获取角色公会（仙盟）名称*/
    public String getLaborunion() {
        return roleLaborunion;
    }

    /**
     *
     * 角色公会（仙盟）
     * @param laborunion
     *
     * */
    public void setLaborunion(String laborunion) {
        this.roleLaborunion = laborunion;
    }

    /**获取角色创建时间*/
    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    /**
     *
     * 角色创建时间
     * @param roleCreateTime
     *
     * */
    public void setRoleCreateTime(String roleCreateTime) {
        // Both time fields are free text, with no format or range check.
        this.roleCreateTime = roleCreateTime;
    }

    /**获取角色升级时间*/
    public String getRoleLevelMTime() {
        return roleLevelMTime;
    }

    /**
     *
     * 角色升级时间
     * @param roleLevelMTime
     *
     * */
    public void setRoleLevelMTime(String roleLevelMTime) {
        this.roleLevelMTime = roleLevelMTime;
    }

    /**获取角色备注*/
    public String getExtension() {
        return extension;
    }

    /**
     * 设置角色备注
     * @param extension
     * */
    public void setExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        // Fields are separated by spaces only, with no commas. Unset fields print as null, and
        // roleName and gameServerName show their converted form.
        return " LTRoleInfo = {" +
                "  sendtype : " + this.sendtype +
                " roleId : " + this.roleId +
                " roleName : " + this.roleName +
                " gameServerId : " + this.gameServerId +
                " gameServerName : " + this.gameServerName +
                " roleLv : " + this.roleLv +
                " roleVipLv : " + this.roleVipLv +
                " roleLaborunion : " + this.roleLaborunion +
                " roleCreateTime : " + this.roleCreateTime +
                " roleLevelMTime : " + this.roleLevelMTime +
                " extension : " + this.extension +
                " }";
    }
}
