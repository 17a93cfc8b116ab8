/*
 * Stores statistics rows in a local SQLite database, whose name, table, field list, field
 * definitions and version are fixed when the object is created. Each public method forwards to a
 * private one that builds a new LTStatisticsSqlLite, opens the database, does one insert, query,
 * update or delete, and closes it again, also after an exception, so no connection is kept between
 * calls. Reads load every row and filter in Java on the last field, returning the matching rows as
 * string arrays in DB_Field order. Failures are printed and swallowed, so callers see 0, null or
 * no change instead of an exception.
 */
package com.zenmelin.sdk.base.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

/** @SQLLite存储类 */
public class LTStatisticsDB 
{
	/**
	 * Used as is in the open and delete calls; the name, version and field definitions have to
	 * stay the same from one call to the next so each call reaches the same database.
	 */
	private String DB_Name;//数据库名称
	private String Table_Name;//表名
	/**
	 * Gives the column order of each row that GetData returns; its last entry is the column that
	 * GetData compares with infoFlag.
	 */
	private String[] DB_Field;//字段
	private String [][] DB_Info;//字段信息
	private int DB_Version;//数据库版本

	/** @构造函数 */
	public LTStatisticsDB(String dbName,String tableName,String[] dbField,String[][] dbInfo,int version)
	{
		DB_Name=dbName;//数据库名称
		Table_Name=tableName;//表名
		DB_Field=dbField;//字段
		DB_Info=dbInfo;//字段信息
		DB_Version=version;//数据库版本
	}
	
	/** @加入数据 */
	public long AddData(Context context,ContentValues values)
	{
		long addres=0;
		    // Returns the value from AddDataToPhone, which is 0 if opening or inserting throws.
		    addres = AddDataToPhone(context,values);
		return addres;
	}
	/** @加入本地 */
	private long AddDataToPhone(Context context,ContentValues values)
	{
		long addres=0;
		LTStatisticsSqlLite sql = new LTStatisticsSqlLite(context);//数据库操作
		try
		{
			sql.OpenWriteDB(DB_Name,DB_Version,DB_Info);//打开数据库(写)
			addres=sql.AddDatatoDB(values,Table_Name);//插入数据
			// The database is closed on both the normal and the exception path, so each call opens
			// a fresh connection.
			sql.CloseDB();//关闭数据库
		}catch (Exception e) 
		{
			e.printStackTrace();
			sql.CloseDB();//关闭数据库
		}
		return addres;
	}
	
	/** @读取数据 */
	public String [][] GetData(Context context,String infoFlag)
	{
		String [][] mes=null;
		ArrayList <HashMap<String, String>> al = new ArrayList<HashMap<String,String>>();
		Cursor c=null;
		LTStatisticsSqlLite sql=null;
		sql = new LTStatisticsSqlLite(context);
			try
			{
				sql.OpenReadDB(DB_Name,DB_Version, DB_Info);
				// Queries with no selection, so every row is read and the filtering is done in the
				// loop below.
				c=sql.QueryDB(Table_Name, null, null, null, null, null, null, null);
				if(c!=null)
				{
					int sum=c.getCount();
					c.moveToFirst();
					HashMap<String, String> hm=null;
					for(int i=0;i<sum;i++)
					{//查询所有的语句
						// Only rows whose last field equals infoFlag are kept; for example, with
						// DB_Field {"id","data","flag"} and infoFlag "0", a row id=7, data=x,
						// flag=0 becomes {"7","x","0"}.
						if(c.getString(c.getColumnIndex(DB_Field[DB_Field.length-1])).equals(infoFlag))
						{//最后一个字段与infoFlag匹配
							hm = new HashMap<String, String>();
							for(int j=0;j<DB_Field.length;j++)
							{
								String data = c.getString(c.getColumnIndex(DB_Field[j]));
								hm.put(DB_Field[j], data);
							}
							al.add(hm);
						}
						c.moveToNext();
					}
					c.close();
					c=null;
					
				}
			}catch (Exception e) 
			{
				e.printStackTrace();
			}
			
		sql.CloseDB();//关闭数据库
		sql=null;
		// When nothing matches, or the query failed, mes stays null instead of becoming an empty
		// array, so callers must check for null.
		if(al.size()>0)
		{//获取ArrayList中记录
			mes = new String[al.size()][DB_Field.length];
			for(int m=0;m<al.size();m++)
			{
				HashMap<String, String> hm = al.get(m);
				String [] da=new String[DB_Field.length];
				for(int n=0;n<da.length;n++)
				{
					da[n]=hm.get(DB_Field[n]);
				}
				mes[m]=da;
			}
		}
		return mes;
	}
	
	/** @更改数据(key与key_value确定一条记录,修改下面field中的值为field_value) */
	public void UpdateData(Context context,String key,String key_value,String field,String field_value)
	{
		UpdateDataToPhone(context,key,key_value,field,field_value);
	}
	
	/** @SQL字符串字面量中的单引号转义 */
	private static String escapeSql(String value)
	{
		// Doubles each single quote so the value stays inside its '...' literal: O'Neil becomes
		// O''Neil. A null input returns null, and the concatenation below then writes the text
		// null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/** @更改本地数据 */
	private void UpdateDataToPhone(Context context,String key,String key_value,String field,String field_value)
	{
		LTStatisticsSqlLite sql = new LTStatisticsSqlLite(context);//数据库操作
		String sqlString;
		try
		{
			sql.OpenWriteDB(DB_Name,DB_Version, DB_Info);//打开数据库(写)
			// For example, Table_Name "t", field "state", field_value "1", key "id" and key_value
			// "5" give: update t set state='1' where id='5'.
			sqlString = "update "+Table_Name+" set "+field+"='"+escapeSql(field_value)+"'"+" where "+key+"='"+escapeSql(key_value)+"'";
			sql.OperateSQL(sqlString);//修改指定项
			sql.CloseDB();//关闭数据库
		}catch (Exception e) 
		{
			e.printStackTrace();
			sql.CloseDB();//关闭数据库
		}
	}
	
	/** @更改数据多个(key与key_value确定记录,修改下面field中的值为field_value) */
	public void UpdateDataMore(Context context,String key,String [] key_value,String field,String field_value)
	{
		UpdateDataToPhoneMore(context,key,key_value,field,field_value);
	}
	/** @更改本地数据多个 */
	private void UpdateDataToPhoneMore(Context context,String key,String [] key_value,String field,String field_value)
	{
		LTStatisticsSqlLite sql = new LTStatisticsSqlLite(context);//数据库操作
		String sqlString;
		try
		{
			sql.OpenWriteDB(DB_Name,DB_Version,DB_Info);//打开数据库(写)
			int len = key_value.length;
			// One statement runs for each key value over the same open connection; an empty array
			// opens and closes the database without changing anything.
			for(int i=0;i<len;i++)
			{
				sqlString = "update "+Table_Name+" set "+field+"='"+escapeSql(field_value)+"'"+" where "+key+"='"+escapeSql(key_value[i])+"'";
				sql.OperateSQL(sqlString);//修改指定项
			}
			sql.CloseDB();//关闭数据库
		}catch (Exception e) 
		{
			e.printStackTrace();
			sql.CloseDB();//关闭数据库
		}
	}
	
	/** @更改数据(key与key_value确定一条记录,用values修改该记录) */
	public void UpdateDataMore(Context context,String key,String key_value,ContentValues values)
	{
		UpdateDataMoreToPhone(context,key,key_value,values);
	}
	/** @更改本地数据多个 */
	private void UpdateDataMoreToPhone(Context context,String key,String key_value,ContentValues values)
	{
		LTStatisticsSqlLite sql = new LTStatisticsSqlLite(context);//数据库操作
		try
		{
			sql.OpenWriteDB(DB_Name,DB_Version,DB_Info);//打开数据库(写)
			// Unlike the string updates above, the new values go in as ContentValues, so no SQL is
			// built here.
			sql.UpdateDataFromDB(Table_Name, key, key_value, values);
			sql.CloseDB();//关闭数据库
		}catch (Exception e) 
		{
			e.printStackTrace();
			sql.CloseDB();//关闭数据库
		}
	}
	
	
	/** @删除数据(根据key,与key_value数组内项删除) */
	public void DeleteData(Context context,String key,String [] key_value)
	{
		DeleteDataToPhone(context,key,key_value);
	}
	/** @删除本地数据,数组方式 */
	private void DeleteDataToPhone(Context context,String key,String [] key_value)
	{
		LTStatisticsSqlLite sql = new LTStatisticsSqlLite(context);//数据库操作
		try
		{
			sql.OpenWriteDB(DB_Name,DB_Version,DB_Info);//打开数据库(写)
			int len = key_value.length;
			// Deletes one key value at a time; if one call throws, the rest of the array is
			// skipped and the database is closed.
			for(int i=0;i<len;i++)
			{
				sql.DeleteDataFromDB(Table_Name, key, key_value[i]);
			}
			sql.CloseDB();//关闭数据库
		}catch (Exception e) 
		{
			e.printStackTrace();
			sql.CloseDB();//关闭数据库
		}
	}
	
	/** @删除数据库 */
	public boolean DeleteDB(Context context)
	{
		boolean isok = false;
		    isok = DeleteDBFromPhone(context);
		return isok;
	}
	/** @删除数据库 */
	private boolean DeleteDBFromPhone(Context context)
	{
		LTStatisticsSqlLite sql = new LTStatisticsSqlLite(context);//数据库操作
		// Removes the whole database by name without opening it, and returns the success flag from
		// DeleteDB.
		return sql.DeleteDB(DB_Name);
	}
}
