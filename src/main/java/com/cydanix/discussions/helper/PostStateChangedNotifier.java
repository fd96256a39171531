package com.cydanix.discussions.helper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tells the registered screens that a post changed elsewhere, so they redraw it. Listeners are
 * called on the thread that notifies.
 */
public class PostStateChangedNotifier {

    private static final PostStateChangedNotifier INSTANCE = new PostStateChangedNotifier();

    /**
     * Each listener with the time it registered, in registration order.
     */
    private final Map<OnPostStateChangedListener, Long> listeners = new LinkedHashMap<>();

    public static PostStateChangedNotifier get() {
        return INSTANCE;
    }

    public synchronized void registerOnPostStateChangedListener(OnPostStateChangedListener listener, long registrationTime) {
        listeners.put(listener, registrationTime);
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
        return new ArrayList<>(listeners.keySet());
    }

    public interface OnPostStateChangedListener {

        void onRebindOnePostItem(String postId);

        void onRebindAllPostItems();

        void onPostNotExists(String postId, String domain);

        void onThreadNotExists(String threadId, String domain);
    }
}
