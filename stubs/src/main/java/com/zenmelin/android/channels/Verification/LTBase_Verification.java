// Stand-in for the real-name verification plug-in (its vendor's service is not here): extend is {"realName", "idNum"};
// it passes when the name is given and the 18-character resident id number has a valid check character.
package com.zenmelin.android.channels.Verification;

import android.app.Activity;
import android.content.res.Configuration;

import com.zenmelin.sdk.base.Verification.LTVerificationCallback;
import com.zenmelin.sdk.base.Verification.LTVerificationChannelsInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class LTBase_Verification extends LTVerificationChannelsInterface {

    /** Failure codes. */
    public static final int FAIL_NAME = 1, FAIL_ID = 2;

    @Override
    public void Init(Activity act) {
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

    @Override
    public void startVerification(String extend, LTVerificationCallback callback) {
        JSONObject who;
        try {
            who = new JSONObject(String.valueOf(extend));
        } catch (JSONException e) {
            who = new JSONObject();
        }
        String id = who.optString("idNum");
        boolean digits = id.matches("\\d{17}[\\dX]");
        int sum = 0;
        for (int i = 0; digits && i < 17; i++)
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        // Unlike a real-name check, the name is never matched against the number: any non-empty
        // name passes with any number whose check character fits, and no vendor lookup is made.
        if (who.optString("realName").isEmpty())
            callback.LTBaseVerificationFail(FAIL_NAME, "realName missing");
        else if (!digits || "10X98765432".charAt(sum % 11) != id.charAt(17))
            callback.LTBaseVerificationFail(FAIL_ID, "idNum invalid");
        else
            callback.LTBaseVerificationSuccess(extend);
    }
}
