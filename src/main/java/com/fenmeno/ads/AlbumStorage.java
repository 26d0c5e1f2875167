/*
 * Maps image names to files in an album folder at the top of external storage, named by the
 * album_name string, and creates that folder if it is missing. getFile and openOutputStream both
 * append the name directly to albumPath, so "a.jpg" resolves to that folder's a.jpg.
 */
package com.fenmeno.ads;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.kanal.mirror.photo.editorforgirls.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class AlbumStorage implements FileTarget {

    AssetManager assets;
    public  String albumPath;
	
	public AlbumStorage(Context context) {
        assets = context.getAssets();
        // Ends with a separator so callers pass a bare file name.
        albumPath = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+context.getString(R.string.album_name)+File.separator;


        File storePath = new File(Environment
                .getExternalStorageDirectory(), context.getString(R.string.album_name));

        if (!storePath.exists()) {
            storePath.mkdirs();
        }

	}

    @Override
    public File getFile(String imageUri) {
        return new File(albumPath+imageUri);
    }

    @Override
    public OutputStream openOutputStream(String imageUri) throws FileNotFoundException {

        // Creates or truncates the file. The caller must close the returned stream.
        return new FileOutputStream(albumPath+imageUri);
    }
}
