/*
 * End-to-end Robolectric tests of MainActivity from a fixed start: five copied photos on disk,
 * reset ad state, and the start ad shown and closed. The tests drive real views: grid taps go
 * through performItemClick, Save through performClick and touches through dispatchTouchEvent.
 * Results are read from views, the adapter, the album folder, the latest toast and AdManager's
 * static flags. A shown ad closes only when the main looper is idled, so idle() marks where an ad
 * ends.
 */
package com.kanal.mirror.photo.editorforgirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.fenmeno.adapter.GalleryAdapter;
import com.fenmeno.adapter.OptionAdapter;
import com.fenmeno.ads.AdManager;
import com.fenmeno.ads.AdManagerTest;
import com.fenmeno.customComponents.MirrorImageView;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    GridView gallery;
    File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    File album;
    /**
     * Read between create and start, while the start ad opened in onCreate is still flagged.
     */
    boolean startAdShown;

    /** Five photos in the Pictures folder, beside the two bundled ones; the start ad is shown and closed. */
    @Before
    public void setUp() throws Exception {
        // MainActivity gets its AdManager through getInstance, so state from an earlier test would
        // carry over without this reset.
        AdManagerTest.resetAds();
        pictures.mkdirs();
        for (int i = 1; i <= 5; i++) {
            // Five copies of the bundled landscape.png, photo1.png to photo5.png, giving 5 + 2 = 7
            // grid photos.
            try (InputStream photo = RuntimeEnvironment.getApplication().getAssets().open("gallery/landscape.png")) {
                Files.copy(photo, new File(pictures, "photo" + i + ".png").toPath());
            }
        }
        controller = Robolectric.buildActivity(MainActivity.class).create();
        startAdShown = AdManager.adShowing;
        controller.start().postCreate(null).resume().visible();
        activity = controller.get();
        gallery = (GridView) activity.findViewById(R.id.gallery);
        album = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.album_name));
        // Closes the start ad, so each test begins with no ad showing.
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tap(int position) {
        // Child index equals position only because all seven cells are laid out from the first;
        // the cell is passed so the adapter can mark it.
        gallery.performItemClick(gallery.getChildAt(position), position, position);
    }

    @Test
    public void startOpensTheScreenWithTwoMirrorViewsSideBySide() {
        ViewGroup mirrorHolder = (ViewGroup) activity.findViewById(R.id.mirrorHolder);
        assertEquals(2, mirrorHolder.getChildCount());
        View left = mirrorHolder.getChildAt(0), right = mirrorHolder.getChildAt(1);
        assertEquals(0, ((MirrorImageView) left).getMode());
        assertEquals(1, ((MirrorImageView) right).getMode());
        assertNotEquals(left.getId(), right.getId());
        assertTrue(left.getWidth() > 0 && left.getWidth() == right.getWidth() && right.getLeft() == left.getRight());
    }

    @Test
    public void startAdShowsOnCreateAndClosesOnTheNextTurnOfTheMainLoop() {
        assertTrue(startAdShown);
        assertFalse(AdManager.adShowing);
        assertFalse(AdManager.interstitialBusy);
    }

    @Test
    public void everyThirdSelectShowsAnAdAndNoneIsCountedWhileItIsBusy() {
        // Select ads come on every third counted tap: taps 1 and 2 count, tap 3 shows one.
        tap(0);
        tap(0);
        assertFalse(AdManager.interstitialBusy);
        tap(0);
        assertTrue(AdManager.interstitialBusy && AdManager.adShowing);
        // These taps fall while the ad is busy and are not counted; after idle closes it counting
        // restarts, so the eighth tap overall is the next third.
        tap(0);
        tap(0);
        idle();
        assertFalse(AdManager.interstitialBusy);
        tap(0);
        tap(0);
        assertFalse(AdManager.interstitialBusy);
        tap(0);
        assertTrue(AdManager.interstitialBusy);
    }

    @Test
    public void backShowsTheUnityExitAdAndFinishesWhenItEnds() {
        // Back opens the exit ad instead of finishing; only after idling closes it does the
        // activity finish and the flag drop.
        activity.onBackPressed();
        assertTrue(AdManager.adShowing);
        assertFalse(activity.isFinishing());
        idle();
        assertTrue(activity.isFinishing());
        assertFalse(AdManager.adShowing);
    }

    @Test
    public void backWhileAnAdIsFlaggedFinishesAtOnceAndDestroyClearsTheFlag() {
        // Flagged by hand as if another ad were open: back then finishes at once, and destroy
        // clears the leftover flag.
        AdManager.adShowing = true;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(AdManager.adShowing);
    }

    @Test
    public void bannerHolderShowsTheLoadedAdView() {
        assertTrue(((ViewGroup) activity.findViewById(R.id.bannerHolder)).getChildAt(0) instanceof AdView);
    }

    @Test
    @Config(qualifiers = "w400dp-h1000dp")
    public void nativeAdRowsShowTheirAds() {
        RecyclerView nativeList = (RecyclerView) activity.findViewById(R.id.nativeList);
        assertEquals(3, nativeList.getChildCount());
        View row = nativeList.getChildAt(2);
        // Index 2 is both the third row and the third ad, so a row showing another ad's texts
        // fails here.
        NativeAd ad = activity.adManager.getNativeAds().get(2);
        assertEquals(ad.getAdTitle(), ((TextView) row.findViewById(R.id.nativeAdTitle)).getText().toString());
        TextView body = (TextView) row.findViewById(R.id.nativeAdBody);
        assertEquals(ad.getAdBody(), body.getText().toString());
        assertEquals(2, body.getMaxLines());
        assertEquals(ad.getAdCallToAction(), ((TextView) row.findViewById(R.id.nativeAdButton)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.nativeAdIcon)).getDrawable());
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.rlMustViewHolder)).getChildCount());
    }

    @Test
    public void galleryListsPicturesThenBundledPhotosAndSelectsSixAtMost() {
        GalleryAdapter adapter = (GalleryAdapter) gallery.getAdapter();
        // The Pictures files take positions 0-4 and the bundled photos 5 and 6, landscape.png
        // first.
        assertEquals(7, adapter.getCount());
        assertTrue(adapter.getPhoto(0).fromFile);
        assertTrue(adapter.getPhoto(0).path.startsWith(pictures.getAbsolutePath()));
        assertFalse(adapter.getPhoto(5).fromFile);
        assertEquals("gallery/landscape.png", adapter.getPhoto(5).path);

        // Seven taps select six; the seventh is refused with max_photo_alert and left unmarked in
        // both item and cell.
        for (int i = 0; i < 7; i++) {
            tap(i);
        }
        assertEquals(activity.getString(R.string.max_photo_alert), ShadowToast.getTextOfLatestToast());
        assertFalse(adapter.getPhoto(6).selected);
        assertFalse(gallery.getChildAt(6).findViewById(R.id.imgQueueMultiSelected).isSelected());
        assertTrue(gallery.getChildAt(5).findViewById(R.id.imgQueueMultiSelected).isSelected());

        // Deselecting one frees a place, so the seventh photo is then accepted and the count is
        // six again.
        tap(2);
        tap(6);
        assertTrue(adapter.getPhoto(6).selected);
        assertEquals(6, adapter.getSelectedItems().size());
    }

    @Test
    public void optionStripsShowTheirThumbnails() {
        // Each row is strip id, item count, position, expected drawable, e.g. position 17 of the
        // 18 modes shows mode18, and the texture strip has no_texture at 0, filter4 at 4, texture1
        // at 5 and texture4 at 8.
        int[][] cases = {{R.id.modeStrip, 18, 17, R.drawable.mode18}, {R.id.resoStrip, 9, 8, R.drawable.reso9},
                {R.id.pinStrip, 4, 3, R.drawable.pin4}, {R.id.textureStrip, 9, 0, R.drawable.no_texture},
                {R.id.textureStrip, 9, 4, R.drawable.filter4}, {R.id.textureStrip, 9, 5, R.drawable.texture1},
                {R.id.textureStrip, 9, 8, R.drawable.texture4}};
        for (int[] c : cases) {
            Gallery strip = (Gallery) activity.findViewById(c[0]);
            assertEquals(c[1], strip.getAdapter().getCount());
            ImageView thumbnail = (ImageView) strip.getAdapter().getView(c[2], null, strip).findViewById(R.id.imageI);
            // ImageLoader keys a view's load by the URI plus an underscore and the target size,
            // hence startsWith.
            assertTrue(ImageLoader.getInstance().getLoadingUriForView(thumbnail).startsWith("drawable://" + c[3] + "_"));
        }
        assertEquals(0, new OptionAdapter(activity, 4).getCount());
    }

    @Test
    public void draggingOneMirrorViewMovesTheOtherTheOppositeWay() {
        tap(5);
        MirrorImageView left = activity.mirrorView, right = activity.mirroredView;
        float leftX = left.gettX(), rightX = right.gettX();
        // Down at x 80 and move to 70 on the left view only: its own mode shifts it +10, and the
        // replay on the right shifts that view -10.
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 80, 50, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 70, 50, 0));
        assertEquals(leftX + 10, left.gettX(), 0.01);
        assertEquals(rightX - 10, right.gettX(), 0.01);
    }

    @Test
    public void saveWritesAMirrorJpegPerSelectedPhoto() throws Exception {
        activity.findViewById(R.id.save).performClick();
        // With nothing selected the album folder is never made.
        assertFalse("nothing selected, nothing written", album.exists());

        tap(0);
        tap(6);
        activity.findViewById(R.id.save).performClick();
        String[] names = album.list();
        assertEquals(2, names.length);
        for (String name : names) {
            byte[] jpeg = Files.readAllBytes(new File(album, name).toPath());
            // Every JPEG begins with the bytes FF D8, so this checks the format as well as the
            // name.
            assertTrue(name.endsWith(".jpg") && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
            assertTrue(ShadowToast.getTextOfLatestToast().contains(new File(album, name).getAbsolutePath()));
        }
        // Two select taps stay below the third, so the busy ad here can only be the save ad.
        assertTrue("the save ad shows", AdManager.interstitialBusy);
    }

    @Test
    public void saveIntoAnUnwritableAlbumToastsTheError() throws Exception {
        // A plain file at the album path keeps the folder from being made; the error toast names
        // that path.
        assertTrue(album.createNewFile());
        tap(0);
        activity.findViewById(R.id.save).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(album.getAbsolutePath()));
    }
}
