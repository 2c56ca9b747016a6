/*
 * Robolectric tests that start MainActivity through Host and check what a user sees. They cover
 * the first list, the drawer's items, the promo dialog on back, and whether the settings read from
 * a JSON file all land in remote_settings. Expected titles such as Bell, Beep and Drum come from
 * the bundled string arrays. Started intents are read back with shadowOf.
 */
package com.galtania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.galtania.Activitys.AboutActivity;
import com.galtania.Activitys.MainActivity;
import com.galtania.Adapters.RecylerViewAdapters;
import com.galtania.soundboard.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static String toolbarTitle(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvToolbar)).getText().toString();
    }

    @Test
    public void startsWithListA() throws Exception {
        MainActivity activity = Host.start();
        assertEquals("Soundboard", toolbarTitle(activity));
        // List A holds five sounds; positions 0 and 2 are Bell and Beep, the same rows that
        // FavoritesTest marks.
        assertEquals(5, Host.list(activity).getAdapter().getItemCount());
        assertEquals("Bell", Host.title(activity, 0));
        assertEquals("Beep", Host.title(activity, 2));
    }

    @Test
    public void storesEveryRemoteSetting() throws Exception {
        MainActivity activity = Host.start();
        // Parses the JSON file under stubs/ so its values can be compared with the stored
        // preferences.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/firebase-database.json"))));
        Map<String, ?> stored = activity.getSharedPreferences("remote_settings", 0).getAll();
        int count = 0;
        // Every key under samsungas4/adNetworkDB and soundboardProme must be stored with an equal
        // value; count tallies those keys.
        for (JSONObject node : new JSONObject[]{data.getJSONObject("samsungas4").getJSONObject("adNetworkDB"), data.getJSONObject("soundboardProme")}) {
            for (Iterator<String> keys = node.keys(); keys.hasNext(); count++) {
                String key = keys.next();
                assertEquals(key, node.get(key), stored.get(key));
            }
        }
        // Equal sizes mean no key outside those two nodes was stored.
        assertEquals(count, stored.size());
    }

    @Test
    public void unreadableSettingsLeaveTheAppUsable() throws Exception {
        // Points at a file that does not exist, so no settings are stored.
        MainActivity activity = Host.startWith("target/no-such-database.json");
        assertTrue(activity.getSharedPreferences("remote_settings", 0).getAll().isEmpty());
        // With nothing stored, the banner switch reads false, so the frame stays empty.
        assertEquals(0, ((android.widget.FrameLayout) activity.findViewById(R.id.framelayout)).getChildCount());
        // With no interval stored, every one of the five taps plays.
        for (int tap = 0; tap < 5; tap++) {
            Host.row(activity, 0).performClick();
            assertTrue(RecylerViewAdapters.mediaPlayer.isPlaying());
        }
        // Back finishes the activity straight away in this case.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsThePromoOnceThenFinishes() throws Exception {
        MainActivity activity = Host.start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first back press only closes the open drawer.
        activity.onBackPressed();
        Host.settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // The second back press shows the promo dialog.
        activity.onBackPressed();
        Dialog promo = ShadowDialog.getLatestDialog();
        assertEquals("Try our other soundboard", ((TextView) promo.findViewById(R.id.tvTitle)).getText().toString());
        // Install opens the promo link, dismisses the dialog and leaves the activity running.
        promo.findViewById(R.id.btnInstall).performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.parse("https://promo.example/soundboard"), install.getData());
        assertFalse(promo.isShowing());
        assertFalse(activity.isFinishing());

        // A third back press finishes the activity, so the promo appears only once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        MainActivity again = Host.start();
        // Clearing prome_app makes PrefForPromeApp.GetPref return its default of true again, so
        // the promo shows for this new activity.
        again.getSharedPreferences("prome_app", 0).edit().clear().apply();
        again.onBackPressed();
        // Closing the promo finishes the activity instead of returning to it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void drawerItemsDoWhatTheySay() throws Exception {
        MainActivity activity = Host.start();
        // The expected store link is built from the app's package name.
        String store = "https://play.google.com/store/apps/details?id=com.galtania.soundboard";

        select(activity, R.id.nav_b);
        assertEquals("Drum", Host.title(activity, 0));
        select(activity, R.id.nav_fav);
        assertEquals("Favourites", toolbarTitle(activity));
        // The favourites list is empty because nothing was marked in this test.
        assertEquals(0, Host.list(activity).getAdapter().getItemCount());
        select(activity, R.id.nav_a);
        assertEquals("Soundboard", toolbarTitle(activity));
        assertEquals("Bell", Host.title(activity, 0));

        // Rate opens the store page for this package.
        select(activity, R.id.nav_rate);
        assertEquals(Uri.parse(store), shadowOf(activity).getNextStartedActivity().getData());
        select(activity, R.id.nav_about);
        Intent about = shadowOf(activity).getNextStartedActivity();
        // The About intent is built into a real activity to check that its text view shows
        // about_text.
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals(activity.getString(R.string.about_text), ((TextView) aboutActivity.findViewById(R.id.tvAbout)).getText().toString());
        select(activity, R.id.nav_policy);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        select(activity, R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the share intent, which carries the store link as EXTRA_TEXT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(activity.isFinishing());
        // Exit finishes the activity.
        select(activity, R.id.nav_exit);
        assertTrue(activity.isFinishing());
    }

    /** Opens the drawer, picks the item, and checks that the drawer closes. */
    private static void select(MainActivity activity, int item) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        Host.navigate(activity, item);
        Host.settle(activity);
        // The drawer must be closed after every selection, checked once settling is done.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }
}
