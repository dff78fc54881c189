/*
 * Finds the launcher activity through the package manager instead of naming it, builds it, and
 * lets three seconds of looper time pass. It then builds the screen the launcher started and draws
 * that screen's decor view into a PNG. Native graphics mode and the fixed 360x640dp xhdpi
 * qualifiers give the view a real size and real pixels to draw.
 */
package com.evviza;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command: launches the app as Android does, follows StartPage to the screen
 * it opens and writes that screen to target/screen.png. Not part of the test run (no Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // Read from the manifest, so the run follows whichever activity is registered as the
        // launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.evviza");
        assertNotNull("no launcher activity", launch);
        Activity start = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        // Three seconds of looper time lets delayed work posted by the launcher activity run
        // before its started intent is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertNotNull("the launcher opened no screen", next);
        Activity screen = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        View root = screen.getWindow().getDecorView();
        // The decor view has its laid-out size by now; at xhdpi (2x), w360dp gives a bitmap 720
        // pixels wide.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screen.png: " + next.getComponent().getShortClassName());
    }
}
