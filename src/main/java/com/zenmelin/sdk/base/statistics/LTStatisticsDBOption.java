/*
 * Static facade over a single LTStatisticsDB table of log records. Every method is synchronized on
 * the class, so adds, queries, flag updates and deletes from different threads run one at a time.
 * Records are grouped by flag: a query fetches the rows with a given flag, and an update rewrites
 * the flag of a set of ids.
 */
package com.zenmelin.sdk.base.statistics;

import android.content.ContentValues;
import android.content.Context;

/** @统计日志的数据库操作，每条记录为 {id, logid, logkey, logvalue, flag} */
public class LTStatisticsDBOption
{
	private static final String Table_Name = "statistics";
	// flag 必须是最后一个字段，LTStatisticsDB.GetData 按它筛选
	private static final LTStatisticsDB mDB = new LTStatisticsDB("ltbase_statistics.db", Table_Name,
			new String[]{"id", "logid", "logkey", "logvalue", "flag"},
			new String[][]{{Table_Name, "id integer primary key autoincrement,logid text,logkey text,logvalue text,flag text"}}, 1);

	/** @加入一条日志 */
	public static synchronized void addStatisticsInfo(String logId, String logKey, String logVal, String flag, Context context)
	{
		// id is left out because the column autoincrements.
		ContentValues values = new ContentValues();
		values.put("logid", logId);
		values.put("logkey", logKey);
		values.put("logvalue", logVal);
		values.put("flag", flag);
		mDB.AddData(context, values);
	}

	/** @读取flag对应的日志，没有时返回null */
	public static synchronized String[][] queryStatisticsInfo(Context context, String flag)
	{
		// Returns LTStatisticsDB's result as is, one inner array per matching row.
		return mDB.GetData(context, flag);
	}

	/** @修改多条日志的flag */
	public static synchronized void updataStatisticsInfoMore(Context context, String[] ids, String flag)
	{
		// Every id in ids receives the same flag value.
		mDB.UpdateDataMore(context, "id", ids, "flag", flag);
	}

	/** @删除多条日志 */
	public static synchronized void deleteStatisticsInfoMore(Context context, String[] ids)
	{
		// Rows are matched on the id column, one per entry in ids.
		mDB.DeleteData(context, "id", ids);
	}
}
