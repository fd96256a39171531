package com.cydanix.singlewikia.di.session;

import dagger.Subcomponent;

/**
 * Lives while a user is signed in.
 */
@Subcomponent
public interface UserSessionComponent {

    @Subcomponent.Builder
    interface Builder {
        UserSessionComponent build();
    }
}
