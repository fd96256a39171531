/*
 * Declares the application-wide Dagger component. It lists the modules whose bindings form the app
 * graph and exposes selected objects from that graph to code that cannot use constructor
 * injection. It also fills the injected fields of the application object and hands out builders
 * for the session subcomponents. Callers build it once with an AppModule holding the Application,
 * then reach shared services through these accessors.
 */
package com.cydanix.singlewikia.di.app;

import com.fandom.gdpr.GdprManager;
import com.cydanix.discussions.invitefriends.InviteFriendsBridge;
import com.cydanix.discussions.java.categories.CategoryManager;
import com.cydanix.discussions.session.DiscussionSessionComponent;
import com.cydanix.discussions.session.DiscussionSessionManager;
import com.cydanix.library.profile.ProfileManager;
import com.cydanix.singlewikia.app.SingleWikiaApplication;
import com.cydanix.singlewikia.di.ActivityBindingModule;
import com.cydanix.singlewikia.di.AppFragmentBindingModule;
import com.cydanix.singlewikia.di.DiscussionFragmentBindingModule;
import com.cydanix.singlewikia.di.http.ForGlide;
import com.cydanix.singlewikia.di.http.OkHttpModule;
import com.cydanix.singlewikia.di.session.UserSessionComponent;
import com.cydanix.singlewikia.di.session.WikiSessionComponent;
import com.cydanix.singlewikia.gdpr.GdprModule;
import com.cydanix.singlewikia.ui.homefeed.HomeModuleDataProvider;
import com.cydanix.singlewikia.util.BeaconIdManager;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Singleton
@Component(modules = {
    AppModule.class,
    ActivityBindingModule.class,
    AppFragmentBindingModule.class,
    DiscussionFragmentBindingModule.class,
    OkHttpModule.class,
    GdprModule.class
})
public interface AppComponent {

    DiscussionSessionComponent.Builder sessionComponentBuilder();

    HomeModuleDataProvider homeModuleDataProvider();

    BeaconIdManager beaconIdManager();

    InviteFriendsBridge inviteFriendsBridge();

    ProfileManager profileManager();

    // Fills the application's injected fields; it must run after the component is built and before
    // those fields are read.
    void inject(SingleWikiaApplication app);

    UserSessionComponent.Builder userSessionComponentBuilder();

    WikiSessionComponent.Builder wikiSessionComponentBuilder();

    DiscussionSessionManager sessionManager();

    GdprManager gdprManager();

    CategoryManager categoryManager();

    // The @ForGlide qualifier selects the OkHttpClient binding tagged with it, not an unqualified
    // client.
    @ForGlide
    OkHttpClient provideGlideOkHttp();
}
