/*
 * Supplies most application-scoped objects to the Dagger graph, starting from the one Application
 * instance it is built with. The wiki stored in WikiPreferences is read as WikiData and turned
 * into a site id string and a language code. These feed the two feed request providers, which are
 * joined in MergedFeedItemsProvider and wrapped by CachedFeedRepository with a feed factory and
 * image prefetcher. The result is finally exposed as FeedRepository. Most bindings are @Singleton,
 * so each is built once per component; the unscoped ones (WikiData, the site id and FabManager)
 * are rebuilt on each injection.
 */
package com.cydanix.singlewikia.di.app;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import bolts.Task;

import com.google.gson.Gson;
import com.cydanix.api.gson.GsonSingleton;
import com.cydanix.api.model.discussion.Post;
import com.cydanix.api.provider.FandomFeedRequestsProvider;
import com.cydanix.api.provider.FandomRequestProvider;
import com.cydanix.api.provider.FeedRequestsProvider;
import com.cydanix.api.provider.HomeFandomFeedRequestProvider;
import com.cydanix.api.provider.HomeFeedRequestsProvider;
import com.cydanix.api.util.NetworkStateProvider;
import com.cydanix.commons.di.ComponentStateManager;
import com.cydanix.commons.di.qualifier.ForApplication;
import com.cydanix.commons.di.qualifier.SiteId;
import com.cydanix.commons.di.qualifier.UiThread;
import com.cydanix.commons.fab.FabManager;
import com.cydanix.commons.model.WikiData;
import com.cydanix.commons.scheduler.AndroidSchedulerProvider;
import com.cydanix.commons.scheduler.SchedulerProvider;
import com.cydanix.commons.utils.NetworkStateProviderImpl;
import com.cydanix.discussions.action.DiscussionActionHandler;
import com.cydanix.discussions.helper.DefaultModerationRequestCallableFactory;
import com.cydanix.discussions.helper.ModerationRequestCallableFactory;
import com.cydanix.discussions.helper.PostStateChangedNotifier;
import com.cydanix.discussions.helper.categories.SharedPreferencesCategoryStorage;
import com.cydanix.discussions.invitefriends.InviteFriendsBridge;
import com.cydanix.discussions.java.cache.Cache;
import com.cydanix.discussions.java.categories.CategoryManager;
import com.cydanix.discussions.java.categories.CategoryStorage;
import com.cydanix.discussions.java.categories.DefaultCategoryListObservableFactory;
import com.cydanix.library.callback.ArticleViewedCallback;
import com.cydanix.library.ui.connect.GoogleClientId;
import com.cydanix.library.ui.homefeed.FeedFactory;
import com.cydanix.library.ui.homefeed.FeedRepository;
import com.cydanix.library.ui.homefeed.FeedVariablesProvider;
import com.cydanix.library.ui.homefeed.VideoDataProvider;
import com.cydanix.library.ui.invitefriends.InviteFriendsLinkGenerator;
import com.cydanix.library.ui.search.SearchIntentProvider;
import com.cydanix.library.ui.splash.ImageProvider;
import com.cydanix.library.ui.splash.ImageStorage;
import com.cydanix.library.ui.splash.SpecialPromoImageProvider;
import com.cydanix.library.ui.splash.WikiDetailsProvider;
import com.cydanix.login.WikiaAccountManager;
import com.cydanix.singlewikia.AppArticleViewedCallback;
import com.cydanix.singlewikia.DiscussionsInviteFriendsBridge;
import com.cydanix.singlewikia.ab.HomeFeedVariablesProvider;
import com.cydanix.singlewikia.config.WikiPreferences;
import com.cydanix.singlewikia.di.session.WikiSessionComponent;
import com.cydanix.singlewikia.di.session.WikiSessionManager;
import com.cydanix.singlewikia.fab.DiscussionFabManager;
import com.cydanix.singlewikia.feed.MergedFeedItemsProvider;
import com.cydanix.singlewikia.invitefriends.BranchInviteFriendsLinkGenerator;
import com.cydanix.singlewikia.manager.InviteFriendsModalManager;
import com.cydanix.singlewikia.module.ConfigHelper;
import com.cydanix.singlewikia.search.di.AppSearchIntentProvider;
import com.cydanix.singlewikia.tracking.SingleWikiaAppInfoProvider;
import com.cydanix.singlewikia.ui.homefeed.CachedFeedRepository;
import com.cydanix.singlewikia.ui.homefeed.DefaultVideoDataProvider;
import com.cydanix.singlewikia.ui.homefeed.FeedImagePrefetcher;
import com.cydanix.singlewikia.ui.homefeed.GlideImagePrefetcher;
import com.cydanix.singlewikia.ui.splash.InternalImageStorage;
import com.cydanix.singlewikia.util.DefaultDiscussionActionHandler;
import com.cydanix.tracker.provider.AppInfoProvider;

import dagger.Provides;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    private Application application;

    /**
     * With no no-argument constructor, Dagger cannot create this module itself, so an instance
     * must be passed to the component builder.
     */
    public AppModule(Application application) {
        this.application = application;
    }

    @ForApplication
    @Provides
    @Singleton
    public Context provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    public FeedRequestsProvider feedRequestsProvider(WikiData wikiData) {
        // The id is turned into its string form, so an id of 147 becomes "147". Because this
        // binding is @Singleton, the provider keeps the id from the WikiData read when it was
        // first requested. WikiData itself is re-read on later injections, but that does not
        // change this provider.
        final String siteIdString = String.valueOf(wikiData.getId());
        return new HomeFeedRequestsProvider(siteIdString);
    }

    @Provides
    @Singleton
    public FeedImagePrefetcher provideImagePrefetcher(@ForApplication Context context) {
        return new GlideImagePrefetcher(context);
    }

    @Provides
    @Singleton
    public CachedFeedRepository provideCachedFeedRepository(MergedFeedItemsProvider itemsProvider,
                                                            FeedFactory feedFactory,
                                                            FeedImagePrefetcher imagePrefetcher) {
        // Because this is @Singleton and FeedRepository is bound to this same object further down,
        // injecting either type gives one shared repository.
        return new CachedFeedRepository(itemsProvider, feedFactory, imagePrefetcher);
    }

    @Provides
    @Singleton
    public MergedFeedItemsProvider provideFeedItemsProvider(FeedRequestsProvider feedRequestsProvider,
                                                            FandomFeedRequestsProvider fandomFeedRequestsProvider) {
        // Built from both request providers: the one keyed by site id and the one keyed by app tag
        // and language code.
        return new MergedFeedItemsProvider(feedRequestsProvider, fandomFeedRequestsProvider);
    }

    @Provides
    @Singleton
    public AppInfoProvider provideAppInfoProvider(@ForApplication Context context) {
        return new SingleWikiaAppInfoProvider(context);
    }

    @Provides
    @Singleton
    public FandomFeedRequestsProvider provideFandomFeedRequestsProvider(WikiData wikiData, FandomRequestProvider fandomRequestProvider,
            AppInfoProvider appInfoProvider) {
        // The app tag and language code are read once, at construction; later changes to either
        // are not seen by this singleton.
        return new HomeFandomFeedRequestProvider(fandomRequestProvider, appInfoProvider.getAppTag(), wikiData.getLangCode());
    }

    @Provides
    @Singleton
    public FeedVariablesProvider provideFeedVariablesProvider() {
        return new HomeFeedVariablesProvider();
    }

    @Provides
    @Singleton
    public NetworkStateProvider provideNetworkState(@ForApplication Context context) {
        return new NetworkStateProviderImpl(context);
    }

    @Provides
    @Singleton
    public VideoDataProvider provideVideoDataProvider() {
        return new DefaultVideoDataProvider();
    }

    @Provides
    @Singleton
    public WikiPreferences provideWikiPreferences(@ForApplication Context context) {
        return new WikiPreferences(context);
    }

    @Provides
    @Singleton
    public ComponentStateManager provideComponentStateManager() {
        return new ComponentStateManager();
    }

    @Provides
    @Singleton
    public WikiaAccountManager provideWikiAccountManager(@ForApplication Context context) {
        return WikiaAccountManager.get(context);
    }

    @Provides
    @Singleton
    public CategoryStorage provideCategoryStorage(@ForApplication Context context) {
        return new SharedPreferencesCategoryStorage(context);
    }

    @Provides
    @Singleton
    public CategoryManager provideCategoryManager(CategoryStorage categoryStorage, SchedulerProvider schedulerProvider,
                                                  DefaultCategoryListObservableFactory defaultCategoryListObservableFactory) {
        // The second argument is 24 hours in milliseconds: TimeUnit.HOURS.toMillis(24) = 24 ×
        // 3,600,000 = 86,400,000. The io scheduler and the main scheduler are then passed, in that
        // order, from the shared SchedulerProvider.
        return new CategoryManager(
                categoryStorage,
                TimeUnit.HOURS.toMillis(24),
                defaultCategoryListObservableFactory,
                schedulerProvider.io(),
                schedulerProvider.main());
    }

    @Provides
    @Singleton
    public SchedulerProvider provideAndroidSchedulers() {
        return new AndroidSchedulerProvider();
    }

    /**
     * Unscoped, so getWikiData is called again on every injection, while singletons built from an
     * earlier WikiData keep the values they captured.
     */
    @Provides
    public WikiData provideWikiData(WikiPreferences wikiPreferences) {
        return wikiPreferences.getWikiData();
    }

    @SiteId
    @Provides
    public String provideSiteId(WikiData wikiData) {
        // Same conversion as the feed request provider, so an id of 147 yields "147"; unscoped, so
        // it follows the current WikiData.
        return String.valueOf(wikiData.getId());
    }

    @Provides
    @Singleton
    public DiscussionActionHandler provideDiscussionActionHandler() {
        return new DefaultDiscussionActionHandler();
    }

    @Provides
    @Singleton
    public PostStateChangedNotifier postStateChangedNotifier() {
        return PostStateChangedNotifier.get();
    }

    @Provides
    @Singleton
    public ModerationRequestCallableFactory provideModerationRequestCallableFactory() {
        return new DefaultModerationRequestCallableFactory();
    }

    @Provides
    @Singleton
    public InviteFriendsBridge provideInviteFriendsIntentProvider(InviteFriendsModalManager inviteFriendsModalManager) {
        return new DiscussionsInviteFriendsBridge(inviteFriendsModalManager);
    }

    @UiThread
    @Provides
    @Singleton
    public Executor provideUiExecutor() {
        // The Bolts executor for the UI thread. Injection points must ask for a @UiThread Executor
        // to receive it.
        return Task.UI_THREAD_EXECUTOR;
    }

    @Provides
    @Singleton
    public ImageStorage provideImageStorage(@ForApplication Context context){
        // Storage is rooted in the app's private files directory and is also given the default
        // SharedPreferences.
        return new InternalImageStorage(context.getFilesDir(), PreferenceManager.getDefaultSharedPreferences(context));
    }

    @Provides
    @Singleton
    public ImageProvider provideImageProvider(@SiteId String siteId,
                                              ImageStorage imageStorage,
                                              SchedulerProvider schedulers,
                                              WikiDetailsProvider wikiDetailsProvider){
        // The @SiteId string is taken once here, since this binding is @Singleton. The io
        // scheduler from the shared SchedulerProvider is handed in as well.
        return new SpecialPromoImageProvider(siteId, imageStorage, wikiDetailsProvider, schedulers.io());
    }

    @Provides
    @Singleton
    public ArticleViewedCallback provideArticleViewedCallback(final WikiSessionManager wikiSessionManager) {
        // The callback is given the same @Singleton WikiSessionManager that this module provides
        // to everyone else.
        return new AppArticleViewedCallback(wikiSessionManager);
    }

    @Provides
    @Singleton
    public SearchIntentProvider provideSearchIntentProvider(@ForApplication Context context) {
        return new AppSearchIntentProvider(context);
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        return GsonSingleton.get();
    }

    @Provides
    @Singleton
    public WikiSessionManager wikiSessionManager(WikiSessionComponent.Builder wikiComponentBuilder) {
        // Receives the WikiSessionComponent builder that AppComponent exposes as a subcomponent
        // builder.
        return new WikiSessionManager(wikiComponentBuilder);
    }

    @Provides
    @Singleton
    public InviteFriendsLinkGenerator provideInviteFriendsLinkGenerator(@ForApplication Context context) {
        return new BranchInviteFriendsLinkGenerator(context);
    }

    @Provides
    @Singleton
    public GoogleClientId provideGoogleClientId() {
        return new GoogleClientId(true);
    }

    @Singleton
    @Provides
    public Cache<Post> providePostCache() {
        return new Cache<>();
    }

    /**
     * Thread is written fully qualified because plain Thread would resolve to java.lang.Thread.
     */
    @Singleton
    @Provides
    public Cache<com.cydanix.api.model.discussion.Thread> provideThreadCache() {
        return new Cache<>();
    }

    /**
     * Unscoped, so each injection gets a new DiscussionFabManager around the ConfigHelper.
     */
    @Provides
    public FabManager provideFabVisibilityManager(ConfigHelper configHelper) {
        return new DiscussionFabManager(configHelper);
    }

    @Singleton
    @Provides
    public FeedRepository provideFeedRepository(CachedFeedRepository repository) {
        return repository;
    }
}
