/*
 * An adapter item that carries only which module kind it is; each kind has a fixed label, read
 * through getTrackingType.
 */
package com.cydanix.library.ui.homefeed.adapter;

import com.cydanix.api.adapter.AdapterItem;

/**
 * A module row of the home feed, placed by FeedItemConverter.
 */
public class FeedModuleItem implements AdapterItem {

    public enum Type {
        ARTICLE("articles module"),
        INVITE_FRIENDS("invite friends module");

        /**
         * Fixed for each constant, e.g. ARTICLE gives "articles module" and INVITE_FRIENDS gives
         * "invite friends module".
         */
        private final String trackingType;

        Type(String trackingType) {
            this.trackingType = trackingType;
        }

        public String getTrackingType() {
            return trackingType;
        }
    }

    private final Type type;

    public FeedModuleItem(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
