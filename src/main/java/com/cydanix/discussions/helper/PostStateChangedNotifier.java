package com.cydanix.discussions.helper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Tells the registered screens that a post changed elsewhere, so they redraw it. Listeners are
 * called on the thread that notifies.
 */
public class PostStateChangedNotifier {

    private static final PostStateChangedNotifier INSTANCE = new PostStateChangedNotifier();

    /**
     * In registration order.
     */
    private final Set<OnPostStateChangedListener> listeners = new LinkedHashSet<>();

    public static PostStateChangedNotifier get() {
        return INSTANCE;
    }

    public synchronized void registerOnPostStateChangedListener(OnPostStateChangedListener listener, long registrationTime) {
        listeners.add(listener);
    }

    public synchronized void unregisterOnPostStateChangedListener(OnPostStateChangedListener listener) {
        listeners.remove(listener);
    }

    public void notifyRebindPost(String postId) {
        for (OnPostStateChangedListener listener : getListeners()) {
            listener.onRebindOnePostItem(postId);
        }
    }

    public void notifyRebindAllPosts() {
        for (OnPostStateChangedListener listener : getListeners()) {
            listener.onRebindAllPostItems();
        }
    }

    /**
     * A copy, so a listener may unregister while it is being notified.
     */
    private synchronized List<OnPostStateChangedListener> getListeners() {
        return new ArrayList<>(listeners);
    }

    public interface OnPostStateChangedListener {

        void onRebindOnePostItem(String postId);

        void onRebindAllPostItems();

        void onPostNotExists(String postId, String domain);

        void onThreadNotExists(String threadId, String domain);
    }
}
