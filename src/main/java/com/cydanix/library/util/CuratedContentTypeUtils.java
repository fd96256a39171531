package com.cydanix.library.util;

import android.support.annotation.DrawableRes;

import com.cydanix.library.R;

/**
 * The icon of each curated content item type.
 */
public final class CuratedContentTypeUtils {

    private static final String TYPE_CATEGORY = "category";
    private static final String TYPE_SECTION = "section";
    private static final String TYPE_VIDEO = "video";

    private CuratedContentTypeUtils() {
    }

    /**
     * The icon of the type; an article's for "article" and any type not listed.
     */
    @DrawableRes
    public static int getDrawableId(String type) {
        if (TYPE_CATEGORY.equals(type)) {
            return R.drawable.ic_curated_category;
        } else if (TYPE_SECTION.equals(type)) {
            return R.drawable.ic_curated_section;
        } else if (TYPE_VIDEO.equals(type)) {
            return R.drawable.ic_curated_video;
        }
        return R.drawable.ic_curated_article;
    }
}
