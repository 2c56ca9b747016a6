/*
 * Shows sound list A. The fragment builds its whole view in code through FragmentUtils.SoundList
 * with tag "a", and does not use the inflater.
 */
package com.galtania.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/** Sound list A. */
public class FragmentA extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentUtils.SoundList(requireActivity(), "a");
    }
}
