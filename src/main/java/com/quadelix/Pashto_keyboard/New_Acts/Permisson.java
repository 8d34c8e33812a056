/*
 * Has no layout: on create it either records an existing record-audio grant and finishes, or asks
 * the system and finishes once the answer arrives.
 */
package com.quadelix.Pashto_keyboard.New_Acts;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

/**
 * Asks for the record-audio permission that the keyboard's mic needs, records the answer in
 * PermisisonConstant and closes.
 */
public class Permisson extends Activity {
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before Android M, permissions are granted at install, so no runtime request is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            PermisisonConstant.Permissioin = true;
            finish();
        } else {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked; an empty result array, as after a cancelled request,
        // counts as denied.
        PermisisonConstant.Permissioin = grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        finish();
    }
}
