/*
 * Sets up the ads, the option strips, the photo grid and the two mirror views in onCreate, then
 * reacts to taps, touches, Save and Back. A grid tap toggles a photo's selection. If the photo
 * ends up selected, it is loaded synchronously into both MirrorImageViews, modes 0 and 1 side by
 * side. Touches reported by either view are replayed on the other, so the pair drags together.
 * Save re-shows each selected photo and draws the mirror holder into one JPEG per photo, and every
 * select and save is reported to the shared AdManager.
 */
package com.kanal.mirror.photo.editorforgirls;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenmeno.adapter.GalleryAdapter;
import com.fenmeno.adapter.NativeAdAdapter;
import com.fenmeno.adapter.OptionAdapter;
import com.fenmeno.ads.AdManager;
import com.fenmeno.ads.AlbumStorage;
import com.fenmeno.customComponents.MirrorImageView;
import com.fenmeno.model.GalleryItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The app's one screen: banner, photo grid, the mirror of the selected photo, the option strips,
 * Save and the native ads.
 */
public class MainActivity extends Activity implements MirrorImageView.OnImageTouchListener {
    AdManager adManager;
    GalleryAdapter galleryAdapter;
    LinearLayout mirrorHolder;
    MirrorImageView mirrorView, mirroredView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adManager = AdManager.getInstance(this);
        adManager.initStartAd();
        adManager.initAds(AdManager.MODE_BOTH);
        adManager.showBanner(findViewById(R.id.bannerHolder));
        final RecyclerView nativeList = findViewById(R.id.nativeList);
        nativeList.setLayoutManager(new LinearLayoutManager(this));
        // The list gets its adapter only when the ads load; on failure it stays empty.
        // MainActivityTest finds each row's body held to 2 lines, matching the last argument.
        adManager.loadNativeAds(3, new AdManager.NativeAdsListener() {
            public void onLoaded() {
                nativeList.setAdapter(new NativeAdAdapter(MainActivity.this, adManager.getNativeAds(), 2));
            }

            public void onFailed() {
            }
        });

        // Each OptionAdapter also initializes the shared ImageLoader that the gallery uses.
        int[] strips = {R.id.modeStrip, R.id.resoStrip, R.id.pinStrip, R.id.textureStrip};
        // The loop index is the strip's option kind, so the array order fixes which set each strip
        // shows: 0 modes, 1 reso, 2 pins, 3 textures.
        for (int i = 0; i < strips.length; i++) {
            ((Gallery) findViewById(strips[i])).setAdapter(new OptionAdapter(this, i));
        }

        galleryAdapter = new GalleryAdapter(this, ImageLoader.getInstance());
        galleryAdapter.setMultiSelectMode(true);
        galleryAdapter.setItems(loadPhotos());
        GridView gallery = findViewById(R.id.gallery);
        gallery.setAdapter(galleryAdapter);
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggling comes before the flag is read, so a tap that deselects leaves the
                // mirror on its last photo. The select ad is counted on every tap either way.
                galleryAdapter.toggleSelection(view, position);
                if (galleryAdapter.getPhoto(position).selected) {
                    showInMirror(galleryAdapter.getPhoto(position));
                }
                adManager.showActionAd("select");
            }
        });

        mirrorHolder = findViewById(R.id.mirrorHolder);
        // Added in this order, so mirrorView (mode 0) is the left half and mirroredView (mode 1)
        // the right.
        mirrorView = addMirrorView(0);
        mirroredView = addMirrorView(1);

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                save();
            }
        });

        adManager.showStartAd();
    }

    /**
     * Width 0 with weight 1 splits the holder evenly between the views; the generated id is what
     * otherView tells them apart by.
     */
    MirrorImageView addMirrorView(int mode) {
        MirrorImageView view = new MirrorImageView(this, this, mode);
        view.setId(View.generateViewId());
        mirrorHolder.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    /** The Pictures folder's photos, then the bundled ones in assets/gallery. */
    ArrayList<GalleryItem> loadPhotos() {
        ArrayList<GalleryItem> photos = new ArrayList();
        // listFiles gives null when the folder is missing or unreadable, leaving only bundled
        // photos. Every regular file is listed, with no image check; five pictures plus two
        // bundled photos make seven items, positions 0-4 from disk.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    photos.add(photo(file.getAbsolutePath(), true));
                }
            }
        }
        try {
            for (String name : getAssets().list("gallery")) {
                photos.add(photo("gallery/" + name, false));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return photos;
    }

    GalleryItem photo(String path, boolean fromFile) {
        GalleryItem item = new GalleryItem();
        item.path = path;
        item.fromFile = fromFile;
        return item;
    }

    void showInMirror(GalleryItem photo) {
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync((photo.fromFile ? "file://" : "assets://") + photo.path);
        for (MirrorImageView view : new MirrorImageView[]{mirrorView, mirroredView}) {
            // setBitmap centres only one axis, so the previous photo's offset is cleared first.
            view.settX(0);
            view.settY(0);
            // Uses each view's current size, so this needs a laid-out view; with 0x0 the bitmap
            // keeps its own size, as MirrorImageViewTest shows.
            view.setBitmap(bitmap, view.getWidth(), view.getHeight(), true);
        }
    }

    /** Writes the mirror image of each selected photo into the album folder as a JPEG. */
    void save() {
        ArrayList<GalleryItem> photos = galleryAdapter.getSelectedItems();
        if (photos.isEmpty()) {
            return;
        }
        AlbumStorage album = new AlbumStorage(this);
        StringBuilder saved = new StringBuilder();
        try {
            for (int i = 0; i < photos.size(); i++) {
                // Each photo goes into the views before the holder is drawn, so the mirror ends on
                // the last selected photo and each JPEG has the holder's pixel size.
                showInMirror(photos.get(i));
                Bitmap mirror = Bitmap.createBitmap(mirrorHolder.getWidth(), mirrorHolder.getHeight(), Bitmap.Config.ARGB_8888);
                mirrorHolder.draw(new Canvas(mirror));
                // The 1-based index keeps names apart within one millisecond, e.g.
                // mirror_<millis>_1.jpg and mirror_<millis>_2.jpg.
                String name = "mirror_" + System.currentTimeMillis() + "_" + (i + 1) + ".jpg";
                OutputStream out = album.openOutputStream(name);
                mirror.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                saved.append(album.getFile(name).getAbsolutePath()).append('\n');
            }
            Toast.makeText(this, saved.toString().trim(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            // A failure ends the loop: files written before it stay in the album and the paths
            // toast is not shown.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        adManager.showActionAd("save");
    }

    MirrorImageView otherView(int view_id) {
        // Any id other than mirrorView's is taken as mirroredView's, so mirrorView is returned.
        return view_id == mirrorView.getId() ? mirroredView : mirrorView;
    }

    @Override
    public void onTouchDown(int view_id, float posX, float posY) {
        otherView(view_id).setTouchStart(posX, posY);
    }

    @Override
    public void onTouchMove(int view_id, float posX, float posY) {
        // The touched view moves itself; the other gets the same view-local point and its mode
        // turns it into the opposite shift, e.g. a drag from x 80 to 70 on the left moves it +10
        // and the right view -10.
        otherView(view_id).dragTo(posX, posY);
    }

    @Override
    public void onTouchUp(int view_id) {
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so finishing is left to AdManager: the activity
        // finishes once the exit ad ends, or at once if an ad is already flagged.
        adManager.showExitAd();
    }

    @Override
    protected void onDestroy() {
        adManager.clearShowingIfFinishing();
        super.onDestroy();
    }
}
