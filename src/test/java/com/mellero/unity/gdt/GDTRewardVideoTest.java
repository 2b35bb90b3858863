/*
 * Checks that a rewarded video reports show, reward and close in order and then reloads. Also
 * checks that an empty position id reports an error on the first load and again on retry.
 */
package com.mellero.unity.gdt;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class GDTRewardVideoTest extends RecordingGame {
    @Test
    public void loadsShowsRewardsAndReloadsAfterClose() {
        GDTRewardVideo video = new GDTRewardVideo("video", handler);
        ready = video::isReady;
        assertFalse(video.isReady());
        runLooper();
        video.show();
        runLooper();
        // VideoClosed is expected while the ad is still ready, unlike InterstitialClosed.
        assertEquals(asList("loaded RewardedVideo (ready)", "action VideoShow (ready)", "action Reward (ready)",
                "action VideoClosed (ready)", "loaded RewardedVideo (ready)"), events);
    }

    @Test
    public void errorIsReportedAndRetryLoadsAgain() {
        GDTRewardVideo video = new GDTRewardVideo("", handler);
        runLooper();
        assertFalse(video.isReady());
        video.retry();
        runLooper();
        // There are two identical errors: one from the first load and one from the retry.
        assertEquals(asList("error Video no ad for an empty position id",
                "error Video no ad for an empty position id"), events);
    }
}
