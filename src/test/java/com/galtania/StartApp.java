package com.galtania;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.galtania.Activitys.MainActivity;
import com.galtania.soundboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: runs the app in Robolectric, its host here, prints the toolbar title and the rows
 * of the first list, and writes a picture of the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Host.start();

        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.tvToolbar)).getText());
        // Counts the rows laid out on screen, not every item of the adapter.
        for (int row = 0; row < Host.list(activity).getChildCount(); row++) {
            System.out.println("Row " + row + ": " + Host.title(activity, row));
        }

        // The target folder must already exist, or opening the file throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // Real pixels come from the NATIVE graphics mode set on this class.
            Host.screen(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }
}
