/*
 * Abstract contract for an ad channel implementation: it extends the shared base class and adds
 * three per-ad-id operations (load, show, and load then show) that LTAdsChannelsManage forwards
 * to.
 */
package com.zenmelin.sdk.base.ads;

import com.zenmelin.sdk.base.channels.LTBaseInterfaceClass;

/*************************************************************************************************************
 * Function: 
 *   广告的 接口 类
 ***************************************************************************************************************/
public abstract class LTAdsChannelsInterface extends LTBaseInterfaceClass{
	public static final String Log_Tag = "LTAds";
	
	
	public abstract void LTLoad_Ads(String adid);//加载广告
	
	public abstract void LTShow_Ads(String adid);//显示广告
	
	public abstract void LTLoadShow_Ads(String adid);//加载+显示
}
