package com.cydanix.singlewikia.social;

import com.cydanix.api.adapter.AdapterItem;
import com.cydanix.api.util.NetworkStateProvider;
import com.cydanix.commons.rx.recycler.RecyclerViewPositionInfo;
import com.cydanix.commons.scheduler.SchedulerProvider;
import com.cydanix.login.WikiaAccountManager;
import com.cydanix.singlewikia.social.adapter.StatusItem;
import com.cydanix.singlewikia.social.api.SocialFeedProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.Subscriptions;

/**
 * Loads the social feed page by page and emits its rows: the posts loaded so far followed by a
 * load-more row while another page exists, or a single status row while the first page loads or
 * after it failed. Requests run on the io scheduler and their answers change the state on the main
 * one, where every method here is called.
 */
public class SocialFeedLoader {

    /**
     * The next page loads once the last visible row is this close to the end.
     */
    private static final int NEXT_PAGE_THRESHOLD = 2;

    private final SocialFeedProvider socialFeedProvider;
    private final NetworkStateProvider networkStateProvider;
    private final SchedulerProvider schedulerProvider;
    private final WikiaAccountManager wikiaAccountManager;

    private final BehaviorSubject<List<AdapterItem>> itemsSubject = BehaviorSubject.create();
    /**
     * A new request cancels the one in flight.
     */
    private Subscription request = Subscriptions.unsubscribed();

    private final List<AdapterItem> posts = new ArrayList<>();
    private String nextCursor;
    private List<AdapterItem> items = Collections.emptyList();

    @Inject
    public SocialFeedLoader(SocialFeedProvider socialFeedProvider,
                            NetworkStateProvider networkStateProvider,
                            SchedulerProvider schedulerProvider,
                            WikiaAccountManager wikiaAccountManager) {
        this.socialFeedProvider = socialFeedProvider;
        this.networkStateProvider = networkStateProvider;
        this.schedulerProvider = schedulerProvider;
        this.wikiaAccountManager = wikiaAccountManager;
    }

    public Observable<List<AdapterItem>> itemsObservable() {
        return itemsSubject;
    }

    /**
     * The rows last emitted.
     */
    public List<AdapterItem> getItems() {
        return items;
    }

    /**
     * Starts over, showing the loading row until the first page answers.
     */
    public void loadFirstPage() {
        show(Collections.<AdapterItem>singletonList(StatusItem.LOADING));
        load(null);
    }

    /**
     * Starts over, keeping the rows shown until the first page answers.
     */
    public void reload() {
        load(null);
    }

    public void loadNextPage(RecyclerViewPositionInfo positionInfo) {
        boolean nearEnd = positionInfo.getLastVisibleItemPosition() >= positionInfo.getItemCount() - NEXT_PAGE_THRESHOLD;
        if (nearEnd && isLastRow(StatusItem.LOAD_MORE) && request.isUnsubscribed()) {
            load(nextCursor);
        }
    }

    /**
     * Loads again the next page whose loading failed.
     */
    public void retryNextPage() {
        if (isLastRow(StatusItem.LOAD_MORE_ERROR)) {
            showPosts(StatusItem.LOAD_MORE);
            load(nextCursor);
        }
    }

    private boolean isLastRow(StatusItem item) {
        return !items.isEmpty() && items.get(items.size() - 1) == item;
    }

    private void load(final String cursor) {
        final boolean firstPage = cursor == null;
        request.unsubscribe();
        if (!networkStateProvider.isNetworkAvailable()) {
            onLoadFailed(firstPage, StatusItem.CONNECTION_ERROR);
            return;
        }
        request = socialFeedProvider.getPage(cursor, wikiaAccountManager.getUserId())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe(new Subscriber<SocialFeedProvider.Page>() {
                    @Override
                    public void onNext(SocialFeedProvider.Page page) {
                        if (firstPage) {
                            posts.clear();
                        }
                        posts.addAll(page.getItems());
                        nextCursor = page.getNextCursor();
                        showPosts(nextCursor != null ? StatusItem.LOAD_MORE : null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadFailed(firstPage, StatusItem.LOAD_ERROR);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private void onLoadFailed(boolean firstPage, StatusItem firstPageError) {
        if (firstPage) {
            show(Collections.<AdapterItem>singletonList(firstPageError));
        } else {
            showPosts(StatusItem.LOAD_MORE_ERROR);
        }
    }

    private void showPosts(StatusItem lastRow) {
        List<AdapterItem> rows = new ArrayList<>(posts);
        if (lastRow != null) {
            rows.add(lastRow);
        }
        show(rows);
    }

    private void show(List<AdapterItem> rows) {
        items = rows;
        itemsSubject.onNext(rows);
    }
}
