/*
 * Runs MainActivity once under Robolectric and saves a picture of the screen. Photos named by the
 * photos property are copied into the Pictures folder before the activity is built, because
 * loadPhotos reads that folder in onCreate. After a few seconds of idling, the decor view is drawn
 * at the configured 400x1000 dp size and written as a PNG.
 */
package com.kanal.mirror.photo.editorforgirls;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The launcher, not a test: `mvn test -Dtest=AppStart [-Dphotos=DIR]` starts MainActivity as its
 * host would, with the photos of DIR in the Pictures folder, and draws the screen into
 * target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        String photos = System.getProperty("photos");
        // With the property unset or naming no readable directory, nothing is copied and the grid
        // shows only bundled photos.
        File[] files = photos == null ? null : new File(photos).listFiles();
        if (files != null) {
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            pictures.mkdirs();
            for (File file : files) {
                if (file.isFile()) {
                    // Files.copy without options throws if a file of that name already exists.
                    Files.copy(file.toPath(), new File(pictures, file.getName()).toPath());
                }
            }
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // About three seconds: the sleeps let work on other threads post its results, and each
        // idle runs what has reached the main looper.
        for (int i = 0; i < 300; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File out = new File("target/app-start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println(out.getAbsolutePath());
    }
}
