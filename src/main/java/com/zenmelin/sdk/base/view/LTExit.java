/*
 * Exit-confirmation dialog. show reapplies the user's locale to the collector's activity, waits
 * 300 ms on a Timer thread, then posts the real Dialog.show back to that activity's UI thread and
 * hides the floating view once the dialog is visible. Confirm hides and resets the floating view,
 * dismisses the dialog and calls LTBaseUnionCallBack.exitGame. Cancel or the back key dismisses
 * the dialog and brings the floating view back.
 */
package com.zenmelin.sdk.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.floatview.LTBaseFloatManager;
import com.zenmelin.sdk.base.utils.LTLocaleUtils;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LTExit extends Dialog {

	private TextView mTextView;
	private Context mContext;
	private Button confirm;
	private Button cancel;

	public LTExit(Context context) {
		// The theme is resolved by resource name, and touches outside the dialog do not close it.
		super(context, LTRhelperUtil.getStyleResIDByName(context,"ltbase_dialog_style_notitle"));
		mContext = context;
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LTSDKUtils.windowsFullscreen(getWindow());
		setContentView(LTRhelperUtil.getLayoutResIDByName(mContext,"ltbase_tip_exit"));
		mTextView = findViewById(LTRhelperUtil.getIdResIDByName(mContext,"ltbase_tip_msg"));
		mTextView.setText(LTRhelperUtil.getString(mContext,  "ltbase_exit_msg"));

		confirm = findViewById(LTRhelperUtil.getIdResIDByName(mContext,"ltbase_tip_confirm_btn"));
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LTBaseFloatManager.getInstance().gone(true);
				LTBaseFloatManager.getInstance().reset();
				dismiss();
				LTBaseUnionCallBack.exitGame();
			}
		});

		cancel = findViewById(LTRhelperUtil.getIdResIDByName(mContext,"ltbase_tip_cancel_btn"));
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();

				LTBaseFloatManager.getInstance().show(false);
			}
		});

		// The cancel button gets the blue background only when init data exists and its locale id
		// is neither empty nor 01.
		if (LTBaseDataCollector.getInstance().getLocalInitData() != null && !LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId()) && !"01".equals(LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId())) {
			cancel.setBackground( LTRhelperUtil.getDrawable(mContext,"ltbase_button_basetipbtn_blue_bg"));
		}
	}

	@Override
	public void show() {
		// Reapplies the stored user locale to the collector's activity on every show, before the
		// delayed display and before the dialog is inflated.
		if (LTBaseDataCollector.getInstance().getmUserLocale() != null) {
			LTLocaleUtils.updateLocale(LTBaseDataCollector.getInstance().getmActivity(), LTBaseDataCollector.getInstance().getmUserLocale());
		}
		// Timer runs its task on a background thread, so the dialog itself is shown through
		// runOnUiThread. A new Timer is created on each call.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
					public void run() {
						Logs.i("LTBaseSDKLog","runOnUiThread show ");
						showDialog();
					}
				});
			}
		},300);
	}

	private void showDialog() {
		// super.show runs onCreate on first display, and then the floating view is hidden behind
		// the dialog.
		super.show();
		Logs.i("LTBaseSDKLog","runOnUiThread showDialog ");
		LTBaseFloatManager.getInstance().gone(true);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Logs.i("LTBaseSDKLog","dispatchKeyEvent, KEYCODE == " + event.getKeyCode());
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK) {
				Logs.i("LTBaseSDKLog","dispatchKeyEvent this.isShowing(): " + this.isShowing());
				// Back dismisses only a showing dialog, yet the event is always reported as
				// unconsumed by returning false. Menu and search key-ups are swallowed, and
				// everything else goes to the default handling.
				if (this.isShowing()) {
					dismiss();
					LTBaseFloatManager.getInstance().show(false);
				}

				return false;

			} else if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_MENU) {
				return  true;
			} else if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_SEARCH) {
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

}
