/*
 * Binds curated content items to article cards in the universal recycler setup. The list calls
 * matches to decide whether an object belongs to this manager, createViewHolder inflates a card,
 * and the holder's bind fills in the title, type icon and image. The width given to the manager is
 * copied into each holder. Each holder uses it to ask for images sized to that width.
 */
package com.cydanix.library.manager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydanix.api.model.CuratedContentItem;
import com.cydanix.api.vignette.Vignette;
import com.cydanix.commons.recycler.universal.BaseViewHolder;
import com.cydanix.commons.recycler.universal.ItemWrapper;
import com.cydanix.commons.recycler.universal.ViewHolderManager;
import com.cydanix.library.R;
import com.cydanix.library.util.CuratedContentTypeUtils;

public class CuratedContentHolderManager implements ViewHolderManager {

    /**
     * This is the width each holder requests Vignette images at. It is fixed for the life of the
     * manager.
     */
    private final int itemWidth;

    public CuratedContentHolderManager(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public boolean matches(Object o) {
        return o instanceof CuratedContentItem;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // The card is inflated with the parent for layout params but not attached, leaving that to
        // the recycler.
        final View v = inflater.inflate(R.layout.item_article, parent, false);
        return new CuratedItemViewHolder(v, itemWidth);
    }

    private static class CuratedItemViewHolder extends BaseViewHolder<ItemWrapper<CuratedContentItem>> {
        private final int itemWidth;
        private final ImageView imageView;
        private final TextView title;
        private final ImageView type;

        public CuratedItemViewHolder(View root, int itemWidth) {
            super(root);
            this.itemWidth = itemWidth;

            // Makes the whole card take clicks and focus rather than only its child views. In touch
            // mode it takes no focus, so the first tap clicks it.
            root.setClickable(true);
            root.setFocusable(true);
            root.setFocusableInTouchMode(false);

            imageView = (ImageView) root.findViewById(R.id.article_image);
            title = (TextView) root.findViewById(R.id.title);
            type = (ImageView) root.findViewById(R.id.category_type);
        }

        @Override
        public void bind(ItemWrapper<CuratedContentItem> item) {
            final CuratedContentItem categoryItem = item.getItem();

            title.setText(categoryItem.getLabel());
            // The icon comes from the item's type through CuratedContentTypeUtils. Both visibility
            // and image are set on every bind, so a reused holder never keeps the previous item's
            // icon.
            final int iconId = CuratedContentTypeUtils.getDrawableId(categoryItem.getType());
            type.setVisibility(View.VISIBLE);
            type.setImageResource(iconId);

            String url = getImageUrl(categoryItem.getImageUrl());
            // Glide shows the placeholder while it loads, then puts the result into the reused
            // ImageView in place of the earlier image.
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imageView);
        }

        /**
         * Only Vignette URLs are rewritten, with a size request of itemWidth and scale-to-width
         * mode. Any other URL is returned unchanged.
         */
        protected String getImageUrl(String imageUrl) {
            if (Vignette.isVignette(imageUrl)) {
                Vignette vignetteImage = new Vignette(imageUrl)
                        .size(itemWidth, 0)
                        .mode(Vignette.VignetteMode.SCALE_TO_WIDTH);
                return vignetteImage.getUrl();
            } else {
                return imageUrl;
            }
        }
    }

}
