/*
 * Dagger-made singleton with no state, one per singleton-scoped component.
 */
package com.cydanix.library.profile;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The signed-in user's profile.
 */
@Singleton
public class ProfileManager {

    @Inject
    public ProfileManager() {
    }
}
