package com.cydanix.commons.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * The configured wiki's id as decimal text.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface SiteId {
}
