/*
 * Turns a bundled raw sound into a system default sound. CopyToMediaStore inserts a media store
 * row carrying the key's file name, the title and the given flags, then streams the raw resource
 * into that row. RingtoneManager passes the new URI to the system as the default for the chosen
 * type. ShareSound also uses the copy step, with all three flags false.
 */
package com.galtania.Utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.galtania.Fragments.FragmentUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RingtonesManager {
    /**
     * Makes the key's sound the default of type: 1 ringtone, 2 notification, 3 alarm (the
     * system's TYPE_ALARM is 4). Its title is titles[position].
     */
    public static void RingtoneManager(String key, int position, Activity activity, String[] titles,
                                       boolean isRingtone, boolean isAlarm, boolean isNotification, int type) throws IOException {
        Uri uri = CopyToMediaStore(activity, key, titles[position], isRingtone, isAlarm, isNotification);
        // Types 1 and 2 pass through unchanged because they equal the system's TYPE_RINGTONE and
        // TYPE_NOTIFICATION. Only 3 is remapped, to TYPE_ALARM.
        android.media.RingtoneManager.setActualDefaultRingtoneUri(activity,
                type == 3 ? android.media.RingtoneManager.TYPE_ALARM : type, uri);
    }

    /** Copies the key's raw sound into the device's media store, where other apps can read it. */
    public static Uri CopyToMediaStore(Context context, String key, String title,
                                       boolean isRingtone, boolean isAlarm, boolean isNotification) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, key + ".wav");
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/x-wav");
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, isRingtone);
        values.put(MediaStore.Audio.AudioColumns.IS_ALARM, isAlarm);
        values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, isNotification);
        ContentResolver resolver = context.getContentResolver();
        // Each call inserts a new row, so copying the same key twice adds a second entry.
        Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // insert returns null when the provider refuses the row. Throwing here stops the copy
        // before a stream is opened on a null URI.
        if (uri == null) {
            throw new IOException("the media store refused " + key);
        }
        // try-with-resources closes both streams, output first, even when the copy throws.
        try (InputStream in = context.getResources().openRawResource(FragmentUtils.Sound(context, key));
             OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        }
        return uri;
    }
}
