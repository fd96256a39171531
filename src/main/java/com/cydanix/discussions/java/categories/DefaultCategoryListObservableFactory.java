package com.cydanix.discussions.java.categories;

import javax.inject.Inject;

/**
 * Makes the observables that load a site's discussion categories.
 */
public class DefaultCategoryListObservableFactory {

    @Inject
    public DefaultCategoryListObservableFactory() {
    }
}
