/*
 * Robolectric tests of playback from the sound list, driven through Host: a tap on a row plays its
 * sound through the adapter's static MediaPlayer, whose duration Host registered from the sound's
 * own WAV file. The row's progress bar and play/pause icon follow the main looper's clock as
 * Host.advance moves it. The replay switch decides whether a finished sound starts again, and
 * pausing the activity stops whatever plays.
 */
package com.galtania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galtania.Activitys.MainActivity;
import com.galtania.Adapters.RecylerViewAdapters;
import com.galtania.soundboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * The tests read this as a percentage of the sound: 100 once it has finished, and about half
     * way at the middle.
     */
    private static int progress(View row) {
        return ((ProgressBar) row.findViewById(R.id.progressBar)).getProgress();
    }

    @Test
    public void aTapPlaysWithProgressAndPauseStops() throws Exception {
        MainActivity activity = Host.start();
        View row = Host.row(activity, 1);
        // Computed from the a1 WAV header the same way Host.start told ShadowMediaPlayer, so the
        // player's duration can be compared exactly.
        int duration = Host.duration(activity, R.raw.a1);
        row.performClick();
        // Kept in a local because a later tap on another row puts a different player in the
        // static, which the later asserts read afresh.
        MediaPlayer first = RecylerViewAdapters.mediaPlayer;
        assertTrue(first.isPlaying());
        assertEquals(duration, first.getDuration());
        assertEquals(R.drawable.ic_action_pause_circle_outline, Host.image(row, R.id.img_pplay));

        // Half of a1's duration in ms; for example, a 2000 ms sound advances 1000 ms and the bar
        // should sit near 50.
        Host.advance(duration / 2);
        assertTrue(progress(row) > 30 && progress(row) < 70);
        // The extra 100 ms carries the clock past the end so completion runs; the bar then reads
        // 100 and the icon shows play again.
        Host.advance(duration / 2 + 100);
        assertEquals(100, progress(row));
        assertEquals(R.drawable.ic_action_play_circle_outline, Host.image(row, R.id.img_pplay));
        assertFalse(first.isPlaying());

        row.performClick();
        View second = Host.row(activity, 2);
        second.performClick();
        assertFalse(first.isPlaying());
        assertTrue(RecylerViewAdapters.mediaPlayer.isPlaying());
        // The first row's timer stops before its first tick, and that row shows play again.
        assertEquals(R.drawable.ic_action_play_circle_outline, Host.image(row, R.id.img_pplay));
        Host.advance(Host.duration(activity, R.raw.a2) / 2);
        assertTrue(progress(second) > 30 && progress(second) < 70);
        // Running the activity's onPause through the instrumentation must stop the second row's
        // player.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        assertFalse(RecylerViewAdapters.mediaPlayer.isPlaying());
    }

    @Test
    public void theSwitchTurnsReplayOnAndOff() throws Exception {
        // Sets admobKeyInterval to 100 in a temporary copy of the stub database before the app
        // starts.
        MainActivity activity = Host.start("admobKeyInterval", 100);
        Switch replay = activity.findViewById(R.id.switch1);
        View row = Host.row(activity, 0);
        int duration = Host.duration(activity, R.raw.a0);

        replay.setChecked(true);
        assertEquals("Replay on", ShadowToast.getTextOfLatestToast());
        row.performClick();
        MediaPlayer first = RecylerViewAdapters.mediaPlayer;
        // Each pass waits out one play plus 100 ms; with replay on, the sound starts again, the
        // row keeps its pause icon, and adCounter goes from 1 after the tap to 2 and then 3.
        for (int replays = 1; replays <= 2; replays++) {
            Host.advance(duration + 100);
            assertTrue(RecylerViewAdapters.mediaPlayer.isPlaying());
            assertEquals(R.drawable.ic_action_pause_circle_outline, Host.image(row, R.id.img_pplay));
            assertEquals(1 + replays, RecylerViewAdapters.adCounter);
        }
        // Each replay uses a new MediaPlayer: the first one has been released, which
        // ShadowMediaPlayer reports as END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        assertFalse(RecylerViewAdapters.mediaPlayer.isPlaying());

        // With replay off, the same wait ends playback and the row shows play again.
        replay.setChecked(false);
        assertEquals("Replay off", ShadowToast.getTextOfLatestToast());
        row.performClick();
        Host.advance(duration + 100);
        assertFalse(RecylerViewAdapters.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_action_play_circle_outline, Host.image(row, R.id.img_pplay));
    }
}
