package com.cydanix.commons.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per fragment component, kept across the fragment's recreation.
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PresenterScope {
}
