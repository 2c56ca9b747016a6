package com.galtania;

import android.content.Context;

import com.galtania.soundboard.R;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The device's decoder, for Robolectric's MediaPlayer: each raw sound with the duration of its own WAV file. */
public class Sounds {
    public static void register(Context context) throws Exception {
        for (Field field : R.raw.class.getFields()) {
            if (!field.getName().matches("[a-z][0-9]+")) {
                continue; // a library's, not a sound
            }
            int sound = field.getInt(null);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(duration(context, sound), 0));
        }
    }

    /** The length of the WAV file's data chunk over its bytes a second, in ms. */
    public static int duration(Context context, int sound) throws Exception {
        try (InputStream in = context.getResources().openRawResource(sound)) {
            ByteBuffer wav = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
            int chunk = 12;
            while (wav.getInt(chunk) != 0x61746164) { // "data"
                chunk += 8 + wav.getInt(chunk + 4);
            }
            return (int) (wav.getInt(chunk + 4) * 1000L / wav.getInt(28));
        }
    }
}
