/*
 * Shares a sound by copying it into the media store with no ringtone, alarm or notification flag,
 * then sending its URI through an ACTION_SEND chooser. An IOException from the copy shows the oops
 * toast instead.
 */
package com.galtania.Utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.galtania.Fragments.FragmentUtils;
import com.galtania.soundboard.R;

import java.io.IOException;

public class ShareSound {
    /** Offers the key's sound to other apps through the chooser. */
    public static void ShareSound(Activity activity, String key) {
        try {
            Uri uri = RingtonesManager.CopyToMediaStore(activity, key, FragmentUtils.Title(activity, key), false, false, false);
            // The read-grant flag lets the receiving app open the content URI.
            Intent share = new Intent(Intent.ACTION_SEND)
                    .setType("audio/x-wav")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_intent_title)));
        } catch (IOException e) {
            Toast.makeText(activity, activity.getString(R.string.oops), Toast.LENGTH_LONG).show();
        }
    }
}
