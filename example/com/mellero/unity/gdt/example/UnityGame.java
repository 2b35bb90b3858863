/*
 * Drives the plug-in through one session on an Activity built by Robolectric: init first, then a
 * splash whose permission request is answered as allowed, a banner whose size and place are
 * printed, and an interstitial and a rewarded video shown only once ready. The ad classes answer
 * by posting to the main looper, so each step creates an ad and then drains the looper before
 * looking at the result. The client only prints each load, error and action it hears.
 */
package com.mellero.unity.gdt.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.mellero.unity.gdt.GDT;
import com.mellero.unity.gdt.GDTBanner;
import com.mellero.unity.gdt.GDTInterstitialAd;
import com.mellero.unity.gdt.GDTRewardVideo;
import com.mellero.unity.gdt.GDTSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the Unity game, which is not rebuilt here: an Activity in place of Unity's player, a
 * client that prints what it hears, and the calls the game makes. Robolectric plays the device.
 * Not part of the test run: the README starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGame {
    /**
     * setup() takes the Activity to resumed, so views and fragments can be added to it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void play() {
        GDT.init(activity, "example-app");
        GDT.GDTHandler handler = new GDT.GDTHandler(new GDT.IGDTClient() {
            public void onAdLoaded(String ad) {
                System.out.println("loaded " + ad);
            }

            public void handleError(String error) {
                System.out.println("error " + error);
            }

            public void handleAction(String action) {
                System.out.println("action " + action);
            }
        });

        new GDTSplash("splash-position", handler);
        // The looper runs first because allowPermissions reads the request the splash starts from
        // that run; without it there is no request to answer.
        runLooper();
        allowPermissions();
        runLooper();

        // No handler is passed, so nothing from the banner reaches the printing client.
        new GDTBanner("banner-position", 1, 0.1f);
        runLooper();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is taken as the content frame's last child, which holds only while nothing
        // else has been added after it.
        View banner = content.getChildAt(content.getChildCount() - 1);
        int[] place = new int[2];
        banner.getLocationOnScreen(place);
        System.out.println("banner " + banner.getWidth() + "x" + banner.getHeight()
                + " at " + place[0] + "," + place[1] + " on a screen of "
                + content.getRootView().getWidth() + "x" + content.getRootView().getHeight());

        GDTInterstitialAd interstitial = new GDTInterstitialAd("interstitial-position", handler);
        runLooper();
        // Ready can only be true after the looper has run the load, since the load answer is
        // posted there.
        if (interstitial.isReady()) {
            interstitial.show();
        }
        // Runs the posted show, which plays through to the close.
        runLooper();

        GDTRewardVideo video = new GDTRewardVideo("video-position", handler);
        runLooper();
        if (video.isReady()) {
            video.show();
        }
        runLooper();
    }

    /** Answers the splash's permission request as a user who allows every permission. */
    private void allowPermissions() {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        System.out.println("user allows " + String.join(", ", names));
        // An all-zero results array reports every name as PERMISSION_GRANTED, which is 0; the
        // names are echoed back with the platform's own extra keys.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
        // RESULT_OK is handed back to the activity, which passes it to whichever part started the
        // request.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
    }

    private static void runLooper() {
        // Runs the queued tasks, and the tasks they post, so chained callbacks finish before the
        // next step.
        shadowOf(getMainLooper()).runToEndOfTasks();
    }
}
