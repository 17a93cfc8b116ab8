package com.zenmelin.example.plugins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.zenmelin.example.GameTestBase;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.account.ui.LTAccountLoginWebview;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.http.LTHttpGoHttp;
import com.zenmelin.utils.jsbridge.BridgeWebView;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Keeps the calls that plug-ins make to the game's listeners; signs a user in on the first-login page. */
abstract class PluginTestBase extends GameTestBase {
    protected final List<String> got = new CopyOnWriteArrayList<>();

    /** A listener that records each call as "method [arguments]". */
    @SuppressWarnings("unchecked")
    protected <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class)
                return m.invoke(type, a);
            got.add(m.getName() + (a == null ? "" : " " + Arrays.toString(a)));
            return null;
        });
    }

    /** Starts the game; its login page signs the user in with password "pw", as the page's script would. */
    protected void login(String name) throws Exception {
        startGame();
        waitFor("the login page", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return loginPage() != null;
        });
        JSONObject q = new JSONObject().put("service", "palm.platform.ucenter.login").put("loginName", name).put("userPwd", "pw")
                .put("sessionId", LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
        String r = new LTHttpGoHttp(game).Get_HttpString(server + "/ucenter/core", "jsonStr=" + LTSDKUtils.EncryptToDESFromKey(q.toString()), false, true, new HashMap<>(), 0);
        JSONObject user = new JSONObject(LTSDKUtils.DecryptByDESFromKey(r)).getJSONObject("data").put("password", "pw");
        ((BridgeWebView.JsInterface) shadowOf(loginPage().mWebView).getJavascriptInterface("LTBase_Bridge")).send("invokeSdkLoginFinished", user.toString(), "p1");
        waitFor("the login", () -> game.received.stream().anyMatch(s -> s.startsWith("login 4")));
    }

    private static LTAccountLoginWebview loginPage() {
        return (LTAccountLoginWebview) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LTAccountLoginWebview && d.isShowing()).findFirst().orElse(null);
    }

    protected void assertTip(String string) {
        ShadowLooper.idleMainLooper();
        Dialog tip = ShadowDialog.getLatestDialog();
        TextView msg = tip.findViewById(game.getResources().getIdentifier("ltbase_tip_msg", "id", game.getPackageName()));
        assertEquals(game.getString(game.getResources().getIdentifier(string, "string", game.getPackageName())), msg.getText().toString());
    }
}
