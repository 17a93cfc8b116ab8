/*
 * Full-screen translucent dialog with no title bar; all behaviour comes from LTJsWebviewBase, and
 * this class only fixes the theme.
 */
package com.zenmelin.sdk.base.opservice;

import android.content.Context;

import com.zenmelin.sdk.base.jswebview.LTJsWebviewBase;

/**
 * 客服问题页面（网页对话框），图片上传等由 LTJsWebviewBase 的 JS 接口处理
 */
public class LTOpServiceWebview extends LTJsWebviewBase {

    public LTOpServiceWebview(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }
}
