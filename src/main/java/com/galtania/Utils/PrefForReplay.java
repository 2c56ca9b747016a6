package com.galtania.Utils;

import android.content.Context;

/** Whether a finished sound starts again: the toolbar switch, off until it is turned on. */
public class PrefForReplay {
    public static void PutPref(Context context, boolean replay) {
        context.getSharedPreferences("replay", Context.MODE_PRIVATE).edit().putBoolean("replay", replay).apply();
    }

    public static boolean GetPref(Context context) {
        // Default false: each sound plays once until the switch stores true.
        return context.getSharedPreferences("replay", Context.MODE_PRIVATE).getBoolean("replay", false);
    }
}
