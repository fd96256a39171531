/*
 * Copies a list of adapter items, adding an article module and an invite-friends module at index
 * positions supplied by a FeedVariablesProvider. Each module goes after its item when that item is
 * a carousel and before it otherwise, and the result is an immutable list.
 */
package com.cydanix.library.ui.homefeed;

import com.google.common.collect.ImmutableList;
import com.cydanix.api.adapter.AdapterItem;
import com.cydanix.api.model.homefeed.FeedCarousel;
import com.cydanix.library.ui.homefeed.adapter.FeedModuleItem;

import java.util.List;

public class FeedItemConverter {

    private final FeedVariablesProvider feedVariablesProvider;

    public FeedItemConverter(FeedVariablesProvider feedVariablesProvider) {
        this.feedVariablesProvider = feedVariablesProvider;
    }

    public List<AdapterItem> convert(List<? extends AdapterItem> items) {
        return insertModules(items);
    }

    private List<AdapterItem> insertModules(List<? extends AdapterItem> items) {
        ImmutableList.Builder<AdapterItem> listBuilder = ImmutableList.builder();

        for (int i = 0; i < items.size(); i++) {
            AdapterItem item = items.get(i);
            // Positions are compared with input indices, so adding one module does not shift where
            // the other goes; if both positions are equal only the article module is added, and a
            // position outside the list adds nothing. Example: article position 2 with a
            // non-carousel at index 2 gives [i0, i1, ARTICLE, i2, ...].
            if (i == feedVariablesProvider.getViewArticlesItemPosition()) {
                insertArticleModuleItem(listBuilder, item);
            } else if (i == feedVariablesProvider.getViewInviteFriendsFeedItemPosition()) {
                insertInviteFriendsModuleItem(listBuilder, item);
            } else {
                listBuilder.add(item);
            }
        }
        return listBuilder.build();
    }

    private void insertInviteFriendsModuleItem(ImmutableList.Builder<AdapterItem> listBuilder,
                                               AdapterItem item) {
        if (item instanceof FeedCarousel) {
            listBuilder.add(item);
            listBuilder.add(new FeedModuleItem(FeedModuleItem.Type.INVITE_FRIENDS));
        } else {
            listBuilder.add(new FeedModuleItem(FeedModuleItem.Type.INVITE_FRIENDS));
            listBuilder.add(item);
        }
    }

    private void insertArticleModuleItem(ImmutableList.Builder<AdapterItem> listBuilder, AdapterItem item) {
        if (item instanceof FeedCarousel) {
            listBuilder.add(item);
            listBuilder.add(new FeedModuleItem(FeedModuleItem.Type.ARTICLE));
        } else {
            listBuilder.add(new FeedModuleItem(FeedModuleItem.Type.ARTICLE));
            listBuilder.add(item);
        }
    }
}
