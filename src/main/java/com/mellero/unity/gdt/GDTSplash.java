/*
 * Shows a full-screen splash ad, then always reports "SplashComplete" to the GDT.GDTHandler. On
 * API 23 and up it first checks three runtime permissions. Any missing ones are requested through
 * a GDTPermissionFragment, whose result comes back to onPermissionResults. If all are granted, the
 * ad is fetched into a container over the activity's content. A denial, a dismissed ad or no ad
 * each lead to next(), which removes the container and reports completion.
 */
package com.mellero.unity.gdt;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GDTSplash implements GDT.IPermissionRequestResult, SplashADListener {
    private SplashAD ad;
    private FrameLayout adContainer;
    private String posId;
    private int oldOrientation;
    private GDT.GDTHandler gdtHandler;
    private GDT.IGDTClient client;

    public GDTSplash(String posId, GDT.GDTHandler gdtHandler) {
        this.gdtHandler = gdtHandler;
        this.posId = posId;
        this.oldOrientation = GDTConstant.activity.getApplicationContext().getResources().getConfiguration().orientation;
        init();
    }

    private void init() {
        // Runtime permissions exist only from Android M onward, so older versions load the ad
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            loadAd();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (GDTConstant.activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (GDTConstant.activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (GDTConstant.activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // Only the missing permissions are requested; if none are missing, the ad loads
        // immediately.
        if (lackedPermission.size() > 0) {
            Fragment fragment = new GDTPermissionFragment(GDTConstant.activity, this);
            Bundle arg = new Bundle();
            arg.putStringArray(GDTPermissionFragment.PERMISSION_NAMES, lackedPermission.toArray(new String[lackedPermission.size()]));
            fragment.setArguments(arg);
            // Container id 0 adds the fragment with no view; its onCreate starts the permission
            // request.
            GDTConstant.activity.getFragmentManager().beginTransaction().add(0, fragment).commit();
        } else {
            loadAd();
        }
    }

    private void loadAd() {
        GDTConstant.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adContainer = new FrameLayout(GDTConstant.activity);
                Point screenPoint = new Point();
                GDTConstant.activity.getWindowManager().getDefaultDisplay().getSize(screenPoint);
                Log.d("SplashAD", "current screen x " + screenPoint.x + ",y=" + screenPoint.y);
                // The container fills the content area, so the splash covers the whole screen.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                GDTConstant.activity.addContentView(adContainer, lp);
                ad = new SplashAD(GDTConstant.activity, GDTConstant.APP_ID, posId, GDTSplash.this);
                // The SDK fetches the ad and shows it in the container by itself; the outcome
                // arrives through the listener callbacks.
                ad.fetchAndShowIn(adContainer);
            }
        });
    }

    private boolean hasAllPermissionGranted(int[] grantResults) {
        // An empty result array counts as all granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onPermissionResults(String[] permissions, int[] grantResults){
        if (hasAllPermissionGranted(grantResults)){
            loadAd();
        } else{
            // Any denial skips the ad; adContainer is still null, so next() only reports
            // completion.
            next();
        }
    }

    @Override
    public void onADPresent() { }

    @Override
    public void onADTick(long millisUntilFinished) { }

    /**
     * A dismissed ad ends the splash the same way as a failed one.
     */
    @Override
    public void onADDismissed() {
        next();
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.d("SplashAdError", adError.getErrorMsg());
        next();
    }

    public void onADLoaded(long l) { }

    @Override
    public void onADExposure() { }

    @Override
    public void onADClicked() { }

    private void next() {
        // Guards against having no container (permissions denied) and against a second next() call
        // after removal.
        if (adContainer != null) {
            ((ViewGroup)adContainer.getParent()).removeView(adContainer);
            adContainer = null;
        }
        gdtHandler.handleAction("SplashComplete");
    }
}
