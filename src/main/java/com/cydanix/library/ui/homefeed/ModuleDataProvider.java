package com.cydanix.library.ui.homefeed;

import org.jetbrains.annotations.Nullable;

public interface ModuleDataProvider {

    /**
     * The discussions site id of the wiki at this domain, or null when it has no discussions.
     */
    @Nullable
    String getDiscussionsSiteId(String domain);

    boolean isDiscussionEnabled();
}
