/*
 * Sends an order search and ignores the result: call sends the data unencrypted, with the shared
 * network header, to LTStatisticsData.getStatisticsUrl(), and Response always returns false. A
 * null result from a failed request is passed on the same way as any other.
 */
package com.zenmelin.sdk.base.Pay;

import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.net.LTNetBase;
import com.zenmelin.sdk.base.statistics.LTStatisticsData;
import com.zenmelin.sdk.utils.http.LTHttpGoHttp;

public class LTChargeSearchOrders extends LTNetBase {

	private String GetBilling_Url;
	
	protected LTChargeSearchOrders(Context context) {
		super(context);
		GetBilling_Url = LTBaseDataCollector.getInstance().getNetInitData().getBillingUrl() + "/search/searchOrders.do";		
	}
	
	@Override
	protected String call(String data) {
		String res = null;
		String url = LTStatisticsData.getStatisticsUrl();
		
		LTHttpGoHttp go_http = null;
		try{
			go_http = new LTHttpGoHttp(LTBaseDataCollector.getInstance().getmActivity());
			res = go_http.Get_HttpString(url, data, false,false,LTBaseDataCollector.getInstance().getNetHeader(),0);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return res;	
	}

	@Override
	protected boolean Response(String req) {
		
		return false;//不处理结果
	}

}
