/*
 * Places a banner ad in a view added over the activity's content, sized from the screen and pinned
 * to the top or bottom. The constructor builds the layout and starts loading on the UI thread, so
 * remove() and hide() may run before layout exists. For that case hide() records the wanted
 * visibility in adShow, and the constructor's runnable applies it once the banner is added. All
 * listener callbacks are empty, so load failures are not reported.
 */
package com.mellero.unity.gdt;

import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class GDTBanner implements UnifiedBannerADListener {
    /**
     * Wanted visibility, kept even while layout has not been built yet.
     */
    private boolean adShow = true;
    private UnifiedBannerView ad;
    private RelativeLayout layout;
    private FrameLayout.LayoutParams layoutParams;

    public GDTBanner(final String posId, final int position, final float hPercent) {
        Log.d("GDT", "position " + position);
        GDTConstant.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layout = new RelativeLayout(GDTConstant.activity);

                // Banner keeps a 6.4:1 ratio; in portrait it spans the full screen width
                Point screenPoint = new Point();
                GDTConstant.activity.getWindowManager().getDefaultDisplay().getSize(screenPoint);
                // Example on a landscape 1920x1080 screen with hPercent 0.1: height is 108 and
                // width is round(691.2) = 691. On a portrait 1080x1920 screen: width is 1080 and
                // height is round(168.75) = 169.
                int height = Math.round(screenPoint.y * hPercent);
                int width = Math.round(height * 6.4f);
                if (screenPoint.x <= screenPoint.y) {
                    width = screenPoint.x;
                    height = Math.round(width / 6.4f);
                }
                layoutParams = new FrameLayout.LayoutParams(width, height);

                // Position 0 pins the banner to the top; any other value pins it to the bottom.
                layoutParams.gravity = (position == 0 ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
                GDTConstant.activity.addContentView(layout, layoutParams);

                ad = new UnifiedBannerView(GDTConstant.activity, GDTConstant.APP_ID, posId, GDTBanner.this);
                layout.addView(ad);
                ad.loadAD();
                // Applies a hide() call that came before layout existed, because hide() only
                // records adShow in that case.
                hide(!adShow);
            }
        });
    }

    public void remove() {
        // Nothing is removed if the constructor's runnable has not built the layout yet.
        if (layout == null) {
            return;
        }
        GDTConstant.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) layout.getParent()).removeView(layout);
                ad.destroy();
                layout = null;
            }
        });
    }

    public void hide(final boolean hidden) {
        adShow = !hidden;
        if (layout == null) {
            return;
        }
        GDTConstant.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layout.setVisibility(hidden ? View.GONE : View.VISIBLE);
            }
        });
    }

    public void destroy() {
        ad.destroy();
    }

    @Override
    public void onADReceive() { }

    @Override
    public void onADExposure() { }

    @Override
    public void onADClosed() { }

    @Override
    public void onADClicked() { }

    @Override
    public void onADLeftApplication() { }

    @Override
    public void onADOpenOverlay() { }

    @Override
    public void onADCloseOverlay() { }

    @Override
    public void onNoAD(AdError adError) { }
}
