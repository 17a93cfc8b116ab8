/*
 * Opens the statistics SQLite database and builds its tables from the name and column-definition
 * pairs given to the constructor. When the version rises, it drops the tables named through
 * setDropTableName and then reruns the same table creation.
 */
package com.zenmelin.sdk.base.statistics;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenmelin.sdk.utils.Log.Logs;

public class LTStatisticsDataBaseHelper extends SQLiteOpenHelper {
	public static final String LOGTAG = "ltbase_Statistics_db";
	/**
	 * Each row holds a table name at index 0 and its column definitions at index 1, and the two
	 * are joined into "create table name (cols);".
	 */
	private String[][] dk_dbinfo;	
	private String[] dk_droptable_name;
	

	public LTStatisticsDataBaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version,String[][] dbinfo) {
		super(context, name, factory, version);
		dk_dbinfo = dbinfo;
		Logs.i("LTStatisticsLog", "new LTStatisticsDataBaseHelper() is OK, dbname == "+name+
				", dbversion == "+version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logs.i("LTStatisticsLog", "LTStatisticsDataBaseHelper onCreate method is Running...");
		if(dk_dbinfo != null){
			for(int i = 0;i < dk_dbinfo.length;i++){
				try {
					db.execSQL("create table "+dk_dbinfo[i][0]+" ("+dk_dbinfo[i][1]+");");
					Logs.i("LTStatisticsLog", "create table["+i+"] is OK"); 
				} catch (SQLException e) {
					Logs.e("LTStatisticsLog", "create table["+i+"] is Fail");
					// A failed create stops the loop, so tables in later rows are not created,
					// while tables already created stay.
					break;
				}
			}
		}
	}

	// 数据库升级
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logs.i("LTStatisticsLog", "LTStatisticsDataBaseHelper onUpgrade method is Running, oldVersion == "+oldVersion+", newVersion == "+newVersion);
		// If setDropTableName was never called, nothing is dropped and onCreate is not rerun, so
		// the old tables stay as they were.
		if(dk_droptable_name != null){
			for(int i = 0;i < dk_droptable_name.length;i++){
				db.execSQL("drop table if exists "+dk_droptable_name[i]);
			}
			// Recreation reuses dk_dbinfo, so each dropped table comes back empty with the
			// constructor's definition.
			onCreate(db);
		}		
	}
	
	/**
	 * Must be called before the database is opened at a newer version, because onUpgrade reads
	 * this field.
	 */
	public void setDropTableName(String[] droptablename){
		dk_droptable_name = droptablename;
	}
	 
}
