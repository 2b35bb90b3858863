/*
 * Headless fragment that asks for the runtime permissions named in its arguments, hands the
 * results to a GDT.IPermissionRequestResult, then removes itself. The request starts in onCreate,
 * so the fragment must have its arguments before it is added.
 */
package com.mellero.unity.gdt;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

@TargetApi(Build.VERSION_CODES.M)
public class GDTPermissionFragment extends Fragment{

    public static final String PERMISSION_NAMES = "PermissionNames";
    private static final int PERMISSIONS_REQUEST_CODE = 0x3e0f;
    private Activity m_Activity = null;
    private GDT.IPermissionRequestResult m_ResultCallbacks = null;

    /**
     * Used when the system re-creates the fragment; with no callback set, onCreate only removes
     * it.
     */
    public GDTPermissionFragment(){}

    public GDTPermissionFragment(Activity activity, GDT.IPermissionRequestResult resultCallback){
        m_ResultCallbacks = resultCallback;
        m_Activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);

        if(m_ResultCallbacks==null) {
            getFragmentManager().beginTransaction().remove(this).commit();
        }else {
            requestPermissions(getArguments().getStringArray(PERMISSION_NAMES), PERMISSIONS_REQUEST_CODE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults){
        // Results for any other request code are ignored, and the fragment stays attached.
        if(requestCode!=PERMISSIONS_REQUEST_CODE)
            return;

        m_ResultCallbacks.onPermissionResults(permissions,grantResults);

        getFragmentManager().beginTransaction().remove(this).commit();
    }

}
