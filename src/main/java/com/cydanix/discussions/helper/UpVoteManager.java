package com.cydanix.discussions.helper;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.cydanix.api.gson.GsonSingleton;
import com.cydanix.api.service.HomeSocialFeedService;
import com.cydanix.library.R;
import com.cydanix.login.WikiaAccountManager;
import com.cydanix.singlewikia.di.http.OkHttpModule;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends the upvotes of posts, as the signed-in user, to the discussions service.
 */
public class UpVoteManager {

    private static final String TAG = "UpVoteManager";

    private static UpVoteManager instance;

    private final HomeSocialFeedService service;

    private UpVoteManager(HomeSocialFeedService service) {
        this.service = service;
    }

    /**
     * The one manager, on the discussions service's Retrofit of OkHttpModule.
     */
    public static synchronized UpVoteManager get() {
        if (instance == null) {
            OkHttpModule module = new OkHttpModule();
            instance = new UpVoteManager(module.provideRetrofit(module.provideOkHttpClient(), GsonSingleton.get())
                    .create(HomeSocialFeedService.class));
        }
        return instance;
    }

    /**
     * With nobody signed in, asks the person to sign in and returns false. Otherwise sends the
     * upvote, or its removal when the post is upvoted; when the service answers, the post is
     * redrawn wherever it shows. Returns true: the post's upvote is on its way.
     */
    public boolean onUpVoteClicked(Activity activity, Fragment fragment, final UpVoteParameters parameters) {
        String userId = WikiaAccountManager.get(activity).getUserId();
        if (userId == null) {
            Toast.makeText(activity, R.string.upvote_sign_in, Toast.LENGTH_SHORT).show();
            return false;
        }
        Observable<Void> request = parameters.isUpvoted()
                ? service.downVote(parameters.getSiteId(), parameters.getPostId(), userId)
                : service.upVote(parameters.getSiteId(), parameters.getPostId(), userId);
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                    }

                    @Override
                    public void onCompleted() {
                        PostStateChangedNotifier.get().notifyRebindPost(parameters.getPostId());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "The upvote of post " + parameters.getPostId() + " failed", e);
                    }
                });
        return true;
    }

    public static class UpVoteParameters {

        private final String siteId;
        private final String postId;
        private final boolean upvoted;

        /**
         * upvoted: whether the post is upvoted when tapped, so the tap takes the upvote back.
         */
        public UpVoteParameters(String siteId, String postId, boolean upvoted) {
            this.siteId = siteId;
            this.postId = postId;
            this.upvoted = upvoted;
        }

        public String getSiteId() {
            return siteId;
        }

        public String getPostId() {
            return postId;
        }

        public boolean isUpvoted() {
            return upvoted;
        }
    }
}
