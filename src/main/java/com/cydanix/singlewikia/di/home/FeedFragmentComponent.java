/*
 * Declares a fragment-level dependency graph for HomeFeedFragment and the module that assembles
 * its HomeFeedPresenter. Inside the module, ModulesHelper feeds DefaultModuleDataProvider and
 * FeedVariablesProvider feeds FeedItemConverter. Both results go into the presenter along with
 * inputs the module does not provide itself, which the enclosing graph must supply. The two
 * strings given to the module split: siteId goes only to the module data provider, and contentId
 * goes only to the presenter.
 */
package com.cydanix.singlewikia.di.home;

import android.content.Context;

import com.cydanix.api.util.NetworkStateProvider;
import com.cydanix.commons.di.FragmentComponentBuilder;
import com.cydanix.commons.di.fragment.FragmentComponent;
import com.cydanix.commons.di.fragment.FragmentModule;
import com.cydanix.commons.di.qualifier.ForApplication;
import com.cydanix.commons.di.scope.PresenterScope;
import com.cydanix.commons.scheduler.SchedulerProvider;
import com.cydanix.library.ui.homefeed.FeedFactory;
import com.cydanix.library.ui.homefeed.FeedImageRelatedArticlesInjector;
import com.cydanix.library.ui.homefeed.FeedItemConverter;
import com.cydanix.library.ui.homefeed.FeedRepository;
import com.cydanix.library.ui.homefeed.FeedVariablesProvider;
import com.cydanix.library.ui.homefeed.HomeFeedPresenter;
import com.cydanix.library.ui.homefeed.ModuleDataProvider;
import com.cydanix.library.ui.homefeed.VideoDataProvider;
import com.cydanix.singlewikia.module.ModulesHelper;
import com.cydanix.singlewikia.ui.homefeed.DefaultModuleDataProvider;
import com.cydanix.singlewikia.ui.homefeed.HomeFeedFragment;

import dagger.Provides;
import dagger.Subcomponent;

@Subcomponent(modules = {
        FeedFragmentComponent.FeedFragmentModule.class,
})
@PresenterScope
public interface FeedFragmentComponent extends FragmentComponent<HomeFeedFragment> {

    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder<FeedFragmentModule, FeedFragmentComponent> {
    }

    @dagger.Module
    class FeedFragmentModule extends FragmentModule<HomeFeedFragment> {

        private final String siteId;
        private final String contentId;

        /**
         * contentId comes before siteId here, and both are String, so passing them in the other
         * order still compiles and silently routes each id to the wrong consumer.
         */
        public FeedFragmentModule(HomeFeedFragment fragment, String contentId, String siteId) {
            super(fragment);
            this.contentId = contentId;
            this.siteId = siteId;
        }

        @PresenterScope
        @Provides
        ModulesHelper provideModulesHelper(@ForApplication Context context) {
            return new ModulesHelper(context);
        }

        @PresenterScope
        @Provides
        ModuleDataProvider provideModuleDataProvider(@PresenterScope ModulesHelper modulesHelper) {
            return new DefaultModuleDataProvider(modulesHelper, siteId);
        }

        @PresenterScope
        @Provides
        FeedItemConverter provideFeedItemConverter(FeedVariablesProvider feedVariablesProvider) {
            return new FeedItemConverter(feedVariablesProvider);
        }

        @PresenterScope
        @Provides
        HomeFeedPresenter provideHomeFeedPresenter(@PresenterScope ModuleDataProvider moduleDataProvider,
                                                   NetworkStateProvider networkStateProvider,
                                                   VideoDataProvider videoDataProvider,
                                                   @PresenterScope FeedItemConverter feedItemConverter,
                                                   SchedulerProvider schedulerProvider,
                                                   FeedRepository feedRepository,
                                                   FeedFactory feedFactory,
                                                   FeedImageRelatedArticlesInjector injector) {
            // The scheduler provider is split here, with main() and io() handed over as two
            // separate arguments in that order.
            return new HomeFeedPresenter(
                    contentId,
                    moduleDataProvider,
                    networkStateProvider,
                    videoDataProvider,
                    feedItemConverter,
                    schedulerProvider.main(),
                    schedulerProvider.io(),
                    feedRepository,
                    feedFactory,
                    injector);
        }
    }
}
