/*
 * Checks the splash flow: which permissions it asks for, the full-screen container it adds to the
 * content frame, and that each path ends with one SplashComplete and no container. Permissions are
 * either granted up front on the shadow application or answered through the activity's pending
 * request for result. A fragment carries the request. The tests check that it ignores other
 * request codes and that it removes itself when added on its own.
 */
package com.mellero.unity.gdt;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;

public class GDTSplashTest extends RecordingGame {
    /**
     * These are the platform's extra keys that carry the asked names and their results in a
     * permission-request intent.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    private void grant(String... permissions) {
        shadowOf(activity.getApplication()).grantPermissions(permissions);
    }

    /** Answers the pending permission request as a user would, and returns the names it asked for. */
    private String[] answerPermissions(int result) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra(NAMES);
        int[] results = new int[names.length];
        // Only the first entry takes the given result; the rest stay 0, which is
        // PERMISSION_GRANTED, so a denial here refuses just one permission.
        results[0] = result;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(NAMES, names).putExtra(RESULTS, results));
        return names;
    }

    @Test
    public void withEveryPermissionTheAdCoversTheContentUntilDismissed() {
        grant(WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE, ACCESS_FINE_LOCATION);
        new GDTSplash("splash", handler);
        // With every permission already held, no request is made. The container is expected to be
        // added at once inside the constructor, filling the content and reporting nothing yet.
        ViewGroup.LayoutParams container = content.getChildAt(0).getLayoutParams();
        assertEquals(asList(MATCH_PARENT, MATCH_PARENT), asList(container.width, container.height));
        assertEquals(asList(), events);

        // The looper runs the ad's present, exposure and dismiss. The dismiss is expected to
        // remove the container and report SplashComplete.
        runLooper();
        assertEquals(0, content.getChildCount());
        assertEquals(asList("action SplashComplete"), events);
    }

    @Test
    public void asksForTheMissingPermissionAndShowsTheAdWhenAllowed() {
        grant(WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE);
        new GDTSplash("splash", handler);
        runLooper();
        // Only the one permission not yet held is asked for. Once it is granted, the container
        // appears, and the next looper run plays the ad.
        assertEquals(asList(ACCESS_FINE_LOCATION), asList(answerPermissions(PERMISSION_GRANTED)));
        assertEquals(1, content.getChildCount());

        runLooper();
        // After completion the permission fragment is expected to be gone as well.
        assertTrue(activity.getFragmentManager().getFragments().isEmpty());
        assertEquals(0, content.getChildCount());
        assertEquals(asList("action SplashComplete"), events);
    }

    @Test
    public void deniedPermissionCompletesWithoutContainer() {
        new GDTSplash("splash", handler);
        runLooper();
        // With nothing granted up front, a single denial is enough to complete the splash without
        // ever adding the container.
        answerPermissions(PERMISSION_DENIED);
        assertEquals(0, content.getChildCount());
        assertEquals(asList("action SplashComplete"), events);
    }

    @Test
    public void missingAdCompletesAndRemovesContainer() {
        grant(WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE, ACCESS_FINE_LOCATION);
        // An empty id gets onNoAD, which is still expected to end in SplashComplete with the
        // container removed.
        new GDTSplash("", handler);
        runLooper();
        assertEquals(0, content.getChildCount());
        assertEquals(asList("action SplashComplete"), events);
    }

    @Test
    public void permissionFragmentIgnoresOtherRequestCodes() {
        new GDTSplash("splash", handler);
        runLooper();
        Fragment fragment = activity.getFragmentManager().getFragments().get(0);
        // Request code 1 is expected not to be the fragment's own, so the fragment stays added and
        // nothing is reported.
        fragment.onRequestPermissionsResult(1, new String[] {READ_PHONE_STATE}, new int[] {PERMISSION_GRANTED});
        runLooper();
        assertTrue(fragment.isAdded());
        assertEquals(asList(), events);
    }

    @Test
    public void recreatedPermissionFragmentRemovesItself() {
        // A fragment added with no splash behind it, as after recreation, is expected to remove
        // itself and start no request.
        GDTPermissionFragment fragment = new GDTPermissionFragment();
        activity.getFragmentManager().beginTransaction().add(fragment, null).commit();
        runLooper();
        assertFalse(fragment.isAdded());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
