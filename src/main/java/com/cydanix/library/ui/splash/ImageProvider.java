package com.cydanix.library.ui.splash;

import java.io.File;

import rx.Observable;

/**
 * The image the feed's module and fandom rows show.
 */
public interface ImageProvider {

    /**
     * Emits the image file on the main thread, or nothing when there is none.
     */
    Observable<File> loadImage();
}
