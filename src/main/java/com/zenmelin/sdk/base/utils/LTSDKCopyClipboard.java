/*
 * Reads every item of the primary clipboard clip as a string for an Activity. It returns an empty
 * list when there is no activity, no clip or an error.
 */
package com.zenmelin.sdk.base.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.zenmelin.sdk.utils.Log.Logs;

import java.util.ArrayList;

public class LTSDKCopyClipboard {
     /**
     * 取得剪贴板的内容
     * @param activity
     * @return
     */
    public static ArrayList<String> getClipContent(Activity activity) {
        ArrayList<String> pasteString = new ArrayList<String>();
        try {
            if(activity != null ){
                ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = clipboard.getPrimaryClip();
                // Items are added in clip order. Each item's text is converted with toString, so
                // an item without text throws, and the catch returns whatever was collected before
                // it.
                if (clipData != null && clipData.getItemCount() > 0) {
                    for(int i = 0 ; i<clipData.getItemCount() ; i++){
                        CharSequence text = clipData.getItemAt(i).getText();
                        pasteString.add(text.toString());
                    }
                    Logs.fi("LTBaseSDKLog", "getFromClipboard text=" +pasteString);
                }
            }
        } catch (Exception e) {
            Logs.fi("LTBaseSDKLog", "getFromClipboard e:" + e.getMessage());
        }
        return pasteString;
    }
}
