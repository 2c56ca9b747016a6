/*
 * Shows all favourites as one list. It reads the stored keys in sorted order and looks up each
 * key's title and raw sound in that key's own list. It then hands them to FragmentUtils.SoundList
 * under tag "f".
 */
package com.galtania.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galtania.Utils.PrefMemory;

/** The favourites, each with its own list's title and sound. */
public class FragmentFavorite extends Fragment {
    /** The key of each row's sound, as "a3". */
    public static String[] soundNick;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String[] keys = PrefMemory.ReadFavorites(requireContext());
        String[] names = new String[keys.length];
        int[] sounds = new int[keys.length];
        for (int position = 0; position < keys.length; position++) {
            names[position] = FragmentUtils.Title(requireContext(), keys[position]);
            sounds[position] = FragmentUtils.Sound(requireContext(), keys[position]);
        }
        // Held statically so that a row position in the "f" list can be mapped back to its source
        // key. It is replaced each time the view is built.
        soundNick = keys;
        return FragmentUtils.SoundList(requireActivity(), names, sounds, "f");
    }
}
