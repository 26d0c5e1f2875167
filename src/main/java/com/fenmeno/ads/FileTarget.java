/*
 * Abstracts where images go: resolve a name to a File, or open a stream that writes it.
 */
package com.fenmeno.ads;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;

public interface FileTarget {
    public File getFile(String imageUri);

    public OutputStream openOutputStream(String imageUri) throws FileNotFoundException;

}
