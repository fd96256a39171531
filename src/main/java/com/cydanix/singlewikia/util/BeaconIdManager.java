package com.cydanix.singlewikia.util;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The id that tells this installation apart in tracking.
 */
@Singleton
public class BeaconIdManager {

    @Inject
    public BeaconIdManager() {
    }
}
