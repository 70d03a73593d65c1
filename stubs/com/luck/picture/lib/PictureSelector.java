// Stand-in for PictureSelector (com.luck.picture.lib): the entry point of the gallery and of the external previews.
package com.luck.picture.lib;

import android.app.Activity;

import com.luck.picture.lib.config.PictureMimeType;

public final class PictureSelector {
    private PictureSelector() {
    }

    /**
     * The stand-in needs no activity: its gallery opens no screen.
     */
    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    /**
     * @param chooseMode PictureMimeType.ofAll(), ofImage(), ofVideo() or ofAudio()
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(chooseMode);
    }

    /**
     * A model for the external previews; the theme is not used.
     */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(PictureMimeType.ofImage());
    }

    /**
     * Plays an audio file in the external preview: the stand-in opens nothing.
     */
    public void externalPictureAudio(String path) {
    }
}
