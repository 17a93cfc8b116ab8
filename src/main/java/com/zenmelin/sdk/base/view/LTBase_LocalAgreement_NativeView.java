/*
 * Full-screen privacy-agreement dialog. onCreate hides the floating view, inflates a layout found
 * by resource name and fills the message with clickable spans that open agreement pages in a web
 * view. Agreeing records consent in shared preferences and calls the OnClickListener_Agreement
 * given to show_view. Refusing logs a custom point and shows a tip whose cancel choice ends the
 * app. Back, menu and search keys are swallowed, so no key can dismiss the dialog.
 */
package com.zenmelin.sdk.base.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.floatview.LTBaseFloatManager;
import com.zenmelin.sdk.base.jswebview.LTSpecifyingWebView;
import com.zenmelin.sdk.base.utils.LTSDKSPUtil;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

@SuppressLint("NewApi")
public class LTBase_LocalAgreement_NativeView extends Dialog {

	public static final String LTBase_AgreementUrl = "https://service.example/api/sdk/homeGetAgreement.htm?";
	private TextView mContentTextView;
	private LTSpecifyingWebView mLTSpecifyingWebView;
	private OnClickListener_Agreement mOnClickListener_Agreement;
	private Button mLocalagreement_Btn,mCancelBtn;
	private Activity mActivity;

	public LTBase_LocalAgreement_NativeView(Activity context, int theme) {
		super(context, theme);
		mActivity = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void init() {
		// Hides the floating view while the agreement covers the screen.
		LTBaseFloatManager.getInstance().gone();
		// requestWindowFeature has to run before setContentView, because Android rejects feature
		// requests once content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LTSDKUtils.windowsFullscreen(getWindow());
		setContentView(LTRhelperUtil.getLayoutResIDByName(mActivity,"ltbase_localagreement_layout"));
		mContentTextView = findViewById(LTRhelperUtil.getIdResIDByName(mActivity,"localagreement_msg"));
		mLocalagreement_Btn = findViewById(LTRhelperUtil.getIdResIDByName(mActivity,"localagreement_btn"));
		mCancelBtn = findViewById(LTRhelperUtil.getIdResIDByName(mActivity,"localagreement_cancel_btn"));
		mContentTextView.setText(getAgreementContent());
		mContentTextView.setMovementMethod(LinkMovementMethod.getInstance());//设置超连接
		mCancelBtn.setOnClickListener(new btnClickListener());
		mLocalagreement_Btn.setOnClickListener(new btnClickListener());
	}


	private class btnClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			// One listener class serves both buttons and tells them apart by comparing the clicked
			// view.
			if (mCancelBtn == v) {
				LTBaseDataCollector.getInstance().saveSDKCustomPoint( "sdkclient_agreement_refuse","拒绝隐私协议", "协议", "协议","");
				showCancelTip();
			} else if(mLocalagreement_Btn == v){
				Localagreement_agree();
			}
		}
	}

	private void showCancelTip()
	{
		// The tip's texts come from string resources, and mOnTipClickListener decides what its two
		// buttons do.
		LTTip mLTTip = new LTTip(mActivity, false, LTRhelperUtil.getString(mActivity, "ltbase_agreement_cancel_btn"), LTRhelperUtil.getString(mActivity, "ltbase_agreement_refuse_exit_btn"), LTRhelperUtil.getString(mActivity, "ltbase_agreement_refuse_btn_tip"), mOnTipClickListener);
		mLTTip.show();
	}

	private LTTip.OnTipClickListener mOnTipClickListener = new LTTip.OnTipClickListener() {

		@Override
		public void onClickConfirm() {

		}

		@Override
		public void onClickCancel() {
			// Finishes the host activity and then ends the whole process with System.exit(0).
			mActivity.finish();
			System.exit(0);
		}

	};

	/**
	 * 打开协议网页
	 */
	private void showAgreementWebView(String category)
	{
		// Appends to a base that ends in ?, so category privacy produces
		// ?pcode=<pcode>&oLanguage=<locale>&category=privacy.
		String webUrl = LTBase_AgreementUrl;
		webUrl += ("pcode=" + LTBaseDataCollector.getInstance().getPcode());
		webUrl += "&oLanguage=" + LTBaseDataCollector.getInstance().getHeaderUserLocale();
		webUrl += "&category=" + category;

		Logs.fi("LTBaseSDKLog", " Clickable showAgreementWebView start url: " + webUrl);

		// The web view is bound to the activity held by LTBaseDataCollector, not to mActivity.
		mLTSpecifyingWebView = new LTSpecifyingWebView(LTBaseDataCollector.getInstance().getmActivity(), true, null);
		mLTSpecifyingWebView.show_webview(webUrl);
	}

	/**
	 * 同意协议
	 */
	private void Localagreement_agree()
	{
		Logs.fi("LTBaseSDKLog", " Clickable Localagreement_agree start");
		// The consent flag and an agreement version of -1 are written before the listener runs, so
		// both are already stored when the callback continues.
		LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_sp_localInitagreement_agreen", true);
		LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(),"sp_agreement_version_Key","-1");
		// The listener comes only from show_view, so the dialog must be opened through show_view
		// rather than show for agreeing to work.
		mOnClickListener_Agreement.onClickConfirm(true);
	}


	public void setLayoutBackground() {

	}

	public void show_view(OnClickListener_Agreement listener) {
		Logs.fi("LTBaseSDKLog", " show_view start view");
		show();
		mOnClickListener_Agreement = listener;
	}

	public interface OnClickListener_Agreement
	{
		public void onClickConfirm(boolean ok);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Logs.i("LTBaseSDKLog"," webviewbase dispatchKeyEvent  event.getKeyCode() = " + event.getKeyCode());
		// On key-up, back, menu, search and enter are consumed. On down and repeat, back, menu and
		// search are consumed. For any other action only back is consumed, and everything else
		// goes to the default handling.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK) {
				return true;
			} else if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_MENU) {
				return  true;
			} else if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_SEARCH) {
				return true;
			} else if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_ENTER) {
				Logs.i("LTBaseSDKLog","dispatchKeyEvent  按下了");
				return true;
			}
		} else if(event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_MULTIPLE) {
			if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK) { // 返回键事件不做后续处理
				return true;
			} else if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_MENU) {
				return  true;
			} else if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_SEARCH) {
				return true;
			}
		}else {
			if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK) { // 返回键事件不做后续处理
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	private SpannableString getAgreementContent()
	{
		SpannableString spanString = new SpannableString(LTRhelperUtil.getString(mActivity, "ltbase_localagreement_agree_tip"));
		// Spans cover fixed character ranges 34–40, 41–47 and 48–58 of the localized tip. Each
		// translation must place its three link words at exactly those offsets or the links land
		// on the wrong text, and an offset past the string's end makes setSpan throw.
		spanString.setSpan(new Clickable("user"), 34,40,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString.setSpan(new Clickable("privacy"), 41,47,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString.setSpan(new Clickable("childrenPrivacy"), 48,58,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	//成员内部类
	class Clickable extends ClickableSpan implements View.OnClickListener {
		/**
		 * Category sent as the query value when this span is clicked: user, privacy or
		 * childrenPrivacy.
		 */
		private String mCategory;

		public Clickable(String category) {
			this.mCategory = category;
		}

		@Override
		public void onClick(View view) {
			showAgreementWebView(mCategory);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Links are drawn in opaque red with no underline, overriding the default link style.
			ds.setColor(0xffff0000); //设置文字颜色
			ds.setUnderlineText(false); //取消下划线
		}

	}
}
