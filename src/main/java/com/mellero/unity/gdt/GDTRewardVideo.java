/*
 * Wraps one rewarded video ad. The constructor starts loading, onADLoad marks the ad READY and
 * onError marks it FAIL, and each outcome is reported to the GDT.GDTHandler along with show,
 * reward and close events. retry() reloads only after a failure, and each close starts the next
 * load.
 */
package com.mellero.unity.gdt;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public class GDTRewardVideo implements RewardVideoADListener {
    private GDT.GDTHandler gdtHandler;
    private RewardVideoAD ad;
    private int state;

    public GDTRewardVideo(String posId, GDT.GDTHandler gdtHandler) {
        this.gdtHandler = gdtHandler;
        state = GDTConstant.AD_STATE_LOADING;
        ad = new RewardVideoAD(GDTConstant.activity, GDTConstant.APP_ID, posId, this);
        ad.loadAD();
    }

    public boolean isReady() {
        return state == GDTConstant.AD_STATE_READY;
    }

    public void show() {
        ad.showAD();
    }

    private void reload() {
        state = GDTConstant.AD_STATE_LOADING;
        ad.loadAD();
    }

    public void retry() {
        // A load in progress or a ready video is left as it is.
        if (state == GDTConstant.AD_STATE_FAIL) {
            reload();
        }
    }

    @Override
    public void onADLoad() {
        state = GDTConstant.AD_STATE_READY;
        gdtHandler.onAdLoaded("RewardedVideo");
    }

    @Override
    public void onVideoCached() { }

    @Override
    public void onADShow() {
        gdtHandler.handleAction("VideoShow");
    }

    @Override
    public void onADExpose() { }

    @Override
    public void onReward() {
        gdtHandler.handleAction("Reward");
    }

    @Override
    public void onADClick() { }

    @Override
    public void onVideoComplete() { }

    @Override
    public void onADClose() {
        // The handler hears about the close before reload(), so isReady() still returns true
        // during that callback.
        gdtHandler.handleAction("VideoClosed");
        reload();
    }

    @Override
    public void onError(AdError adError) {
        // FAIL lasts until retry() is called; no automatic reload follows an error.
        state = GDTConstant.AD_STATE_FAIL;
        gdtHandler.handleError("Video " + adError.getErrorMsg());
    }

    public void destroy() { }
}
