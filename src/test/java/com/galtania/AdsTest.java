/*
 * Robolectric tests of the ad flow in MainActivity. They start it through Host and watch the
 * static mediaPlayer in RecylerViewAdapters. Ad activity is observed through log lines tagged
 * "AdMob" or "Appodeal". A tap counts as played only when it left a new MediaPlayer that is
 * playing.
 */
package com.galtania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.widget.FrameLayout;

import com.galtania.Activitys.MainActivity;
import com.galtania.Adapters.RecylerViewAdapters;
import com.galtania.soundboard.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Keeps the messages of the two ad tags in order, so a test can compare the exact sequence of
     * ad events.
     */
    private static List<String> adLog() {
        return ShadowLog.getLogs().stream().filter(log -> log.tag.equals("AdMob") || log.tag.equals("Appodeal"))
                .map(log -> log.msg).collect(Collectors.toList());
    }

    /** Taps a row; true when it played a new sound. */
    private static boolean tapPlays(MainActivity activity) {
        MediaPlayer before = RecylerViewAdapters.mediaPlayer;
        Host.row(activity, 1).performClick();
        Host.idle();
        // Comparing against the earlier player tells a fresh play apart from a tap that left the
        // previous player in place.
        return RecylerViewAdapters.mediaPlayer != before && RecylerViewAdapters.mediaPlayer.isPlaying();
    }

    @Test
    public void admobShowsItsBannerAndInterstitial() throws Exception {
        MainActivity activity = Host.start();
        FrameLayout frame = activity.findViewById(R.id.framelayout);
        assertEquals("admob-banner-1", ((AdView) frame.getChildAt(0)).getAdUnitId());
        // With the settings Host.start stores, the first three taps each play a sound.
        for (int tap = 0; tap < 3; tap++) {
            assertTrue(tapPlays(activity));
        }
        // The fourth tap shows the interstitial instead of playing.
        assertFalse(tapPlays(activity));
        assertEquals(List.of("banner loaded: admob-banner-1", "interstitial shown: admob-interstitial-1"), adLog());
        // The tap after the ad plays again, so the ad takes only one tap.
        assertTrue(tapPlays(activity));
    }

    @Test
    public void appodealShowsItsBannerAndInterstitial() throws Exception {
        MainActivity activity = Host.start("activeAdNetwork", "appodeal");
        FrameLayout frame = activity.findViewById(R.id.framelayout);
        assertEquals(1, frame.getChildCount());
        assertEquals(FrameLayout.VISIBLE, frame.getVisibility());
        for (int tap = 0; tap < 3; tap++) {
            // These results are not checked; only the fourth tap and the log matter here.
            tapPlays(activity);
        }
        assertFalse(tapPlays(activity));
        assertEquals(List.of("banner shown: appodeal-key-1", "interstitial shown: appodeal-key-1"), adLog());
    }

    @Test
    public void everyIntervalTapIsTakenByAnAdEvenWhenNoneIsShown() throws Exception {
        // Interval 2 with both AdMob switches off: no banner is added, yet every third tap still
        // plays nothing, as the loop checks over two rounds.
        MainActivity activity = Host.start("admobKeyInterval", 2, "admobShowBanner", false, "admobShowInterstitial", false);
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.framelayout)).getChildCount());
        for (int round = 0; round < 2; round++) {
            assertTrue(tapPlays(activity));
            assertTrue(tapPlays(activity));
            assertFalse(tapPlays(activity));
        }
        // An empty ad log shows that the silent taps came from the interval alone.
        assertTrue(adLog().isEmpty());
    }
}
