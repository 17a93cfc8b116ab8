/*
 * Shows the account login page in a web dialog and turns the page's bridge messages into SDK login
 * results. Both show methods open the page and then register two bridge handlers. When the page
 * calls invokeSdkLoginFinished, its handler parses the login JSON into the shared user info in
 * LTBaseDataCollector, derives the user type, closes the dialog and calls Success or Fail. Success
 * and Fail send their result to the switching or plain union callback, chosen by isSwittch. One
 * instance is kept in a static field, and every close drops it so the next getInstance builds a
 * fresh dialog.
 */
package com.zenmelin.sdk.base.account.ui;

import android.content.Context;
import android.webkit.WebView;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.account.LTAccount;
import com.zenmelin.sdk.base.bean.LTUserInfo;
import com.zenmelin.sdk.base.bean.LTUserInfoDatabase;
import com.zenmelin.sdk.base.floatview.LTBaseFloatManager;
import com.zenmelin.sdk.base.jswebview.LTJsWebviewBase;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;
import com.zenmelin.utils.jsbridge.BridgeHandler;
import com.zenmelin.utils.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class LTAccountLoginWebview   extends  LTAccountWebview{

	/**
	 * Both close paths set this back to null, so getInstance after a close builds a new dialog
	 * with the context it is given.
	 */
	private static LTAccountLoginWebview instance=null;
	/**
	 * Creation is locked on the class so two threads can't each build one; the read after the
	 * block returns whatever was set.
	 */
	public static  LTAccountLoginWebview getInstance(Context context) {
		synchronized (LTAccountLoginWebview.class) {   
			if(instance==null){
				instance=new LTAccountLoginWebview(context);   
			}
		}
		return instance;
	}
	/**
	 * Chooses the switching-account callbacks over the plain login ones in Success and Fail; set
	 * through SetisSwittch.
	 */
	private Boolean isSwittch=false;

	
	/**
	 * Both show methods return early while this is true; every close path resets it to false.
	 */
	private boolean isOpenStatus=false;

	private Context  mContext;
	
	public String  Logintype;
	
	private String  UserToken;
	
	/**
	 * Copy of the page's login JSON kept for Success, which removes its "password" key before
	 * handing it to the union callback.
	 */
	public JSONObject TempLoginData;
	
	/**
	 * Set true only by show_webview_login; closeDialog then reports a cancel with code 11, while
	 * close_LoginWeb never does.
	 */
	private boolean isClallBackLogin=false;  //标记是否回掉登录的接口 true 是

	/**
	 * Only this constructor clears the login fields. Every constructor stores mContext.
	 */
	public LTAccountLoginWebview(Context context) {
		super(context, null);
		mContext=context;
		Logintype = null;
		UserToken = null;
		TempLoginData = null;
	}

	/**
	 * Leaves Logintype, UserToken and TempLoginData untouched; LTAccountUpgradeWebview builds
	 * through this constructor.
	 */
	public LTAccountLoginWebview(Context context, int theme) {
		super(context, theme);
		mContext=context;
	}

	public LTAccountLoginWebview(Context context,LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback arg0 ) {
		super(context,  android.R.style.Theme_Translucent_NoTitleBar_Fullscreen,arg0);
		mContext=context;
	}
	public LTAccountLoginWebview(Context context,int theme, LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback arg0 ) {
		super(context, theme ,arg0);
		mContext=context;
	}
	
	
	
	@Override
	public void setWebview_Base_Close_callback(LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback mZenmeLin_Webview_Base_Close_callback) {
		super.setWebview_Base_Close_callback(mZenmeLin_Webview_Base_Close_callback);
	}
	
	
	@Override
	public void show_webview(String str) {
		show_webview(str,null);
	}
	
	@Override
	public void show_webview(String str,JSONObject jObject) {
		if(isOpenStatus){
			return;
		}
		super.show_webview(str, jObject);
		// Marks the login page as open in the shared collector; the finished handler clears it
		// again.
		LTBaseDataCollector.getInstance().isOpenloginWebView=true;  
		// Plain show, so closing through closeDialog raises no cancel failure.
		isClallBackLogin=false;
		invokeSdkLoginSuccess();  		
		invokeSdkLoginFinished();
	}
	
	public void show_webview_login(String str) {
		show_webview_login(str,null);
	}
	
	public void show_webview_login(String str,JSONObject jObject) {
		if(isOpenStatus){
			return;
		}		
		super.show_webview(str, jObject);		
		// The login variant leaves isOpenloginWebView alone and makes closeDialog report a
		// cancelled login.
		isClallBackLogin=true;
		invokeSdkLoginSuccess();  		
		invokeSdkLoginFinished();
	}
	@Override
	public void close_LoginWeb(){
		Logs.i("LTBaseSDKLog", " LTAccountLoginWebview  close_LoginWeb ");
		// Calls the parent's closeDialog directly, skipping this class's override, so no cancel
		// failure is sent; the finish handler and closeBtnOnClick rely on this before sending
		// their own result.
		super.closeDialog();
		
		isOpenStatus=false;
		instance=null;	
	}
	
	@Override
	public void closeDialog() {
		Logs.i("LTBaseSDKLog", " LTAccountLoginWebview  closeDialog ");
		super.closeDialog();  //隐藏dialog	
		//关闭时 直接发回调
	    if(isClallBackLogin){
	    	// A user dismissing a page opened by show_webview_login gets LoginFail or
	    	// SwitchingLoginFail with code 11.
	    	Fail(11,LTRhelperUtil.getString(mContext, "ltbase_LoginFail_Login_Cancel") );
	    }
		isOpenStatus=false;	
		instance=null;	
	}
	
	
	
	@Deprecated
	public void invokeSdkLoginSuccess() {
		
		
		// Only acknowledges: it decodes and logs the argument, then answers the encoded string
		// "true"; no login state changes.
		mWebView.registerHandler("invokeSdkLoginSuccess", new BridgeHandler() {
			@Override
			public void handler(String arg, CallBackFunction mCallBackFunction) {
				arg=LTSDKUtils.WebViewDataDeCode(arg);  //解密 
				Logs.i("LTBaseSDKLog", "invokeSdkLoginSuccess  arg0 = " + arg);
				mCallBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));  // 内部加密
			}
		});
	}
	
	public void invokeSdkLoginFinished() {
		
		mWebView.registerHandler("invokeSdkLoginFinished", new BridgeHandler() {
			@Override
			public void handler(String arg, CallBackFunction mCallBackFunction) {
				String data=LTSDKUtils.WebViewDataDeCode(arg);
				// Cleared before parsing, so a failed parse also leaves the flag off.
				LTBaseDataCollector.getInstance().isOpenloginWebView=false;
				Logs.i("LTBaseSDKLog", "invokeSdkLoginFinished invokeSdkLoginFinished");				
				JSONObject jsondata=null;
				try {
					// getString throws JSONException when "loginType" or "userId" is missing,
					// which lands in the failure branch below.
					jsondata=new JSONObject(data);
					TempLoginData=new JSONObject(data);
					Logintype=jsondata.getString("loginType");
					UserToken=jsondata.getString("userId"); 
					// 处理数据  解析返回的用户登录数据
					LTBaseDataCollector.getInstance().getUserInfo().praseToBaseInfo_Web(jsondata);
				} catch (JSONException e) {
					e.printStackTrace();
					Logs.i("LTBaseSDKLog", "LTAccountLoginWebview Response e = " + e.toString());
					// Failure path: the page still gets "true", the dialog closes without a cancel
					// report, then Fail(-6) sends the no-data message.
					mCallBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
					close_LoginWeb();
					LTAccountLoginWebview.this.Fail(-6, LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_http_error_nodata"));
					return;
				} catch (Exception e) {
					e.printStackTrace();
					Logs.i("LTBaseSDKLog", "LTAccountLoginWebview Response e = " + e.toString());
					mCallBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
					close_LoginWeb();
					LTAccountLoginWebview.this.Fail(-6, LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_http_error_nodata"));
					return;
				}
				
				Logs.i("LTBaseSDKLog", "LTAccountLoginWebview  closeDialog");
				// Maps the type the parsed user info reports: "speedy" gives 1; "common", "phone"
				// and "email" give 0; anything else gives 2, so "thirdHidden" becomes 2.
				if (LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("speedy")) {
					LTBaseDataCollector.getInstance().getUserInfo().setUserType(1);
				}else if (LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("common")) {
					LTBaseDataCollector.getInstance().getUserInfo().setUserType(0);
				}else if (LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("phone")) {
					LTBaseDataCollector.getInstance().getUserInfo().setUserType(0);
				}else if (LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("email")) {
					LTBaseDataCollector.getInstance().getUserInfo().setUserType(0);
				}else{
					LTBaseDataCollector.getInstance().getUserInfo().setUserType(2);
				}
				
				//处理登录的情况  赋值 LTUserInfo 
				if(LTBaseDataCollector.getInstance().getUserInfo().getUserType()==1 && !jsondata.has("deviceId") )
				{
					// For type 1 payloads without "deviceId", the random device id is copied from
					// the stored record with the same user id, if one exists.
					LTUserInfo mUserInfo=LTUserInfoDatabase.getUserInfo_id(LTBaseDataCollector.getInstance().getmActivity(), LTBaseDataCollector.getInstance().getUserInfo().getUserID());
					if(mUserInfo!=null)
					{
						LTBaseDataCollector.getInstance().getUserInfo().setUserRandomDeviceId(mUserInfo.getUserRandomDeviceId());
					}
				}
				Logs.i("LTBaseSDKLog", " invokeSdkLoginFinished  = " + LTBaseDataCollector.getInstance().getUserInfo().toString());
				// Reply to the page, then close, then report; Success reads the UserToken and
				// TempLoginData set during parsing.
				mCallBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));  // 内部加密
				Logs.i("LTBaseSDKLog", " LTAccountLoginWebview  close_LoginWeb ");
				
				close_LoginWeb();					
				LTAccountLoginWebview.this.Success(UserToken, TempLoginData);
			}
		});
	}
	
	public void SetisSwittch(Boolean arg){
		isSwittch=arg;
	}

	//登录的全部成功回调
	public void Success(String token,JSONObject userinfo) {
		Logs.i("LTBaseSDKLog", " Success  start ");
		// The login flag is 1 only when other-login auth is off and the current type is
		// "thirdHidden"; every other case gives 0.
		if (LTBaseDataCollector.getInstance().getOtherLoginisAuth()) {
			LTBaseDataCollector.getInstance().getUserInfo().setUserLoginFlag(0);
		}else{
			if (LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("thirdHidden")) {
				LTBaseDataCollector.getInstance().getUserInfo().setUserLoginFlag(1);
			}else{
				LTBaseDataCollector.getInstance().getUserInfo().setUserLoginFlag(0);
			}
		}
		// The user info is then saved with the flags just set; the token argument is not used in
		// this method.
		LTBaseDataCollector.getInstance().getUserInfo().setUserOtherLoginType();
		
		//保存为游戏登录的用户  原数据
		LTUserInfoDatabase.save(LTBaseDataCollector.getInstance().getmActivity(), LTBaseDataCollector.getInstance().getUserInfo());
		
		//回掉
		
		userinfo.remove("password");
		
		Logs.i("LTBaseSDKLog", "invokeSdkLoginFinished 展示顶部欢迎条 " + "LTBaseDataCollector.isZenmeLinOfficial："+ LTBaseDataCollector.isZenmeLinOfficial +" isZenmeLinOfficialLogin:"+LTBaseDataCollector.getInstance().isZenmeLinOfficialLogin());
	    // The welcome bar shows when either official flag is set; both branches of the type check
	    // call the same Show.
	    if (LTBaseDataCollector.isZenmeLinOfficial || LTBaseDataCollector.getInstance().isZenmeLinOfficialLogin()) {
			Logs.i("LTBaseSDKLog", "invokeSdkLoginFinished 展示顶部欢迎条 ");
			if (LTBaseDataCollector.getInstance().getUserInfo().getUserType()==1) {
				LTAccountAutoLoginFloatFrame.getInstance().Show();
			}else{
				LTAccountAutoLoginFloatFrame.getInstance().Show();
			}	
	    }
		
		
	    // A switching login also resets the float manager before the init and show below.
	    if (isSwittch) {
			LTBaseUnionCallBack.SwitchingLoginSuccess(LTBaseDataCollector.getInstance().getNetInitData().getSessionId(),userinfo.toString());
			LTBaseFloatManager.getInstance().reset();  // 重置
		}else{
			LTBaseUnionCallBack.LoginSuccess(LTBaseDataCollector.getInstance().getNetInitData().getSessionId(),userinfo.toString());
		}
		
	    //显示工具球
	    LTBaseFloatManager.getInstance().init();
	    LTBaseFloatManager.getInstance().show();	   
	}
	
	//失败原因     
	public void Fail(int code , String msg) {
		// Every failure, whatever its code, goes to the switching or plain fail callback by
		// isSwittch; the codes used here are 11 for a cancel and -6 for missing data.
		Logs.i("LTBaseSDKLog", " Fail  start ");
		//其它原因统一 登录失败
		if (isSwittch) {
			LTBaseUnionCallBack.SwitchingLoginFail(code,msg);
		}else{
			LTBaseUnionCallBack.LoginFail(code,msg);
		}
	}

	@Override
	protected void closeBtnOnClick() {
		//切换账号 
		close_LoginWeb();
		// The close button closes without a cancel report and starts account switching instead.
		LTAccount.SwitchAccount(mContext);
	}
	
	// 处理登录页面 报错 的情况  和取消按钮一样
	@Override
	protected void showErrorHtml(WebView webview){
		String url=webview.getUrl();
		Logs.i("LTBaseSDKLog", "showErrorHtml  登录页面 直接关闭，返回登录错误 url:"+url);
		// Only the first-login and switch-login pages turn a load error into a closed dialog and
		// Fail(-6); other pages fall back to the parent's error page.
		if(url.endsWith("/login/login_first")||url.endsWith("/login/login_switch")){
			// 关闭页面  直接显示登录失败 
			close_LoginWeb();
			Fail(-6, LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_http_error_nodata"));
		}else{
			super.showErrorHtml(webview);
		}

	}
	
	

}
