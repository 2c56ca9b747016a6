package com.galtania.Utils;

import android.content.Context;

/** Whether the promo dialog may still show: true until false is stored. */
public class PrefForPromeApp {
    public static void PutPref(Context context, boolean show) {
        context.getSharedPreferences("prome_app", Context.MODE_PRIVATE).edit().putBoolean("show", show).apply();
    }

    public static boolean GetPref(Context context) {
        // Default true: on a fresh install, or after this file is cleared, the promo shows.
        return context.getSharedPreferences("prome_app", Context.MODE_PRIVATE).getBoolean("show", true);
    }
}
