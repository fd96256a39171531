/*
 * Shows the home social feed as a pull-to-refresh RecyclerView driven by an injected presenter.
 * onCreate reads the social id and domain from the arguments set by newInstance. It then injects
 * members from a component held in the app's ComponentStateManager, which is built once, reused
 * across configuration changes and removed when the activity finishes, and registers for
 * post-state events. onViewCreated binds presenter streams to the adapter and the view, and binds
 * view events such as refresh, scroll position and upvotes back to the presenter, all inside one
 * CompositeSubscription cleared with the view.
 */
package com.cydanix.singlewikia.social;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.cydanix.api.adapter.AdapterItem;
import com.cydanix.commons.di.ComponentStateManager;
import com.cydanix.commons.di.scope.PresenterScope;
import com.cydanix.commons.fab.FabManager;
import com.cydanix.commons.fab.OnFabActionCompletedListener;
import com.cydanix.commons.listeners.HasFloatingActionButton;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.rx.RxRecyclerView;
import com.cydanix.commons.rx.recycler.RecyclerViewPositionInfo;
import com.cydanix.commons.scheduler.SchedulerProvider;
import com.cydanix.discussions.helper.PostStateChangedEvents;
import com.cydanix.discussions.helper.PostStateChangedNotifier;
import com.cydanix.discussions.helper.UpVoteManager;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.app.SingleWikiaApplication;
import com.cydanix.singlewikia.social.ui.SocialFeedSpacingDecoration;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class HomeSocialFeedFragment extends Fragment implements OnFabActionCompletedListener,
        HasFloatingActionButton, PostStateChangedNotifier.OnPostStateChangedListener{

    /**
     * These keys are written by newInstance and read only in onCreate.
     */
    private static final String KEY_SOCIAL_ID = "social-feed-id";
    private static final String KEY_DOMAIN = "discussions-domain";

    /**
     * Holds every view subscription. It is cleared in onDestroyView, and clear() leaves it reusable
     * for the next view.
     */
    private final CompositeSubscription subscription = new CompositeSubscription();

    /**
     * Kept for the FAB visibility check. The domain is used only to build the component.
     */
    private String socialId;

    @Inject
    @PresenterScope
    HomeSocialFeedPresenter presenter;

    @Inject
    @PresenterScope
    Adapter adapter;

    @Inject
    SchedulerProvider schedulerProvider;

    @Inject
    FabManager fabManager;

    /**
     * Assigned in onCreateComponent. onDestroy relies on it, so onCreate must have run first.
     */
    private ComponentStateManager componentStateManager;


    public static HomeSocialFeedFragment newInstance(String socialId, String domain) {
        HomeSocialFeedFragment fragment = new HomeSocialFeedFragment();
        // The capacity of 2 matches the two string arguments stored below.
        Bundle args = new Bundle(2);
        args.putString(KEY_SOCIAL_ID, socialId);
        args.putString(KEY_DOMAIN, domain);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only non-null when the fragment was built through newInstance or given
        // arguments, so a bare instance fails here.
        socialId = getArguments().getString(KEY_SOCIAL_ID);
        String domain = getArguments().getString(KEY_DOMAIN);

        // Injection must happen here, because onViewCreated and onResume use presenter and
        // adapter, and both run after onCreate.
        onCreateComponent(socialId, domain);
        // The listener is removed in onDestroy, so it stays registered longer than the view and
        // can call the presenter while no view exists.
        PostStateChangedNotifier.get().registerOnPostStateChangedListener(this, System.currentTimeMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.checkUserId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_social_feed, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);

        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.post_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SocialFeedSpacingDecoration(getContext()));
        // The adapter belongs to the cached component, so after a configuration change the same
        // adapter and its items are set on the new RecyclerView.
        recyclerView.setAdapter(adapter);

        subscription.addAll(
                presenter.itemsObservable()
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                        .doOnNext(new Action1<List<AdapterItem>>() {
                            @Override
                            public void call(List<AdapterItem> adapterItems) {
                                // Any new list stops the refresh spinner, whether it came from a
                                // pull-to-refresh or from another load.
                                if(refreshLayout.isRefreshing()) {
                                    refreshLayout.setRefreshing(false);
                                }
                            }
                        })
                        .subscribe(adapter),
                RxSwipeRefreshLayout.refreshes(refreshLayout).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        // The spinner stays visible until the next item list arrives, as handled
                        // above.
                        presenter.reload();
                    }
                }),
                RxRecyclerView.positionInfo(recyclerView).subscribe(new Action1<RecyclerViewPositionInfo>() {
                    @Override
                    public void call(RecyclerViewPositionInfo recyclerViewPositionInfo) {
                        // Every scroll position report goes to the presenter, which decides
                        // whether the next page is needed.
                        presenter.loadNextPage(recyclerViewPositionInfo);
                    }
                }),
                presenter.rebindItemObservable().subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer index) {
                        adapter.notifyItemChanged(index);
                    }
                }),
                presenter.rebindAllItemsObservable().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        adapter.notifyDataSetChanged();
                    }
                }),
                presenter.upvoteObservable().subscribe(new Action1<UpVoteManager.UpVoteParameters>() {
                    @Override
                    public void call(UpVoteManager.UpVoteParameters upVoteParameters) {
                        // onUpVoteClicked reports whether this is a post upvote. Only then is the
                        // post id pushed into the presenter's local upvote state.
                        boolean isPostUpvote = UpVoteManager.get().onUpVoteClicked(
                                getActivity(),
                                HomeSocialFeedFragment.this,
                                upVoteParameters);
                        if (isPostUpvote) {
                            presenter.postUpvoteLocalStateObserver().onNext(upVoteParameters.getPostId());
                        }
                    }
                })
        );
    }

    private void onCreateComponent(String socialId, String domain) {
        componentStateManager = SingleWikiaApplication.get(getContext()).getComponentStateManager();

        // The cache is keyed by the fragment class. A reused component keeps the module built with
        // the first fragment, socialId and domain, and the arguments here matter only when a new
        // component is built.
        if(componentStateManager.has(HomeSocialFeedFragment.class)){ // configuration changes
            componentStateManager.get(HomeSocialFeedFragment.class).injectMembers(this);
        }else{
            HomeSocialFeedComponent component =
                    ((HomeSocialFeedComponent.Builder) SingleWikiaApplication
                    .get(getContext())
                    .getFragmentComponentBuilder(HomeSocialFeedFragment.class))
                    .module(new HomeSocialFeedComponent.HomeSocialFeedModule(this, socialId, domain))
                    .build();

            // Members are injected before the component is cached, so this instance is ready even
            // if caching fails.
            component.injectMembers(this);
            componentStateManager.add(HomeSocialFeedFragment.class, component);
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes every view binding so that presenter streams no longer touch the destroyed
        // RecyclerView or refresh layout.
        subscription.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        PostStateChangedNotifier.get().unregisterOnPostStateChangedListener(this);
        // The component is dropped only when the activity is finishing. On a rotation it stays
        // cached so the next instance reuses the presenter and adapter.
        if (getActivity().isFinishing()) { // in case we are removing whole app
            componentStateManager.remove(HomeSocialFeedFragment.class);
        }
        super.onDestroy();
    }

    @Override
    public void onRebindOnePostItem(String postId) {
        // Wraps the callback as an event for the presenter, which handles the rebind.
        presenter.postStateEventObserver().onNext(
                new PostStateChangedEvents.RebindPostEvent(postId));
    }

    @Override
    public void onRebindAllPostItems() {
        presenter.postStateEventObserver().onNext(
                new PostStateChangedEvents.RebindAllPostsEvent()
        );
    }

    @Override
    public void onPostNotExists(String postId, String domain) {
        // do nothing in this place
    }

    @Override
    public void onThreadNotExists(String threadId, String domain) {
        // do nothing in this place
    }

    @Override
    public boolean displayFloatingActionButton() {
        // Visibility depends on the social id read in onCreate.
        return fabManager.isFabVisible(socialId);
    }

    @Override
    public void onFabActionCompleted() {
        // After a FAB action completes, the feed reloads from its first page.
        presenter.loadFirstPage();
    }
}
