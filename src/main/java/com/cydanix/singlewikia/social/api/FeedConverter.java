package com.cydanix.singlewikia.social.api;

import com.cydanix.api.adapter.AdapterItem;
import com.cydanix.api.model.discussion.Post;
import com.cydanix.singlewikia.social.adapter.PostItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Turns the posts of a feed page into the list's post rows, in the same order.
 */
public class FeedConverter {

    @Inject
    public FeedConverter() {
    }

    public List<AdapterItem> convert(List<Post> posts) {
        List<AdapterItem> items = new ArrayList<>();
        if (posts != null) {
            for (Post post : posts) {
                items.add(new PostItem(post));
            }
        }
        return items;
    }
}
