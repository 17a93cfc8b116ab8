package com.zenmelin.sdk.base.bean;

public class LTChanelsAuthentiInfo {
    /**
     * 个人用户认证  验证状态
     **/
    public final static int LTBase_Channels_User_Authenticated_NOT = 0;     //未验证
    public final static int LTBase_Channels_User_Authenticated_SUCCESS = 1; //验证通过
    public final static int LTBase_Channels_User_Authenticated_FAIL = 2;    //验证未通过
    /**user Info**/
    private boolean oversea; //个人用户
    private int userAge;     //个人用户年龄
    /**
     * Takes one of the LTBase_Channels_User_Authenticated_* values above (0, 1 or 2).
     */
    private int verify_status;//个人用户实名认证验证状态（0未验证 1通过  2未通过）
    private String userBirthday;//个人用户生日
    private String userCardID;  //个人用户身份证号
    private int userIDType;

}
