/*
 * Turns user taps on social feed items, delivered as Action objects through an RxJava Action1
 * callback, into navigation from the host activity. The call method picks a handler by the runtime
 * type of the action. Most handlers build an Intent from the action's fields plus the wiki domain
 * and social id fixed at construction, then start it on the activity. The video case hands the URL
 * to a player instead.
 */
package com.cydanix.singlewikia.social.action;

import android.app.Activity;
import android.content.Intent;

import com.cydanix.api.model.discussion.ContentImage;
import com.cydanix.commons.video.YoutubePlayer;
import com.cydanix.discussions.helper.DiscussionsIntentHelper;
import com.cydanix.discussions.utils.IntentUtils;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.ui.profile.ProfileActivity;

import rx.functions.Action1;

public class ActionHandler implements Action1<Action> {

    /**
     * Serves as the context for each Intent or player and as the launcher, so it must still be
     * alive when an action arrives.
     */
    private final Activity activity;

    private final String socialId;

    private final String domain;

    public ActionHandler(Activity activity, String socialId, String domain) {
        this.activity = activity;
        this.socialId = socialId;
        this.domain = domain;
    }

    @Override
    public void call(Action action) {
        // Type checks run in the order written and the first match wins; an action of any other
        // type is ignored without error.
        if (action instanceof ReplyAction) {
            handleReplyAction((ReplyAction) action);
        } else if (action instanceof AuthorAction) {
            handleProfileAction((AuthorAction) action);
        } else if (action instanceof ShareAction) {
            handleShareAction((ShareAction) action);
        } else if (action instanceof ImageAction) {
            handleImageAction((ImageAction) action);
        } else if (action instanceof YoutubeAction) {
            handleYoutubeAction((YoutubeAction) action);
        } else if (action instanceof WebViewAction) {
            handleWebViewAction((WebViewAction) action);
        }
    }

    private void handleReplyAction(ReplyAction action) {
        Intent intent = IntentUtils.getIndividualThreadIntent(
                activity,
                domain,
                socialId,
                action.getPostId(),
                action.getTitle());
        activity.startActivity(intent);
    }

    private void handleProfileAction(AuthorAction action) {
        // The author's id, name and avatar are taken from the action so the profile screen can
        // show them at once; the final argument is passed as null.
        Intent intent = ProfileActivity.getProfileIntent(activity,
                domain,
                action.getAuthor().getId(),
                action.getAuthor().getName(),
                action.getAuthor().getAvatarUrl(),
                socialId,
                null);
        activity.startActivity(intent);
    }

    private void handleShareAction(ShareAction action) {
        Intent intent = DiscussionsIntentHelper.getThreadShareIntent(
                activity.getString(R.string.post_share_text), domain, action.getPostId());
        activity.startActivity(intent);
    }

    private void handleImageAction(ImageAction action) {
        // Only the URL and size are known here, so the fourth ContentImage field is left null.
        ContentImage contentImage = new ContentImage(
                action.getImageUrl(),
                action.getImageWidth(),
                action.getImageHeight(),
                null);
        Intent intent = IntentUtils.getLightboxIntent(activity, domain, action.getPostId(), contentImage);
        activity.startActivity(intent);
    }

    private void handleYoutubeAction(YoutubeAction action) {
        // Video is not opened through an Intent; YoutubePlayer gets the activity and URL and
        // starts playback itself.
        YoutubePlayer youtubePlayer = new YoutubePlayer(activity, action.getUrl());
        youtubePlayer.startVideo();
    }

    private void handleWebViewAction(WebViewAction action) {
        // Fully qualified because the IntentUtils imported above is the discussions one, while
        // this web view helper comes from the commons package.
        Intent intent = com.cydanix.commons.utils.IntentUtils.getWebViewIntent(activity, action.getUrl(), true);
        activity.startActivity(intent);
    }
}
