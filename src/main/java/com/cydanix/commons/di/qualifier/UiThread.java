package com.cydanix.commons.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Runs work on the Android main thread.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface UiThread {
}
