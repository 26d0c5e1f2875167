/*
 * Checks that openOutputStream and getFile name the same file, and that openOutputStream does not
 * recreate a deleted album folder but throws FileNotFoundException.
 */
package com.fenmeno.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AlbumStorageTest {

    @Test
    public void streamAndFileMeetUntilTheFolderIsGone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AlbumStorage album = new AlbumStorage(context);
        // Try-with-resources closes the stream, so the bytes are on disk before they are read
        // back.
        try (OutputStream out = album.openOutputStream("a.jpg")) {
            out.write(new byte[]{1, 2, 3});
        }
        File file = album.getFile("a.jpg");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(file.toPath()));

        // The file goes first because File.delete fails on a directory that is not empty.
        file.delete();
        file.getParentFile().delete();
        assertThrows(FileNotFoundException.class, () -> album.openOutputStream("b.jpg"));
    }
}
