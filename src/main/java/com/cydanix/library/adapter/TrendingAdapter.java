/*
 * Recycler adapter that shows trending articles as cards with a title and an image. In a long
 * enough list, the last slot becomes a "view all" cell. The view type worked out for each position
 * decides which layout onCreateViewHolder inflates and whether onBindViewHolder fills in any data.
 */
package com.cydanix.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydanix.api.model.Article;
import com.cydanix.commons.recycler.BaseRecyclerAdapter;
import com.cydanix.library.R;

public class TrendingAdapter extends BaseRecyclerAdapter<Article, TrendingAdapter.ViewHolder> {

    public static final int VIEW_TYPE_ARTICLE = 0;
    public static final int VIEW_TYPE_MORE = 1;

    private static final int MAX_ITEMS = 10;

    public TrendingAdapter(Context context) {
        super(context);
    }

    @Override
    public TrendingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == VIEW_TYPE_ARTICLE) {
            // The root is not attached here because RecyclerView adds the item view itself.
            v = mInflater.inflate(R.layout.item_trending, parent, false);
        } else {
            v = mInflater.inflate(R.layout.item_view_all, parent, false);
        }

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Article article = getItem(position);
        // The "view all" cell is left as inflated, with no data bound. The article fetched above
        // is used only for article cells.
        if (getItemViewType(position) == VIEW_TYPE_ARTICLE) {

            holder.title.setText(article.getTitle());

            String imageUrl = article.getImageUrl();
            // A null or empty URL shows the placeholder straight away. Setting it on every bind
            // also replaces any image left in a recycled holder.
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(holder.image.getContext())
                        .load(imageUrl)
                        .placeholder(R.drawable.hero_placeholder)
                        .error(R.drawable.hero_placeholder)
                        .fitCenter()
                        .into(holder.image);
            } else {
                holder.image.setImageResource(R.drawable.hero_placeholder);
            }
        }
    }

    // The last position becomes a "view all" item once the list reaches MAX_ITEMS.
    @Override
    public int getItemViewType(int position) {
        // With 11 items the last position is 10, which is not below MAX_ITEMS, so it becomes
        // VIEW_TYPE_MORE. With 10 items the last position is 9, which is below 10, so every
        // position stays an article.
        return position != getItemCount() - 1 || position < MAX_ITEMS ?
                VIEW_TYPE_ARTICLE :
                VIEW_TYPE_MORE;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            image = (ImageView) itemView.findViewById(R.id.article_image);
        }
    }
}
