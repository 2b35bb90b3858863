package com.mellero.unity.gdt;

import android.app.Activity;

/**
 * The plug-in's start. The game calls init() first, then hands a GDTHandler over its own
 * IGDTClient to each ad it creates.
 */
public class GDT {
    public interface IPermissionRequestResult {
        void onPermissionResults(String[] permissions, int[] grantResults);
    }

    /**
     * The game's listener, implemented on the Unity side.
     */
    public interface IGDTClient {
        void onAdLoaded(String ad);

        void handleError(String error);

        void handleAction(String action);
    }

    public static class GDTHandler {
        private IGDTClient client;

        public GDTHandler(IGDTClient client) {
            this.client = client;
        }

        public void onAdLoaded(String ad) {
            client.onAdLoaded(ad);
        }

        public void handleError(String error) {
            client.handleError(error);
        }

        public void handleAction(String action) {
            client.handleAction(action);
        }
    }

    public static void init(Activity activity, String appId) {
        GDTConstant.activity = activity;
        GDTConstant.APP_ID = appId;
    }
}
