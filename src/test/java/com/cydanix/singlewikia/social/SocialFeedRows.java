package com.cydanix.singlewikia.social;

import com.cydanix.api.adapter.AdapterItem;
import com.cydanix.singlewikia.social.adapter.StatusItem;

import java.util.List;

/**
 * The rows a social feed tab shows, for the start command; null while its first page loads.
 */
public class SocialFeedRows {

    public static List<AdapterItem> of(HomeSocialFeedFragment fragment) {
        List<AdapterItem> rows = fragment.presenter.itemsObservable().toBlocking().first();
        return rows.contains(StatusItem.LOADING) ? null : rows;
    }
}
