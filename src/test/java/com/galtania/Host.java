package com.galtania;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtania.Activitys.MainActivity;
import com.galtania.Adapters.RecylerViewAdapters;
import com.galtania.soundboard.R;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** The host's part: the device's decoder, starting the app, and reading its screen. */
public class Host {
    /** Starts MainActivity and lets the remote settings and the ads arrive. */
    public static MainActivity start() throws Exception {
        // The adapter's statics outlive an activity, as in one process; each test is a new one.
        RecylerViewAdapters.adCounter = 0;
        RecylerViewAdapters.mediaPlayer = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        registerSounds(activity);
        // The database, consent and ad stubs answer through posts to the main looper, so nothing
        // they bring shows until it is idled.
        idle();
        return activity;
    }

    /** Starts it with these changes to the remote ad settings (name, value, …). */
    public static MainActivity start(Object... adSettings) throws Exception {
        // Settings come in name, value pairs: an odd count throws at adSettings[i + 1], and a name
        // that isn't a String throws on the cast. The base file is found relative to the working
        // directory.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/firebase-database.json")), StandardCharsets.UTF_8));
        for (int i = 0; i < adSettings.length; i += 2) {
            data.getJSONObject("samsungas4").getJSONObject("adNetworkDB").put((String) adSettings[i], adSettings[i + 1]);
        }
        File file = File.createTempFile("firebase-database", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        return startWith(file.getPath());
    }

    /** Starts it with the database read from this file. */
    public static MainActivity startWith(String databaseFile) throws Exception {
        System.setProperty("firebase.database", databaseFile);
        try {
            return start();
        } finally {
            // Cleared even when start throws, so a later test in the same JVM does not read this
            // file.
            System.clearProperty("firebase.database");
        }
    }

    public static void idle() {
        // Runs only the tasks due now; the clock stays put, so delayed work waits for advance.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void advance(long milliseconds) {
        // Moves the clock on, running the timers and playback completions that fall due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    /** Draws the screen, as the device does each frame. */
    public static Bitmap screen(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // The decor view must be laid out: a zero width or height makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        return picture;
    }

    /** Lets animations run out: time passes and a frame is drawn. */
    public static void settle(Activity activity) {
        advance(1000);
        screen(activity);
        idle();
    }

    /** Picks the drawer's item. */
    public static void navigate(Activity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    public static RecyclerView list(Activity activity) {
        // Assumes the shown fragment's root view is the RecyclerView; any other view throws on the
        // cast.
        return (RecyclerView) ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
    }

    public static View row(Activity activity, int position) {
        // A row that isn't laid out has no view holder, so this throws a NullPointerException.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    public static String title(Activity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.tvTitle)).getText().toString();
    }

    /** The resource that the image view shows. */
    public static int image(View row, int imageView) {
        return shadowOf(((android.widget.ImageView) row.findViewById(imageView)).getDrawable()).getCreatedFromResId();
    }

    /** Tells Robolectric's MediaPlayer each sound's duration, read from its own WAV file. */
    static void registerSounds(Context context) throws Exception {
        for (Field field : R.raw.class.getFields()) {
            // Sounds are named by a letter and digits, as a0 or b1.
            if (!field.getName().matches("[a-z][0-9]+")) {
                continue; // a library's, not a sound
            }
            int sound = field.getInt(null);
            // Robolectric matches media info by data source, so this URI must equal the one the
            // player is given; the 0 means no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(duration(context, sound), 0));
        }
    }

    /** The length of the WAV file's data chunk over its bytes a second, in ms. */
    public static int duration(Context context, int sound) throws Exception {
        try (InputStream in = context.getResources().openRawResource(sound)) {
            ByteBuffer wav = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
            // Skips the 12-byte RIFF header; each chunk then starts with an 8-byte id and size. A
            // file with no data chunk reads past the end and throws.
            int chunk = 12;
            while (wav.getInt(chunk) != 0x61746164) { // "data"
                chunk += 8 + wav.getInt(chunk + 4);
            }
            // Offset 28 is the byte rate when the fmt chunk comes first. The multiply is in long:
            // 88200 data bytes at 44100 bytes a second give 2000 ms, and above about 2.1 MB an int
            // would overflow.
            return (int) (wav.getInt(chunk + 4) * 1000L / wav.getInt(28));
        }
    }
}
