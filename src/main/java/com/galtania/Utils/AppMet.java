package com.galtania.Utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.galtania.soundboard.R;

public class AppMet {
    /** Asks for the permissions; the answer arrives in the activity's onRequestPermissionsResult. */
    public static void PermissionCheck(Activity activity, String[] permissions, int requestCode) {
        // Returns at once; the request code lets onRequestPermissionsResult tell this request from
        // others.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** Explains, then opens the system's screen that lets this app modify system settings. */
    public static void WritingSettingsDialog(Activity activity) {
        // Modifying system settings is not a runtime permission; it is granted only on the
        // settings screen this opens.
        new AlertDialog.Builder(activity, R.style.AlertDialogCustom)
                .setMessage(R.string.write_settings_permission)
                .setPositiveButton(com.tapjoy.sdk.R.string.ok, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName()))))
                .show();
    }
}
