// Stand-in for a distributor channel's SDK (none is here): its accounts are numbered, login signs in the current
// one and switching moves to the next, both verified through the SDK; its pay answers unpaid (the player leaves its
// pay page); bind binds the current account; share sends ACTION_SEND; pre-downloaded files sit in files/predownload/<md5>/<name>.
package com.zenmelin.android.channels.StandIn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.Listener.LTBaseAccountBindListener;
import com.zenmelin.sdk.base.Listener.LTBaseForumPageListener;
import com.zenmelin.sdk.base.channels.LTChannelsBaseInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LTBase_Channel extends LTChannelsBaseInterface {
    private int mAccount = 1;
    private boolean mPush;
    private TextView mFloat;
    private InputStream mPreDownload;
    private LTBaseForumPageListener mForum;

    private static Activity activity() {
        return LTBaseDataCollector.getInstance().getmActivity();
    }

    private String user() {
        return "cu" + mAccount;
    }

    private HashMap<String, String> account() {
        HashMap<String, String> data = new HashMap<>();
        data.put("channelUserId", user());
        return data;
    }

    @Override
    public void Init() {
        LTBaseUnionCallBack.InitSuccess();
    }

    @Override
    public boolean Login() {
        // No login screen is shown. The SDK's check runs at once for the current numbered user:
        // cu1 until SwitchAccount first raises the counter, then cu2.
        LTBaseDataCollector.getInstance().loginCheck(account(), user());
        return true;
    }

    @Override
    public void SwitchAccount() {
        mAccount++;
        LTBaseDataCollector.getInstance().switchloginCheck(account(), user());
    }

    @Override
    public void logout() {
        LTBaseUnionCallBack.LogoutSuccess();
    }

    @Override
    public boolean Exit() {
        LTBaseUnionCallBack.exitGame();
        return true;
    }

    @Override
    public JSONObject getPayChannelsData() {
        try {
            return new JSONObject().put("channelUserId", user());
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public boolean Analysis_ChargrInfo(JSONObject data) {
        return user().equals(data.optString("channelUserId"));
    }

    @Override
    public boolean Pay() {
        // No pay page opens. Every pay reports the same failure code at once, whatever order is
        // pending.
        LTBaseUnionCallBack.PaymentFail(103);
        return true;
    }

    @Override
    public void Goto_UserCenter() {
        new AlertDialog.Builder(activity()).setMessage(user()).show();
    }

    @Override
    public boolean isUserCenterEnable() {
        return true;
    }

    @Override
    public boolean isSwitchAccountEnable() {
        return true;
    }

    @Override
    public boolean isLogoutEnable() {
        return true;
    }

    @Override
    public void bindAccount(LTBaseAccountBindListener listener) {
        listener.LTBaseBindSuccess(0, user());
    }

    @Override
    public void ShowFloatFrame() {
        mFloat = new TextView(activity());
        mFloat.setText(user());
        activity().addContentView(mFloat, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void CloseFloatFrame() {
        ((ViewGroup) mFloat.getParent()).removeView(mFloat);
    }

    @Override
    public void GoSnsShare(int type, String shareSubject, String shareText, String imgPath, String filePath) {
        Intent send = new Intent(Intent.ACTION_SEND).setType(TextUtils.isEmpty(imgPath) ? "text/plain" : "image/*")
                .putExtra(Intent.EXTRA_SUBJECT, shareSubject).putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(filePath) ? shareText : shareText + " " + filePath);
        if (!TextUtils.isEmpty(imgPath))
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgPath)));
        activity().startActivity(send);
    }

    @Override
    public boolean getPushStatus() {
        return mPush;
    }

    @Override
    public void setPushStatus(boolean open) {
        mPush = open;
    }

    @Override
    public boolean getPreDownloadIsSupport() {
        return true;
    }

    @Override
    public void getPreDownloadQueryList(String game, String pga) {
        File file = new File(activity().getFilesDir(), "predownload/" + pga + "/" + game);
        LTBaseDataCollector.getInstance().getPreDownloadCallBack().LTPreDownloadQueryList(file.exists(), file.exists() ? Uri.fromFile(file).toString() : "");
    }

    @Override
    public void openPreDownloadInputStream_begin(Uri fsUriPath) {
        try {
            mPreDownload = new FileInputStream(fsUriPath.getPath());
            LTBaseDataCollector.getInstance().getPreDownloadCallBack().LTPreDownloadInputStreamBegin(mPreDownload, fsUriPath, "");
        } catch (IOException e) {
            LTBaseDataCollector.getInstance().getPreDownloadCallBack().LTPreDownloadInputStreamBegin(null, fsUriPath, e.toString());
        }
    }

    @Override
    public void openPreDownloadInputStream_end() {
        try {
            mPreDownload.close();
        } catch (IOException e) {
        }
    }

    @Override
    public boolean isForumPageEnable() {
        return true;
    }

    @Override
    public void initForumPage(int orientation, LTBaseForumPageListener listener) {
        mForum = listener;
        listener.onForumPageInit(true, 0, "");
    }

    @Override
    public void openForumPage() {
        // No forum page is shown. Opening reports success at once with the current time in
        // milliseconds as its second value, and openScene does the same with the scene number.
        mForum.onOpenForumPageSuccess(0, String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void checkScene(String sceneid) {
        mForum.onCheckSceneSuccess("1", Integer.parseInt(sceneid));
    }

    @Override
    public void openScene(String sceneid) {
        mForum.onOpenForumPageSuccess(Integer.parseInt(sceneid), String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void Destroyed() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
