/*
 * Mutable holder of a grid photo's image source and its selection flag, with no logic of its own.
 */
package com.fenmeno.model;

/**
 * One photo of the gallery grid: a file path when fromFile, else a path inside assets.
 */
public class GalleryItem {
    public String path;
    public boolean fromFile;
    public boolean selected;
}
