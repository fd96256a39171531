/*
 * Binds one GdprManager per singleton scope, built from the application-qualified context the
 * component supplies.
 */
package com.cydanix.singlewikia.gdpr;

import android.content.Context;

import com.fandom.gdpr.GdprManager;
import com.cydanix.commons.di.qualifier.ForApplication;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class GdprModule {

    @Provides
    @Singleton
    public GdprManager provideGdprManager(@ForApplication Context context) {
        return new GdprManager(context);
    }
}
