/*
 * Checks the interstitial's load, show, close and reload, its retry after failure, and what an
 * empty position id does. The ad classes answer on the main looper: an empty id gets no ad, and
 * any other id gets a video ad that a show plays to its close.
 */
package com.mellero.unity.gdt;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qq.e.comm.util.AdError;

import org.junit.Test;

public class GDTInterstitialAdTest extends RecordingGame {
    @Test
    public void loadsShowsAndReloadsAfterClose() {
        GDTInterstitialAd ad = new GDTInterstitialAd("interstitial", handler);
        // With ready set, each event notes readiness. The close is heard while not ready, and the
        // reload makes the ad ready again.
        ready = ad::isReady;
        assertFalse(ad.isReady());
        runLooper();
        assertTrue(ad.isReady());

        ad.show();
        runLooper();
        assertEquals(asList("loaded Interstitial (ready)", "action InterstitialShow (ready)",
                "action InterstitialClosed", "loaded Interstitial (ready)"), events);
    }

    @Test
    public void emptyPositionMakesNothing() {
        // With an empty id, show, retry and destroy are expected to report nothing, not even an
        // error.
        GDTInterstitialAd ad = new GDTInterstitialAd("", handler);
        ad.show();
        ad.retry();
        runLooper();
        assertFalse(ad.isReady());
        assertEquals(asList(), events);
        ad.destroy();
    }

    @Test
    public void retryLoadsOnlyAfterFailure() {
        GDTInterstitialAd ad = new GDTInterstitialAd("interstitial", handler);
        runLooper();
        ad.retry();
        runLooper();
        assertEquals(asList("loaded Interstitial"), events);

        // Calling the listener directly simulates a failed load. Only now should retry load, so
        // the earlier retry added no second "loaded".
        ad.onNoAD(new AdError("no fill"));
        assertFalse(ad.isReady());
        ad.retry();
        runLooper();
        assertEquals(asList("loaded Interstitial", "error Interstitial no fill", "loaded Interstitial"), events);
    }
}
