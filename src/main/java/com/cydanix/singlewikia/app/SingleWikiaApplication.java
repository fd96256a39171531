package com.cydanix.singlewikia.app;

import android.app.Application;
import android.content.Context;

import com.cydanix.commons.di.ComponentStateManager;
import com.cydanix.commons.di.FragmentComponentBuilder;
import com.cydanix.commons.di.qualifier.SiteId;
import com.cydanix.singlewikia.di.app.AppComponent;
import com.cydanix.singlewikia.di.app.AppModule;
import com.cydanix.singlewikia.di.app.DaggerAppComponent;
import com.cydanix.singlewikia.ui.homefeed.CachedFeedRepository;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The app's start: builds the app's component, which everything else reaches through get(context),
 * and starts loading the home feed.
 */
public class SingleWikiaApplication extends Application {

    @Inject
    ComponentStateManager componentStateManager;

    /**
     * Each fragment component's builder, keyed by the class of the fragment it injects.
     */
    @Inject
    Map<Class<?>, Provider<FragmentComponentBuilder>> fragmentComponentBuilders;

    @Inject
    CachedFeedRepository feedRepository;

    /**
     * The wiki's id as text, which is also the home feed's content id.
     */
    @Inject
    @SiteId
    String siteId;

    private AppComponent appComponent;

    public static SingleWikiaApplication get(Context context) {
        return (SingleWikiaApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        appComponent.inject(this);
        feedRepository.preFetch(siteId);
    }

    public AppComponent appComponent() {
        return appComponent;
    }

    public ComponentStateManager getComponentStateManager() {
        return componentStateManager;
    }

    /**
     * A new builder of the component of the given fragment class.
     */
    public FragmentComponentBuilder getFragmentComponentBuilder(Class<?> fragmentClass) {
        return fragmentComponentBuilders.get(fragmentClass).get();
    }
}
