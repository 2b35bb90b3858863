/*
 * Wraps one interstitial ad as a small state machine over the GDTConstant states. The constructor
 * starts a load (LOADING). onADReceive moves the state to READY and onNoAD moves it to FAIL, and
 * each change is reported to the GDT.GDTHandler. retry() reloads only after a failure, show()
 * displays the ad only when it is READY, and closing the ad starts the next load at once.
 */
package com.mellero.unity.gdt;

import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public class GDTInterstitialAd implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
    private GDT.GDTHandler gdtHandler;
    private UnifiedInterstitialAD ad;
    private int state;

    public GDTInterstitialAd(String posId, GDT.GDTHandler gdtHandler) {
        this.gdtHandler = gdtHandler;

        // With an empty posId no ad is created and state stays AD_STATE_DEFAULT. isReady() is then
        // false, and retry(), show() and destroy() do nothing.
        if (TextUtils.isEmpty(posId)) {
            return;
        }
        ad = new UnifiedInterstitialAD(GDTConstant.activity, GDTConstant.APP_ID, posId, this);
        state = GDTConstant.AD_STATE_LOADING;
        setVideoOption();
        ad.loadAD();
    }

    public boolean isReady() {
        return state == GDTConstant.AD_STATE_READY;
    }

    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
    }

    public void retry() {
        // Only a failed ad reloads, so a load in progress is not restarted and a ready ad is kept.
        if (state == GDTConstant.AD_STATE_FAIL) {
            reload();
        }
    }

    private void setVideoOption() {
        // Applied again before every load, both from the constructor and from reload().
        ad.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(0).build());
        ad.setVideoPlayPolicy(1);
    }

    private void reload() {
        state = GDTConstant.AD_STATE_LOADING;
        setVideoOption();
        ad.loadAD();
    }

    public void show() {
        if (state == GDTConstant.AD_STATE_READY) {
            // The popup is opened from the UI thread; a call in any other state is ignored without
            // notice.
            GDTConstant.activity.runOnUiThread(new Runnable() {
                public void run() {
                    ad.showAsPopupWindow();
                }
            });
        }
    }

    @Override
    public void onVideoCached() { }

    public void onADReceive() {
        // The state is set before the handler is told, so a handler that calls show() from
        // onAdLoaded finds isReady() true.
        state = GDTConstant.AD_STATE_READY;
        // Video interstitials report playback through the media listener
        if(ad.getAdPatternType() == 2) {
            ad.setMediaListener(this);
        }
        gdtHandler.onAdLoaded("Interstitial");
    }

    public void onNoAD(AdError error) {
        // A failed ad stays FAIL until retry() is called; nothing reloads it automatically.
        state = GDTConstant.AD_STATE_FAIL;
        gdtHandler.handleError("Interstitial " + error.getErrorMsg());
    }

    public void onADOpened() {
        gdtHandler.handleAction("InterstitialShow");
    }

    public void onADExposure() { }

    public void onADClicked() { }

    public void onADLeftApplication() { }

    public void onADClosed() {
        // Reloading first makes isReady() false while the handler reacts to the close, and it
        // prepares the next show.
        reload();
        gdtHandler.handleAction("InterstitialClosed");
    }

    @Override
    public void onVideoInit() { }

    @Override
    public void onVideoLoading() { }

    @Override
    public void onVideoReady(long videoDuration) { }

    @Override
    public void onVideoStart() { }

    @Override
    public void onVideoPause() { }

    @Override
    public void onVideoComplete() { }

    @Override
    public void onVideoError(AdError adError) { }

    @Override
    public void onVideoPageOpen() { }

    @Override
    public void onVideoPageClose() { }
}
