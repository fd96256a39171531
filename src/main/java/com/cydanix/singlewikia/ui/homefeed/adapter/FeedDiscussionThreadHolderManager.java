/*
 * Renders discussion thread feed items. The manager claims FeedDiscussionThread objects and builds
 * a holder that runs the shared card binding. The holder then rewrites the date line as a posted
 * date followed by the thread's category in the active element color. The inner holder reads the
 * click observer and data provider from the enclosing manager instance.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.cydanix.api.model.homefeed.FeedDiscussionThread;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.commons.utils.StringUtils;
import com.cydanix.library.ui.homefeed.FeedItemClickInfo;
import com.cydanix.library.ui.homefeed.FeedItemType;
import com.cydanix.library.ui.homefeed.ModuleDataProvider;
import com.cydanix.singlewikia.R;

import org.jetbrains.annotations.NotNull;

import rx.Observer;

public class FeedDiscussionThreadHolderManager extends BaseFeedItemHolderManager {

    public FeedDiscussionThreadHolderManager(@NotNull Observer<FeedItemClickInfo> itemClickObserver,
                                             @NotNull ModuleDataProvider moduleDataProvider) {
        super(itemClickObserver, moduleDataProvider);
    }

    @Override
    public boolean handles(Object item) {
        return item instanceof FeedDiscussionThread;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new FeedDiscussionThreadViewViewHolder(view);
    }

    private class FeedDiscussionThreadViewViewHolder extends FeedItemViewHolder<FeedDiscussionThread> {

        private static final String DATE_CATEGORY_SEPARATOR = " ";

        public FeedDiscussionThreadViewViewHolder(@NotNull View itemView) {
            super(itemView, FeedDiscussionThreadHolderManager.this.itemClickObserver,
                    FeedDiscussionThreadHolderManager.this.moduleDataProvider);
        }

        @Override
        public void bind(@NotNull FeedDiscussionThread feedDiscussionThread) {
            // The shared binding runs first, so the date text written below replaces anything the
            // base class left in creationDate.
            super.bind(feedDiscussionThread);

            Context context = itemView.getContext();

            String postedDateFormat = context.getString(R.string.posted_date);
            // The creation date is preferred, and the modification date is shown only when no
            // creation date is set.
            if (feedDiscussionThread.getCreationDate() != null) {
                creationDate.setText(String.format(postedDateFormat,
                        StringUtils.getRelativeTimeSpanString(context, feedDiscussionThread.getCreationDate())));
            } else {
                creationDate.setText(String.format(postedDateFormat,
                        StringUtils.getRelativeTimeSpanString(context, feedDiscussionThread.getModificationDate())));
            }

            int colorActiveElement = ContextCompat.getColor(context, R.color.active_element);

            String category = feedDiscussionThread.getCategory();
            String inPrefixCategory = context.getString(R.string.category_in_prefix, category);
            SpannableString spannableCategory = new SpannableString(inPrefixCategory);
            // The category's offset inside the localized prefix string is looked up rather than
            // assumed, since the format decides where it lands. The span then colors just those
            // characters.
            int categoryStartPosition = inPrefixCategory.indexOf(category);
            spannableCategory.setSpan(new ForegroundColorSpan(colorActiveElement),
                    categoryStartPosition, categoryStartPosition + category.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // setText above must run before these appends. The line then reads as the date, a
            // space and the colored category, and each rebind starts again from a fresh date.
            creationDate.append(DATE_CATEGORY_SEPARATOR);
            creationDate.append(spannableCategory);
        }

        @Override
        public FeedItemType getFeedItemType() {
            return FeedItemType.DISCUSSION_THREAD;
        }
    }
}
