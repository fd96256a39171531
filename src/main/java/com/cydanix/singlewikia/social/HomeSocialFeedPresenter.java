/*
 * Sits between the feed fragment and SocialFeedLoader: it forwards loading calls and wires a set
 * of subjects so that taps and events arriving through Observers become changes to the loaded rows
 * and redraw requests, which the view reads back through Observables. Every subscription is made
 * in the constructor before the first page is requested, so events fed in later find a listener.
 * An upvote tap's local change updates a PostItem in the loader's current list in place, then
 * announces the post id and its row index.
 */
package com.cydanix.singlewikia.social;

import com.google.common.base.Objects;
import com.cydanix.api.adapter.AdapterItem;
import com.cydanix.commons.rx.recycler.RecyclerViewPositionInfo;
import com.cydanix.discussions.helper.PostStateChangedEvents;
import com.cydanix.discussions.helper.UpVoteManager;
import com.cydanix.login.WikiaAccountManager;
import com.cydanix.singlewikia.social.action.Action;
import com.cydanix.singlewikia.social.action.ActionHandler;
import com.cydanix.singlewikia.social.adapter.PostItem;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Drives the social feed: the rows from SocialFeedLoader, the upvote taps and their local state,
 * the redraws asked for from elsewhere, and the rows' actions, which go to ActionHandler. It
 * outlives the fragment across configuration changes.
 */
public class HomeSocialFeedPresenter {

    private final SocialFeedLoader socialFeedLoader;
    private final WikiaAccountManager wikiaAccountManager;

    /**
     * Each subject is handed out as an Observer input, and some also come back as Observable
     * outputs; a PublishSubject gives a subscriber only the events sent after it subscribed.
     */
    private final PublishSubject<Void> retryLoadSubject = PublishSubject.create();
    private final PublishSubject<Void> loadMoreRetrySubject = PublishSubject.create();
    private final PublishSubject<UpVoteManager.UpVoteParameters> upvoteSubject = PublishSubject.create();
    private final PublishSubject<String> postUpvoteLocalStateSubject = PublishSubject.create();
    private final PublishSubject<String> postUpvoteChangedSubject = PublishSubject.create();
    private final PublishSubject<PostStateChangedEvents> postStateEventSubject = PublishSubject.create();
    private final PublishSubject<Integer> rebindItemSubject = PublishSubject.create();
    private final PublishSubject<Void> rebindAllItemsSubject = PublishSubject.create();
    private final PublishSubject<Action> actionSubject = PublishSubject.create();

    /**
     * The account seen at construction or at the last checkUserId call; it may be null, which the
     * comparison below treats like any other value.
     */
    private String userId;

    public HomeSocialFeedPresenter(SocialFeedLoader socialFeedLoader, ActionHandler actionHandler,
                                   WikiaAccountManager wikiaAccountManager) {
        this.socialFeedLoader = socialFeedLoader;
        this.wikiaAccountManager = wikiaAccountManager;
        userId = wikiaAccountManager.getUserId();

        // Row taps sent to actionObserver are passed straight to ActionHandler.
        actionSubject.subscribe(actionHandler);
        retryLoadSubject.subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                loadFirstPage();
            }
        });
        loadMoreRetrySubject.subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                HomeSocialFeedPresenter.this.socialFeedLoader.retryNextPage();
            }
        });
        postUpvoteLocalStateSubject.subscribe(new Action1<String>() {
            @Override
            public void call(String postId) {
                // Only a PostItem can match, so the cast below holds whenever the index is not
                // negative; an id no longer among the rows is ignored.
                int index = indexOfPost(postId);
                if (index >= 0) {
                    ((PostItem) HomeSocialFeedPresenter.this.socialFeedLoader.getItems().get(index)).flipUpvote();
                    // The flip happens before these two emissions, so listeners reading the item
                    // see the new state: for a post with 5 upvotes not yet upvoted, they see 6 and
                    // upvoted.
                    postUpvoteChangedSubject.onNext(postId);
                    rebindItemSubject.onNext(index);
                }
            }
        });
        postStateEventSubject.subscribe(new Action1<PostStateChangedEvents>() {
            @Override
            public void call(PostStateChangedEvents event) {
                // Other event types are ignored, and a rebind for a post not among the rows is
                // dropped.
                if (event instanceof PostStateChangedEvents.RebindPostEvent) {
                    int index = indexOfPost(((PostStateChangedEvents.RebindPostEvent) event).getPostId());
                    if (index >= 0) {
                        rebindItemSubject.onNext(index);
                    }
                } else if (event instanceof PostStateChangedEvents.RebindAllPostsEvent) {
                    rebindAllItemsSubject.onNext(null);
                }
            }
        });

        // Started last, after all wiring; the loader's BehaviorSubject replays its latest rows to
        // the fragment when it subscribes to itemsObservable later.
        socialFeedLoader.loadFirstPage();
    }

    /**
     * Linear scan of the rows last emitted by the loader, returning the first post row with this
     * id, or -1; status rows are skipped.
     */
    private int indexOfPost(String postId) {
        List<AdapterItem> items = socialFeedLoader.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof PostItem && ((PostItem) items.get(i)).getPost().getId().equals(postId)) {
                return i;
            }
        }
        return -1;
    }

    public Observable<List<AdapterItem>> itemsObservable() {
        return socialFeedLoader.itemsObservable();
    }

    public void loadFirstPage() {
        socialFeedLoader.loadFirstPage();
    }

    public void reload() {
        socialFeedLoader.reload();
    }

    public void loadNextPage(RecyclerViewPositionInfo positionInfo) {
        socialFeedLoader.loadNextPage(positionInfo);
    }

    /**
     * Loads the feed again for the signed-in user when that user changed since the last check.
     */
    public void checkUserId() {
        String currentUserId = wikiaAccountManager.getUserId();
        // Objects.equal treats two nulls as equal, so a signed-out user staying signed out causes
        // no reload, while null changing to any id does.
        if (!Objects.equal(userId, currentUserId)) {
            userId = currentUserId;
            socialFeedLoader.reload();
        }
    }

    public Observer<Void> retryLoadObserver() {
        return retryLoadSubject;
    }

    public Observer<Void> loadMoreRetryObserver() {
        return loadMoreRetrySubject;
    }

    /**
     * The same subject serves as input for upvote taps and, through upvoteObservable, as output
     * for whoever acts on them.
     */
    public Observer<UpVoteManager.UpVoteParameters> upvoteObserver() {
        return upvoteSubject;
    }

    public Observable<UpVoteManager.UpVoteParameters> upvoteObservable() {
        return upvoteSubject;
    }

    /**
     * Takes the id of a post whose upvote was sent; flips its upvote and count at once.
     */
    public Observer<String> postUpvoteLocalStateObserver() {
        return postUpvoteLocalStateSubject;
    }

    /**
     * Emits after the flip above, not when an id is sent to postUpvoteLocalStateObserver, so row
     * views redraw with the already changed counts.
     */
    public Observable<String> postUpvoteLocalStateObservable() {
        return postUpvoteChangedSubject;
    }

    public Observer<PostStateChangedEvents> postStateEventObserver() {
        return postStateEventSubject;
    }

    public Observable<Integer> rebindItemObservable() {
        return rebindItemSubject;
    }

    public Observable<Void> rebindAllItemsObservable() {
        return rebindAllItemsSubject;
    }

    public Observer<Action> actionObserver() {
        return actionSubject;
    }
}
