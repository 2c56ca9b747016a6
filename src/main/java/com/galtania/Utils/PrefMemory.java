package com.galtania.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.galtania.Adapters.RecylerViewAdapters;
import com.galtania.soundboard.R;

import java.util.TreeSet;

/**
 * The favourites: each is stored under its sound's key (tag and position, as "a3"), which names
 * its title and sound, and "arraySize" counts them.
 */
public class PrefMemory {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("favorites", Context.MODE_PRIVATE);
    }

    /** Marks the row's sound as a favourite, or unmarks it when it is one. */
    public static void FavSetterButton(Activity activity, String tag, int position, RecylerViewAdapters.RecylerviewHolder holder, int[] sounds) {
        String key = tag + position;
        // arraySize moves by one per tap; ReadFavorites never reads it and lists the keys
        // directly.
        int arraySize = ReadArraySize(activity, "arraySize");
        if (preferences(activity).contains(key)) {
            RemovePreferences(activity, key);
            WritePrefernces(activity, "arraySize", arraySize - 1);
            holder.img_fav.setImageResource(R.drawable.ico_fav);
        } else {
            // The stored value is the sound id, but only the key's presence marks a favourite.
            WritePrefernces(activity, key, sounds[position]);
            WritePrefernces(activity, "arraySize", arraySize + 1);
            holder.img_fav.setImageResource(R.drawable.ico_fav_ok);
        }
    }

    /** Fills the row's heart when its sound is a favourite. */
    public static void FavSetterAdapter(Activity activity, String tag, int position, int[] sounds, RecylerViewAdapters.RecylerviewHolder holder) {
        if (preferences(activity).contains(tag + position)) {
            holder.img_fav.setImageResource(R.drawable.ico_fav_ok);
        }
    }

    /** The favourites' keys, in order. */
    public static String[] ReadFavorites(Context context) {
        // A TreeSet sorts keys as strings: "a10" comes before "a2", and every "a" before any "b".
        TreeSet<String> keys = new TreeSet<>(preferences(context).getAll().keySet());
        // The counter shares the file with the keys, so it is taken out before they are returned.
        keys.remove("arraySize");
        return keys.toArray(new String[0]);
    }

    public static void RemovePreferences(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }

    public static void WritePrefernces(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static int ReadArraySize(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }
}
