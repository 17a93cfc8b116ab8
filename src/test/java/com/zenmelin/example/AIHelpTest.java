/*
 * Checks that the feedback entry opens the help page in the language the game set, and that the
 * game's later help calls reach that page. The test switches the help float on through manifest
 * metadata, initialises, and changes the locale to German. It then reads the text that the help
 * dialog shows. The last two listener calls record their answers in got.
 */
package com.zenmelin.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmelin.sdk.base.lthelp.LTBaseAIHelp;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AIHelpTest extends GameTestBase {

    /**
     * The help page text is the first child of the latest dialog's content view, here a TextView.
     */
    private static String helpPage() {
        return ((TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void feedbackOpensHelpInTheGamesLanguage() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's mutable package info lets the test change manifest metadata before the SDK
        // reads it, so this comes before startInitialised.
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        meta.putInt("ltaihelp_float_open", 1);
        startInitialised();
        sdk().LTBaseUpdateLocale(Locale.GERMAN); // equal to LTBaseParam.LOCALE_DE, not the same object
        sdk().LTBaseSDKFeedback();
        LTBaseAIHelp help = LTBaseAIHelp.getInstance();
        // The help opens asynchronously, so the test polls until the SDK reports it showing.
        waitFor("the help page", help::LTAIHelpisAIHelpShowing);
        assertEquals("de faq moment 1002 intent 1 human user ", helpPage());
        // the game's own calls
        help.LTAIHelpUpdateUserInfo("r1", "hero", "s1", "vip", "{}", false, "tok", LTBaseAIHelp.PUSH_PLATFORM_FIREBASE);
        help.LTAIHelpShowSingleFAQ("f9");
        // The single FAQ page shows the user info given just before, so the update must come
        // first.
        assertEquals("de faq f9 user hero r1@s1 vip {}", helpPage());
        // The assertion below reads got without waiting, so both listeners must answer during
        // these calls.
        help.LTAIHelpstartUnreadMessageCountPolling(n -> got.add("unread " + n));
        help.LTAIHelpSetNetworkCheckHostAddress("h", r -> got.add("net " + r));
        assertEquals(Arrays.asList("unread 0", "net null"), got);
    }
}
