/*
 * Adapts RecyclerView's scroll listener to an rx Observable. Each subscription adds its own
 * listener, which turns every onScrolled call into a RecyclerViewPositionInfo of the last visible
 * position and the item count. Unsubscribing removes that listener again. The stream never
 * completes on its own; only unsubscribing stops it.
 */
package com.cydanix.commons.rx;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cydanix.commons.rx.recycler.RecyclerViewPositionInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public class RxRecyclerView {

    private RxRecyclerView() {
    }

    /**
     * Emits the list's position info on every scroll, and after each layout that changes the
     * visible range. The list must use a LinearLayoutManager.
     */
    public static Observable<RecyclerViewPositionInfo> positionInfo(final RecyclerView recyclerView) {
        // Observable.create runs this for each subscriber, so two subscribers register two
        // separate listeners on the same list.
        return Observable.create(new Observable.OnSubscribe<RecyclerViewPositionInfo>() {
            @Override
            public void call(final Subscriber<? super RecyclerViewPositionInfo> subscriber) {
                final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView view, int dx, int dy) {
                        // Scroll calls that arrive after unsubscribing, but before the listener is
                        // removed, are dropped here.
                        if (!subscriber.isUnsubscribed()) {
                            // A layout manager that is not a LinearLayoutManager throws
                            // ClassCastException here, on the first scroll rather than at
                            // subscribe.
                            LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                            // Example: a 20-item list showing rows 8 to 12 emits position 12 and
                            // count 20. With no visible row, findLastVisibleItemPosition gives
                            // NO_POSITION, -1.
                            subscriber.onNext(new RecyclerViewPositionInfo(
                                    layoutManager.findLastVisibleItemPosition(), layoutManager.getItemCount()));
                        }
                    }
                };
                recyclerView.addOnScrollListener(listener);
                // MainThreadSubscription runs onUnsubscribe on the main thread even when
                // unsubscribe is called from another thread, which keeps the listener removal on
                // the view's thread.
                subscriber.add(new MainThreadSubscription() {
                    @Override
                    protected void onUnsubscribe() {
                        recyclerView.removeOnScrollListener(listener);
                    }
                });
            }
        });
    }
}
