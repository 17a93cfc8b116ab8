/*
 * Builds the header map sent with crash reports, plus helpers for the app signature digest, the
 * version name, ltgame.cfg lookups and the CPU ABI. getHeader joins device values from
 * LTPhoneState into a pipe-separated string and adds ids held by the LTBaseCrashHandler singleton
 * and LTBaseDataCollector. The LTBaseIsOversea meta-data flag, read once in the constructor,
 * decides whether device fields are sent as read or replaced by "0" with a DES-encrypted "excode"
 * bundle. getInstance keeps one shared instance, built with the first Context passed in.
 */
package com.zenmelin.sdk.base.c;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.zenmelin.sdk.base.LTBaseConstant;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.bean.LTGameInfo;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.phonestate.LTPhoneState;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

public class LTBaseCrashInfo  
{
	public final static String TAG = "ltCrashHandler";

	private Context mContext;

	/**
	 * Read from the application meta-data key "LTBaseIsOversea" with default false; getHeader
	 * branches on it.
	 */
	private boolean LTBaseIsOversea;

	public LTBaseCrashInfo(Context act) 
	{
		mContext = act;
		LTBaseIsOversea=(Boolean)LTSDKUtils.getApplicationInfoMetaData(mContext, "LTBaseIsOversea", false);
	}
	
	private static LTBaseCrashInfo mLTBaseCrashInfo = null;
	
	/**
	 * Lazily creates the shared instance; a Context passed on later calls is ignored because the
	 * first one is kept in mContext.
	 */
	public static LTBaseCrashInfo getInstance(Context paramActivity)
	{
		if (mLTBaseCrashInfo == null) 
		{
			mLTBaseCrashInfo = new LTBaseCrashInfo(paramActivity);
		}
		return mLTBaseCrashInfo;
	}

	/**
	 * Hashes the first signing certificate's bytes with MD5 and hex-encodes them through toHex,
	 * giving 32 characters for the 16-byte digest; any exception (package lookup, missing
	 * signatures, digest) leaves the result "".
	 */
	public String getSign() 
	{
		String sign = "";

		try {
			PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),
			PackageManager.GET_SIGNATURES);
			Signature[] signs = pInfo.signatures;

			Signature sign2 = signs[0];

			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(sign2.toByteArray());

			sign = toHex(md.digest());
		} catch (Exception e) {
		}
		return sign;
	}

	/**
	 * A null versionName throws inside trim(), which is caught, so callers get "" rather than
	 * null.
	 */
	public String getGameVersion() 
	{
		String version = "";
		try {
			version = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0).versionName.trim();
		} catch (Exception e) {
			version = "";
		}
		return version;
	}

	/**
	 * Produces two lowercase hex digits per byte, for example byte -1 becomes -1 + 256 = 255,
	 * giving "ff", and byte 10 gets a leading zero, giving "0a".
	 */
	private static String toHex(byte[] buffer) 
	{
		StringBuffer md5str = new StringBuffer();
	
		// 把数组每一字节换成16进制连成md5字符串
		int digital;
		for (int i = 0; i < buffer.length; i++) 
		{
			digital = buffer[i];
	
			if (digital < 0) 
			{
				digital += 256;
			}
			if (digital < 16) 
			{
				md5str.append("0");
			}
			md5str.append(Integer.toHexString(digital));
		}
		return md5str.toString();
	}
	
	
	//collect headerData
	public HashMap<String, String> getHeader()
	{
		HashMap<String, String> headerValues = new HashMap<String, String>();
        // oUa has eight pipe-separated slots: "0", model, firmware, a slot always "0", udid, SIM
        // type, Base64 of the mobile number, brand; getHeaderValue turns each empty value into
        // "0".
        String ouaversion = "0|";			
        ouaversion+=getHeaderValue(LTPhoneState.getInstance().getPhoneModel())+"|";
        ouaversion+=getHeaderValue(LTPhoneState.getInstance().getFirmwareOS())+"|";
        ouaversion+=getHeaderValue("")+"|";	              
        ouaversion+=getHeaderValue(LTPhoneState.getInstance().getDeviceUdid(mContext))+"|";
        ouaversion+=getHeaderValue(LTPhoneState.getInstance().getSimType(mContext))+"|";
        ouaversion+=getHeaderValue(LTSDKUtils.base64encode(LTPhoneState.getInstance().getMobile(mContext)))+"|";
        ouaversion+=getHeaderValue(LTPhoneState.getInstance().getPhoneBrand());
        
        //sdkheader version
        String sdkheaderversion = getHeaderValue(LTBaseConstant.SDKVER)+"|"+getHeaderValue(getGameVersion())+"|"+getHeaderValue("");
        // version is "SDK version|game version|0", the last slot coming from an empty string
        // mapped to "0".
        headerValues.put("version",sdkheaderversion);
       
        // These ids are copied from fields of the LTBaseCrashHandler singleton without
        // substitution, so they are not normalised to "0" like the pipe fields.
        headerValues.put("oService",LTBaseCrashHandler.getInstance().mServiceId);
        headerValues.put("oChannel",LTBaseCrashHandler.getInstance().mChannelId);
        headerValues.put("oUser","");
        headerValues.put("oToken","");
        headerValues.put("oRole","");
        headerValues.put("oServer","");
        headerValues.put("actionId","0");
        headerValues.put("gameType",getHeaderValue(LTGameInfo.GameType));
        headerValues.put("deviceGroupId",LTBaseCrashHandler.getInstance().mDeviceGroupId);
        headerValues.put("localeId",LTBaseCrashHandler.getInstance().mLocaleId);
        headerValues.put("cpuInfo",LTBaseConstant.GetHeaderCpuInfo());
        headerValues.put("PackageName",mContext.getPackageName());
        
        // Oversea headers carry the device values in readable form under their own keys.
        if(LTBaseIsOversea)
        {
        	headerValues.put("oUa",ouaversion);
        	String devicevalue = getHeaderValue(LTPhoneState.getInstance().getMacAddress(mContext))+"|0|0";
            headerValues.put("device",devicevalue);            
   		 	headerValues.put("deviceIM",LTPhoneState.getInstance().getIM(mContext));
   		 	headerValues.put("deviceAndroidId", getHeaderValue(LTPhoneState.getInstance().getAndroidId(mContext)));
        }
        else
        {
        	 //encrypt
             headerValues.put("oUa","0");
   		 	 // Placeholders keep the same keys present; the real values go only into "excode"
   		 	 // below.
   		 	 headerValues.put("deviceIM", "0");
             headerValues.put("deviceAndroidId", "0");
            
             headerValues.put("device","0|0|0");
             
             headerValues.put("sdkheaderversion", "2.0");
             
             String devicevalue = "device:"+getHeaderValue(LTPhoneState.getInstance().getMacAddress(mContext))+"|0|0";
             // Each value is prefixed with its key name and encrypted separately, so excode is
             // four ciphertexts joined by "|" in the order device, oUa, deviceIM, deviceAndroidId.
             String input = "deviceAndroidId:"+ getHeaderValue(LTPhoneState.getInstance().getAndroidId(mContext));
             String deviceandroidid = LTSDKUtils.EncryptToDESFromKey(input);
             input = "deviceIM:"+LTPhoneState.getInstance().getIM(mContext);
             String deviceim = LTSDKUtils.EncryptToDESFromKey(input);
             String eDevice = LTSDKUtils.EncryptToDESFromKey(devicevalue);
             String eOua = LTSDKUtils.EncryptToDESFromKey("oUa:"+ouaversion);
             headerValues.put("excode", eDevice+"|"+eOua+"|"+deviceim+"|"+deviceandroidid);
        }
                        
        // With the collector's phone-info map, apkMd5 and signKey come from the collector (key
        // p_info_apksignkey); without it apkMd5 is "" and signKey falls back to getSign on the
        // shared instance.
        if(LTBaseDataCollector.getInstance().getMapPhoneInfo()!=null)
        {
        	headerValues.put("apkMd5",getHeaderValue(LTSDKUtils.base64encode(LTBaseDataCollector.getInstance().getApkFileMd5())));
            headerValues.put("signKey",getHeaderValue(LTSDKUtils.base64encode((String)LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_apksignkey"))));
        }
        else
        {
        	headerValues.put("apkMd5","");
            headerValues.put("signKey",getHeaderValue(LTSDKUtils.base64encode(LTBaseCrashInfo.getInstance(mContext).getSign())));
        }
        
        return headerValues;
	}
	
	
	/**
	 * Maps null or empty to "0", so no pipe-joined field or header value built with it is ever
	 * empty.
	 */
	private static String getHeaderValue(String str)
	{
		if (TextUtils.isEmpty(str)) 
		{
			return "0";
		}
		return str;
	}
	
	
		
	/**
	 * Reads the whole asset into memory in 64-byte chunks and decodes it as UTF-8; an empty asset
	 * returns null, and a missing or unreadable one is logged and returns null.
	 */
	public String getFile_Assets(String fileName)
	{
		try
		{
			ByteArrayOutputStream outBuff = new ByteArrayOutputStream();
			InputStream is = mContext.getAssets().open(fileName);
			
			int buffSize = 64;
			byte[] buff = new byte[buffSize];
			int len = -1;
			while ((len = is.read(buff)) > -1)
			{
			    outBuff.write(buff, 0, len);
			}
			
			int iLen = outBuff.size();
			if(iLen<= 0 ) 
			{
				return null;
			}
			return new String(outBuff.toByteArray(),"UTF-8");
		} 
		catch (IOException e) 
		{
			e.printStackTrace(); 
			Logs.e(TAG,"getFile_Assets is error, e == "+e);
			return null;
		}
	}
	
	/**
	 * Returns null when ltgame.cfg is missing or empty, or when the key is absent.
	 */
	public String get_cfg_value(String key)
	{
		String inStr = getFile_Assets("ltgame.cfg");
		if (inStr == null) 
		{
			return null;
		}
		
		String strRet = null;
		Properties prop = new Properties();
		//先从ltgame.cfg里检索，IS08859-1编码用户自行填写的中文
		ByteArrayInputStream bis=null; 
		try 
		{
			bis=new ByteArrayInputStream(inStr.getBytes());
		    // Properties.load reads the bytes as ISO-8859-1, so each UTF-8 byte of a Chinese value
		    // arrives as one separate char.
		    prop.load(bis);
		    strRet=prop.getProperty(key);
			if(strRet==null) 
			{
				return null;
			}
		    // Turning the chars back into the same bytes and decoding them as UTF-8 restores the
		    // text as it was written in the file.
		    strRet=new String(strRet.getBytes("ISO-8859-1"),"UTF-8");
		} 
		catch (Exception e)
		{
		    // On an exception the value found so far is still returned, which may be the
		    // unconverted string or null.
		    Logs.e(TAG,"get_cfg_value is error, e == "+e);
		}
		return strRet;
	}
    
	
	
	/**
	 * Runs "getprop ro.product.cpu.abi", concatenates every output line and lowercases the result.
	 */
	public String GetCpuABI(){
        Runtime runtime = Runtime.getRuntime();
        Process proc;
        StringBuilder sb = null;
		try {
			proc = runtime.exec("getprop ro.product.cpu.abi");
	        InputStream is =proc.getInputStream();
	        InputStreamReader isr=new InputStreamReader(is);
	        BufferedReader br = new BufferedReader(isr);
	        String str_temp="";
	        sb = new StringBuilder(str_temp);
	        while ((str_temp = br.readLine()) != null) {
	             sb.append(str_temp);
	            }
	        Logs.i(TAG, "  sb  = " + sb);
	        // A non-zero exit code is only printed; whatever output was read is still returned.
	        if (proc.waitFor() != 0) {
	            System.err.println("exit value = " + proc.exitValue());
	        }
		} catch (IOException e) 
		{
			e.printStackTrace();
		} 
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
		String stringBulider;
		if(sb != null)
		{
			stringBulider=sb.toString().toLowerCase(Locale.getDefault());
		}
		else
		{
			// "armeabi" is used only when exec throws before the builder exists; a command that
			// prints nothing yields "".
			stringBulider="armeabi";
		}
		return stringBulider;
	}
}
