/*
 * Robolectric tests of the per-row actions that hand a sound to the system. The context menu's
 * three entries set the default alarm, notification and ringtone, and share sends the raw WAV
 * through a chooser. Without READ_MEDIA_AUDIO, the app explains, asks with request code 21 and
 * toasts a denial. The helpers share one flow: grant or not, start through Host, optionally star a
 * sound from another list into favourites, then act on a row and read back through the content
 * resolver what the system now points to.
 */
package com.galtania;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galtania.Activitys.MainActivity;
import com.galtania.soundboard.R;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {
    /**
     * The grant is given before the activity exists, so the set-as and share taps go straight
     * through instead of showing the explanation dialog seen in the last test.
     */
    private static MainActivity startGranted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        return Host.start();
    }

    /**
     * Stars row 1 of the nav_b list (the sound titled Gong, whose bytes are R.raw.b1), then opens
     * favourites, where it is row 0 as the only favourite.
     */
    private static void openFavouritesWithGong(MainActivity activity) {
        Host.navigate(activity, R.id.nav_b);
        Host.row(activity, 1).findViewById(R.id.img_fav).performClick();
        Host.navigate(activity, R.id.nav_fav);
    }

    private static String title(Activity activity, Uri uri) {
        // Only the first row's TITLE is read; each URI checked here is expected to resolve to one
        // media row.
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.TITLE}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    /** Opens the row's context menu and taps its entry. */
    private static void setAs(MainActivity activity, int row, int entry) {
        Host.row(activity, row).findViewById(R.id.img_setringtone).performClick();
        // Idling lets the fragment transaction that shows the ContextMenuDialogFragment commit, so
        // the tag lookup below finds it.
        Host.idle();
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ContextMenuDialogFragment.TAG);
        // The menu's rows sit in the first child of the dialog's content view.
        ViewGroup rows = (ViewGroup) ((ViewGroup) menu.getDialog().findViewById(android.R.id.content)).getChildAt(0);
        List<View> entries = new ArrayList<>();
        // Only children with a click listener count as entries, and exactly three are expected; as
        // the first test's asserts show, index 0 sets the alarm, 1 the notification and 2 the
        // ringtone.
        for (int child = 0; child < rows.getChildCount(); child++) {
            if (rows.getChildAt(child).hasOnClickListeners()) {
                entries.add(rows.getChildAt(child));
            }
        }
        assertEquals(3, entries.size());
        entries.get(entry).performClick();
        // Idling again lets any work the entry posted to the main looper finish before the test
        // reads the settings.
        Host.idle();
    }

    @Test
    public void theMenuSetsAlarmNotificationAndRingtone() throws Exception {
        MainActivity activity = startGranted();
        // From the first list, row 0 (Bell) becomes the alarm and row 1 (Chime) the notification;
        // Gong, reached through favourites, becomes the ringtone.
        setAs(activity, 0, 0);
        setAs(activity, 1, 1);
        openFavouritesWithGong(activity);
        setAs(activity, 0, 2);
        // Each default URI is resolved back to a title, showing that the setting points at a media
        // entry for that sound.
        assertEquals("Bell", title(activity, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM)));
        assertEquals("Chime", title(activity, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION)));
        assertEquals("Gong", title(activity, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE)));
    }

    @Test
    public void shareSendsTheSoundItself() throws Exception {
        MainActivity activity = startGranted();
        openFavouritesWithGong(activity);
        Host.row(activity, 0).findViewById(R.id.img_share).performClick();
        // The share tap starts a chooser, and the ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/x-wav", send.getType());
        Uri sound = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("Gong", title(activity, sound));
        // Byte equality with R.raw.b1 shows that the shared stream holds the sound file itself.
        try (InputStream shared = activity.getContentResolver().openInputStream(sound);
             InputStream raw = activity.getResources().openRawResource(R.raw.b1)) {
            assertArrayEquals(raw.readAllBytes(), shared.readAllBytes());
        }
    }

    @Test
    public void withoutTheGrantItExplainsAsksAndToastsADenial() throws Exception {
        MainActivity activity = Host.start();
        // The request made at start, if any, is kept so the check below can tell that the dialog's
        // button made a new request.
        ShadowActivity.PermissionsRequest atStart = shadowOf(activity).getLastRequestedPermission();
        Host.row(activity, 0).findViewById(R.id.img_setringtone).performClick();
        AlertDialog explanation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.read_write_permission),
                ((TextView) explanation.findViewById(android.R.id.message)).getText().toString());
        // The positive button issues the permission request, and idling lets it run.
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(atStart, request);
        assertEquals(21, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_AUDIO}, request.requestedPermissions);
        // Robolectric records the request but never answers it, so the denial is delivered by
        // calling the callback directly with the same code and permissions.
        activity.onRequestPermissionsResult(21, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.request_error), ShadowToast.getTextOfLatestToast());
    }
}
