/*
 * Assembles the app's object graph from AppModule, OkHttpModule and GdprModule, and hands it out
 * through the AppComponent methods, inject(SingleWikiaApplication) and the builders of its
 * subcomponents. Builder.build checks the modules and fills in defaults, then initialize wires
 * every provider field once; after that, every lookup is a get() on one of those fields. The
 * fragment and session components are inner classes, so they reach the outer providers directly
 * and share its singletons while keeping their own presenter-scoped objects.
 * SingleWikiaApplication receives a map from fragment class to builder provider and builds each
 * fragment's component from it.
 */
package com.cydanix.singlewikia.di.app;

import android.content.Context;

import com.fandom.gdpr.GdprManager;
import com.google.gson.Gson;
import com.cydanix.api.model.discussion.Post;
import com.cydanix.api.provider.FandomFeedRequestsProvider;
import com.cydanix.api.provider.FandomRequestProvider;
import com.cydanix.api.provider.FandomRequestProvider_Factory;
import com.cydanix.api.provider.FeedRequestsProvider;
import com.cydanix.api.service.HomeSocialFeedService;
import com.cydanix.api.util.NetworkStateProvider;
import com.cydanix.commons.di.ComponentStateManager;
import com.cydanix.commons.di.FragmentComponentBuilder;
import com.cydanix.commons.fab.FabManager;
import com.cydanix.commons.model.WikiData;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.commons.scheduler.SchedulerProvider;
import com.cydanix.discussions.action.DiscussionActionHandler;
import com.cydanix.discussions.following.FollowingTooltipPreferences;
import com.cydanix.discussions.helper.ModerationRequestCallableFactory;
import com.cydanix.discussions.helper.PostStateChangedNotifier;
import com.cydanix.discussions.invitefriends.InviteFriendsBridge;
import com.cydanix.discussions.java.cache.Cache;
import com.cydanix.discussions.java.categories.CategoryManager;
import com.cydanix.discussions.java.categories.CategoryStorage;
import com.cydanix.discussions.java.categories.DefaultCategoryListObservableFactory;
import com.cydanix.discussions.session.DiscussionSessionComponent;
import com.cydanix.discussions.session.DiscussionSessionManager;
import com.cydanix.discussions.ui.postlist.PostListFragment;
import com.cydanix.discussions.ui.postlist.PostListFragment_MembersInjector;
import com.cydanix.discussions.ui.threadlist.BaseThreadListFragment;
import com.cydanix.discussions.ui.threadlist.BaseThreadListFragment_MembersInjector;
import com.cydanix.discussions.ui.threadlist.FollowingThreadListFragment;
import com.cydanix.discussions.ui.threadlist.FollowingThreadListFragment_MembersInjector;
import com.cydanix.discussions.ui.threadlist.ThreadListFragment;
import com.cydanix.discussions.ui.threadlist.ThreadListFragment_MembersInjector;
import com.cydanix.library.callback.ArticleViewedCallback;
import com.cydanix.library.profile.ProfileManager;
import com.cydanix.library.ui.connect.GoogleClientId;
import com.cydanix.library.ui.homefeed.FandomArticleRelatedItemsInjector;
import com.cydanix.library.ui.homefeed.FeedFactory;
import com.cydanix.library.ui.homefeed.FeedFactory_Factory;
import com.cydanix.library.ui.homefeed.FeedImageRelatedArticlesInjector;
import com.cydanix.library.ui.homefeed.FeedImageRelatedArticlesInjector_Factory;
import com.cydanix.library.ui.homefeed.FeedItemConverter;
import com.cydanix.library.ui.homefeed.FeedRepository;
import com.cydanix.library.ui.homefeed.FeedVariablesProvider;
import com.cydanix.library.ui.homefeed.HomeFeedPresenter;
import com.cydanix.library.ui.homefeed.ModuleDataProvider;
import com.cydanix.library.ui.homefeed.RelatedItemsInjector;
import com.cydanix.library.ui.homefeed.VideoDataProvider;
import com.cydanix.library.ui.invitefriends.InviteFriendsLinkGenerator;
import com.cydanix.library.ui.search.SearchIntentProvider;
import com.cydanix.library.ui.splash.ImageProvider;
import com.cydanix.library.ui.splash.ImageStorage;
import com.cydanix.library.ui.splash.WikiDetailsProvider;
import com.cydanix.login.WikiaAccountManager;
import com.cydanix.singlewikia.app.SingleWikiaApplication;
import com.cydanix.singlewikia.app.SingleWikiaApplication_MembersInjector;
import com.cydanix.singlewikia.config.WikiPreferences;
import com.cydanix.singlewikia.di.home.FeedFragmentComponent;
import com.cydanix.singlewikia.di.home.FeedFragmentComponent_FeedFragmentModule_ProvideFeedItemConverterFactory;
import com.cydanix.singlewikia.di.home.FeedFragmentComponent_FeedFragmentModule_ProvideHomeFeedPresenterFactory;
import com.cydanix.singlewikia.di.home.FeedFragmentComponent_FeedFragmentModule_ProvideModuleDataProviderFactory;
import com.cydanix.singlewikia.di.home.FeedFragmentComponent_FeedFragmentModule_ProvideModulesHelperFactory;
import com.cydanix.singlewikia.di.http.OkHttpModule;
import com.cydanix.singlewikia.di.session.UserSessionComponent;
import com.cydanix.singlewikia.di.session.WikiSessionComponent;
import com.cydanix.singlewikia.di.session.WikiSessionManager;
import com.cydanix.singlewikia.feed.MergedFeedItemsProvider;
import com.cydanix.singlewikia.gdpr.GdprModule;
import com.cydanix.singlewikia.manager.InviteFriendsModalManager;
import com.cydanix.singlewikia.module.ConfigHelper;
import com.cydanix.singlewikia.module.ModulesHelper;
import com.cydanix.singlewikia.social.HomeSocialFeedComponent;
import com.cydanix.singlewikia.social.HomeSocialFeedComponent_HomeSocialFeedModule_ActionHandlerFactory;
import com.cydanix.singlewikia.social.HomeSocialFeedComponent_HomeSocialFeedModule_FeedRequestProviderFactory;
import com.cydanix.singlewikia.social.HomeSocialFeedComponent_HomeSocialFeedModule_ProvideAdapterFactory;
import com.cydanix.singlewikia.social.HomeSocialFeedComponent_HomeSocialFeedModule_ProvideConnectionErrorViewHolderManagerFactory;
import com.cydanix.singlewikia.social.HomeSocialFeedComponent_HomeSocialFeedModule_ProvideHomeSocialFeedServiceFactory;
import com.cydanix.singlewikia.social.HomeSocialFeedComponent_HomeSocialFeedModule_ProvideLoadErrorViewHolderManagerFactory;
import com.cydanix.singlewikia.social.HomeSocialFeedComponent_HomeSocialFeedModule_ProvideLoadMoreErrorViewHolderManagerFactory;
import com.cydanix.singlewikia.social.HomeSocialFeedComponent_HomeSocialFeedModule_ProvideLoadMoreViewHolderManagerFactory;
import com.cydanix.singlewikia.social.HomeSocialFeedComponent_HomeSocialFeedModule_ProvideLoadViewHolderManagerFactory;
import com.cydanix.singlewikia.social.HomeSocialFeedComponent_HomeSocialFeedModule_ProvidePostViewHolderManagerFactory;
import com.cydanix.singlewikia.social.HomeSocialFeedComponent_HomeSocialFeedModule_ProvidePresenterFactory;
import com.cydanix.singlewikia.social.HomeSocialFeedComponent_HomeSocialFeedModule_ProvideSocialFeedProviderFactory;
import com.cydanix.singlewikia.social.HomeSocialFeedFragment;
import com.cydanix.singlewikia.social.HomeSocialFeedFragment_MembersInjector;
import com.cydanix.singlewikia.social.HomeSocialFeedPresenter;
import com.cydanix.singlewikia.social.HomeSocialFeedTracker;
import com.cydanix.singlewikia.social.SocialFeedLoader;
import com.cydanix.singlewikia.social.api.FeedConverter;
import com.cydanix.singlewikia.social.api.FeedRequestProvider;
import com.cydanix.singlewikia.social.api.SocialFeedProvider;
import com.cydanix.singlewikia.ui.homefeed.CachedFeedRepository;
import com.cydanix.singlewikia.ui.homefeed.FeedImagePrefetcher;
import com.cydanix.singlewikia.ui.homefeed.HomeFeedFragment;
import com.cydanix.singlewikia.ui.homefeed.HomeFeedFragment_MembersInjector;
import com.cydanix.singlewikia.ui.homefeed.HomeModuleDataProvider;
import com.cydanix.singlewikia.ui.homefeed.HomeModuleDataProvider_Factory;
import com.cydanix.singlewikia.util.BeaconIdManager;
import com.cydanix.tracker.provider.AppInfoProvider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app's component, written in the form Dagger generates. Scoped bindings are held through
 * DoubleCheck, so each @Singleton is built once, on first use; unscoped ones are built on every
 * get(). Bindings without a generated factory call their module method or constructor directly.
 * The provider fields are package-private so that tests can reach the bindings AppComponent does
 * not expose.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The anonymous providers read this field when get() runs, not when they are created. initialize
   * assigns it before wiring anything, and the factories receive builder.appModule, which is the
   * same object.
   */
  private AppModule appModule;

  private OkHttpModule okHttpModule;

  private GdprModule gdprModule;

  /**
   * Because this is held through DoubleCheck, every binding that takes a Context receives the
   * single instance the module returns first.
   */
  Provider<Context> provideApplicationContextProvider;

  Provider<WikiPreferences> provideWikiPreferencesProvider;

  /**
   * Not scoped: each get() calls provideWikiData again on the single WikiPreferences, so nothing
   * here caches the wiki data.
   */
  Provider<WikiData> provideWikiDataProvider;

  /**
   * Also unscoped and derived from WikiData on each get(). The app receives the value current at
   * injection time, while the ImageProvider singleton keeps the one it read when it was first
   * built.
   */
  Provider<String> provideSiteIdProvider;

  /**
   * Unscoped: each get() builds a new ConfigHelper on the shared context. HomeModuleDataProvider
   * and every FabManager take one.
   */
  Provider<ConfigHelper> configHelperProvider;

  Provider<SchedulerProvider> provideAndroidSchedulersProvider;

  Provider<FeedRequestsProvider> feedRequestsProvider;

  Provider<AppInfoProvider> provideAppInfoProvider;

  Provider<FandomFeedRequestsProvider> provideFandomFeedRequestsProvider;

  Provider<MergedFeedItemsProvider> provideFeedItemsProvider;

  /**
   * Unscoped: every get() returns a new FandomArticleRelatedItemsInjector, bound as the
   * RelatedItemsInjector that FeedFactory needs.
   */
  Provider<RelatedItemsInjector> relatedItemsInjectorProvider;

  Provider<FeedFactory> feedFactoryProvider;

  Provider<FeedImagePrefetcher> provideImagePrefetcherProvider;

  /**
   * This singleton is what the app receives as feedRepository. provideFeedRepositoryProvider,
   * which feeds the home feed presenter, is built from it.
   */
  Provider<CachedFeedRepository> provideCachedFeedRepositoryProvider;

  Provider<FeedRepository> provideFeedRepositoryProvider;

  Provider<FeedVariablesProvider> provideFeedVariablesProvider;

  Provider<VideoDataProvider> provideVideoDataProvider;

  Provider<NetworkStateProvider> provideNetworkStateProvider;

  Provider<FeedImageRelatedArticlesInjector> feedImageRelatedArticlesInjectorProvider;

  /**
   * This singleton is exposed by homeModuleDataProvider() and is also passed to the social feed
   * provider of each HomeSocialFeedComponent.
   */
  Provider<HomeModuleDataProvider> homeModuleDataProvider;

  Provider<ComponentStateManager> provideComponentStateManagerProvider;

  Provider<WikiaAccountManager> provideWikiAccountManagerProvider;

  Provider<CategoryStorage> provideCategoryStorageProvider;

  Provider<CategoryManager> provideCategoryManagerProvider;

  Provider<DiscussionActionHandler> provideDiscussionActionHandlerProvider;

  Provider<PostStateChangedNotifier> postStateChangedNotifierProvider;

  Provider<ModerationRequestCallableFactory> provideModerationRequestCallableFactoryProvider;

  Provider<InviteFriendsBridge> provideInviteFriendsIntentProvider;

  Provider<Executor> provideUiExecutorProvider;

  Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Built from the main OkHttpClient singleton, so creating it also creates that client.
   */
  Provider<OkHttpClient> provideGlideOkHttpClientProvider;

  Provider<Gson> provideGsonProvider;

  Provider<Retrofit> provideRetrofitProvider;

  Provider<ImageStorage> provideImageStorageProvider;

  Provider<ImageProvider> provideImageProvider;

  Provider<WikiSessionManager> wikiSessionManagerProvider;

  Provider<ArticleViewedCallback> provideArticleViewedCallbackProvider;

  Provider<SearchIntentProvider> provideSearchIntentProvider;

  Provider<InviteFriendsLinkGenerator> provideInviteFriendsLinkGeneratorProvider;

  Provider<GoogleClientId> provideGoogleClientIdProvider;

  Provider<Cache<Post>> providePostCacheProvider;

  Provider<Cache<com.cydanix.api.model.discussion.Thread>> provideThreadCacheProvider;

  /**
   * Unscoped: each get() makes a new FabManager from a new ConfigHelper, so each social feed
   * fragment gets its own.
   */
  Provider<FabManager> provideFabVisibilityManagerProvider;

  Provider<DiscussionSessionManager> discussionSessionManagerProvider;

  Provider<BeaconIdManager> beaconIdManagerProvider;

  Provider<ProfileManager> profileManagerProvider;

  Provider<GdprManager> provideGdprManagerProvider;

  /**
   * Unscoped, so each get() hands out a fresh builder and each fragment can build its own
   * component.
   */
  Provider<FeedFragmentComponent.Builder> feedFragmentComponentBuilderProvider;

  Provider<HomeSocialFeedComponent.Builder> homeSocialFeedComponentBuilderProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters for bindings made through a factory's create(): the factory keeps the provider
   * objects it is given at that moment, so those fields must already be assigned above. The
   * anonymous providers read fields only when get() runs, so their position does not matter.
   */
  private void initialize(final Builder builder) {
    this.appModule = builder.appModule;
    this.okHttpModule = builder.okHttpModule;
    this.gdprModule = builder.gdprModule;
    // No module method runs here: DoubleCheck defers provideApplicationContext to the first get()
    // and returns that same result afterwards.
    this.provideApplicationContextProvider = DoubleCheck.provider(new Provider<Context>() {
      @Override
      public Context get() {
        return appModule.provideApplicationContext();
      }
    });
    this.provideWikiPreferencesProvider = DoubleCheck.provider(new Provider<WikiPreferences>() {
      @Override
      public WikiPreferences get() {
        return appModule.provideWikiPreferences(provideApplicationContextProvider.get());
      }
    });
    this.provideWikiDataProvider = new Provider<WikiData>() {
      @Override
      public WikiData get() {
        return appModule.provideWikiData(provideWikiPreferencesProvider.get());
      }
    };
    this.provideSiteIdProvider = new Provider<String>() {
      @Override
      public String get() {
        return appModule.provideSiteId(provideWikiDataProvider.get());
      }
    };
    this.configHelperProvider = new Provider<ConfigHelper>() {
      @Override
      public ConfigHelper get() {
        return new ConfigHelper(provideApplicationContextProvider.get());
      }
    };
    this.provideAndroidSchedulersProvider = DoubleCheck.provider(new Provider<SchedulerProvider>() {
      @Override
      public SchedulerProvider get() {
        return appModule.provideAndroidSchedulers();
      }
    });
    // Needs provideWikiDataProvider to be assigned above, because the factory keeps the provider
    // it receives here.
    this.feedRequestsProvider = DoubleCheck.provider(
        AppModule_FeedRequestsProviderFactory.create(builder.appModule, provideWikiDataProvider));
    this.provideAppInfoProvider = DoubleCheck.provider(new Provider<AppInfoProvider>() {
      @Override
      public AppInfoProvider get() {
        return appModule.provideAppInfoProvider(provideApplicationContextProvider.get());
      }
    });
    // FandomRequestProvider_Factory.create() is passed without a DoubleCheck, so that binding is
    // not cached here.
    this.provideFandomFeedRequestsProvider = DoubleCheck.provider(
        AppModule_ProvideFandomFeedRequestsProviderFactory.create(builder.appModule,
            provideWikiDataProvider, FandomRequestProvider_Factory.create(), provideAppInfoProvider));
    // Depends on both request-provider singletons above, which must be assigned before this line.
    this.provideFeedItemsProvider = DoubleCheck.provider(
        AppModule_ProvideFeedItemsProviderFactory.create(builder.appModule, feedRequestsProvider,
            provideFandomFeedRequestsProvider));
    this.relatedItemsInjectorProvider = new Provider<RelatedItemsInjector>() {
      @Override
      public RelatedItemsInjector get() {
        return new FandomArticleRelatedItemsInjector();
      }
    };
    this.feedFactoryProvider = DoubleCheck.provider(FeedFactory_Factory.create(relatedItemsInjectorProvider));
    this.provideImagePrefetcherProvider = DoubleCheck.provider(
        AppModule_ProvideImagePrefetcherFactory.create(builder.appModule, provideApplicationContextProvider));
    // The cached repository is built from the feed items provider, FeedFactory and the image
    // prefetcher, all of them singletons, so it always works on the same shared instances.
    this.provideCachedFeedRepositoryProvider = DoubleCheck.provider(
        AppModule_ProvideCachedFeedRepositoryFactory.create(builder.appModule, provideFeedItemsProvider,
            feedFactoryProvider, provideImagePrefetcherProvider));
    this.provideFeedRepositoryProvider = DoubleCheck.provider(
        AppModule_ProvideFeedRepositoryFactory.create(builder.appModule, provideCachedFeedRepositoryProvider));
    this.provideFeedVariablesProvider = DoubleCheck.provider(
        AppModule_ProvideFeedVariablesProviderFactory.create(builder.appModule));
    this.provideVideoDataProvider = DoubleCheck.provider(
        AppModule_ProvideVideoDataProviderFactory.create(builder.appModule));
    this.provideNetworkStateProvider = DoubleCheck.provider(new Provider<NetworkStateProvider>() {
      @Override
      public NetworkStateProvider get() {
        return appModule.provideNetworkState(provideApplicationContextProvider.get());
      }
    });
    this.feedImageRelatedArticlesInjectorProvider = DoubleCheck.provider(FeedImageRelatedArticlesInjector_Factory.create());
    // Takes the unscoped ConfigHelper provider; the DoubleCheck keeps the HomeModuleDataProvider
    // itself to one instance.
    this.homeModuleDataProvider = DoubleCheck.provider(HomeModuleDataProvider_Factory.create(configHelperProvider));
    this.provideComponentStateManagerProvider = DoubleCheck.provider(new Provider<ComponentStateManager>() {
      @Override
      public ComponentStateManager get() {
        return appModule.provideComponentStateManager();
      }
    });
    this.provideWikiAccountManagerProvider = DoubleCheck.provider(new Provider<WikiaAccountManager>() {
      @Override
      public WikiaAccountManager get() {
        return appModule.provideWikiAccountManager(provideApplicationContextProvider.get());
      }
    });
    this.provideCategoryStorageProvider = DoubleCheck.provider(new Provider<CategoryStorage>() {
      @Override
      public CategoryStorage get() {
        return appModule.provideCategoryStorage(provideApplicationContextProvider.get());
      }
    });
    this.provideCategoryManagerProvider = DoubleCheck.provider(new Provider<CategoryManager>() {
      @Override
      public CategoryManager get() {
        // The DefaultCategoryListObservableFactory is created inline and, because this binding is
        // scoped, belongs only to the single CategoryManager.
        return appModule.provideCategoryManager(provideCategoryStorageProvider.get(),
            provideAndroidSchedulersProvider.get(), new DefaultCategoryListObservableFactory());
      }
    });
    this.provideDiscussionActionHandlerProvider = DoubleCheck.provider(new Provider<DiscussionActionHandler>() {
      @Override
      public DiscussionActionHandler get() {
        return appModule.provideDiscussionActionHandler();
      }
    });
    this.postStateChangedNotifierProvider = DoubleCheck.provider(new Provider<PostStateChangedNotifier>() {
      @Override
      public PostStateChangedNotifier get() {
        return appModule.postStateChangedNotifier();
      }
    });
    this.provideModerationRequestCallableFactoryProvider = DoubleCheck.provider(new Provider<ModerationRequestCallableFactory>() {
      @Override
      public ModerationRequestCallableFactory get() {
        return appModule.provideModerationRequestCallableFactory();
      }
    });
    this.provideInviteFriendsIntentProvider = DoubleCheck.provider(new Provider<InviteFriendsBridge>() {
      @Override
      public InviteFriendsBridge get() {
        // Likewise, a new InviteFriendsModalManager is created inline for the single bridge.
        return appModule.provideInviteFriendsIntentProvider(new InviteFriendsModalManager());
      }
    });
    this.provideUiExecutorProvider = DoubleCheck.provider(new Provider<Executor>() {
      @Override
      public Executor get() {
        return appModule.provideUiExecutor();
      }
    });
    this.provideOkHttpClientProvider = DoubleCheck.provider(new Provider<OkHttpClient>() {
      @Override
      public OkHttpClient get() {
        return okHttpModule.provideOkHttpClient();
      }
    });
    this.provideGlideOkHttpClientProvider = DoubleCheck.provider(new Provider<OkHttpClient>() {
      @Override
      public OkHttpClient get() {
        // The module method receives the main client, so the Glide client is derived from it
        // rather than built separately.
        return okHttpModule.provideGlideOkHttpClient(provideOkHttpClientProvider.get());
      }
    });
    this.provideGsonProvider = DoubleCheck.provider(new Provider<Gson>() {
      @Override
      public Gson get() {
        return appModule.provideGson();
      }
    });
    this.provideRetrofitProvider = DoubleCheck.provider(new Provider<Retrofit>() {
      @Override
      public Retrofit get() {
        // Retrofit uses the same OkHttpClient and Gson singletons; the social feed service is
        // later built from it.
        return okHttpModule.provideRetrofit(provideOkHttpClientProvider.get(), provideGsonProvider.get());
      }
    });
    this.provideImageStorageProvider = DoubleCheck.provider(new Provider<ImageStorage>() {
      @Override
      public ImageStorage get() {
        return appModule.provideImageStorage(provideApplicationContextProvider.get());
      }
    });
    this.provideImageProvider = DoubleCheck.provider(new Provider<ImageProvider>() {
      @Override
      public ImageProvider get() {
        // The unscoped site id is read only once, when this singleton is first built, and a new
        // WikiDetailsProvider is made for it.
        return appModule.provideImageProvider(provideSiteIdProvider.get(), provideImageStorageProvider.get(),
            provideAndroidSchedulersProvider.get(), new WikiDetailsProvider());
      }
    });
    this.wikiSessionManagerProvider = DoubleCheck.provider(new Provider<WikiSessionManager>() {
      @Override
      public WikiSessionManager get() {
        // The manager gets its own WikiSessionComponentBuilder, whose components are empty.
        return appModule.wikiSessionManager(new WikiSessionComponentBuilder());
      }
    });
    this.provideArticleViewedCallbackProvider = DoubleCheck.provider(new Provider<ArticleViewedCallback>() {
      @Override
      public ArticleViewedCallback get() {
        // Building this callback also builds the WikiSessionManager singleton.
        return appModule.provideArticleViewedCallback(wikiSessionManagerProvider.get());
      }
    });
    this.provideSearchIntentProvider = DoubleCheck.provider(new Provider<SearchIntentProvider>() {
      @Override
      public SearchIntentProvider get() {
        return appModule.provideSearchIntentProvider(provideApplicationContextProvider.get());
      }
    });
    this.provideInviteFriendsLinkGeneratorProvider = DoubleCheck.provider(new Provider<InviteFriendsLinkGenerator>() {
      @Override
      public InviteFriendsLinkGenerator get() {
        return appModule.provideInviteFriendsLinkGenerator(provideApplicationContextProvider.get());
      }
    });
    this.provideGoogleClientIdProvider = DoubleCheck.provider(new Provider<GoogleClientId>() {
      @Override
      public GoogleClientId get() {
        return appModule.provideGoogleClientId();
      }
    });
    this.providePostCacheProvider = DoubleCheck.provider(new Provider<Cache<Post>>() {
      @Override
      public Cache<Post> get() {
        return appModule.providePostCache();
      }
    });
    this.provideThreadCacheProvider = DoubleCheck.provider(new Provider<Cache<com.cydanix.api.model.discussion.Thread>>() {
      @Override
      public Cache<com.cydanix.api.model.discussion.Thread> get() {
        return appModule.provideThreadCache();
      }
    });
    // Not wrapped in DoubleCheck, so each injection site receives a separate FabManager.
    this.provideFabVisibilityManagerProvider = new Provider<FabManager>() {
      @Override
      public FabManager get() {
        return appModule.provideFabVisibilityManager(configHelperProvider.get());
      }
    };
    // Constructed directly, with no dependencies. The one instance is shared by sessionManager()
    // and every discussion fragment.
    this.discussionSessionManagerProvider = DoubleCheck.provider(new Provider<DiscussionSessionManager>() {
      @Override
      public DiscussionSessionManager get() {
        return new DiscussionSessionManager();
      }
    });
    this.beaconIdManagerProvider = DoubleCheck.provider(new Provider<BeaconIdManager>() {
      @Override
      public BeaconIdManager get() {
        return new BeaconIdManager();
      }
    });
    this.profileManagerProvider = DoubleCheck.provider(new Provider<ProfileManager>() {
      @Override
      public ProfileManager get() {
        return new ProfileManager();
      }
    });
    this.provideGdprManagerProvider = DoubleCheck.provider(new Provider<GdprManager>() {
      @Override
      public GdprManager get() {
        // The GdprModule, created by Builder.build when none was set, receives the shared context.
        return gdprModule.provideGdprManager(provideApplicationContextProvider.get());
      }
    });
    this.feedFragmentComponentBuilderProvider = new Provider<FeedFragmentComponent.Builder>() {
      @Override
      public FeedFragmentComponent.Builder get() {
        // Returns a new builder on each get(); it has no module until the fragment calls
        // module(...).
        return new FeedFragmentComponentBuilder();
      }
    };
    this.homeSocialFeedComponentBuilderProvider = new Provider<HomeSocialFeedComponent.Builder>() {
      @Override
      public HomeSocialFeedComponent.Builder get() {
        return new HomeSocialFeedComponentBuilder();
      }
    };
  }

  /**
   * The fragment components' builders that SingleWikiaApplication.getFragmentComponentBuilder
   * hands out, keyed by the fragment's class. Each fragment component adds its entry here, as
   * .put(TheFragment.class, (Provider) theFragmentComponentBuilderProvider), with a provider that
   * returns a new builder on every get():
   * - HomeFeedFragment.class: FeedFragmentComponent.Builder (the home feed screen),
   * - HomeSocialFeedFragment.class: HomeSocialFeedComponent.Builder (the social feed tab).
   */
  private Map<Class<?>, Provider<FragmentComponentBuilder>> getMapOfClassOfAndProviderOfFragmentComponentBuilder() {
    // The raw (Provider) casts are needed because generic Provider types are not covariant: a
    // Provider<FeedFragmentComponent.Builder> cannot be stored as a
    // Provider<FragmentComponentBuilder>. The map is built anew on every call, sized 2 for its two
    // entries.
    return MapBuilder.<Class<?>, Provider<FragmentComponentBuilder>>newMapBuilder(2)
        .put(HomeFeedFragment.class, (Provider) feedFragmentComponentBuilderProvider)
        .put(HomeSocialFeedFragment.class, (Provider) homeSocialFeedComponentBuilderProvider)
        .build();
  }

  @Override
  public DiscussionSessionComponent.Builder sessionComponentBuilder() {
    // Returns a new builder on each call; the component it builds has no state of its own and
    // injects only app singletons.
    return new DiscussionSessionComponentBuilder();
  }

  @Override
  public HomeModuleDataProvider homeModuleDataProvider() {
    // Returns the singleton; the same object goes into each social feed provider.
    return homeModuleDataProvider.get();
  }

  @Override
  public BeaconIdManager beaconIdManager() {
    return beaconIdManagerProvider.get();
  }

  @Override
  public InviteFriendsBridge inviteFriendsBridge() {
    return provideInviteFriendsIntentProvider.get();
  }

  @Override
  public ProfileManager profileManager() {
    return profileManagerProvider.get();
  }

  @Override
  public void inject(SingleWikiaApplication app) {
    injectSingleWikiaApplication(app);
  }

  @Override
  public UserSessionComponent.Builder userSessionComponentBuilder() {
    // Returns a new builder on each call; its component is an empty anonymous class.
    return new UserSessionComponentBuilder();
  }

  @Override
  public WikiSessionComponent.Builder wikiSessionComponentBuilder() {
    return new WikiSessionComponentBuilder();
  }

  @Override
  public DiscussionSessionManager sessionManager() {
    return discussionSessionManagerProvider.get();
  }

  @Override
  public GdprManager gdprManager() {
    return provideGdprManagerProvider.get();
  }

  @Override
  public CategoryManager categoryManager() {
    return provideCategoryManagerProvider.get();
  }

  @Override
  public OkHttpClient provideGlideOkHttp() {
    // Returns the Glide client singleton, which is built from the shared main client.
    return provideGlideOkHttpClientProvider.get();
  }

  private SingleWikiaApplication injectSingleWikiaApplication(SingleWikiaApplication instance) {
    // The get() calls in this method can build large parts of the feed graph on the spot, so
    // injecting the app does that work up front.
    SingleWikiaApplication_MembersInjector.injectComponentStateManager(instance, provideComponentStateManagerProvider.get());
    SingleWikiaApplication_MembersInjector.injectFragmentComponentBuilders(instance, getMapOfClassOfAndProviderOfFragmentComponentBuilder());
    // The CachedFeedRepository singleton is passed here, so the app and
    // provideFeedRepositoryProvider start from the same repository.
    SingleWikiaApplication_MembersInjector.injectFeedRepository(instance, provideCachedFeedRepositoryProvider.get());
    // The site id is unscoped and read now, so the app keeps the value that was current at
    // injection.
    SingleWikiaApplication_MembersInjector.injectSiteId(instance, provideSiteIdProvider.get());
    return instance;
  }

  /**
   * Collects the modules before build(); only appModule must be supplied by the caller.
   */
  public static final class Builder {
    private AppModule appModule;

    private OkHttpModule okHttpModule;

    private GdprModule gdprModule;

    private Builder() {
    }

    public AppComponent build() {
      // AppModule has no default, so build() fails fast with an IllegalStateException when it was
      // never set.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // OkHttpModule and GdprModule are created with their no-argument constructors when not
      // supplied, so callers set them only to replace them.
      if (okHttpModule == null) {
        this.okHttpModule = new OkHttpModule();
      }
      if (gdprModule == null) {
        this.gdprModule = new GdprModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Preconditions.checkNotNull throws a NullPointerException on null, so a setter cannot clear
      // a module back to its default.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder okHttpModule(OkHttpModule okHttpModule) {
      this.okHttpModule = Preconditions.checkNotNull(okHttpModule);
      return this;
    }

    public Builder gdprModule(GdprModule gdprModule) {
      this.gdprModule = Preconditions.checkNotNull(gdprModule);
      return this;
    }
  }

  private final class DiscussionSessionComponentBuilder implements DiscussionSessionComponent.Builder {
    @Override
    public DiscussionSessionComponent build() {
      // Every build() returns a new component with no state; all the state lives in the outer
      // singletons.
      return new DiscussionSessionComponentImpl();
    }
  }

  private final class DiscussionSessionComponentImpl implements DiscussionSessionComponent {
    @Override
    public void inject(PostListFragment fragment) {
      // Each fragment receives the app-wide CategoryManager, account manager, action handler,
      // session manager and post cache, so all discussion screens share that state.
      PostListFragment_MembersInjector.injectCategoryManager(fragment, provideCategoryManagerProvider.get());
      PostListFragment_MembersInjector.injectWikiaAccountManager(fragment, provideWikiAccountManagerProvider.get());
      PostListFragment_MembersInjector.injectDiscussionActionHandler(fragment, provideDiscussionActionHandlerProvider.get());
      PostListFragment_MembersInjector.injectSessionManager(fragment, discussionSessionManagerProvider.get());
      PostListFragment_MembersInjector.injectPostCache(fragment, providePostCacheProvider.get());
    }

    @Override
    public void inject(ThreadListFragment fragment) {
      // The shared base fields are set first, through injectBaseThreadListFragment, and then the
      // subclass's own fields.
      injectBaseThreadListFragment(fragment);
      // A new FollowingTooltipPreferences is made on each injection, not shared.
      ThreadListFragment_MembersInjector.injectTooltipPreferences(fragment, new FollowingTooltipPreferences());
      ThreadListFragment_MembersInjector.injectThreadCache(fragment, provideThreadCacheProvider.get());
    }

    @Override
    public void inject(FollowingThreadListFragment fragment) {
      injectBaseThreadListFragment(fragment);
      FollowingThreadListFragment_MembersInjector.injectThreadCache(fragment, provideThreadCacheProvider.get());
    }

    private void injectBaseThreadListFragment(BaseThreadListFragment fragment) {
      BaseThreadListFragment_MembersInjector.injectCategoryManager(fragment, provideCategoryManagerProvider.get());
      BaseThreadListFragment_MembersInjector.injectWikiaAccountManager(fragment, provideWikiAccountManagerProvider.get());
      BaseThreadListFragment_MembersInjector.injectDiscussionActionHandler(fragment, provideDiscussionActionHandlerProvider.get());
      BaseThreadListFragment_MembersInjector.injectSessionManager(fragment, discussionSessionManagerProvider.get());
    }
  }

  private final class FeedFragmentComponentBuilder implements FeedFragmentComponent.Builder {
    private FeedFragmentComponent.FeedFragmentModule feedFragmentModule;

    @Override
    public FeedFragmentComponent build() {
      // Unlike the outer builder, this one has no default module: build() throws an
      // IllegalStateException until module(...) has been called.
      if (feedFragmentModule == null) {
        throw new IllegalStateException(FeedFragmentComponent.FeedFragmentModule.class.getCanonicalName() + " must be set");
      }
      // The builder is passed whole, and initialize reads its module.
      return new FeedFragmentComponentImpl(this);
    }

    @Override
    public FeedFragmentComponentBuilder module(FeedFragmentComponent.FeedFragmentModule module) {
      this.feedFragmentModule = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * The home feed fragment's component. Its @PresenterScope bindings are held through DoubleCheck,
   * so they live as long as this component, which ComponentStateManager keeps across rotations.
   */
  private final class FeedFragmentComponentImpl implements FeedFragmentComponent {
    private Provider<ModulesHelper> provideModulesHelperProvider;

    private Provider<ModuleDataProvider> provideModuleDataProvider;

    private Provider<FeedItemConverter> provideFeedItemConverterProvider;

    private Provider<HomeFeedPresenter> provideHomeFeedPresenterProvider;

    private MembersInjector<HomeFeedFragment> homeFeedFragmentMembersInjector;

    private FeedFragmentComponentImpl(FeedFragmentComponentBuilder builder) {
      initialize(builder);
    }

    private void initialize(final FeedFragmentComponentBuilder builder) {
      // Each factory below keeps the providers it is given, so they must already exist: the
      // modules helper before the module data provider, and both before the presenter.
      this.provideModulesHelperProvider = DoubleCheck.provider(
          FeedFragmentComponent_FeedFragmentModule_ProvideModulesHelperFactory.create(builder.feedFragmentModule,
              provideApplicationContextProvider));
      this.provideModuleDataProvider = DoubleCheck.provider(
          FeedFragmentComponent_FeedFragmentModule_ProvideModuleDataProviderFactory.create(builder.feedFragmentModule,
              provideModulesHelperProvider));
      this.provideFeedItemConverterProvider = DoubleCheck.provider(
          FeedFragmentComponent_FeedFragmentModule_ProvideFeedItemConverterFactory.create(builder.feedFragmentModule,
              provideFeedVariablesProvider));
      // The presenter mixes this component's scoped providers with app singletons: network state,
      // video data, schedulers, the feed repository, the feed factory and the related-articles
      // injector.
      this.provideHomeFeedPresenterProvider = DoubleCheck.provider(
          FeedFragmentComponent_FeedFragmentModule_ProvideHomeFeedPresenterFactory.create(builder.feedFragmentModule,
              provideModuleDataProvider, provideNetworkStateProvider, provideVideoDataProvider,
              provideFeedItemConverterProvider, provideAndroidSchedulersProvider, provideFeedRepositoryProvider,
              feedFactoryProvider, feedImageRelatedArticlesInjectorProvider));
      // Created once per component, so every HomeFeedFragment injected through this component gets
      // the same presenter and module data provider.
      this.homeFeedFragmentMembersInjector = HomeFeedFragment_MembersInjector.create(provideHomeFeedPresenterProvider,
          provideModuleDataProvider, provideImageProvider, provideGdprManagerProvider);
    }

    @Override
    public void injectMembers(HomeFeedFragment instance) {
      homeFeedFragmentMembersInjector.injectMembers(instance);
    }
  }

  private final class UserSessionComponentBuilder implements UserSessionComponent.Builder {
    @Override
    public UserSessionComponent build() {
      // Each build() returns a new empty component with nothing to inject.
      return new UserSessionComponent() {
      };
    }
  }

  private final class WikiSessionComponentBuilder implements WikiSessionComponent.Builder {
    @Override
    public WikiSessionComponent build() {
      // As with the user session builder, each build() returns a new empty component.
      return new WikiSessionComponent() {
      };
    }
  }

  private final class HomeSocialFeedComponentBuilder implements HomeSocialFeedComponent.Builder {
    private HomeSocialFeedComponent.HomeSocialFeedModule homeSocialFeedModule;

    @Override
    public HomeSocialFeedComponentBuilder module(HomeSocialFeedComponent.HomeSocialFeedModule module) {
      // A null module is rejected at once by checkNotNull rather than at build().
      this.homeSocialFeedModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public HomeSocialFeedComponent build() {
      if (homeSocialFeedModule == null) {
        throw new IllegalStateException(HomeSocialFeedComponent.HomeSocialFeedModule.class.getCanonicalName() + " must be set");
      }
      // Only the module is passed on, unlike FeedFragmentComponentBuilder, which passes itself.
      return new HomeSocialFeedComponentImpl(homeSocialFeedModule);
    }
  }

  /**
   * The social feed tab's component: the @PresenterScope bindings are held through DoubleCheck for
   * the component's lifetime, the rest are built on every get().
   */
  private final class HomeSocialFeedComponentImpl implements HomeSocialFeedComponent {
    private Provider<HomeSocialFeedService> provideHomeSocialFeedServiceProvider;

    private Provider<FeedRequestProvider> feedRequestProvider;

    private Provider<SocialFeedProvider> provideSocialFeedProvider;

    private Provider<SocialFeedLoader> socialFeedLoaderProvider;

    private Provider<HomeSocialFeedPresenter> providePresenterProvider;

    private Provider<HomeSocialFeedTracker> homeSocialFeedTrackerProvider;

    private Provider<Set<ViewHolderManager>> setOfViewHolderManagerProvider;

    private Provider<Adapter> provideAdapterProvider;

    private MembersInjector<HomeSocialFeedFragment> homeSocialFeedFragmentMembersInjector;

    private HomeSocialFeedComponentImpl(HomeSocialFeedComponent.HomeSocialFeedModule module) {
      // The chain is built in order: the Retrofit singleton gives the service, and the service
      // gives the request provider; both are held for the component's lifetime.
      this.provideHomeSocialFeedServiceProvider = DoubleCheck.provider(
          new HomeSocialFeedComponent_HomeSocialFeedModule_ProvideHomeSocialFeedServiceFactory(module, provideRetrofitProvider));
      this.feedRequestProvider = DoubleCheck.provider(
          new HomeSocialFeedComponent_HomeSocialFeedModule_FeedRequestProviderFactory(module, provideHomeSocialFeedServiceProvider));
      // Gets a new FeedConverter from the anonymous provider on each get(), together with the
      // app-wide homeModuleDataProvider.
      this.provideSocialFeedProvider = DoubleCheck.provider(
          HomeSocialFeedComponent_HomeSocialFeedModule_ProvideSocialFeedProviderFactory.create(module, feedRequestProvider,
              new Provider<FeedConverter>() {
                @Override
                public FeedConverter get() {
                  return new FeedConverter();
                }
              }, homeModuleDataProvider));
      // Unscoped: each get() builds a SocialFeedLoader from the scoped social feed provider and
      // three app singletons.
      this.socialFeedLoaderProvider = new Provider<SocialFeedLoader>() {
        @Override
        public SocialFeedLoader get() {
          return new SocialFeedLoader(provideSocialFeedProvider.get(), provideNetworkStateProvider.get(),
              provideAndroidSchedulersProvider.get(), provideWikiAccountManagerProvider.get());
        }
      };
      // Held once per component and built from the loader provider, the module's action handler
      // factory and the account manager.
      this.providePresenterProvider = DoubleCheck.provider(
          new HomeSocialFeedComponent_HomeSocialFeedModule_ProvidePresenterFactory(module, socialFeedLoaderProvider,
              HomeSocialFeedComponent_HomeSocialFeedModule_ActionHandlerFactory.create(module),
              provideWikiAccountManagerProvider));
      // Unscoped, giving a new tracker on each get(); the post view holder manager factory
      // receives this provider.
      this.homeSocialFeedTrackerProvider = new Provider<HomeSocialFeedTracker>() {
        @Override
        public HomeSocialFeedTracker get() {
          return new HomeSocialFeedTracker();
        }
      };
      // builder(6, 0) sizes the set for six single providers and no collection providers. The set
      // is not scoped: each get() asks all six factories again, while the DoubleCheck on the
      // adapter below keeps the adapter once it is made.
      this.setOfViewHolderManagerProvider = SetFactory.<ViewHolderManager>builder(6, 0)
          .addProvider(new HomeSocialFeedComponent_HomeSocialFeedModule_ProvidePostViewHolderManagerFactory(module,
              providePresenterProvider, homeSocialFeedTrackerProvider))
          .addProvider(new HomeSocialFeedComponent_HomeSocialFeedModule_ProvideConnectionErrorViewHolderManagerFactory(module,
              providePresenterProvider))
          .addProvider(new HomeSocialFeedComponent_HomeSocialFeedModule_ProvideLoadErrorViewHolderManagerFactory(module,
              providePresenterProvider))
          .addProvider(new HomeSocialFeedComponent_HomeSocialFeedModule_ProvideLoadMoreErrorViewHolderManagerFactory(module,
              providePresenterProvider))
          .addProvider(new HomeSocialFeedComponent_HomeSocialFeedModule_ProvideLoadMoreViewHolderManagerFactory(module))
          .addProvider(new HomeSocialFeedComponent_HomeSocialFeedModule_ProvideLoadViewHolderManagerFactory(module))
          .build();
      this.provideAdapterProvider = DoubleCheck.provider(
          new HomeSocialFeedComponent_HomeSocialFeedModule_ProvideAdapterFactory(module, setOfViewHolderManagerProvider));
      // The fragment injector pairs the per-component presenter and adapter with the app
      // schedulers and the unscoped FabManager provider, so each injection gets a new FabManager.
      this.homeSocialFeedFragmentMembersInjector = new HomeSocialFeedFragment_MembersInjector(providePresenterProvider,
          provideAdapterProvider, provideAndroidSchedulersProvider, provideFabVisibilityManagerProvider);
    }

    @Override
    public void injectMembers(HomeSocialFeedFragment instance) {
      homeSocialFeedFragmentMembersInjector.injectMembers(instance);
    }
  }
}
