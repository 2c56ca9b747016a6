package com.galtania.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.galtania.Adapters.RecylerViewAdapters;
import com.galtania.soundboard.R;

import java.util.Map;
import java.util.TreeMap;

/**
 * The favourites: each is stored under its sound's key (tag and position, as "a3") with its raw
 * sound, and "arraySize" counts them.
 */
public class PrefMemory {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("favorites", Context.MODE_PRIVATE);
    }

    /** Marks the row's sound as a favourite, or unmarks it when it is one. */
    public static void FavSetterButton(Activity activity, String tag, int position, RecylerViewAdapters.RecylerviewHolder holder, int[] sounds) {
        String key = tag + position;
        int arraySize = ReadArraySize(activity, "arraySize");
        if (preferences(activity).contains(key)) {
            RemovePreferences(activity, key);
            WritePrefernces(activity, "arraySize", arraySize - 1);
            holder.img_fav.setImageResource(R.drawable.ico_fav);
        } else {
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

    /** The favourites' keys, in order, with their raw sounds. */
    public static Map<String, Integer> ReadFavorites(Context context) {
        Map<String, Integer> favorites = new TreeMap<>();
        for (Map.Entry<String, ?> entry : preferences(context).getAll().entrySet()) {
            if (!entry.getKey().equals("arraySize")) {
                favorites.put(entry.getKey(), (Integer) entry.getValue());
            }
        }
        return favorites;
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
