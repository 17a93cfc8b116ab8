/*
 * Wraps Android SQLite access for a statistics store. A database can be opened through a helper in
 * app storage, or from a file under external storage with its own version check and table setup.
 * One of the Open calls sets the shared handle, and every query, insert, delete, update and
 * raw-SQL method then works on that handle until CloseDB clears it. The remaining methods work
 * directly on database files, by name through the Context or by path, and do not use the open
 * handle.
 */
package com.zenmelin.sdk.base.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.zenmelin.sdk.utils.Log.Logs;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Holds at most one open database at a time. Each Open call replaces the previous handle without
 * closing it, so callers pair each open with CloseDB.
 */
public class LTStatisticsSqlLite {
    /**
     * Shared handle behind every data method; it is null before any Open call and after CloseDB.
     */
    private SQLiteDatabase dk_sqllitedatabase;
    /**
     * Only OpenWriteDB and OpenReadDB assign this, so after OpenDBFromSD it still holds any
     * earlier helper, which CloseDB then closes.
     */
    private LTStatisticsDataBaseHelper dk_databasehelper;
    private Context dk_context;
    /**
     * Both files are set only by OpenDBFromSD: the database file and its parent directory.
     */
    private File file_db;
    private File file_path;

    public static final String LOGTAG = "ltbase_Statistics_db";
    
    public LTStatisticsSqlLite(Context context){
        dk_context = context;
    }

    /**
     * 创建或打开一个可编写的数据库
     *
     */
    public void OpenWriteDB(String db_name, int db_version, String[][] db_info){
        // Each call builds a fresh helper. getWritableDatabase may create or upgrade the file
        // through that helper, and throws if the database cannot be opened.
        dk_databasehelper = new LTStatisticsDataBaseHelper(dk_context, db_name, null, db_version, db_info);
        dk_sqllitedatabase = dk_databasehelper.getWritableDatabase();
    }

    /**
     * 创建或打开一个可读的数据库
     *
     */
    public void OpenReadDB(String db_name, int db_version, String[][] db_info){
        dk_databasehelper = new LTStatisticsDataBaseHelper(dk_context, db_name, null, db_version, db_info);
        // getReadableDatabase still returns a writable database when the file can be written.
        dk_sqllitedatabase = dk_databasehelper.getReadableDatabase();
    }

    /**
     * 创建或打开一个数据库
     * 
     * 
     */
    public void OpenDBFromSD(String db_path, String db_name, int db_version, String[][] db_info){
    	try{
    		//设置为在SD卡中
    		String path = Environment.getExternalStorageDirectory().toString() + db_path;
    		file_path = new File(path);
    		Logs.i("LTStatisticsLog","path + db_name   ==   " + path + db_name);
    		file_db = new File(path + db_name);
    		// The result of mkdirs is not checked; if the directory is still missing, the later
    		// create or open throws into the outer catch.
    		if (file_path.exists() == false)
    		{
    			file_path.mkdirs();
    		}
    		if (file_db.exists() == false)
    		{
    			try {
    				// A failure here is only logged; openOrCreateDatabase below either makes the
    				// file itself or throws.
    				file_db.createNewFile();
    			} catch (IOException e) {
    				e.printStackTrace();
    				Logs.e("LTStatisticsLog","CreateNewFile is Error");
    			}
    		}

    		dk_sqllitedatabase = SQLiteDatabase.openOrCreateDatabase(file_db, null);
    		boolean iscreatetable = false;
    		// The version is SQLite's user_version, which this method sets below.
    		int oldversion = dk_sqllitedatabase.getVersion();
    		Logs.i("LTStatisticsLog","oldversion  ==  " + oldversion);
    		// A new file reports version 0, so any nonzero db_version triggers table creation.
    		// setDropTableName must be called before this to drop old tables.
    		if (oldversion != db_version)
    		{
    			iscreatetable = true;
    			// Drop names are used only when the version differs; on a matching version they
    			// are ignored.
    			if (dk_droptable_name != null)
    			{
    				for (int i = 0; i < dk_droptable_name.length; i++)
    				{
    					dk_sqllitedatabase.execSQL("drop table if exists " + dk_droptable_name[i]);
    				}
    			}
    		}

    		// Each db_info row is {table, column definitions}; {"ev", "id integer, name text"}
    		// becomes "create table ev (id integer, name text);".
    		if ((db_info != null) && (dk_sqllitedatabase != null) && (iscreatetable))
    		{
    			// The version is stored before the tables are created, so a failed create is not
    			// retried on the next open.
    			dk_sqllitedatabase.setVersion(db_version);
    			for (int i = 0; i < db_info.length; i++)
    			{
    				try
    				{
    					// Plain "create table" fails for a table that was not dropped; the error
    					// is logged and the loop goes on to the next table.
    					dk_sqllitedatabase.execSQL("create table " + db_info[i][0] + " (" + db_info[i][1] + ");");
    					Logs.i("LTStatisticsLog","create table[" + i +"] is OK");
    				}
    				catch(SQLException e)
    				{
    					Logs.e("LTStatisticsLog","create table[" + i +"] is Fail, e == " + e);
    				}
    			}
    		}
			
		} catch (Exception e) {
			// dk_sqllitedatabase may already hold an open handle when a later step throws.
			Logs.e("LTStatisticsLog","openOrCreateDatabase is Error, e == " + e);
			// As with OpenWriteDB, the caller learns that no database is open.
			throw new SQLException("openOrCreateDatabase is Error", e);
		}
    }
    
    //创建数据库时，用来检查是否需要删除项
    private String[] dk_droptable_name = null;
    /**
     * The array reference is kept, so changes to it before the next OpenDBFromSD are seen there.
     */
    public void setDropTableName(String[] droptablename){
    	dk_droptable_name = droptablename;
    }

    /**
     * Both fields are nulled, so a second call does nothing.
     */
    public void CloseDB(){
        if (dk_sqllitedatabase != null){
            if (dk_sqllitedatabase.isOpen()){
                dk_sqllitedatabase.close();
            }
            dk_sqllitedatabase = null;
        }
        
        if (dk_databasehelper != null) {
            // Closing the helper also closes any database it opened.
            dk_databasehelper.close();
            dk_databasehelper = null;
        }
    }
    
    /**
     * Returns null on any error, including a database that was never opened.
     */
    public Cursor QueryDB(String table, String[] columns,
                          String selection, String[] selectionArgs, String groupBy,
                          String having, String orderBy, String limit){
    	Cursor cursor = null;
    	try{
    		// The caller owns the returned cursor and must close it.
    		cursor = dk_sqllitedatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    	} catch (Exception e) {
            Logs.e("LTStatisticsLog","QueryDB is fail, e == " + e);
    	}
        return cursor;
    }

    public Cursor RawQueryDB(String sql){
    	Cursor cursor = null;
    	try{
    		// No arguments are bound, so every value must already be in the SQL text; the caller
    		// closes the cursor.
    		cursor = dk_sqllitedatabase.rawQuery(sql, null);
    	} catch (Exception e) {
            Logs.e("LTStatisticsLog","RawQueryDB is fail, e == " + e);
    	}
        return cursor;
    }

    /**
     * Returns the new row id, or -1 on failure. The database must be open, because
     * beginTransaction runs outside the try.
     */
    public long AddDatatoDB(ContentValues values , String tablename){
        long id = 0;
        dk_sqllitedatabase.beginTransaction();
        try
        {
            id = dk_sqllitedatabase.insert(tablename, null, values);
            // This also runs when insert returned -1, because insert reports failure by return
            // value instead of throwing; the transaction then commits with no row.
            dk_sqllitedatabase.setTransactionSuccessful();
            if (id == -1) {
                Logs.e("LTStatisticsLog","Add data is fail,id == " + id);
            }
        }
        catch (Exception e)
        {
        	// Any exception after beginTransaction skips setTransactionSuccessful, so
        	// endTransaction rolls the insert back.
        	id = -1;
            Logs.e("LTStatisticsLog","Exception, e == " + e);
        }
        finally
        {
            dk_sqllitedatabase.endTransaction();
        }
        return id;
    }

    public boolean AddDatastoDB(List<ContentValues> lstContentValues , String tablename){
    	boolean result = false;
        dk_sqllitedatabase.beginTransaction();
        try
        {
        	result = true;
        	int numValues = lstContentValues.size();
        	for ( int i=0; i < numValues; ++i ){
        		// insert gives -1 on failure, which the check below zero catches; the finally
        		// block still runs endTransaction on this return.
        		if(dk_sqllitedatabase.insert(tablename, null, lstContentValues.get(i))<0){
        			// Returning here skips setTransactionSuccessful, so endTransaction rolls back
        			// every row inserted so far. An empty list commits nothing and returns true.
        			return false;
        		}
        	}
            dk_sqllitedatabase.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            result = false;
            Logs.e("LTStatisticsLog","Exception, e == " + e);
        }
        finally
        {
            dk_sqllitedatabase.endTransaction();
        }
        return result;
    }
    
    public boolean DeleteDataFromDB(String sql){
    	boolean result = true;
    	try{
    		// Any statement runs here, not only deletes; true means no exception was thrown, not
    		// that rows were removed.
    		dk_sqllitedatabase.execSQL(sql);
    	}catch(Exception e){
    		result = false;
    		Logs.e("LTStatisticsLog","DeleteDataFromDB, Exception e == " + e);
    	}
        return result;
    }

    /**
     * key is placed into the SQL text and only data is bound. Returns true only when at least one
     * row was removed.
     */
    public boolean DeleteDataFromDB(String table, String key, String data){
    	int row_id = 0;
    	try{
    		// With key "name" and data "a", the where clause is "name=?" bound to "a", and every
    		// matching row is removed.
    		row_id = dk_sqllitedatabase.delete(table, key + "=?", new String[]{data});
    		return (row_id > 0 ? true : false);
    	}catch(Exception e){
    		Logs.e("LTStatisticsLog","DeleteDataFromDB is fail,Exception e == " + e);
    	}
        return false;
    }

    /**
     * The where clause has one placeholder, so data must hold exactly one element.
     */
    public boolean DeleteDataFromDB(String table, String key, String[] data){
    	int row_id = 0;
    	try{
    		row_id = dk_sqllitedatabase.delete(table, key + "=?", data);
    		return (row_id > 0 ? true : false);
    	}catch(Exception e){
    		Logs.e("LTStatisticsLog","DeleteDataFromDB is fail, Exception e == " + e);
    	}
        return false;
    }

    public boolean UpdateDataFromDB(String table, String key, String olddata, ContentValues values){
    	int id = 0;
    	try{
    		// Every row where key equals olddata is changed; true when at least one row was
    		// updated.
    		id = dk_sqllitedatabase.update(table, values, key + "=?", new String[]{olddata});
    		return (id > 0 ? true : false);
    	}catch(Exception e){
    		Logs.e("LTStatisticsLog","UpdateDataFromDB is fail, Exception e == " + e);
    	}
        return false;
    }

    //获取数据库名字
    public String[] GetDBName(){
    	String[] list = null;
    	// The names come from the app's private database directory, so databases opened from
    	// external storage do not appear.
    	list = dk_context.databaseList();
    	for (int i = 0; i < list.length; i++) {
	        Logs.i("LTStatisticsLog","DBName = " + list[i]);
		}
    	return list;
    }

    //重新命名数据库
    public boolean ReNameDB(String oldDBname, String newDBname){
    	boolean result = false;
    	File oldFile = dk_context.getDatabasePath(oldDBname);
    	Logs.i("LTStatisticsLog","oldDBname AbsolutePath ===  " + oldFile.getAbsolutePath());
    	File newFile = dk_context.getDatabasePath(newDBname);
    	Logs.i("LTStatisticsLog","newDBname AbsolutePath ===  " + newFile.getAbsolutePath());
    	// renameTo reports failure by returning false rather than throwing.
    	result = oldFile.renameTo(newFile);
    	if (result) {
    		Logs.i("LTStatisticsLog","ReNameDB is OK");
		}else{
    		Logs.i("LTStatisticsLog","ReNameDB is Fail");
		}
    	return result;
    }

    //备份数据库
    public boolean BackUpDB(String oldDBname, String backupDBname){
    	boolean result = false;
    	File old_f = dk_context.getDatabasePath(oldDBname);
    	// The backup goes in the same private database directory under the new name, and an
    	// existing file there is overwritten.
    	File back_f = dk_context.getDatabasePath(backupDBname);
    	String path = back_f.getAbsolutePath();
		try{
			FileInputStream fis = new FileInputStream(old_f);
			FileOutputStream fos = new FileOutputStream(path);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			
			int numread;
			byte[] buf = new byte[128];
			// read returns -1 at end of file, which ends the loop along with a zero-byte read.
			while ((numread = fis.read(buf)) > 0){
				bos.write(buf, 0, numread);
			}
			// The buffered stream is closed first so its remaining bytes are flushed into fos
			// before fos closes.
			bos.close();
			bos = null;
			fos.close();
			fos = null;
			fis.close();
			fis = null;
			
			result = true;
		}catch(Exception e){
			result = false;
			Logs.e("LTStatisticsLog","BackUpDB is Fail, e == " + e);
		}
		
    	return result;
    }

    //直接操作数据库的语句
    public void OperateSQL(String sql){
    	// Unlike the other methods, SQL errors here are not caught and reach the caller.
    	dk_sqllitedatabase.execSQL(sql);
    }

    //删除表
    public boolean DeleteTable(String table){
    	boolean result = true;
    	try{
    		// Because of "if exists", a table that is already missing still returns true.
    		dk_sqllitedatabase.execSQL("drop table if exists " + table);
    	}catch(Exception e){
    		result = false;
    		Logs.e("LTStatisticsLog","DeleteTable is fail, e == " + e);
    	}
    	return result;
    }

    //删除整个数据库
    public boolean DeleteDB(String dbname){
    	boolean result = true;
    	try{
	    	// deleteDatabase resolves the name in the app's private database directory and returns
	    	// false when nothing was deleted.
	    	result = dk_context.deleteDatabase(dbname);
	    	if (result){
	    		Logs.i("LTStatisticsLog","DeleteDB is OK,name == " + dbname);
	    	}else{
	    		Logs.i("LTStatisticsLog","DeleteDB is fail,name == " + dbname);
	    	}
    	} catch (Exception e){
    		result = false;
    		Logs.e("LTStatisticsLog","DeleteDB is fail, e == " + e);
    	}
    	return result;
    }
    
    //删除文件
    public boolean DeleteDBFromSD(String dbname){
    	boolean result = true;
    	// dbname is used as a full file path here, not a name resolved through the Context.
    	if (dbname == null) {
    		result = false;
    		Logs.e("LTStatisticsLog","DeleteDBFromSD is fail,name == " + dbname);
		} 
    	else {
			File file_db = new File(dbname);
			// A file that does not exist leaves result true, so deleting a missing file counts as
			// success.
			if (file_db.exists() == true) {
				result = file_db.delete();
			}
			if (result){
		    	Logs.i("LTStatisticsLog","DeleteDBFromSD is OK,name == " + dbname);
		    }else{
		    	Logs.i("LTStatisticsLog","DeleteDBFromSD is fail,name == " + dbname);
		    }
		}
    	return result;
    }
}
