package com.cydanix.discussions.java.categories;

import rx.Scheduler;

/**
 * The discussion categories of a site: loaded on the io scheduler, kept in the storage for the
 * given time and handed out on the main scheduler.
 */
public class CategoryManager {

    private final CategoryStorage categoryStorage;
    private final long validityMillis;
    private final DefaultCategoryListObservableFactory observableFactory;
    private final Scheduler ioScheduler;
    private final Scheduler mainScheduler;

    public CategoryManager(CategoryStorage categoryStorage,
                           long validityMillis,
                           DefaultCategoryListObservableFactory observableFactory,
                           Scheduler ioScheduler,
                           Scheduler mainScheduler) {
        this.categoryStorage = categoryStorage;
        this.validityMillis = validityMillis;
        this.observableFactory = observableFactory;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }
}
