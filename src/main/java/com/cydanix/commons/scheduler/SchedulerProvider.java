package com.cydanix.commons.scheduler;

import rx.Scheduler;

/**
 * The schedulers work runs on: io for requests, main for the UI.
 */
public interface SchedulerProvider {

    Scheduler io();

    Scheduler main();
}
