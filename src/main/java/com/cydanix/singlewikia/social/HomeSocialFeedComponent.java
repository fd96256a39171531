/*
 * Defines the Dagger subcomponent that injects the home social feed fragment, and the module that
 * supplies its presenter, adapter, feed provider and view-holder managers. The presenter, adapter,
 * feed provider, request provider and service are presenter-scoped, so one instance of each lives
 * for the component. Several ViewHolderManager bindings go into a set, and the adapter turns that
 * set into its list of item types. Four of these managers receive presenter observers, so clicks,
 * upvotes and retries in the list flow back into the same presenter the fragment uses.
 */
package com.cydanix.singlewikia.social;

import android.support.v4.app.Fragment;

import com.cydanix.api.service.HomeSocialFeedService;
import com.cydanix.commons.di.FragmentComponentBuilder;
import com.cydanix.commons.di.fragment.FragmentComponent;
import com.cydanix.commons.di.fragment.FragmentModule;
import com.cydanix.commons.di.scope.PresenterScope;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.discussions.helper.ThreadsStateManager;
import com.cydanix.discussions.helper.UpVoteManager;
import com.cydanix.login.WikiaAccountManager;
import com.cydanix.singlewikia.social.action.ActionHandler;
import com.cydanix.singlewikia.social.adapter.ConnectionErrorViewHolderManager;
import com.cydanix.singlewikia.social.adapter.LoadErrorViewHolderManager;
import com.cydanix.singlewikia.social.adapter.LoadMoreErrorViewHolderManager;
import com.cydanix.singlewikia.social.adapter.LoadMoreViewHolderManager;
import com.cydanix.singlewikia.social.adapter.LoadViewHolderManager;
import com.cydanix.singlewikia.social.adapter.PostViewHolderManager;
import com.cydanix.singlewikia.social.api.FeedConverter;
import com.cydanix.singlewikia.social.api.FeedRequestProvider;
import com.cydanix.singlewikia.social.api.SocialFeedProvider;
import com.cydanix.singlewikia.ui.homefeed.HomeModuleDataProvider;

import dagger.Provides;
import dagger.Subcomponent;
import dagger.multibindings.IntoSet;

import java.util.ArrayList;
import java.util.Set;

import retrofit2.Retrofit;

/**
 * The module instance must be supplied through the Builder, because it carries constructor state
 * that Dagger cannot create.
 */
@Subcomponent(modules = HomeSocialFeedComponent.HomeSocialFeedModule.class)
@PresenterScope
public interface HomeSocialFeedComponent extends FragmentComponent<HomeSocialFeedFragment> {

    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder<HomeSocialFeedModule, HomeSocialFeedComponent> {
    }

    @dagger.Module
    class HomeSocialFeedModule extends FragmentModule<HomeSocialFeedFragment> {

        /**
         * socialId and domain reach only the post view-holder manager and the action handler.
         */
        private final String socialId;
        private final String domain;
        /**
         * Kept in its own field so that actionHandler can ask for the fragment's activity when the
         * handler is provided.
         */
        private final Fragment fragment;

        public HomeSocialFeedModule(HomeSocialFeedFragment fragment, String socialId, String domain) {
            super(fragment);
            this.fragment = fragment;
            this.socialId = socialId;
            this.domain = domain;
        }

        /**
         * The Retrofit instance comes from a parent graph, and the interface is built once per
         * component.
         */
        @Provides
        @PresenterScope
        HomeSocialFeedService provideHomeSocialFeedService(Retrofit retrofit){
            return retrofit.create(HomeSocialFeedService.class);
        }

        @Provides
        @PresenterScope
        FeedRequestProvider feedRequestProvider(HomeSocialFeedService service) {
            return new FeedRequestProvider(service);
        }

        /**
         * The feed id is taken from HomeModuleDataProvider, not from this module's socialId field.
         */
        @Provides
        @PresenterScope
        SocialFeedProvider provideSocialFeedProvider(FeedRequestProvider feedRequestProvider, FeedConverter converter,
                                                     HomeModuleDataProvider homeModuleDataProvider) {

            return new SocialFeedProvider(feedRequestProvider, converter, homeModuleDataProvider.getSocialFeedId());
        }

        /**
         * The fragment and every view-holder manager share this one scoped presenter.
         */
        @Provides
        @PresenterScope
        HomeSocialFeedPresenter providePresenter(SocialFeedLoader socialFeedLoader,ActionHandler actionHandler,
                                                 WikiaAccountManager wikiaAccountManager){
            return new HomeSocialFeedPresenter(socialFeedLoader, actionHandler,
                    wikiaAccountManager);
        }

        /**
         * Copies the set of managers into a list because the Adapter constructor takes a list.
         */
        @Provides
        @PresenterScope
        Adapter provideAdapter(Set<ViewHolderManager> adapterItemTypes){
            return new Adapter(new ArrayList<>(adapterItemTypes));
        }

        /**
         * Hands the post view holders the presenter's upvote, local upvote-state and action
         * streams, plus the shared UpVoteManager and ThreadsStateManager.
         */
        @Provides
        @IntoSet
        ViewHolderManager providePostViewHolderManager(@PresenterScope HomeSocialFeedPresenter presenter, HomeSocialFeedTracker socialFeedTracker) {
            return new PostViewHolderManager(socialId, domain, UpVoteManager.get(), ThreadsStateManager.get(),
                    presenter.upvoteObserver(),
                    presenter.postUpvoteLocalStateObservable(),
                    presenter.actionObserver(),
                    socialFeedTracker
            );
        }

        /**
         * The connection-error and load-error managers share the same retry observer. Load-more
         * errors use a separate observer.
         */
        @Provides
        @IntoSet
        ViewHolderManager provideConnectionErrorViewHolderManager(@PresenterScope HomeSocialFeedPresenter presenter){
            return new ConnectionErrorViewHolderManager(presenter.retryLoadObserver());
        }

        @Provides
        @IntoSet
        ViewHolderManager provideLoadErrorViewHolderManager(@PresenterScope HomeSocialFeedPresenter presenter){
            return new LoadErrorViewHolderManager(presenter.retryLoadObserver());
        }

        @Provides
        @IntoSet
        ViewHolderManager provideLoadMoreErrorViewHolderManager(@PresenterScope HomeSocialFeedPresenter presenter){
            return new LoadMoreErrorViewHolderManager(presenter.loadMoreRetryObserver());
        }

        /**
         * The loading and load-more managers take no presenter input.
         */
        @Provides
        @IntoSet
        ViewHolderManager provideLoadMoreViewHolderManager() {
            return new LoadMoreViewHolderManager();
        }

        @Provides
        @IntoSet
        ViewHolderManager provideLoadViewHolderManager() {
            return new LoadViewHolderManager();
        }

        /**
         * This binding is unscoped, so a new handler is built on each injection. getActivity is
         * read at that moment, so the fragment must already be attached.
         */
        @Provides
        ActionHandler actionHandler() {
            return new ActionHandler(fragment.getActivity(), socialId, domain);
        }
    }
}
