/*
 * Binds a post row: author, date, title, text, image and link, plus an upvote button. Each view's
 * taps are subscribed during bind into one CompositeSubscription that is cleared on the next bind
 * and on recycle, so a reused view reacts only for the post it shows now. A tap first calls the
 * tracker, then sends an Action to the action observer; upvote taps send the current upvote state
 * to the upvote observer instead, and the row redraws its upvote when the local state observable
 * names its post.
 */
package com.cydanix.singlewikia.social.adapter;

import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.common.base.Strings;
import com.jakewharton.rxbinding.view.RxView;
import com.cydanix.api.model.discussion.Post;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.commons.utils.StringUtils;
import com.cydanix.commons.view.AvatarView;
import com.cydanix.discussions.helper.ThreadsStateManager;
import com.cydanix.discussions.helper.UpVoteManager;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.social.HomeSocialFeedTracker;
import com.cydanix.singlewikia.social.action.Action;
import com.cydanix.singlewikia.social.action.AuthorAction;
import com.cydanix.singlewikia.social.action.ImageAction;
import com.cydanix.singlewikia.social.action.ReplyAction;
import com.cydanix.singlewikia.social.action.ShareAction;
import com.cydanix.singlewikia.social.action.WebViewAction;
import com.cydanix.singlewikia.social.action.YoutubeAction;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The post row. Its taps go to the action observer, its upvote taps to the upvote observer, and
 * each tap is tracked. An upvote changed on this screen shows at once through the local state
 * observable, which names the post.
 */
public class PostViewHolderManager implements ViewHolderManager<PostItem> {

    /**
     * Passed unchanged into every UpVoteParameters this row sends.
     */
    private final String socialId;
    private final Observer<UpVoteManager.UpVoteParameters> upvoteObserver;
    private final Observable<String> postUpvoteLocalStateObservable;
    private final Observer<Action> actionObserver;
    private final HomeSocialFeedTracker tracker;

    public PostViewHolderManager(String socialId, String domain, UpVoteManager upVoteManager,
                                 ThreadsStateManager threadsStateManager,
                                 Observer<UpVoteManager.UpVoteParameters> upvoteObserver,
                                 Observable<String> postUpvoteLocalStateObservable,
                                 Observer<Action> actionObserver,
                                 HomeSocialFeedTracker tracker) {
        this.socialId = socialId;
        this.upvoteObserver = upvoteObserver;
        this.postUpvoteLocalStateObservable = postUpvoteLocalStateObservable;
        this.actionObserver = actionObserver;
        this.tracker = tracker;
    }

    @Override
    public boolean handles(Object item) {
        return item instanceof PostItem;
    }

    @Override
    public int getLayout() {
        return R.layout.social_post_item;
    }

    @Override
    public BaseViewHolder<PostItem> createViewHolder(View view) {
        return new PostViewHolder(view);
    }

    private static boolean isYoutubeLink(String link) {
        String host = Uri.parse(link).getHost();
        return host != null && (host.endsWith("youtube.com") || host.equals("youtu.be"));
    }

    private class PostViewHolder extends BaseViewHolder<PostItem> {

        private final AvatarView avatar;
        private final TextView authorName;
        private final TextView date;
        private final TextView title;
        private final TextView text;
        private final ImageView image;
        private final TextView link;
        private final TextView upvote;
        private final View reply;
        private final View share;
        private final CompositeSubscription subscription = new CompositeSubscription();

        PostViewHolder(View itemView) {
            super(itemView);
            avatar = (AvatarView) itemView.findViewById(R.id.post_author_avatar);
            authorName = (TextView) itemView.findViewById(R.id.post_author_name);
            date = (TextView) itemView.findViewById(R.id.post_date);
            title = (TextView) itemView.findViewById(R.id.post_title);
            text = (TextView) itemView.findViewById(R.id.post_text);
            image = (ImageView) itemView.findViewById(R.id.post_image);
            link = (TextView) itemView.findViewById(R.id.post_link);
            upvote = (TextView) itemView.findViewById(R.id.post_upvote);
            reply = itemView.findViewById(R.id.post_reply);
            share = itemView.findViewById(R.id.post_share);
            // Avatar size is set once per view holder, since it does not depend on the post.
            avatar.setUpAvatarSize(AvatarView.AvatarSize.SMALL_30_NO_BADGE, false);
        }

        @Override
        public void bind(final PostItem item) {
            // Must run before any tap is subscribed below; otherwise the subscriptions for the
            // post this view showed before would stay live and send its actions too.
            subscription.clear();
            final Post post = item.getPost();

            avatar.loadAvatar(post.getAuthor().getAvatarUrl(), true);
            authorName.setText(post.getAuthor().getName());
            date.setText(StringUtils.getRelativeTimeSpanString(itemView.getContext(), post.getCreationDate()));
            // Empty or missing fields hide their view, so it cannot be tapped even though a tap
            // subscription is still made for title and text.
            setTextOrHide(title, post.getTitle());
            setTextOrHide(text, post.getText());
            setTextOrHide(link, post.getLink());
            bindUpvote(item);

            // ReplyAction and ShareAction take the thread id, as their own comments ask; tracking
            // still uses the post id.
            ReplyAction replyAction = new ReplyAction(post.getThreadId(), post.getTitle());
            AuthorAction authorAction = new AuthorAction(post.getAuthor());
            // Avatar and name share one action, as do title and text, so both parts of each pair
            // lead to the same action.
            onTap(avatar, HomeSocialFeedTracker.AUTHOR, post, authorAction);
            onTap(authorName, HomeSocialFeedTracker.AUTHOR, post, authorAction);
            onTap(title, HomeSocialFeedTracker.CONTENT, post, replyAction);
            onTap(text, HomeSocialFeedTracker.CONTENT, post, replyAction);
            onTap(reply, HomeSocialFeedTracker.REPLY, post, replyAction);
            onTap(share, HomeSocialFeedTracker.SHARE, post, new ShareAction(post.getThreadId()));

            Post.Image postImage = post.getImage();
            if (postImage != null) {
                image.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext()).load(postImage.getUrl()).into(image);
                onTap(image, HomeSocialFeedTracker.IMAGE, post, new ImageAction(post.getId(),
                        postImage.getUrl(), postImage.getWidth(), postImage.getHeight()));
            } else {
                // Hidden images get no tap subscription; a previous image's tap was already
                // dropped by the clear above.
                image.setVisibility(View.GONE);
            }
            // With no link the view is hidden by setTextOrHide and no action is attached.
            if (post.getLink() != null) {
                onTap(link, HomeSocialFeedTracker.LINK, post, isYoutubeLink(post.getLink())
                        ? new YoutubeAction(post.getLink())
                        : new WebViewAction(post.getLink()));
            }

            subscription.addAll(RxView.clicks(upvote).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    tracker.postTapped(HomeSocialFeedTracker.UPVOTE, post.getId());
                    // The state is read at tap time, not bind time, so it reflects local flips: a
                    // post bound as not upvoted with 5 votes and flipped once sends true.
                    upvoteObserver.onNext(new UpVoteManager.UpVoteParameters(socialId, post.getId(), item.isUpvoted()));
                }
            }), postUpvoteLocalStateObservable.subscribe(new Action1<String>() {
                @Override
                public void call(String postId) {
                    // Every bound row hears every id, so this check limits the redraw to the row
                    // showing that post.
                    if (postId.equals(post.getId())) {
                        bindUpvote(item);
                    }
                }
            }));
        }

        private void bindUpvote(PostItem item) {
            // The count fills the post_upvotes string's format argument; selected state and color
            // both follow the upvoted flag, so all three change together.
            upvote.setText(itemView.getContext().getString(R.string.post_upvotes, item.getUpvoteCount()));
            upvote.setSelected(item.isUpvoted());
            upvote.setTextColor(ContextCompat.getColor(itemView.getContext(),
                    item.isUpvoted() ? R.color.social_upvoted : R.color.social_action));
        }

        private void setTextOrHide(TextView view, String value) {
            // Text is set even when hidden, clearing what a recycled view showed.
            view.setVisibility(Strings.isNullOrEmpty(value) ? View.GONE : View.VISIBLE);
            view.setText(value);
        }

        /**
         * Tracking happens before the action is sent, using the post id even where the action
         * carries the thread id.
         */
        private void onTap(View view, final String element, final Post post, final Action action) {
            subscription.add(RxView.clicks(view).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    tracker.postTapped(element, post.getId());
                    actionObserver.onNext(action);
                }
            }));
        }

        @Override
        public void recycle() {
            subscription.clear();
            // Cancels any pending image load so a finished download for an old post cannot land in
            // this view.
            Glide.clear(image);
        }
    }
}
