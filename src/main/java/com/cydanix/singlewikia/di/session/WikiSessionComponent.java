package com.cydanix.singlewikia.di.session;

import dagger.Subcomponent;

/**
 * Lives while the app shows the wiki.
 */
@Subcomponent
public interface WikiSessionComponent {

    @Subcomponent.Builder
    interface Builder {
        WikiSessionComponent build();
    }
}
