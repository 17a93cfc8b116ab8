/*
 * Tests the SDK's customer-service features: getting a questionnaire URL, opening a questionnaire
 * page, and uploading an image from the feedback page. The upload test drives the chain by hand.
 * The page's invokeSdkUploadImg call starts LTOpServiceActivity, which the test builds from the
 * captured intent. The test then answers the gallery picker with a JPEG it inserts into
 * MediaStore. Finally it waits for the page's JavaScript reply and for the picked image to be
 * displayed large.
 */
package com.zenmelin.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zenmelin.sdk.base.Listener.LTBaseQuestionnaireUrlListener;
import com.zenmelin.sdk.base.opservice.LTOpServiceActivity;
import com.zenmelin.sdk.base.opservice.LTOpServiceUpdateImage;
import com.zenmelin.sdk.base.utils.LTSDKUtils;

import java.io.OutputStream;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest extends GameTestBase {

    @Test
    public void questionnaireUrlAndPage() {
        startInitialised();
        HashMap<String, String> custom = new HashMap<>();
        custom.put("k", "v");
        // The URL for id q5 is expected to be exactly the server's question page for it, so the
        // custom map adds nothing to it.
        sdk().LTBaseGetQuestionnaireUrl("q5", "10", "2", custom, new LTBaseQuestionnaireUrlListener() {
            public void QuestionnaireUrlSuccess(String url) { got.add(url); }
            public void QuestionnaireUrlFail(int code, String message) { got.add("fail " + code); }
        });
        waitFor("the url", () -> got.size() == 1);
        assertEquals(server + "/page/question/q5", got.get(0));
        // The listener is null here, and the questionnaire page still opens.
        sdk().LTBaseOpenQuestionnaire("q6", "10", "2", null);
        waitFor("the questionnaire", () -> page(server + "/page/question/q6") != null);
    }

    @Test
    public void feedbackPageUploadsAnImage() throws Exception {
        startInitialised();
        sdk().LTBaseSDKFeedback();
        String url = server + "/page/question/question_index";
        waitFor("the customer-service page", () -> page(url) != null);
        WebView page = page(url);
        // The handler's argument is encoded with WebViewDataEnCode. It carries the upload URL and
        // a filesize of "200".
        send(page, "invokeSdkUploadImg", LTSDKUtils.WebViewDataEnCode(
                new JSONObject().put("uploadurl", server + "/opservice/upload").put("filesize", "200").toString()));
        // The intent that the handler started is reused to build LTOpServiceActivity, so the
        // activity gets the same extras.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Read permission is granted before setup. The test then expects the activity to start an
        // ACTION_GET_CONTENT picker for result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LTOpServiceActivity service = Robolectric.buildActivity(LTOpServiceActivity.class, pick).setup().get();
        Intent picker = shadowOf(service).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // the user picks a photo of the device's gallery
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DISPLAY_NAME, "shot.jpg");
        Uri img = service.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        try (OutputStream out = service.getContentResolver().openOutputStream(img)) {
            // An 8x8 bitmap is compressed to JPEG at quality 90, so the inserted Uri holds real
            // image bytes.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The Uri comes back to the activity as the picker's RESULT_OK data.
        shadowOf(service).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(img));
        // The reply is recognised by its "localurl" text. The escaped quotes in the status check
        // come from JSON passed to the page as a string.
        waitFor("the upload reply", () -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("localurl"));
        String reply = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(reply, reply.contains("\\\"status\\\":\\\"0\\\""));
        // the picked image is the first one shown large
        ImageView large = new ImageView(service);
        LTOpServiceUpdateImage.getInstance().displayLargeImage(large, 0, 4);
        // The drawable is set asynchronously, so the test waits for it.
        waitFor("the large image", () -> large.getDrawable() != null);
    }
}
