/*
 * Shows FeedVideo items as cards. The holder makes a play icon visible once when created. On each
 * bind, after the shared FeedItemViewHolder binding, it fills a duration badge and an upload-date
 * line.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cydanix.api.model.homefeed.FeedVideo;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.commons.utils.StringUtils;
import com.cydanix.library.ui.homefeed.FeedItemClickInfo;
import com.cydanix.library.ui.homefeed.FeedItemType;
import com.cydanix.library.ui.homefeed.ModuleDataProvider;
import com.cydanix.singlewikia.R;

import javax.annotation.Nonnull;

import org.jetbrains.annotations.NotNull;

import rx.Observer;

public class FeedVideoHolderManager extends BaseFeedItemHolderManager {

    public FeedVideoHolderManager(@NotNull Observer<FeedItemClickInfo> itemClickObserver, @NotNull ModuleDataProvider moduleDataProvider) {
        super(itemClickObserver, moduleDataProvider);
    }

    @Override
    public boolean handles(Object data) {
        return data instanceof FeedVideo;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new FeedVideoViewViewHolder(view);
    }

    private class FeedVideoViewViewHolder extends FeedItemViewHolder<FeedVideo> {

        private final View playIcon;
        private final TextView durationView;

        private FeedVideoViewViewHolder(@Nonnull View view) {
            super(view, itemClickObserver, moduleDataProvider);
            playIcon = view.findViewById(R.id.play_video_icon);
            durationView = (TextView) view.findViewById(R.id.video_duration);
            // The icon is shown once here and never hidden, since every item this holder binds is
            // a video.
            playIcon.setVisibility(View.VISIBLE);
        }

        @Override
        public void bind(@Nonnull FeedVideo feedItem) {
            super.bind(feedItem);
            // A null or empty duration hides the badge. The explicit GONE branch matters because
            // holders are reused and would otherwise keep the previous video's duration.
            if (!TextUtils.isEmpty(feedItem.getDuration())) {
                durationView.setVisibility(View.VISIBLE);
                // Only non-empty durations reach the shortening helper.
                String duration = StringUtils.shortenVideoDuration(feedItem.getDuration());
                durationView.setText(duration);
            } else {
                durationView.setVisibility(View.GONE);
            }
            // This runs after `super.bind`, so the upload-date text is the last value written to
            // `creationDate`. The template's placeholder receives a relative time span built from
            // the modification date.
            String dateTemplate = itemView.getContext().getString(R.string.uploaded_date);
            creationDate.setText(
                    String.format(dateTemplate,
                            StringUtils.getRelativeTimeSpanString(itemView.getContext(), feedItem.getModificationDate())));
        }

        @Override
        public FeedItemType getFeedItemType() {
            return FeedItemType.WIKI_VIDEO;
        }
    }
}
