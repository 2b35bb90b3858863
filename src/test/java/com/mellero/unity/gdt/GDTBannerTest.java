/*
 * Checks banner size, placement, hiding and removal on the content frame that RecordingGame sets
 * up. Each check reads the banner as the content's last child after the looper has run.
 */
package com.mellero.unity.gdt;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class GDTBannerTest extends RecordingGame {
    private View banner() {
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void portraitSpansTheWidthAtTheTop() {
        new GDTBanner("banner", 0, 0.5f);
        runLooper();
        assertEquals(320, banner().getWidth());
        assertEquals(50, banner().getHeight());
        assertEquals(0, banner().getTop());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeTakesItsShareOfTheHeightAtTheBottomCentred() {
        new GDTBanner("banner", 1, 0.2f);
        runLooper();
        assertEquals(64, banner().getHeight());
        // The width of 410 keeps the 320x50 shape at a height of 64: 64 × 320 / 50 = 409.6.
        assertEquals(410, banner().getWidth());
        assertEquals(content.getHeight(), banner().getBottom());
        assertEquals((content.getWidth() - 410) / 2, banner().getLeft());
    }

    @Test
    public void hideBeforeTheLayoutExistsStillHidesIt() throws InterruptedException {
        // The banner is built and hidden off the main thread, as the game would do. hide()
        // therefore comes before the looper has run, and the banner is still expected to end up
        // GONE.
        Thread unity = new Thread(() -> new GDTBanner("banner", 1, 0.1f).hide(true));
        unity.start();
        unity.join();
        runLooper();
        assertEquals(View.GONE, banner().getVisibility());
    }

    @Test
    public void removeTakesItOffTheScreen() {
        GDTBanner banner = new GDTBanner("banner", 1, 0.1f);
        runLooper();
        assertEquals(1, content.getChildCount());
        // There is no looper run before the check, so removal is expected to take effect at once
        // when called on the main thread.
        banner.remove();
        assertEquals(0, content.getChildCount());
    }
}
