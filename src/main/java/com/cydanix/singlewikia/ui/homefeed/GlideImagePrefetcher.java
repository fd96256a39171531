package com.cydanix.singlewikia.ui.homefeed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

/**
 * Has Glide download the image into its disk cache, at its original size.
 */
public class GlideImagePrefetcher implements FeedImagePrefetcher {

    private final Context context;

    public GlideImagePrefetcher(Context context) {
        this.context = context;
    }

    @Override
    public void prefetch(String url) {
        Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }
}
