package com.galtania.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galtania.Utils.PrefMemory;

import java.util.Map;

/** The favourites, each with its own list's title and sound. */
public class FragmentFavorite extends Fragment {
    /** The key of each row's sound, as "a3". */
    public static String[] soundNick;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Map<String, Integer> favorites = PrefMemory.ReadFavorites(requireContext());
        String[] keys = favorites.keySet().toArray(new String[0]);
        String[] names = new String[keys.length];
        int[] sounds = new int[keys.length];
        for (int position = 0; position < keys.length; position++) {
            names[position] = FragmentUtils.Title(requireContext(), keys[position]);
            sounds[position] = favorites.get(keys[position]);
        }
        soundNick = keys;
        return FragmentUtils.SoundList(requireActivity(), names, sounds, "f");
    }
}
