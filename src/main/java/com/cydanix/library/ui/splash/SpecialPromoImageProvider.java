/*
 * Resolves the site's promo image lazily, once for each subscription. Storage is checked first,
 * and only on a miss is the image URL fetched from WikiDetailsProvider and downloaded with the
 * shared OkHttp client. The synchronized download checks storage again, so subscribers that
 * overlap reuse one saved file. Any error, whether from the details request, the HTTP call or
 * saving, becomes an empty completion before results move to the main thread.
 */
package com.cydanix.library.ui.splash;

import com.cydanix.api.WikiaApi;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * The site's promo image: the stored one, else the one whose URL the site's details give,
 * downloaded on the io scheduler and stored. It is delivered on the main thread; a failure
 * delivers nothing.
 */
public class SpecialPromoImageProvider implements ImageProvider {

    private final String siteId;
    private final ImageStorage imageStorage;
    private final WikiDetailsProvider wikiDetailsProvider;
    private final Scheduler ioScheduler;

    public SpecialPromoImageProvider(String siteId, ImageStorage imageStorage,
                                     WikiDetailsProvider wikiDetailsProvider, Scheduler ioScheduler) {
        this.siteId = siteId;
        this.imageStorage = imageStorage;
        this.wikiDetailsProvider = wikiDetailsProvider;
        this.ioScheduler = ioScheduler;
    }

    @Override
    public Observable<File> loadImage() {
        // defer puts off the storage lookup until subscription, so each subscriber sees storage as
        // it is then, not as it was when loadImage was called.
        return Observable.defer(new Func0<Observable<File>>() {
            @Override
            public Observable<File> call() {
                File storedImage = imageStorage.getImage(siteId);
                if (storedImage != null) {
                    return Observable.just(storedImage);
                }
                // A site with no image URL makes this emit nothing, so the result completes empty.
                return wikiDetailsProvider.getImageUrl(siteId)
                        .map(new Func1<String, File>() {
                            @Override
                            public File call(String url) {
                                try {
                                    return download(url);
                                } catch (IOException e) {
                                    // Func1 cannot throw checked exceptions, so propagate wraps
                                    // the IOException as an unchecked one; it then reaches
                                    // onErrorResumeNext as an error.
                                    throw Exceptions.propagate(e);
                                }
                            }
                        });
            }
        })
                .subscribeOn(ioScheduler)
                .onErrorResumeNext(Observable.<File>empty())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * One download at a time: rows bound together while nothing is stored share the first one's file.
     */
    private synchronized File download(String url) throws IOException {
        // Checked again under the lock: a subscriber that waited here finds the file the one
        // before it saved and skips the download.
        File storedImage = imageStorage.getImage(siteId);
        if (storedImage != null) {
            return storedImage;
        }
        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the response even when saveImage throws.
        try (Response response = WikiaApi.get().getOkHttpClient().newCall(request).execute()) {
            // A non-2xx status or a missing body throws, which ends as an empty result; e.g. a 404
            // gives "Image download failed: 404".
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("Image download failed: " + response.code());
            }
            return imageStorage.saveImage(siteId, url, response.body().byteStream());
        }
    }
}
