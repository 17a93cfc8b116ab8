/*
 * Creates and migrates the local SQLite file that holds the UserInfo table of saved user records.
 * SQLiteOpenHelper compares the version stored in the file with DATABASE_VERSION. A missing file
 * runs onCreate, which builds the full current table, while a lower stored version runs onUpgrade,
 * which adds the columns that version lacked. Both paths must end with the same set of columns, so
 * a new column has to go into onCreate and into a new upgrade step, with the version raised.
 */
package com.zenmelin.sdk.base.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.zenmelin.sdk.utils.Log.Logs;

/**
 * Des : 针对本地数据库的辅助类,目前保存用户的信息
 */

public class LTUserSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "zenmelin_sdk.db";
    /** 此数值表示数据库版本 ,如果数据库有更新 此数值需要加1*/
    private static final int DATABASE_VERSION = 5;

    public LTUserSQLiteOpenHelper(Context context) {
        // Null selects the default cursor factory; the file is opened, and created or upgraded,
        // only when a database is first requested from this helper.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        Logs.i("LTBaseSDKLog", " LTUserSQLiteOpenHelper     ");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The transaction makes table creation all-or-nothing: if execSQL throws,
        // setTransactionSuccessful is never reached and endTransaction in finally rolls back.
        db.beginTransaction();
        try {
            StringBuilder sb = new StringBuilder("");
            // userid is not null and unique, so SQLite rejects a second row with the same userid;
            // "if not exists" leaves an existing UserInfo table as it is.
            sb.append("create table if not exists ").append("UserInfo").append("(")
                    .append(BaseColumns._ID).append(" integer primary key autoincrement,")
                    .append("userid").append(" text not null unique,")
                    .append("userpwd").append(" text,")
                    .append("usertoken").append(" text,")
                    .append("userid_other").append(" text,")
                    .append("usertoken_other").append(" text,")
                    .append("useremail").append(" text,")
                    .append("usertype").append(" integer,")
                    .append("userheadurl").append(" text,")
                    .append("userlogintype").append(" text,")
                    .append("username").append(" text,")
                    .append("usernick").append(" text,")
                    .append("userphone").append(" text,")
                    .append("updatetime").append(" text,")
                    .append("userrandomDeviceId").append(" text,")
                    .append("returnjson").append(" text,")
                    .append("originalusertype").append(" text,")
                    .append("currentusertype").append(" text,")
                    .append("userloginothertype").append(" integer,")
                    .append("thirdtype").append(" text,")
                    .append("userlogintoken").append(" text,")
                    .append("userplatformid").append(" text,")
                    .append("userloginflag").append(" integer,")
                    .append("userDeviceType").append(" text,")
                    .append("userSnid").append(" text,")
                    .append("sdkExtParam").append(" text,")
                    .append("viewType").append(" text,")
                    .append("viewName").append(" text);");
            Logs.i("LTBaseSDKLog", " LTUserSQLiteOpenHelper  ===     " + sb.toString());
            db.execSQL(sb.toString());
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logs.i("LTBaseSDKLog", " LTUserSQLiteOpenHelper onUpgrade oldVersion === "+oldVersion+" newVersion = "+newVersion);
        // Only oldVersion is read, and each case adds in one step every column its version lacks
        // compared with the version 5 table, then breaks. For example, a file at version 3 gets
        // six columns: userDeviceType, userSnid, sdkExtParam, viewName, viewType and thirdtype.
        // Any other oldVersion matches no case and changes nothing.
        switch (oldVersion){
            // From version 1, nine columns are added, including userloginothertype and
            // userlogintoken, which version 2 files already have.
            case 1:String userDeviceType = "ALTER TABLE UserInfo ADD COLUMN userDeviceType text";
                String userSnid = "ALTER TABLE UserInfo ADD COLUMN userSnid text";
                String sdkExtParam = "ALTER TABLE UserInfo ADD COLUMN sdkExtParam text";
                String viewName = "ALTER TABLE UserInfo ADD COLUMN viewName text";
                String viewType = "ALTER TABLE UserInfo ADD COLUMN viewType text";
                //添加4个新的数据库列
                String userloginothertype = "ALTER TABLE UserInfo ADD COLUMN userloginothertype integer default 0 ";//默认值是0
                String userlogintoken = "ALTER TABLE UserInfo ADD COLUMN userlogintoken text";
                String userplatformid = "ALTER TABLE UserInfo ADD COLUMN userplatformid text";
                String thirdtype = "ALTER TABLE UserInfo ADD COLUMN thirdtype text";
                // SQLite rejects ADD COLUMN for a column that already exists, so each case must
                // list only columns absent at that version, or execSQL throws and the upgrade
                // fails. Added columns go at the end of the table, so their positions differ from
                // those in a freshly created table, and cursor reads should go by column name.
                db.execSQL(userDeviceType);
                db.execSQL(userSnid);
                db.execSQL(sdkExtParam);
                db.execSQL(viewName);
                db.execSQL(viewType);
                db.execSQL(userloginothertype);
                db.execSQL(userlogintoken);
                db.execSQL(userplatformid);
                db.execSQL(thirdtype);
                break;
            case 2:
                String userDeviceType2 = "ALTER TABLE UserInfo ADD COLUMN userDeviceType text";
                String userSnid2 = "ALTER TABLE UserInfo ADD COLUMN userSnid text";
                String sdkExtParam2 = "ALTER TABLE UserInfo ADD COLUMN sdkExtParam text";
                String viewName2 = "ALTER TABLE UserInfo ADD COLUMN viewName text";
                String viewType2 = "ALTER TABLE UserInfo ADD COLUMN viewType text";
                String userplatformid2 = "ALTER TABLE UserInfo ADD COLUMN userplatformid text";
                String thirdtype2 = "ALTER TABLE UserInfo ADD COLUMN thirdtype text";
                db.execSQL(userDeviceType2);
                db.execSQL(userSnid2);
                db.execSQL(sdkExtParam2);
                db.execSQL(viewName2);
                db.execSQL(viewType2);
                db.execSQL(userplatformid2);
                db.execSQL(thirdtype2);
                break;
            case 3:
                String userDeviceType3 = "ALTER TABLE UserInfo ADD COLUMN userDeviceType text";
                String userSnid3 = "ALTER TABLE UserInfo ADD COLUMN userSnid text";
                String sdkExtParam3 = "ALTER TABLE UserInfo ADD COLUMN sdkExtParam text";
                String viewName3 = "ALTER TABLE UserInfo ADD COLUMN viewName text";
                String viewType3 = "ALTER TABLE UserInfo ADD COLUMN viewType text";
                String thirdtype3 = "ALTER TABLE UserInfo ADD COLUMN thirdtype text";
                db.execSQL(userDeviceType3);
                db.execSQL(userSnid3);
                db.execSQL(sdkExtParam3);
                db.execSQL(viewName3);
                db.execSQL(viewType3);
                db.execSQL(thirdtype3);
                break;
            case 4:
                String userDeviceType4 = "ALTER TABLE UserInfo ADD COLUMN userDeviceType text";
                String userSnid4 = "ALTER TABLE UserInfo ADD COLUMN userSnid text";
                String sdkExtParam4 = "ALTER TABLE UserInfo ADD COLUMN sdkExtParam text";
                String viewName4 = "ALTER TABLE UserInfo ADD COLUMN viewName text";
                String viewType4 = "ALTER TABLE UserInfo ADD COLUMN viewType text";
                db.execSQL(userDeviceType4);
                db.execSQL(userSnid4);
                db.execSQL(sdkExtParam4);
                db.execSQL(viewName4);
                db.execSQL(viewType4);
                break;
        }
    }
}
