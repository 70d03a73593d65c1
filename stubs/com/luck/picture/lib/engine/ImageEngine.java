// Stand-in for PictureSelector (com.luck.picture.lib): the image loader handed to the gallery.
package com.luck.picture.lib.engine;

/**
 * The stand-in's gallery shows no pictures, so it never calls the engine; the interface only types it.
 */
public interface ImageEngine {
}
