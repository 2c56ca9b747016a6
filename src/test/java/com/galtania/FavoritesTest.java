/*
 * Robolectric tests of favourites. They tap hearts on rows, then check the heart icons, the
 * favourites list's titles and sounds, and the arraySize count kept by PrefMemory. Marks survive a
 * new activity started in the same test, since they are kept in the favorites preferences file.
 */
package com.galtania;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import com.galtania.Activitys.MainActivity;
import com.galtania.Adapters.RecylerViewAdapters;
import com.galtania.Utils.PrefMemory;
import com.galtania.soundboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    private static int heart(MainActivity activity, int position) {
        // Reads the drawable shown in the row's img_fav view.
        return Host.image(Host.row(activity, position), R.id.img_fav);
    }

    private static void tapHeart(MainActivity activity, int position) {
        Host.row(activity, position).findViewById(R.id.img_fav).performClick();
        Host.idle();
    }

    /** Marks Bell and Beep of list A and Gong of list B. */
    private static MainActivity startWithThreeFavourites() throws Exception {
        MainActivity activity = Host.start();
        // Positions 0 and 2 of list A are Bell and Beep; position 1 of list B is Gong.
        tapHeart(activity, 0);
        tapHeart(activity, 2);
        Host.navigate(activity, R.id.nav_b);
        tapHeart(activity, 1);
        // Row 0 of list B stays unmarked although a0 is set, because each key includes its list's
        // tag.
        assertEquals(R.drawable.ico_fav_ok, heart(activity, 1));
        assertEquals(R.drawable.ico_fav, heart(activity, 0));
        return activity;
    }

    @Test
    public void markedSoundsAreListedAndPlayed() throws Exception {
        MainActivity activity = startWithThreeFavourites();
        Host.navigate(activity, R.id.nav_fav);
        // The favourites are listed in sorted key order, a0, a2, b1, so each row maps to these
        // sounds and titles.
        int[] sounds = {R.raw.a0, R.raw.a2, R.raw.b1};
        String[] titles = {"Bell", "Beep", "Gong"};
        assertEquals(3, Host.list(activity).getAdapter().getItemCount());
        for (int position = 0; position < 3; position++) {
            assertEquals(titles[position], Host.title(activity, position));
            assertEquals(R.drawable.ico_fav_ok, heart(activity, position));
            Host.row(activity, position).performClick();
            assertEquals(sounds[position], shadowOf(RecylerViewAdapters.mediaPlayer).getSourceResId());
        }

        // A new activity reads the same favourites file, so Bell still shows as marked in list A.
        MainActivity restarted = Host.start();
        assertEquals(R.drawable.ico_fav_ok, heart(restarted, 0));
        assertEquals(R.drawable.ico_fav, heart(restarted, 1));
        tapHeart(restarted, 0);
        assertEquals(R.drawable.ico_fav, heart(restarted, 0));
        // Unmarking one of the three favourites leaves arraySize at 2.
        assertEquals(2, PrefMemory.ReadArraySize(restarted, "arraySize"));
    }

    @Test
    public void aHeartOnTheFavouritesListRemovesThatOne() throws Exception {
        MainActivity activity = startWithThreeFavourites();
        Host.navigate(activity, R.id.nav_fav);
        // Tapping Beep's heart on the favourites list removes key a2, and the list then shows two
        // rows.
        tapHeart(activity, 1);
        assertEquals(2, Host.list(activity).getAdapter().getItemCount());
        assertEquals("Bell", Host.title(activity, 0));
        assertEquals("Gong", Host.title(activity, 1));
        assertEquals(2, PrefMemory.ReadArraySize(activity, "arraySize"));
    }
}
