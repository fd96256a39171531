/*
 * Tests two list pieces: the curated content holder built by CuratedContentHolderManager and bound
 * from JSON parsed by GsonSingleton, and TrendingAdapter, which shows articles and turns the last
 * slot into a view-all item once there are more than ten. Image loading is checked by polling the
 * requests the server rule has recorded for the expected path. Views are measured and laid out by
 * hand and never drawn, except the card, which the tap test attaches to an activity.
 */
package com.cydanix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydanix.api.gson.GsonSingleton;
import com.cydanix.api.model.Article;
import com.cydanix.api.model.CuratedContentItem;
import com.cydanix.commons.recycler.universal.BaseViewHolder;
import com.cydanix.commons.recycler.universal.ItemWrapper;
import com.cydanix.library.adapter.TrendingAdapter;
import com.cydanix.library.manager.CuratedContentHolderManager;
import com.cydanix.testing.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListPiecesTest {

    /**
     * Records each request it receives as a string; awaitRequest polls that list.
     */
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Used only as the parent for creating holders; it is never attached to a window.
     */
    private final FrameLayout parent = new FrameLayout(context);

    @SuppressWarnings("unchecked")
    private View bindCuratedItem(String type, String imageUrl) {
        // Building the item from JSON sets its fields through the same GsonSingleton mapping, so
        // these keys must match the model's JSON names.
        final CuratedContentItem item = GsonSingleton.get().fromJson("{\"label\": \"Nova\", \"type\": \"" + type
                + "\", \"imageUrl\": \"" + imageUrl + "\"}", CuratedContentItem.class);
        // The expected vignette request below scales to width 200, the value passed here.
        final BaseViewHolder holder = new CuratedContentHolderManager(200)
                .createViewHolder(parent, LayoutInflater.from(context));
        // The item view is laid out at 400 by 300 before bind, so binding sees a view that already
        // has a size.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        holder.itemView.layout(0, 0, 400, 300);
        holder.bind(new ItemWrapper<>(item));
        return holder.itemView;
    }

    /**
     * Polls up to 100 times at 100 ms intervals, about 10 s, because the request can arrive after
     * bind returns; on failure, the assertion message lists every recorded request.
     */
    private void awaitRequest(String request) throws InterruptedException {
        for (int i = 0; i < 100 && !server.getRequests().contains(request); i++) {
            Thread.sleep(100);
        }
        assertTrue(server.getRequests().toString(), server.getRequests().contains(request));
    }

    @Test
    public void curatedItemShowsTitleTypeIconAndImageScaledOnlyForVignette() throws InterruptedException {
        final View view = bindCuratedItem("video", "http://vignette.cydanix.com/galaxy/images/Nova.jpg?cb=2");

        assertEquals("Nova", ((TextView) view.findViewById(R.id.title)).getText().toString());
        final ImageView type = (ImageView) view.findViewById(R.id.category_type);
        assertEquals(View.VISIBLE, type.getVisibility());
        assertEquals(context.getDrawable(R.drawable.ic_curated_video).getConstantState(),
                type.getDrawable().getConstantState());
        // Recorded requests read "host path?query"; the vignette path gains a scale-to-width
        // segment of 200 before its query.
        awaitRequest("vignette.cydanix.com /galaxy/images/Nova.jpg/scale-to-width/200?cb=2");

        // An image on another host is requested at its original path, with no scale segment.
        bindCuratedItem("article", "http://images.cydanix.com/nova.jpg");
        awaitRequest("images.cydanix.com /nova.jpg");
    }

    @Test
    public void aCuratedCardOpensOnTheFirstTap() {
        final View card = bindCuratedItem("article", "http://images.cydanix.com/nova.jpg");
        final List<View> clicks = new ArrayList<>();
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add(v);
            }
        });
        // Attaching the card to an activity window lets the touch events go through normal click
        // handling; one DOWN and UP at (10, 10) must give exactly one click.
        Robolectric.setupActivity(Activity.class).setContentView(card);
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // View posts the click from the UP event instead of running it at once, so the looper must
        // run before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks.size());
    }

    /**
     * Articles that have only a title, "A0" up to "A" plus (count − 1), so a bound title shows
     * which position was used.
     */
    private static List<Article> articles(int count) {
        final List<Article> articles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            articles.add(GsonSingleton.get().fromJson("{\"title\": \"A" + i + "\"}", Article.class));
        }
        return articles;
    }

    /**
     * Creates and binds a holder for the view type at that position, as RecyclerView would, but
     * with no RecyclerView involved.
     */
    private View bindTrending(TrendingAdapter adapter, int position) {
        final RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder((TrendingAdapter.ViewHolder) holder, position);
        return holder.itemView;
    }

    @Test
    public void trendingShowsArticlesAndTheLastOfMoreThanTenAsViewAll() {
        final TrendingAdapter adapter = new TrendingAdapter(context);
        // With exactly ten articles, position 9 is still a normal article.
        adapter.setItems(articles(10));
        assertEquals("A9", ((TextView) bindTrending(adapter, 9).findViewById(R.id.title)).getText().toString());

        // With eleven articles, position 10 becomes the view-all type, whose root is a TextView
        // showing the view-all string, while position 0 is still an article.
        adapter.setItems(articles(11));
        assertEquals("A0", ((TextView) bindTrending(adapter, 0).findViewById(R.id.title)).getText().toString());
        assertEquals(TrendingAdapter.VIEW_TYPE_MORE, adapter.getItemViewType(10));
        assertEquals(context.getString(R.string.view_all), ((TextView) bindTrending(adapter, 10)).getText().toString());
    }
}
