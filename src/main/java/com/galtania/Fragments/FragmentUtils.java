/*
 * Builds and swaps the app's sound lists. The three public navigators replace whatever fragment is
 * in the container. Each list fragment then calls SoundList, which finds names and raw sounds by
 * looking up resource names at run time. It wraps them in a RecyclerView backed by
 * RecylerViewAdapters.
 */
package com.galtania.Fragments;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtania.Adapters.RecylerViewAdapters;
import com.galtania.soundboard.R;

/**
 * Swaps the sound lists in activity_main's fragment container. A sound's key is its list's tag
 * and its position ("a3"): its sound is res/raw/a3 and its title is names_a[3].
 */
public class FragmentUtils {
    public static void FragmentA(FragmentManager fragmentManager) {
        show(fragmentManager, new FragmentA());
    }

    public static void FragmentB(FragmentManager fragmentManager) {
        show(fragmentManager, new FragmentB());
    }

    public static void FragmentFavorite(FragmentManager fragmentManager) {
        show(fragmentManager, new FragmentFavorite());
    }

    private static void show(FragmentManager fragmentManager, Fragment fragment) {
        // replace removes the current fragment before adding the new one. commit only schedules
        // the transaction, so the old list disappears once the main thread runs it.
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    public static int Sound(Context context, String key) {
        // getIdentifier returns 0 when no raw resource has that name, for example "a9" in a list
        // of five sounds.
        return context.getResources().getIdentifier(key, "raw", context.getPackageName());
    }

    public static String Title(Context context, String key) {
        // Tags must be one character long: "b12" splits into tag "b" and index 12, which gives
        // names_b[12].
        return Names(context, key.substring(0, 1))[Integer.parseInt(key.substring(1))];
    }

    private static String[] Names(Context context, String tag) {
        return context.getResources().getStringArray(
                context.getResources().getIdentifier("names_" + tag, "array", context.getPackageName()));
    }

    /** The list of the tag's sounds. */
    static RecyclerView SoundList(Activity activity, String tag) {
        String[] names = Names(activity, tag);
        int[] sounds = new int[names.length];
        for (int position = 0; position < names.length; position++) {
            // Position n gets the raw resource named tag plus n, so row 2 of list A plays
            // res/raw/a2.
            sounds[position] = Sound(activity, tag + position);
        }
        return SoundList(activity, names, sounds, tag);
    }

    static RecyclerView SoundList(Activity activity, String[] names, int[] sounds, String tag) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new RecylerViewAdapters(activity, names, sounds, tag));
        return recyclerView;
    }
}
