/*
 * Builds one feed-list cell holding a titled, horizontally scrolling row. The constructor does all
 * the data-independent setup: the horizontal RecyclerView and its spacing, a private Adapter that
 * knows only the given item manager, and the title's text, size and margin. bind attaches that
 * adapter and passes it the carousel's items, each wrapped with the carousel type and this
 * holder's position.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter.relatedcarousel.viewholder;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.collect.ImmutableList;
import com.cydanix.api.adapter.AdapterItem;
import com.cydanix.api.model.homefeed.FeedCarousel;
import com.cydanix.api.model.homefeed.FeedCarouselType;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.library.ui.homefeed.adapter.FeedRelatedCarouselItem;
import com.cydanix.library.ui.homefeed.adapter.carousel.FeedCarouselParameters;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.ui.homefeed.adapter.relatedcarousel.decoration.FeedRelatedCarouselSpacingDecoration;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FeedRelatedCarouselViewHolder extends BaseViewHolder<FeedCarousel> {
    private final RecyclerView recyclerView;
    /**
     * Created once per holder and reused for every carousel bound into it; it can show only items
     * its single item manager accepts.
     */
    private final Adapter adapter;

    public FeedRelatedCarouselViewHolder(@NotNull View parent, FeedCarouselParameters parameters, ViewHolderManager itemViewHolderManager) {
        super(parent);

        DisplayMetrics displayMetrics = parent.getResources().getDisplayMetrics();
        int maxWidth = parent.getResources().getDimensionPixelSize(R.dimen.window_max_width);

        // The field must be assigned before initRecyclerView, which configures it directly.
        recyclerView = (RecyclerView) parent.findViewById(R.id.recycler_view);
        initRecyclerView(parent, maxWidth, displayMetrics);

        adapter = new Adapter(ImmutableList.of(itemViewHolderManager));
        TextView sectionTitle = (TextView) parent.findViewById(R.id.section_title);
        initCarouselTitle(parent, parameters, sectionTitle, maxWidth, displayMetrics);
        sectionTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            parent.getContext().getResources().getDimensionPixelSize(parameters.getCarouselTitleSize()));
    }

    private void initCarouselTitle(@NotNull View parent, FeedCarouselParameters feedCarouselParameters, TextView sectionTitle, int maxWidth, DisplayMetrics displayMetrics) {
        sectionTitle.setText(parent.getContext().getString(feedCarouselParameters.getCarouselTitle()));

        int screenWidth = displayMetrics.widthPixels;
        // On screens wider than the max width, the title moves right by half the excess: a 1440 px
        // screen with a 1000 px maximum adds 220 px to the default margin. Narrower screens keep
        // the layout's own margin.
        if (screenWidth > maxWidth) {
            final int defaultMargin = parent.getResources().getDimensionPixelOffset(R.dimen.carousel_title_margin);
            final int align = (screenWidth - maxWidth) / 2;
            ((LinearLayout.LayoutParams) sectionTitle.getLayoutParams()).leftMargin = defaultMargin + align;
        }
    }

    private void initRecyclerView(@NotNull View parent, int maxWidth, DisplayMetrics displayMetrics) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(parent.getContext(),
            LinearLayoutManager.HORIZONTAL,
            false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        int horizontalSpacing = getItemSpacing(parent.getResources());
        int horizontalEdgeSpacing = parent.getResources().getDimensionPixelSize(R.dimen.content_spacing_horizontal);
        // The decoration gets the item gap, the edge gap, and the same max width and display
        // metrics that the title margin uses.
        recyclerView.addItemDecoration(new FeedRelatedCarouselSpacingDecoration(horizontalSpacing, horizontalEdgeSpacing, maxWidth, displayMetrics));
    }

    @Override
    public void bind(@NotNull FeedCarousel multiItemFeedCard) {
        recyclerView.setAdapter(adapter);

        FeedCarouselType feedCarouselType = multiItemFeedCard.getFeedCarouselType();
        adapter.call(createAdapterItems(multiItemFeedCard.getFeedItems(), feedCarouselType));
    }

    private List<AdapterItem> createAdapterItems(List<FeedItem> feedItems, FeedCarouselType feedCarouselType) {
        ImmutableList.Builder<AdapterItem> items = ImmutableList.builder();
        for (FeedItem feedItem : feedItems) {
            // Each item keeps the position read at bind time, and clicks report that value until
            // the carousel is bound again; an empty feed list yields an empty row.
            items.add(new FeedRelatedCarouselItem(feedItem, feedCarouselType, getAdapterPosition()));
        }
        return items.build();
    }

    private int getItemSpacing(@NotNull Resources resources) {
        return resources.getDimensionPixelSize(R.dimen.carousel_spacing);
    }

}
