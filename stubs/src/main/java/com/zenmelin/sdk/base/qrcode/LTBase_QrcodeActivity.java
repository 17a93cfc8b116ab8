// Stand-in for the QR-code scanner plug-in's Activity (the camera is a device): onScanned takes the text that the
// camera's decoder read. An order code (JSON: QRCodeTokenId, common, options) goes to the SDK's QR-code order.
package com.zenmelin.sdk.base.qrcode;

import android.app.Activity;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.Pay.LTPayEntry;
import com.zenmelin.sdk.utils.Log.Logs;

import org.json.JSONException;
import org.json.JSONObject;

public class LTBase_QrcodeActivity extends Activity {

    public void onScanned(String text) {
        try {
            JSONObject code = new JSONObject(text);
            LTPayEntry.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTPayFormSdkQrcode(code, code.getString("QRCodeTokenId"));
        } catch (JSONException e) {
            Logs.i("LTBaseSDKLog", "LTBase_QrcodeActivity not an order code: " + text);
        }
        finish();
    }
}
