/*
 * Renders wiki photo feed items. Before the shared card binding, the holder fixes the image's
 * aspect ratio from the photo's size and then loads an optimized image sized for twice the screen
 * width. When the photo has related articles, the creator line becomes a colored link to the first
 * article. A tap on it sends the title to a separate observer, and the profile block is
 * suppressed. Otherwise the date line shows an uploaded date.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cydanix.api.model.homefeed.FeedImage;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.api.model.image.OptimizedImage;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.commons.utils.ImageOptimizer;
import com.cydanix.commons.utils.StringUtils;
import com.cydanix.library.ui.homefeed.FeedItemClickInfo;
import com.cydanix.library.ui.homefeed.FeedItemType;
import com.cydanix.library.ui.homefeed.ModuleDataProvider;
import com.cydanix.singlewikia.R;

import org.jetbrains.annotations.NotNull;

import rx.Observer;

public class FeedImageHolderManager extends BaseFeedItemHolderManager {

    /**
     * Fallback ratio used when either image side is missing or not positive. It equals the upper
     * clamp, and the lower clamp keeps portrait photos no narrower than square.
     */
    private static final float DEFAULT_IMAGE_ASPECT_RATIO = 1.77f;

    private static final float MIN_IMAGE_ASPECT_RATIO = 1f;

    private static final float MAX_IMAGE_ASPECT_RATIO = 1.77f;

    /**
     * Receives the related article title when the link is tapped. Unlike the base class arguments,
     * it is not null-checked.
     */
    private final Observer<String> articleNameClickObserver;

    public FeedImageHolderManager(@NotNull Observer<FeedItemClickInfo> itemClickObserver,
                                  @NotNull ModuleDataProvider moduleDataProvider,
                                  @NotNull Observer<String> articleNameClickObserver) {
        super(itemClickObserver, moduleDataProvider);
        this.articleNameClickObserver = articleNameClickObserver;
    }

    @Override
    public boolean handles(Object item) {
        return item instanceof FeedImage;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new FeedImageViewHolder(view);
    }

    private class FeedImageViewHolder extends FeedItemViewHolder<FeedImage> {

        private ImageOptimizer imageOptimizer;

        public FeedImageViewHolder(@NotNull View itemView) {
            super(itemView, FeedImageHolderManager.this.itemClickObserver,
                    FeedImageHolderManager.this.moduleDataProvider);

            imageOptimizer = new ImageOptimizer(itemView.getContext());

            FrameLayout imageHeaderWrapperLayout = (FrameLayout) itemView.findViewById(R.id.content_image_header_wrapper);
            LinearLayout.LayoutParams oldLayoutParams = ((LinearLayout.LayoutParams) imageHeaderWrapperLayout.getLayoutParams());
            // The params object is edited in place once per holder, so every photo later bound
            // here keeps the zero margin.
            oldLayoutParams.bottomMargin = 0; // remove the bottom margin of the image header
        }

        @Override
        public void bind(@NotNull final FeedImage feedImage) {
            // The ratio is set before super.bind, which calls loadImage, so the view has its final
            // shape when the image request is made.
            setImageAspectRatio(getAspectRatio(feedImage));
            super.bind(feedImage);

            if (feedImage.hasRelatedArticles()) {
                Context context = creatorName.getContext();
                int colorActiveElement = ContextCompat.getColor(context, R.color.active_element);
                int colorSecondary = ContextCompat.getColor(context, R.color.wikia_color_6);
                // The creator name view is reused for the related article line. super.bind has
                // already hidden it because shouldBindProfileData is false here, and it is made
                // visible again below.
                creatorName.setTextColor(colorSecondary);

                final String relatedArticle = feedImage.getFirstRelatedArticle().getTitle();
                String inArticle = context.getString(R.string.in_prefix, relatedArticle);
                SpannableString spannableInArticle = new SpannableString(inArticle);

                // The title's offset inside the localized prefix string. The color span and the
                // clickable span cover the same range.
                int relatedArticlePosition = inArticle.indexOf(relatedArticle);
                spannableInArticle.setSpan(new ForegroundColorSpan(colorActiveElement),
                        relatedArticlePosition, relatedArticlePosition + relatedArticle.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Forwards the title to articleNameClickObserver. updateDrawState drops the
                // underline, so only the color marks the link.
                spannableInArticle.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        articleNameClickObserver.onNext(relatedArticle);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, relatedArticlePosition, relatedArticlePosition + relatedArticle.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // Without LinkMovementMethod, the TextView would not pass taps on to the
                // ClickableSpan.
                creatorName.setMovementMethod(LinkMovementMethod.getInstance());
                creatorName.setText(spannableInArticle);
                creatorName.setClickable(true);
                creatorName.setVisibility(View.VISIBLE);
            } else {
                // With no related article, the usual profile rules apply and the date line shows
                // an uploaded date taken from the modification date.
                String uploadedDateFormat = itemView.getContext().getString(R.string.uploaded_date);
                creationDate.setText(String.format(uploadedDateFormat,
                        StringUtils.getRelativeTimeSpanString(itemView.getContext(),
                                feedImage.getModificationDate())));
            }
        }

        @Override
        protected boolean shouldBindProfileData(FeedItem item) {
            return !((FeedImage) item).hasRelatedArticles() && super.shouldBindProfileData(item);
        }

        /**
         * Clamps width over height into the range 1 to 1.77. For example, 800x600 gives 1.33 and
         * is kept; 400x800 gives 0.5 and becomes 1; 1920x800 gives 2.4 and becomes 1.77. A zero or
         * negative side falls back to 1.77.
         */
        private float getAspectRatio(FeedImage feedImage) {
            if (feedImage.getImageWidth() <= 0 || feedImage.getImageHeight() <= 0) {
                return DEFAULT_IMAGE_ASPECT_RATIO;
            }
            float imageFractionAspectRatio = feedImage.getImageWidth() * 1f / feedImage.getImageHeight();
            return Math.min(Math.max(imageFractionAspectRatio, MIN_IMAGE_ASPECT_RATIO), MAX_IMAGE_ASPECT_RATIO);
        }

        @Override
        protected void loadImage(Context context, FeedImage feedImage) {
            OptimizedImage optimizedImage = imageOptimizer.optimizeToDoubleScreenWidth(feedImage.getImageUrl(),
                    feedImage.getImageWidth(), feedImage.getImageHeight());
            Glide.with(context).load(optimizedImage.getUriString())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .fitCenter()
                    .placeholder(R.color.wikia_color_2)
                    .into(image);
        }

        @Override
        public FeedItemType getFeedItemType() {
            return FeedItemType.WIKI_PHOTO;
        }
    }
}
