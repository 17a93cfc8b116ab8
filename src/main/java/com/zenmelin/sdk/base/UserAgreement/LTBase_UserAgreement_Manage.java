package com.zenmelin.sdk.base.UserAgreement;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

public class LTBase_UserAgreement_Manage {

    private static LTBase_UserAgreement_Manage mInstance = null;

    public static LTBase_UserAgreement_Manage getInstance(){
        if (mInstance == null){
            synchronized (LTBase_UserAgreement_Manage.class) {
                if (mInstance == null) {
                    mInstance = new LTBase_UserAgreement_Manage();
                }
            }

        }

        return mInstance;
    }

    /**
     * The dialog is built on every show, so it is bound to the activity the collector currently
     * holds.
     */
    private LTBase_UserAgreement_WebviewDialog mLTBase_UserAgreement_WebviewDialog;

    public void showUserAgreement(String ltBaseUserAgreementUrl) {
        Logs.i("LTBaseSDKLog", " showUserAgreement url = " + ltBaseUserAgreementUrl);
        // Every call builds the dialog against the current activity and shows the new URL.
        mLTBase_UserAgreement_WebviewDialog = new LTBase_UserAgreement_WebviewDialog(LTBaseDataCollector.getInstance().getmActivity(), LTRhelperUtil.getStyleResIDByName(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_LoginDialog"));
        mLTBase_UserAgreement_WebviewDialog.show_webview(ltBaseUserAgreementUrl);
    }
}
