/*
 * Pins MirrorImageView's geometry with worked sizes. It checks how setBitmap scales a photo to
 * cover the view and centres the axis that overflows. It also checks how each mode turns a drag
 * into a bounded shift and how each mode flips the pixels. show lays the view out first, since the
 * offsets follow from the workspace size given to setBitmap.
 */
package com.fenmeno.customComponents;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorImageViewTest {

    MirrorImageView show(int mode, int bitmapWidth, int bitmapHeight, int workspaceWidth, int workspaceHeight) {
        MirrorImageView view = new MirrorImageView(RuntimeEnvironment.getApplication(), null, mode);
        view.layout(0, 0, workspaceWidth, workspaceHeight);
        view.setBitmap(Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888), workspaceWidth, workspaceHeight, true);
        return view;
    }

    void assertSize(int width, int height, MirrorImageView view) {
        assertEquals(width + "x" + height, view.bitmap.getWidth() + "x" + view.bitmap.getHeight());
    }

    @Test
    public void scaleCoversTheWorkspaceAndCentresOneAxis() {
        // Scale is the larger of 400/800 and 300/400, i.e. 0.75, giving 600x300; the overflow is
        // split, tX = (400-600)/2 = -100.
        MirrorImageView wide = show(0, 800, 400, 400, 300);
        assertSize(600, 300, wide);
        assertEquals(-100, wide.gettX(), 0);
        assertEquals(0, wide.gettY(), 0);

        MirrorImageView tall = show(0, 400, 800, 300, 400);
        assertSize(300, 600, tall);
        assertEquals(0, tall.gettX(), 0);
        assertEquals(-100, tall.gettY(), 0);

        // 600x400 into 300x300: max(0.5, 0.75) = 0.75 gives 450x300.
        assertSize(450, 300, show(0, 600, 400, 300, 300));
        assertSize(300, 450, show(0, 400, 600, 300, 300));
        // A 0x0 workspace leaves the bitmap at its own size.
        assertSize(50, 40, show(0, 50, 40, 0, 0));
    }

    @Test
    public void dragMovesByModeWithinTheBitmap() {
        int[] xMoves = {10, -10, 10, -10};
        int[] yMoves = {10, 10, -10, -10};
        for (int mode = 0; mode < 4; mode++) {
            // 400x200 scales by 0.5 to 200x100, centred at tX -50. A finger move of -10 shifts x
            // by +10 in modes 0 and 2 and by -10 in modes 1 and 3; y in the tall case moves +10 in
            // modes 0 and 1 and -10 in modes 2 and 3.
            MirrorImageView wide = show(mode, 400, 200, 100, 100);
            wide.setTouchStart(50, 50);
            wide.dragTo(40, 40);
            assertEquals(-50 + xMoves[mode], wide.gettX(), 0);
            assertEquals("a fitting axis never moves", 0, wide.gettY(), 0);
            // A move that would bring an edge inside the view is dropped, not clamped: in mode 0
            // tX stays at -40 rather than stopping at 0.
            wide.dragTo(-1000, -1000);
            assertEquals("no edge enters the view", -50 + xMoves[mode], wide.gettX(), 0);

            MirrorImageView tall = show(mode, 200, 400, 100, 100);
            tall.setTouchStart(50, 50);
            tall.dragTo(40, 40);
            assertEquals(-50 + yMoves[mode], tall.gettY(), 0);
        }

        MirrorImageView empty = new MirrorImageView(RuntimeEnvironment.getApplication(), null, 0);
        empty.setTouchStart(50, 50);
        empty.dragTo(60, 60);
        assertEquals("nothing moves before a photo", 0, empty.gettX(), 0);
    }

    @Test
    public void modesFlipTheBitmap() {
        Bitmap source = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        source.setPixel(0, 0, Color.RED);
        // Where the red top-left pixel lands: mode 1 flips horizontally, 2 vertically, 3 and 4
        // both ways.
        int[][] redCorner = {{0, 0}, {1, 0}, {0, 1}, {1, 1}, {1, 1}};
        for (int mode = 0; mode <= 4; mode++) {
            MirrorImageView view = new MirrorImageView(RuntimeEnvironment.getApplication(), null, mode);
            view.setBitmap(source, 2, 2, false);
            assertEquals("mode " + mode, Color.RED, view.bitmap.getPixel(redCorner[mode][0], redCorner[mode][1]));
        }
    }
}
