/*
 * Shows a wiki's home feed as a vertical list of feed cards. It also turns user actions on those
 * cards into navigation, sharing and tracking. The presenter feeds adapter items, the current view
 * state and many click streams, and onViewCreated subscribes to them. Holder managers built in
 * initializeViews send card clicks back into presenter observers, so a tap goes from a card to the
 * presenter and returns on the matching stream. Whether the first item is a featured carousel or
 * grid decides how the host's app bar behaves. The injected component is cached across recreation
 * and dropped only when the activity finishes.
 */
package com.cydanix.singlewikia.ui.homefeed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewAnimator;

import com.fandom.gdpr.GdprManager;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.jakewharton.rxbinding.view.RxView;
import com.cydanix.api.adapter.AdapterItem;
import com.cydanix.api.model.config.WikiConfigurationResponse;
import com.cydanix.api.model.discussion.ContentImage;
import com.cydanix.api.model.discussion.PostPermissionsBuilder;
import com.cydanix.api.model.homefeed.FeedDiscussionThread;
import com.cydanix.api.model.homefeed.FeedFeaturedBigGrid;
import com.cydanix.api.model.homefeed.FeedFeaturedCarousel;
import com.cydanix.api.model.homefeed.FeedFeaturedSmallGrid;
import com.cydanix.api.model.homefeed.FeedImage;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.api.model.homefeed.FeedWebArticle;
import com.cydanix.api.request.discussion.ThreadListRequest;
import com.cydanix.api.rx.RxFunctions;
import com.cydanix.api.util.Preconditions;
import com.cydanix.api.util.UrlUtil;
import com.cydanix.commons.di.ComponentStateManager;
import com.cydanix.commons.di.scope.PresenterScope;
import com.cydanix.commons.listeners.AppBarLayoutCallback;
import com.cydanix.commons.listeners.BehaviorCallback;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.commons.rx.RxViewAnimator;
import com.cydanix.commons.ui.lightbox.LightboxActivity;
import com.cydanix.commons.ui.lightbox.LightboxMode;
import com.cydanix.commons.utils.IntentUtils;
import com.cydanix.commons.utils.TabletUtils;
import com.cydanix.commons.utils.WikiAnimationListener;
import com.cydanix.commons.video.VideoHandler;
import com.cydanix.commons.view.NestedRecyclerView;
import com.cydanix.discussions.adapter.ThreadPagerAdapter;
import com.cydanix.discussions.java.data.EditablePostContent;
import com.cydanix.discussions.ui.DiscussionsReplyActivity;
import com.cydanix.library.tracker.TrackerUtil;
import com.cydanix.library.ui.homefeed.FeedFandomClickInfo;
import com.cydanix.library.ui.homefeed.FeedItemClickInfo;
import com.cydanix.library.ui.homefeed.FeedItemTrackingInfo;
import com.cydanix.library.ui.homefeed.FeedItemType;
import com.cydanix.library.ui.homefeed.FeedModuleClickInfo;
import com.cydanix.library.ui.homefeed.HomeFeedPresenter;
import com.cydanix.library.ui.homefeed.ModuleDataProvider;
import com.cydanix.library.ui.invitefriends.InviteFriendsActivity;
import com.cydanix.library.ui.invitefriends.InviteFriendsPresenter;
import com.cydanix.library.ui.splash.ImageProvider;
import com.cydanix.library.util.IntentActions;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.app.SingleWikiaApplication;
import com.cydanix.singlewikia.di.home.FeedFragmentComponent;
import com.cydanix.singlewikia.module.ConfigHelper;
import com.cydanix.singlewikia.module.ModulesHelper;
import com.cydanix.singlewikia.ui.HomeWikiActivity;
import com.cydanix.singlewikia.ui.homefeed.adapter.FeedDiscussionThreadHolderManager;
import com.cydanix.singlewikia.ui.homefeed.adapter.FeedFandomArticleHolderManager;
import com.cydanix.singlewikia.ui.homefeed.adapter.FeedImageHolderManager;
import com.cydanix.singlewikia.ui.homefeed.adapter.FeedItemsSpacingDecoration;
import com.cydanix.singlewikia.ui.homefeed.adapter.FeedPhotoWikiArticleHolderManager;
import com.cydanix.singlewikia.ui.homefeed.adapter.FeedTwitterHolderManager;
import com.cydanix.singlewikia.ui.homefeed.adapter.FeedVideoHolderManager;
import com.cydanix.singlewikia.ui.homefeed.adapter.FeedWebArticleHolderManager;
import com.cydanix.singlewikia.ui.homefeed.adapter.FeedWikiArticleHolderManager;
import com.cydanix.singlewikia.ui.homefeed.adapter.fandom.FandomItemHolderManager;
import com.cydanix.singlewikia.ui.homefeed.adapter.featuredcarousel.FeedFeaturedBigGridHolderManager;
import com.cydanix.singlewikia.ui.homefeed.adapter.featuredcarousel.FeedFeaturedCarouselHolderManager;
import com.cydanix.singlewikia.ui.homefeed.adapter.featuredcarousel.FeedFeaturedSmallGridHolderManager;
import com.cydanix.singlewikia.ui.homefeed.adapter.module.FeedModuleHolderManager;
import com.cydanix.singlewikia.ui.homefeed.adapter.relatedcarousel.manager.FeedRelatedCarouselFandomArticlesHolderManager;
import com.cydanix.singlewikia.ui.homefeed.adapter.relatedcarousel.manager.FeedRelatedCarouselFeedImageHolderManager;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment showing the home wiki feed. Switches the app bar behaviour depending on whether
 * the feed starts with a featured carousel or grid.
 */
public class HomeFeedFragment extends Fragment implements HomeFeedAppBarBehaviour.HomeFeedAppBarTranslationListener {

   /**
    * Argument key that newInstance writes and onCreate reads back; both sides must use this same
    * key.
    */
   private static final String KEY_CONTENT_ID = "contentId";

   /**
    * Request code for the create-thread screen; onActivityResult compares against it to decide
    * whether to open the thread list.
    */
   private static final int REQUEST_CODE_CREATE_THREAD = 154;

   /**
    * Maps each presenter view state to a child position for RxViewAnimator.setDisplayedChild. The
    * order must match the order of the ViewAnimator's children in the inflated layout: FEED 0,
    * SPINNER 1, CONNECTION_ERROR 2, LOADING_ERROR 3.
    */
   private static final Map<HomeFeedPresenter.HomeFeedView, Integer> HOME_FEED_VIEW_INDEX = ImmutableMap.of(
         HomeFeedPresenter.HomeFeedView.FEED, 0,
         HomeFeedPresenter.HomeFeedView.SPINNER, 1,
         HomeFeedPresenter.HomeFeedView.CONNECTION_ERROR, 2,
         HomeFeedPresenter.HomeFeedView.LOADING_ERROR, 3
   );

   /**
    * Source of every stream this fragment subscribes to and target of every observer handed to the
    * holder managers.
    */
   @Inject
   @PresenterScope
   HomeFeedPresenter presenter;

   @Inject
   ImageProvider imageProvider;

   @Inject
   GdprManager gdprManager;

   /**
    * Passed to most holder managers in initializeViews; not used directly anywhere else here.
    */
   @Inject
   @PresenterScope
   ModuleDataProvider moduleDataProvider;

   private NestedRecyclerView recyclerView;

   private Adapter adapter;

   /**
    * Collects every subscription made in onViewCreated. onDestroyView calls clear rather than
    * unsubscribe, which keeps this composite usable when the view is created again.
    */
   private CompositeSubscription subscription = new CompositeSubscription();

   private View retryButton;

   private View loadingErrorView;

   private View offlineView;

   private ViewAnimator viewAnimator;

   private View toolbarBackground;

   /**
    * Exists only after a feed starting with a featured item has been shown. It is kept so the
    * translation listener can be detached when the app bar is switched back.
    */
   private HomeFeedAppBarBehaviour homeFeedAppBarBehaviour;

   /**
    * Host activity cast in onCreate; used to reach and restyle the shared AppBarLayout.
    */
   private AppBarLayoutCallback appBarLayoutCallback;

   /**
    * Host activity cast in onCreate; used to add or clear the content's scrolling behavior.
    */
   private BehaviorCallback behaviorCallback;

   /**
    * String form of the configured wiki id. It goes into the component module and into every forum
    * payload lookup.
    */
   private String siteId;

   /**
    * Application-wide cache of components keyed by class. It lets a recreated fragment reuse the
    * same presenter-scoped objects.
    */
   private ComponentStateManager stateManager;

   /**
    * Rejects an empty content id before storing it, so onCreate can read a non-empty value back.
    */
   public static HomeFeedFragment newInstance(@NotNull final String contentId) {
      Bundle arguments = new Bundle();
      arguments.putString(KEY_CONTENT_ID, Preconditions.checkNotEmpty(contentId));
      HomeFeedFragment homeFeedFragment = new HomeFeedFragment();
      homeFeedFragment.setArguments(arguments);
      return homeFeedFragment;
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Checked again here because the arguments bundle could have been set without going through
      // newInstance.
      String contentId = Preconditions.checkNotEmpty(getArguments().getString(KEY_CONTENT_ID));
      final ConfigHelper configHelper = new ConfigHelper(getContext());
      siteId = String.valueOf(configHelper.getWikiData().getId());

      stateManager = SingleWikiaApplication.get(getContext()).getComponentStateManager();
      // On recreation while the activity is not finishing, the cached component injects the same
      // presenter, so its state survives. Otherwise a new component is built from the content id
      // and site id and registered for later reuse.
      if (stateManager.has(HomeFeedFragment.class)) {
         stateManager.get(HomeFeedFragment.class).injectMembers(this);
      } else {
         FeedFragmentComponent feedComponent = ((FeedFragmentComponent.Builder) SingleWikiaApplication.get(getContext())
            .getFragmentComponentBuilder(HomeFeedFragment.class))
            .module(new FeedFragmentComponent.FeedFragmentModule(this, contentId, siteId))
            .build();
         feedComponent.injectMembers(this);
         stateManager.add(HomeFeedFragment.class, feedComponent);
      }

      // The host activity must implement both AppBarLayoutCallback and BehaviorCallback, or these
      // casts throw ClassCastException.
      appBarLayoutCallback = (AppBarLayoutCallback) getActivity();
      behaviorCallback = (BehaviorCallback) getActivity();

      // Device type and orientation are pushed into the presenter on every onCreate. After a
      // rotation, the reused presenter receives the new orientation.
      HomeFeedPresenter.DeviceType deviceType = TabletUtils.isInTabletMode(getContext()) ? HomeFeedPresenter.DeviceType.TABLET : HomeFeedPresenter.DeviceType.PHONE;
      HomeFeedPresenter.Orientation orientation = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? HomeFeedPresenter.Orientation.PORTRAIT : HomeFeedPresenter.Orientation.LANDSCAPE;
      presenter.deviceTypeObserver().onNext(deviceType);
      presenter.orientationObserver().onNext(orientation);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_home_feed, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Views and the adapter must exist before the subscriptions below, which reference adapter,
      // viewAnimator and the three retry views.
      bindViews(view);
      initializeViews(getContext());

      // Besides feed items and view state, clicks on the loading-error view, the offline view or
      // the retry button are merged into one start-loading signal. The featured header offset
      // drives the toolbar background. Each presenter navigation stream is routed to an action
      // that starts an activity.
      subscription.addAll(
         presenter.feedAdapterItemsObservable()
            .doOnNext(new Action1<List<AdapterItem>>() {

               @Override
               public void call(List<AdapterItem> adapterItems) {
                  // The featured app bar is used only when the list is non-empty and its first
                  // item is a carousel or grid. An empty list falls back to the standard bar.
                  boolean withCarousel = !adapterItems.isEmpty() && (isCarouselType(adapterItems.get(0)));
                  setBehaviour(withCarousel);
               }
            })
            .subscribe(adapter),
         presenter.viewChildObservable()
            .map(toViewAnimatorIndex())
            .subscribe(RxViewAnimator.setDisplayedChild(viewAnimator)),
         Observable.merge(RxView.clicks(loadingErrorView), RxView.clicks(offlineView), RxView.clicks(retryButton))
            .map(RxFunctions.toVoid())
            .subscribe(presenter.startLoadingObserver()),
         presenter.featuredHeaderOffsetObservable().subscribe(animateColorToolbar()),
         presenter.shareButtonClickObservable().subscribe(shareItem()),
         presenter.addReplyClickObservable().subscribe(openReplyModal()),
         presenter.createThreadClickObservable().subscribe(discussItem()),
         presenter.openDiscussionThreadObservable().subscribe(openDiscussion()),
         presenter.openImageObservable().subscribe(openImageLightbox()),
         presenter.openWikiArticleObservable().subscribe(openArticle()),
         presenter.openVideoObservable().subscribe(openVideo()),
         presenter.openWebViewObservable().subscribe(openWebView()),
         presenter.articleNameClickObservable().subscribe(openArticle()),
         presenter.openArticleScreenObservable().subscribe(openArticleScreen()),
         presenter.openInviteFriendsScreenObservable().subscribe(openInviteFriendsScreen()),
         presenter.openFandomArticleScreenObservable().subscribe(openWebView()),
         presenter.trackHeroWebItemClickObservable().subscribe(new Action1<FeedItemClickInfo>() {
            @Override
            public void call(FeedItemClickInfo feedItemClickInfo) {
               // The cast relies on the presenter emitting only FeedWebArticle items on the
               // web-item tracking stream; any other item type throws ClassCastException.
               final FeedWebArticle feedItem = (FeedWebArticle) feedItemClickInfo.getFeedItem();
               TrackerUtil.manualFeedHeroItemTapped(feedItemClickInfo.getPosition(), feedItem.getUrl(), feedItem.getAttribution());
            }
         }),
         presenter.trackHeroItemClickObservable().subscribe(new Action1<FeedItemClickInfo>() {
            @Override
            public void call(FeedItemClickInfo feedItemClickInfo) {
               // Hero taps are tracked with the item type's tracking name, its position and its
               // URL.
               String feedItemType = feedItemClickInfo.getFeedItemType().getTrackingType();
               String url = feedItemClickInfo.getFeedItem().getUrl();
               TrackerUtil.feedHeroItemTapped(feedItemType, feedItemClickInfo.getPosition(), url);
            }
         }),
         presenter.trackWebItemClickObservable().subscribe(new Action1<FeedItemClickInfo>() {
            @Override
            public void call(FeedItemClickInfo feedItemClickInfo) {
               // Same cast rule as the hero web stream: items on this stream must be
               // FeedWebArticle.
               final FeedWebArticle feedItem = (FeedWebArticle) feedItemClickInfo.getFeedItem();
               TrackerUtil.manualFeedItemTapped(feedItemClickInfo.getPosition(), feedItem.getUrl(), feedItem.getAttribution());
            }
         }),
         presenter.trackItemClickObservable().subscribe(new Action1<FeedItemTrackingInfo>() {
            @Override
            public void call(FeedItemTrackingInfo feedItemTrackingInfo) {
               TrackerUtil.feedItemTapped(feedItemTrackingInfo.getFeedItemType().getTrackingType(), feedItemTrackingInfo.getPosition());
            }
         }),
         presenter.trackAvatarClickObservable().subscribe(new Action1<FeedItemTrackingInfo>() {
            @Override
            public void call(FeedItemTrackingInfo feedItemTrackingInfo) {
               TrackerUtil.feedUserTapped(feedItemTrackingInfo.getFeedItemType().getTrackingType(), feedItemTrackingInfo.getPosition());
            }
         }),
         presenter.trackItemShareObservable().subscribe(new Action1<FeedItemTrackingInfo>() {
            @Override
            public void call(FeedItemTrackingInfo feedItemTrackingInfo) {
               TrackerUtil.feedItemShared(feedItemTrackingInfo.getFeedItemType().getTrackingType(), feedItemTrackingInfo.getPosition());
            }
         }),
         presenter.trackArticleNameClickObservable().subscribe(new Action1<String>() {
            @Override
            public void call(String articleName) {
               // Domain comes from a fresh ConfigHelper on each event; "home" and "image" are
               // passed as fixed labels for where the article was opened from.
               TrackerUtil.articleViewed(new ConfigHelper(getContext()).getWikiData().getDomain(), articleName, "home", "image");
            }
         }),
         presenter.trackModuleClickObservable().subscribe(new Action1<FeedModuleClickInfo>() {
            @Override
            public void call(FeedModuleClickInfo feedModuleClickInfo) {
               TrackerUtil.feedItemTapped(feedModuleClickInfo.getFeedItem().getType().getTrackingType(), feedModuleClickInfo.getPosition());
            }
         }),
         presenter.trackFandomItemClickObservable().subscribe(new Action1<FeedFandomClickInfo>() {
            @Override
            public void call(FeedFandomClickInfo feedFandomClickInfo) {
               // Fandom items are tracked under the fixed type "special web" rather than a type
               // taken from the item.
               TrackerUtil.feedItemTapped("special web", feedFandomClickInfo.getPosition());
            }
         })
      );
   }

   /**
    * Only these three featured types count; any other first item gives the standard app bar.
    */
   private boolean isCarouselType(final AdapterItem adapterItem) {
      return (adapterItem instanceof FeedFeaturedCarousel) || (adapterItem instanceof FeedFeaturedSmallGrid)
         || (adapterItem instanceof FeedFeaturedBigGrid);
   }

   /**
    * In featured mode, the content's scrolling behavior is cleared, the app bar becomes
    * transparent with a near-zero elevation, and a new HomeFeedAppBarBehaviour reports its
    * translation back through onAppBarLayoutTranslationYChanged. Otherwise the opaque colour,
    * scrolling behavior and dimension-based elevation are restored, the toolbar background is
    * hidden, and a plain AppBarLayout.Behavior replaces the custom one.
    */
   private void setBehaviour(final boolean feedWithCarousel) {
      CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayoutCallback.getAppBarLayout().getLayoutParams();
      if (feedWithCarousel) {
         behaviorCallback.clearScrollingBehavior();
         appBarLayoutCallback.getAppBarLayout().setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
         ViewCompat.setElevation(appBarLayoutCallback.getAppBarLayout(), 0.1f);
         homeFeedAppBarBehaviour = new HomeFeedAppBarBehaviour();
         homeFeedAppBarBehaviour.setTranslationListener(this);
         params.setBehavior(homeFeedAppBarBehaviour);
      } else {
         toolbarBackground.setVisibility(View.GONE);
         appBarLayoutCallback.getAppBarLayout().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.actionbar_background));
         behaviorCallback.addScrollingBehavior(new AppBarLayout.ScrollingViewBehavior());
         final int elevation = getResources().getDimensionPixelSize(R.dimen.app_bar_elevation);
         ViewCompat.setElevation(appBarLayoutCallback.getAppBarLayout(), elevation);
         // Null until a featured feed has been shown; detaching stops late translation callbacks
         // from moving toolbarBackground.
         if (homeFeedAppBarBehaviour != null) {
            homeFeedAppBarBehaviour.setTranslationListener(null);
         }
         // Resets any offset left by the featured behaviour, so the standard bar is not left
         // partly off screen.
         appBarLayoutCallback.getAppBarLayout().setTranslationY(0f);
         params.setBehavior(new AppBarLayout.Behavior());
      }
   }

   private Func1<HomeFeedPresenter.HomeFeedView, Integer> toViewAnimatorIndex() {
      return new Func1<HomeFeedPresenter.HomeFeedView, Integer>() {
         @Override
         public Integer call(HomeFeedPresenter.HomeFeedView homeFeedView) {
            // A state not in the map gives null here.
            return HOME_FEED_VIEW_INDEX.get(homeFeedView);
         }
      };
   }

   private Action1<String> openWebView() {
      return new Action1<String>() {
         @Override
         public void call(String url) {
            // Shared by the web-view and fandom-article streams; both pass a URL string.
            IntentUtils.startUrlActivity(getContext(), url, true);
         }
      };
   }

   private Action1<FeedItemClickInfo> openImageLightbox() {
      return new Action1<FeedItemClickInfo>() {
         @Override
         public void call(FeedItemClickInfo feedItemClickInfo) {
            // The cast relies on the item being a FeedImage. Author is null when there is no
            // profile data, and article title is null when there are no related articles; the
            // lightbox receives those nulls as given.
            FeedImage feedImage = (FeedImage) feedItemClickInfo.getFeedItem();
            String photoUrl = feedImage.getImageUrl();
            String photoAuthor = feedImage.getProfileData() != null ? feedImage.getProfileData().getUsername() : null;
            String photoArticle = feedImage.hasRelatedArticles() ? feedImage.getFirstRelatedArticle().getTitle() : null;
            Date photoDate = feedImage.getModificationDate();
            String siteDomain = new ConfigHelper(getContext()).getWikiData().getDomain();
            ContentImage contentImage = new ContentImage(feedImage.getImageUrl(),
               feedImage.getImageWidth(),
               feedImage.getImageHeight(),
               null);
            // Share text is built from the same image URL passed to the lightbox.
            Intent lightboxIntent = LightboxActivity.getLightboxIntent(LightboxMode.METADATA, getContext(), siteDomain, contentImage, photoAuthor, photoArticle, photoDate, getString(R.string.share_photo, photoUrl));
            startActivity(lightboxIntent);
         }
      };
   }

   private Action1<HomeFeedPresenter.OpenDiscussionsData> openDiscussion() {
      return new Action1<HomeFeedPresenter.OpenDiscussionsData>() {
         @Override
         public void call(HomeFeedPresenter.OpenDiscussionsData openDiscussionsData) {
            // Fully qualified because the commons IntentUtils is already imported under the same
            // simple name.
            Intent singleThreadIntent = com.cydanix.discussions.utils.IntentUtils.getIndividualThreadIntent(getContext(),
               openDiscussionsData.getDomain(),
               openDiscussionsData.getSiteId(),
               openDiscussionsData.getPostId(),
               openDiscussionsData.getThreadTitle());

            startActivity(singleThreadIntent);
         }
      };
   }

   private Action1<String> openArticle() {
      return new Action1<String>() {
         @Override
         public void call(String articleName) {
            // Shared by the wiki-article and article-name streams; each builds the article intent
            // from the configured wiki data.
            final ConfigHelper configHelper = new ConfigHelper(getContext());
            Intent intent = IntentActions.getArticleIntent(getContext(), configHelper.getWikiData(), articleName);
            startActivity(intent);
         }
      };
   }

   private Action1<Void> openArticleScreen() {
      return new Action1<Void>() {
         @Override
         public void call(Void aVoid) {
            final ConfigHelper configHelper = new ConfigHelper(getContext());
            Intent intent = HomeWikiActivity.getArticlesIntent(getContext(), configHelper.getWikiData());
            startActivity(intent);
         }
      };
   }

   private Action1<Void> openInviteFriendsScreen() {
      return new Action1<Void>() {
         @Override
         public void call(Void aVoid) {
            Intent intent = InviteFriendsActivity.getInviteFriendsIntent(getContext(), InviteFriendsPresenter.SourceContext.FEED);
            startActivity(intent);
         }
      };
   }

   private Action1<HomeFeedPresenter.VideoData> openVideo() {
      return new Action1<HomeFeedPresenter.VideoData>() {
         @Override
         public void call(HomeFeedPresenter.VideoData videoData) {
            // The user's GDPR opt-in state is passed to the video player on every play.
            VideoHandler.play(getContext(), videoData.getVideoId(), videoData.getProvider(), gdprManager.isUserOptIn());
         }
      };
   }

   private Action1<FeedItemClickInfo> shareItem() {
      return new Action1<FeedItemClickInfo>() {
         @Override
         public void call(FeedItemClickInfo feedItemClickInfo) {
            FeedItemType itemType = feedItemClickInfo.getFeedItemType();
            // getShareText throws IllegalStateException for any item type it has no case for, so a
            // share click on such an item throws here.
            String shareText = getShareText(itemType, feedItemClickInfo.getFeedItem());
            Intent intent = IntentUtils.getShareIntentWithText(shareText);
            startActivity(intent);

         }
      };
   }

   private Action1<FeedItemClickInfo> discussItem() {
      return new Action1<FeedItemClickInfo>() {
         @Override
         public void call(FeedItemClickInfo feedItemClickInfo) {
            // Only the item's URL is filled into the draft post, with default permissions built
            // fresh. If no forum payload exists for this site, the click does nothing.
            final String articleUrl = feedItemClickInfo.getFeedItem().getUrl();
            String trackingType = feedItemClickInfo.getFeedItemType().getTrackingType();
            final EditablePostContent editablePostContent = new EditablePostContent(
               null,
               null,
               articleUrl,
               null,
               null,
               new PostPermissionsBuilder().build()
            );

            ModulesHelper helper = new ModulesHelper(HomeFeedFragment.this.getContext());
            WikiConfigurationResponse.ForumPayload payload = helper.getForumPayloadForSiteId(siteId);
            if (payload != null) {
               final String domain = payload.getDomain();
               startCreateThreadActivity(trackingType, editablePostContent, siteId, domain);
            }
         }
      };
   }

   /**
    * Started for result so onActivityResult can open the thread list after a thread is created.
    */
   protected void startCreateThreadActivity(final String trackingType,
                                            final EditablePostContent editablePostContent,
                                            final String siteId,
                                            final String domain) {
      Intent intent = DiscussionsReplyActivity.getCreateThreadWithContentIntent(
         getContext(),
         siteId,
         domain,
         "homefeed",
         trackingType,
         editablePostContent
      );
      startActivityForResult(intent, REQUEST_CODE_CREATE_THREAD);
   }

   private Action1<FeedDiscussionThread> openReplyModal() {
      return new Action1<FeedDiscussionThread>() {
         @Override
         public void call(FeedDiscussionThread feedDiscussionThread) {
            // As with creating a thread, nothing opens when the site has no forum payload.
            ModulesHelper helper = new ModulesHelper(HomeFeedFragment.this.getContext());
            WikiConfigurationResponse.ForumPayload discussionPayload = helper.getForumPayloadForSiteId(siteId);
            if (discussionPayload != null) {
               startReplyActivity(feedDiscussionThread, siteId, discussionPayload);
            }
         }
      };
   }

   protected void startReplyActivity(final FeedDiscussionThread feedDiscussionThread,
                                     final String siteId,
                                     final WikiConfigurationResponse.ForumPayload discussionPayload) {
      final String domain = discussionPayload.getDomain();
      // The thread id is parsed from the feed item's URL rather than read from a field.
      String threadId = UrlUtil.getDiscussionsThreadId(feedDiscussionThread.getUrl());
      Intent replyIntent = DiscussionsReplyActivity.getAddReplyIntent(
         getContext(),
         siteId,
         threadId,
         domain,
         false,
         "homefeed",
         "post");
      startActivity(replyIntent);
   }

   private Action1<Integer> animateColorToolbar() {
      return new Action1<Integer>() {
         @Override
         public void call(Integer offset) {
            // Example with a 56px-high background: offset 40 is within the toolbar, so a hidden
            // background is made visible again. Offset 80 is beyond it, so a visible,
            // non-animating background slides up and becomes GONE when the animation ends. A
            // background already translated by its full height counts as not visible.
            boolean isToolbarVisible = toolbarBackground.getTranslationY() < toolbarBackground.getHeight()
               && toolbarBackground.getVisibility() == View.VISIBLE;
            boolean isOffsetWithinToolbar = offset <= toolbarBackground.getHeight();
            if (isToolbarVisible && !isOffsetWithinToolbar && !isToolbarAnimating()) {
               hideToolbarWithAnimation();
            } else if (toolbarBackground.getVisibility() != View.VISIBLE && isOffsetWithinToolbar) {
               toolbarBackground.setVisibility(View.VISIBLE);
            }
         }
      };
   }

   /**
    * True only between start and end of the current animation; it stops every offset event past
    * the toolbar from restarting the slide.
    */
   private boolean isToolbarAnimating() {
      return toolbarBackground.getAnimation() != null &&
         toolbarBackground.getAnimation().hasStarted() &&
         !toolbarBackground.getAnimation().hasEnded();
   }

   /**
    * The 150 ms duration overrides whatever the animation resource sets. Visibility changes to
    * GONE only at the end, which is why the animating check is needed while the view is still
    * VISIBLE.
    */
   private void hideToolbarWithAnimation() {
      int animationDuration = 150;
      Animation slideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.exit_transition_slide_up);
      slideUpAnimation.setDuration(animationDuration);
      slideUpAnimation.setAnimationListener(new WikiAnimationListener() {
         @Override
         public void onAnimationEnd(@Nullable Animation animation) {
            toolbarBackground.setVisibility(View.GONE);
         }
      });
      toolbarBackground.startAnimation(slideUpAnimation);
   }

   /**
    * Web articles share the bare URL, and wiki and photo-wiki articles add their title. Any type
    * without a case, such as a feed module, throws IllegalStateException.
    */
   private String getShareText(FeedItemType itemType, FeedItem item) {
      switch (itemType) {
         case FANDOM_ARTICLE:
            return getString(R.string.share_fandom_article, item.getUrl());
         case WEB_ARTICLE:
            return item.getUrl();
         case DISCUSSION_THREAD:
            return getString(R.string.share_discussion_thread, item.getUrl());
         case PHOTO_WIKI_ARTICLE:
         case WIKI_ARTICLE:
            return getString(R.string.share_wiki_article, item.getTitle(), item.getUrl());
         case WIKI_PHOTO:
            return getString(R.string.share_photo, item.getUrl());
         case WIKI_VIDEO:
            return getString(R.string.share_video, item.getUrl());
         default:
            throw new IllegalStateException("Unsupported feed item type.");
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      // Only RESULT_FIRST_USER from the create-thread screen leads to navigation; RESULT_OK and
      // cancellation are ignored. The thread list is opened sorted by creation date for the site's
      // forum domain.
      if (requestCode == REQUEST_CODE_CREATE_THREAD && resultCode == Activity.RESULT_FIRST_USER) {
         ModulesHelper helper = new ModulesHelper(getContext());
         WikiConfigurationResponse.ForumPayload discussionPayload = helper.getForumPayloadForSiteId(siteId);
         if (discussionPayload != null) {
            final String domain = discussionPayload.getDomain();
            Intent intent = com.cydanix.discussions.utils.IntentUtils.getThreadListsIntent(getContext(),
               domain, siteId,
               ThreadListRequest.SortType.CREATION_DATE,
               ThreadPagerAdapter.ThreadListType.ALL,
               null);
            startActivity(intent);
         }
      }
   }

   @Override
   public void onDestroyView() {
      // Restores the standard app bar before the view goes away, so the host is not left with a
      // transparent bar or the featured behaviour.
      setBehaviour(false);

      if (subscription != null && subscription.hasSubscriptions()) {
         subscription.clear();
      }
      super.onDestroyView();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();

      // The cached component is dropped only when the activity is finishing; on a configuration
      // change it stays so the next instance reuses it.
      if (getActivity().isFinishing()) {
         stateManager.remove(HomeFeedFragment.class);
      }
   }

   private void bindViews(View view) {

      // The inflated root itself is the animator that switches between feed, spinner and error
      // views.
      viewAnimator = (ViewAnimator) view;
      recyclerView = (NestedRecyclerView) view.findViewById(R.id.recycler_view);
      retryButton = view.findViewById(R.id.retry_btn);
      loadingErrorView = view.findViewById(R.id.error_layout);
      offlineView = view.findViewById(R.id.no_network);
      toolbarBackground = view.findViewById(R.id.toolbar_background);

   }

   private void initializeViews(Context context) {
      // availableWidth is the screen width capped at window_max_width. For a 1080px screen and a
      // 720px cap, it is 720, and the photo wiki article manager gets 360.
      LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
      recyclerView.setLayoutManager(layoutManager);
      final int windowMaxWidth = getResources().getDimensionPixelSize(R.dimen.window_max_width);
      final int availableWidth = Math.min(context.getResources().getDisplayMetrics().widthPixels, windowMaxWidth);
      recyclerView.addItemDecoration(new FeedItemsSpacingDecoration(context, windowMaxWidth));
      // Each manager receives presenter observers, so clicks return on the streams subscribed in
      // onViewCreated. The three featured managers also report header offsets, which drive
      // animateColorToolbar.
      adapter = new Adapter(ImmutableList.<ViewHolderManager>of(
         new FeedFandomArticleHolderManager(presenter.itemClickObserver(), moduleDataProvider),
         new FeedWikiArticleHolderManager(presenter.itemClickObserver(), moduleDataProvider),
         new FeedPhotoWikiArticleHolderManager(presenter.itemClickObserver(), moduleDataProvider, availableWidth / 2),
         new FeedDiscussionThreadHolderManager(presenter.itemClickObserver(), moduleDataProvider),
         new FeedVideoHolderManager(presenter.itemClickObserver(), moduleDataProvider),
         new FeedImageHolderManager(presenter.itemClickObserver(), moduleDataProvider, presenter.articleNameClickObserver()),
         new FeedRelatedCarouselFandomArticlesHolderManager(presenter.itemClickObserver()),
         new FeedRelatedCarouselFeedImageHolderManager(presenter.itemClickObserver()),
         new FeedWebArticleHolderManager(presenter.itemClickObserver(), moduleDataProvider),
         new FeedTwitterHolderManager(presenter.itemClickObserver(), moduleDataProvider),
         new FeedModuleHolderManager(presenter.moduleItemClickObserver(), imageProvider),
         new FeedFeaturedCarouselHolderManager(getResources(), presenter.heroItemClickObserver(), presenter.featuredHeaderOffsetObserver()),
         new FeedFeaturedSmallGridHolderManager(presenter.heroItemClickObserver(), presenter.featuredHeaderOffsetObserver()),
         new FeedFeaturedBigGridHolderManager(presenter.heroItemClickObserver(), presenter.featuredHeaderOffsetObserver()),
         new FandomItemHolderManager(presenter.fandomItemClickObserver(), imageProvider)
      ));
      recyclerView.setAdapter(adapter);
   }

   @Override
   public void onAppBarLayoutTranslationYChanged(final float translationY) {
      // Called only while the featured behaviour has this fragment as its listener. It keeps the
      // toolbar background moving together with the app bar.
      toolbarBackground.setTranslationY(translationY);
   }
}
