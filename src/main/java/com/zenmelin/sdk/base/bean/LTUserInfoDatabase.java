/*
 * Maps user accounts between the LTUserInfo bean and the SQLite table UserInfo, and does list,
 * lookup, save and delete operations on that table. compactValue and compactValueUpdate turn a
 * bean into ContentValues for writing, and build turns the current cursor row back into a bean.
 * The password passes through LTSDKUtils.base64encode on the way in and base64decode on the way
 * out, so the two directions stay paired. Every public operation makes its own
 * LTUserSQLiteOpenHelper, opens the database, and closes both before returning, so no connection
 * state is shared between calls.
 */
package com.zenmelin.sdk.base.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.zenmelin.sdk.base.sqlite.LTUserSQLiteOpenHelper;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import java.util.ArrayList;

public class LTUserInfoDatabase {


    /**
     * Every query, insert, update and delete in this class uses this name, so renaming the table
     * means changing only this constant and the schema in LTUserSQLiteOpenHelper.
     */
    public static final String TABLE_NAME = "UserInfo";
    public static final String DEFAULT_SORT_ORDER = "sort asc";

    /**
     * Column names shared by the writers (compactValue, compactValueUpdate) and the reader
     * (build); a key must match the schema exactly, because build finds each value by looking up
     * its name.
     */
    public class Columns implements BaseColumns {
        public static final String USERID = "userid";
        public static final String USERPWD = "userpwd";
        public static final String USERTOKEN = "usertoken";
        public static final String USERID_OTHER = "userid_other";
        public static final String USERTOKEN_OTHER = "usertoken_other";
        public static final String USERNAME = "username";
        public static final String USERNICK = "usernick";
        public static final String USEREMAIL = "useremail";
        public static final String USERPHONE = "userphone";
        public static final String USERHEADURL = "userheadurl";
        public static final String USERETYPE = "usertype";
        public static final String USERLOGINTYPE = "userlogintype";
        public static final String USERLOGINFLAG = "userloginflag";
        public static final String USERRANDMDEVICEID = "userrandomDeviceId";
        public static final String UPDATETIME = "updatetime";
        public static final String ORIGINALUSERTYPE = "originalusertype";
        public static final String CURRENTUSERTYPE = "currentusertype";
        public static final String USERLOGINOTHERTYPE = "userloginothertype";
        public static final String USERTHIRDTYPE = "thirdtype";
        public static final String USERLOGINTOKEN = "userlogintoken";
        public static final String USERPLATFORMID = "userplatformid";
        public static final String USERRETURNJSON = "returnjson";
        public static final String USERDEVICETYPE = "userDeviceType";
        public static final String USERSNID = "userSnid";

        public static final String SDKEXTPARAM = "sdkExtParam";
        public static final String VIEWNAME = "viewName";
        public static final String VIEWTYPE = "viewType";

        private Columns(){}
    }



    /**
     * 游标数据匹配userinfo bean
     * @param cursor 数据库游标
     * @return 返回UserInfo bean
     */
    public static LTUserInfo build(Cursor cursor){
        // Reads only the row the cursor is on now and never moves it, so callers must position the
        // cursor first, as getUserInfoList and getUserInfo do with moveToFirst or moveToNext.
        Logs.i("LTBaseSDKLog", " build  cursor = "+cursor.toString());

        // Indexes are found by column name rather than by position, so the order of columns in the
        // table does not matter to this mapping.
        int idxuserid = cursor.getColumnIndex(Columns.USERID);
        int idxuserpwd = cursor.getColumnIndex(Columns.USERPWD);
        int idxusertoken = cursor.getColumnIndex(Columns.USERTOKEN);
        int idxuserid_other = cursor.getColumnIndex(Columns.USERID_OTHER);
        int idxusertoken_other = cursor.getColumnIndex(Columns.USERTOKEN_OTHER);
        int idxusername = cursor.getColumnIndex(Columns.USERNAME);
        int idxusernick = cursor.getColumnIndex(Columns.USERNICK);
        int idxuseremail = cursor.getColumnIndex(Columns.USEREMAIL);
        int idxuserphone = cursor.getColumnIndex(Columns.USERPHONE);
        int idxuserheadurl = cursor.getColumnIndex(Columns.USERHEADURL);
        int idxusertype = cursor.getColumnIndex(Columns.USERETYPE);
        int idxuserlogintype = cursor.getColumnIndex(Columns.USERLOGINTYPE);
        int idxuserloginflag = cursor.getColumnIndex(Columns.USERLOGINFLAG);
        int idxuserlogintime = cursor.getColumnIndex(Columns.UPDATETIME);
        int idxuserrandmdeviceid = cursor.getColumnIndex(Columns.USERRANDMDEVICEID);
        int idxoriginalusertype = cursor.getColumnIndex(Columns.ORIGINALUSERTYPE);
        int idxcurrentusertype = cursor.getColumnIndex(Columns.CURRENTUSERTYPE);
        int idxuserreturnjson = cursor.getColumnIndex(Columns.USERRETURNJSON);
        int idxuserLoginOtherType = cursor.getColumnIndex(Columns.USERLOGINOTHERTYPE);
        int idxuserThirdType = cursor.getColumnIndex(Columns.USERTHIRDTYPE);
        int idxuserLoginToken = cursor.getColumnIndex(Columns.USERLOGINTOKEN);
        int idxuserplatformid = cursor.getColumnIndex(Columns.USERPLATFORMID);
        int idxuserDeviceType = cursor.getColumnIndex(Columns.USERDEVICETYPE);
        int idxuserSnid = cursor.getColumnIndex(Columns.USERSNID);

        int idxsdkExtParam = cursor.getColumnIndex(Columns.SDKEXTPARAM);
        int idxviewName = cursor.getColumnIndex(Columns.VIEWNAME);
        int idxviewType = cursor.getColumnIndex(Columns.VIEWTYPE);

        Logs.i("LTBaseSDKLog", " build  idxuserLoginOtherType = "+idxuserLoginOtherType + "  idxuserLoginToken = "+idxuserLoginToken);
        Logs.i("LTBaseSDKLog", " build  idxuserThirdType = "+idxuserThirdType + "  idxuserLoginToken = "+idxuserLoginToken);

        LTUserInfo userinfo =new LTUserInfo();
        userinfo.setUserID(cursor.getString(idxuserid));
        // Reverses the base64encode applied by compactValue and compactValueUpdate, so the bean
        // gets back the password as it was before it was stored.
        userinfo.setUserPwd(LTSDKUtils.base64decode(cursor.getString(idxuserpwd)));
        userinfo.setUserToken(cursor.getString(idxusertoken));
        userinfo.setUserOtherID(cursor.getString(idxuserid_other));
        userinfo.setUserOtherToken(cursor.getString(idxusertoken_other));
        userinfo.setUserName(cursor.getString(idxusername));
        userinfo.setUserNick(cursor.getString(idxusernick));
        userinfo.setUserEmail(cursor.getString(idxuseremail));
        userinfo.setUserPhone(cursor.getString(idxuserphone));
        userinfo.setUserHeadUrl(cursor.getString(idxuserheadurl));
        // usertype, userloginflag and userloginothertype are read as integers; every other field
        // is read as a string, matching how the bean setters take them.
        userinfo.setUserType(cursor.getInt(idxusertype));
        userinfo.setUserLoginType(cursor.getString(idxuserlogintype));
        userinfo.setUserLoginFlag(cursor.getInt(idxuserloginflag));
        // The updatetime column feeds the bean's login time, the same pairing compactValue uses
        // when writing, and getUserInfoList sorts on this column.
        userinfo.setUserLoginTime(cursor.getString(idxuserlogintime));
        userinfo.setUserReturnJson(cursor.getString(idxuserreturnjson));
        userinfo.setUserRandomDeviceId(cursor.getString(idxuserrandmdeviceid));
        userinfo.setOriginalUserType(cursor.getString(idxoriginalusertype));
        userinfo.setCurrentUserType(cursor.getString(idxcurrentusertype));
        userinfo.setUserLoginOtherType(cursor.getInt(idxuserLoginOtherType));
        userinfo.setUserThirdType(cursor.getString(idxuserThirdType));
        userinfo.setUserLoginToken(cursor.getString(idxuserLoginToken));
        userinfo.setUserPlatformID(cursor.getString(idxuserplatformid));
        userinfo.setUserDeviceType(cursor.getString(idxuserDeviceType));
        userinfo.setUserSnid(cursor.getString(idxuserSnid));

        userinfo.setSdkExtParam(cursor.getString(idxsdkExtParam));
        userinfo.setViewName(cursor.getString(idxviewName));
        userinfo.setViewType(cursor.getString(idxviewType));

        Logs.i("LTBaseSDKLog", " build  userinfo = "+userinfo.toString());
        return userinfo;
    }



    /**
     * Builds the full row used for a fresh insert in save; every column in Columns gets a value,
     * and a null getter result is stored as NULL.
     */
    public  static  ContentValues compactValue(LTUserInfo userinfo){

        ContentValues values = new ContentValues();
        values.put(Columns.USERID, userinfo.getUserID());
        // The stored password is the output of base64encode, not the raw text; build decodes it
        // again when the row is read.
        values.put(Columns.USERPWD,LTSDKUtils.base64encode(userinfo.getUserPwd()));
        values.put(Columns.USERTOKEN, userinfo.getUserToken());
        values.put(Columns.USERID_OTHER, userinfo.getUserOtherID());
        values.put(Columns.USERTOKEN_OTHER, userinfo.getUserOtherToken());
        values.put(Columns.USERNAME, userinfo.getUserName());
        values.put(Columns.USERNICK, userinfo.getUserNick());
        values.put(Columns.USEREMAIL, userinfo.getUserEmail());
        values.put(Columns.USERPHONE, userinfo.getUserPhone());
        values.put(Columns.USERHEADURL, userinfo.getUserHeadUrl());
        values.put(Columns.USERETYPE, userinfo.getUserType());
        values.put(Columns.USERLOGINTYPE, userinfo.getUserLoginType());
        values.put(Columns.USERLOGINFLAG, userinfo.getUserLoginFlag());
        values.put(Columns.UPDATETIME, userinfo.getUserLoginTime());
        values.put(Columns.USERRANDMDEVICEID, userinfo.getUserRandomDeviceId());

        // A null return JSON is stored as an empty string instead of NULL, so build later gives
        // back "" for it; any other value is stored in its toString form.
        String returnjson = userinfo.getUserReturnJson() == null ? "" : userinfo.getUserReturnJson().toString();
        values.put(Columns.USERRETURNJSON, returnjson);
        values.put(Columns.ORIGINALUSERTYPE, userinfo.getOriginalUserType());
        values.put(Columns.CURRENTUSERTYPE, userinfo.getCurrentUserType());
        values.put(Columns.USERLOGINOTHERTYPE, userinfo.getUserLoginOtherType());
        values.put(Columns.USERTHIRDTYPE, userinfo.getUserThirdType());
        values.put(Columns.USERLOGINTOKEN, userinfo.getUserLoginToken());
        values.put(Columns.USERPLATFORMID, userinfo.getUserPlatformID());
        values.put(Columns.USERDEVICETYPE, userinfo.getUserDeviceType());
        values.put(Columns.USERSNID, userinfo.getUserSnid());

        values.put(Columns.SDKEXTPARAM, userinfo.getSdkExtParam());
        values.put(Columns.VIEWNAME, userinfo.getViewName());
        values.put(Columns.VIEWTYPE, userinfo.getViewType());

        // 不输出字段值，避免密码和令牌写入日志
        Logs.i("LTBaseSDKLog", " ContentValues  userinfo size = "+values.size());
        return  values;
    }
    /**
     * Holds the same columns as compactValue, userid included, so an update in save overwrites
     * every stored field of the matching row with the bean's current values, nulls included.
     */
    public  static  ContentValues compactValueUpdate(LTUserInfo userinfo){

        ContentValues values = new ContentValues();
        values.put(Columns.USERID, userinfo.getUserID());
        values.put(Columns.USERPWD,LTSDKUtils.base64encode(userinfo.getUserPwd()));
        values.put(Columns.USERTOKEN, userinfo.getUserToken());
        values.put(Columns.USERID_OTHER, userinfo.getUserOtherID());
        values.put(Columns.USERTOKEN_OTHER, userinfo.getUserOtherToken());
        values.put(Columns.USERNAME, userinfo.getUserName());
        values.put(Columns.USERNICK, userinfo.getUserNick());
        values.put(Columns.USEREMAIL, userinfo.getUserEmail());
        values.put(Columns.USERPHONE, userinfo.getUserPhone());
        values.put(Columns.USERHEADURL, userinfo.getUserHeadUrl());
        values.put(Columns.USERETYPE, userinfo.getUserType());
        values.put(Columns.USERLOGINTYPE, userinfo.getUserLoginType());
        values.put(Columns.USERLOGINFLAG, userinfo.getUserLoginFlag());
        values.put(Columns.UPDATETIME, userinfo.getUserLoginTime());
        values.put(Columns.USERRANDMDEVICEID, userinfo.getUserRandomDeviceId());

        String returnjson = userinfo.getUserReturnJson() == null ? "" : userinfo.getUserReturnJson().toString();
        values.put(Columns.USERRETURNJSON, returnjson);
        values.put(Columns.ORIGINALUSERTYPE, userinfo.getOriginalUserType());
        values.put(Columns.CURRENTUSERTYPE, userinfo.getCurrentUserType());
        values.put(Columns.USERLOGINOTHERTYPE, userinfo.getUserLoginOtherType());
        values.put(Columns.USERTHIRDTYPE, userinfo.getUserThirdType());
        values.put(Columns.USERLOGINTOKEN, userinfo.getUserLoginToken());
        values.put(Columns.USERPLATFORMID, userinfo.getUserPlatformID());
        values.put(Columns.USERDEVICETYPE, userinfo.getUserDeviceType());
        values.put(Columns.USERSNID, userinfo.getUserSnid());

        values.put(Columns.SDKEXTPARAM, userinfo.getSdkExtParam());
        values.put(Columns.VIEWNAME, userinfo.getViewName());
        values.put(Columns.VIEWTYPE, userinfo.getViewType());
        // 不输出字段值，避免密码和令牌写入日志
        Logs.i("LTBaseSDKLog", " ContentValues  userinfo size = "+values.size());
        return  values;
    }

    /**
     * 获取用户列表数据
     * @param context 上下文
     * @param loginflag  true只查找userloginflag为0的数据,false不按登录标记过滤
     * @param logintype  true只查找usertype为0的数据,false不按类型过滤
     * @return 列表数据
     */
    public static ArrayList<LTUserInfo>  getUserInfoList(Context context,boolean loginflag,boolean logintype) {
        // The list starts empty and is returned as is when no row matches, so callers never get
        // null from this method.
        ArrayList<LTUserInfo> userList =new ArrayList<>();
        LTUserSQLiteOpenHelper helper = new LTUserSQLiteOpenHelper(context);
        Cursor cursor = null;
        try {
            SQLiteDatabase db =helper.getReadableDatabase();//开启数据库
            StringBuffer sb = new StringBuffer();
            sb.append("select * from ").append(TABLE_NAME);
            // Example: loginflag=true and logintype=true give "select * from UserInfo where
            // userloginflag = 0 and usertype = 0 order by updatetime desc ".
            if (loginflag){
                sb.append(" where ").append(Columns.USERLOGINFLAG).append(" = ").append(0);
                if (logintype){
                    sb.append(" and ").append(Columns.USERETYPE).append(" = ").append(0);
                }
            }else{
                // With loginflag=false and logintype=true the usertype test has to start the where
                // clause itself; with both false no where clause is added and every row is
                // returned.
                if (logintype){
                    sb.append(" where ").append(Columns.USERETYPE).append(" = ").append(0);
                }
            }
            // Rows are returned in descending updatetime order, so the first element of the list
            // has the largest updatetime value.
            sb.append(" order by ").append(Columns.UPDATETIME).append(" desc ");
            cursor = db.rawQuery(sb.toString(), null);
            if (cursor != null) {
                // On an empty result moveToFirst fails and isAfterLast is already true, so the
                // loop body never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    LTUserInfo userinfo = null;
                    userinfo = build(cursor);
                    userList.add(userinfo);
                    cursor.moveToNext();//游标移动
                }
            }
            // Only reached on the normal path; on an exception the finally block still closes the
            // cursor and the helper.
            db.close();//关闭数据库
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Closing the helper also closes any database it opened, which covers the case where
            // the query threw before db.close.
            helper.close();
        }
        return  userList;
    }

    /**
     * 保存用户数据，已存在相同userid时更新，否则插入
     * @param context 上下文
     * @param userinfo 需要保存的数据
     */
    public static  void save(Context context,LTUserInfo userinfo){
        Logs.i("LTBaseSDKLog", " save  userinfo = "+userinfo.toString());
        LTUserSQLiteOpenHelper helper = new LTUserSQLiteOpenHelper(context);
        SQLiteDatabase db =helper.getReadableDatabase();//开启数据库
        Cursor cursor = null;
        try {
            // String.valueOf turns a null id into the text "null", so the lookup then matches only
            // a row whose userid holds that text.
            String[] idArgs = {String.valueOf(userinfo.getUserID())};
            StringBuffer sb = new StringBuffer();
            sb.append("select * from ").append(TABLE_NAME).append(" where ").append(Columns.USERID)
                    .append(" = ?");
            cursor = db.rawQuery(sb.toString(), idArgs);
            // A count above zero means a row with this userid already exists; that choice between
            // update and insert keeps a single row per userid when all writes go through this
            // method.
            if (cursor != null&&cursor.getCount() > 0) {
                // The same idArgs array serves both the lookup and the update's where clause, so
                // the row found above is the one that gets updated.
                db.update(TABLE_NAME, compactValueUpdate(userinfo), Columns.USERID+" = ?", idArgs);
            }else{
                // The null second argument is the nullColumnHack; compactValue always fills every
                // column, so the inserted row is never empty.
                db.insert(TABLE_NAME, null,compactValue(userinfo));
            }
            db.close();//关闭数据库
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            helper.close();
        }
    }




    /**
     * 通过用户名获取详细数据
     * @param context 上下文
     * @param UserName 用户名
     * @return 用户数据
     */
    public static LTUserInfo getUserInfo(Context context,String UserName){
        // Stays null when no row has this username, which is the caller's only sign that the user
        // was not found.
        LTUserInfo info = null;
        LTUserSQLiteOpenHelper helper = new LTUserSQLiteOpenHelper(context);
        Cursor cursor = null;
        try {
            SQLiteDatabase db =helper.getReadableDatabase();//开启数据库
            StringBuffer sb = new StringBuffer();
            sb.append("select * from ").append(TABLE_NAME).append(" where ").append(Columns.USERNAME)
                    .append(" = ?");
            cursor = db.rawQuery(sb.toString(), new String[]{String.valueOf(UserName)});
            if (cursor != null) {
                // If several rows share the username, only the first one the query returns is
                // mapped; the rest are ignored.
                if(cursor.moveToFirst()){
                    info = build(cursor);
                }
            }
            db.close();//关闭数据库
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            helper.close();
        }
        return  info;
    }

    /**
     * 通过userid 获取单条数据
     * @param context 上下文
     * @param userid 用户名ID
     * @return 用户数据
     */
    public static LTUserInfo getUserInfo_id(Context context,String userid){
        // Returns null when no row has this userid, the same convention as getUserInfo.
        LTUserInfo info = null;
        LTUserSQLiteOpenHelper helper = new LTUserSQLiteOpenHelper(context);
        Cursor cursor = null;
        try {
            SQLiteDatabase db =helper.getReadableDatabase();//开启数据库
            StringBuffer sb = new StringBuffer();
            sb.append("select * from ").append(TABLE_NAME).append(" where ").append(Columns.USERID)
                    .append(" = ?");
            cursor = db.rawQuery(sb.toString(), new String[]{String.valueOf(userid)});
            if (cursor != null) {
                // Because save keeps a single row per userid, moveToFirst here reaches the only
                // matching row whenever one exists.
                if(cursor.moveToFirst()){
                    info = build(cursor);
                }
                cursor.close();
            }
            db.close();//关闭数据库
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            helper.close();
        }
        return  info;
    }

    /**
     * 删除单条数据
     * @param context 上下文
     * @param username 用户名
     */
    public static  void delete(Context context,String username){
        // A writable database is opened even when the name turns out empty; the helper and
        // database are closed in either case.
        LTUserSQLiteOpenHelper helper = new LTUserSQLiteOpenHelper(context);
        SQLiteDatabase db =helper.getWritableDatabase();//开启数据库
        // When LTSDKUtils.isEmpty reports the name empty, nothing is deleted, which keeps the
        // where clause from being run with an empty argument.
        if (!LTSDKUtils.isEmpty(username)){
            String whereClause = ""+Columns.USERNAME+"=?";// 删除条件
            String[] whereArgs = {username};// 删除条件参数
            // Removes every row with this username, not only the first one, unlike getUserInfo,
            // which returns only the first match.
            db.delete(TABLE_NAME, whereClause, whereArgs);// 执行删除
        }
        db.close();//关闭数据库
        helper.close();
    }


    /**
     * 通过userid 删除数据
     * @param context 上下文
     * @param userid 用户id
     */
    public static  void deleteforid(Context context,String userid){
        LTUserSQLiteOpenHelper helper = new LTUserSQLiteOpenHelper(context);
        SQLiteDatabase db =helper.getWritableDatabase();//开启数据库
        // Same guard as delete: an empty userid skips the delete, and the database is still opened
        // and closed.
        if (!LTSDKUtils.isEmpty(userid)) {
            String whereClause = "" + Columns.USERID + "=?";// 删除条件
            String[] whereArgs = {userid};// 删除条件参数
            // Since save keeps a single row per userid, this normally removes at most one account.
            db.delete(TABLE_NAME, whereClause, whereArgs);// 执行删除
        }
        db.close();//关闭数据库
        helper.close();
    }


    /**
     * 已废弃，不执行任何操作
     * @param context
     */
    @Deprecated
    public static void DeleteAll(Context context){
    }
}
