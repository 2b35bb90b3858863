package com.mellero.unity.gdt;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the plug-in as the game does and records what its client hears. */
@RunWith(RobolectricTestRunner.class)
public abstract class RecordingGame {
    protected final List<String> events = new ArrayList<>();
    /** Set by a test to note, with each call, whether its ad was ready while the game heard it. */
    protected BooleanSupplier ready;
    protected Activity activity;
    protected ViewGroup content;
    protected GDT.GDTHandler handler;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        GDT.init(activity, "test-app");
        handler = new GDT.GDTHandler(new GDT.IGDTClient() {
            public void onAdLoaded(String ad) {
                record("loaded " + ad);
            }

            public void handleError(String error) {
                record("error " + error);
            }

            public void handleAction(String action) {
                record("action " + action);
            }
        });
    }

    private void record(String event) {
        events.add(ready != null && ready.getAsBoolean() ? event + " (ready)" : event);
    }

    protected static void runLooper() {
        shadowOf(getMainLooper()).runToEndOfTasks();
    }
}
