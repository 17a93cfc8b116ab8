// Stand-in for the ad plug-in (its ad network is not here): an ad id once loaded can be shown once, as a dialog
// that names it.
package com.zenmelin.android.channels.LTAds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;

import com.zenmelin.sdk.base.ads.LTAdsChannelsInterface;

import java.util.HashSet;
import java.util.Set;

public class LTBase_Ads extends LTAdsChannelsInterface {
    private Activity mActivity;
    private final Set<String> mLoaded = new HashSet<>();

    @Override
    public void Init(Activity act) {
        mActivity = act;
    }

    @Override
    public void LTLoad_Ads(String adid) {
        mLoaded.add(adid);
    }

    @Override
    public void LTShow_Ads(String adid) {
        if (mLoaded.remove(adid))
            new AlertDialog.Builder(mActivity).setMessage(adid).show();
    }

    @Override
    public void LTLoadShow_Ads(String adid) {
        LTLoad_Ads(adid);
        LTShow_Ads(adid);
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
