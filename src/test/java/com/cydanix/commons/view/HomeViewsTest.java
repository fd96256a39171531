package com.cydanix.commons.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cydanix.commons.view.circlepageindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Shows the view in the activity at 1000 x 1000 and lays it out.
     */
    private void show(View view) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(1000, 1000));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void indicatorHasADotPerPageAndMarksTheCurrentOne() {
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        show(pager);
        CirclePageIndicator indicator = new CirclePageIndicator(activity);
        indicator.setViewPager(pager);
        assertEquals(3, indicator.getChildCount());
        assertTrue(indicator.getChildAt(0).isSelected());

        pager.setCurrentItem(2);

        assertFalse(indicator.getChildAt(0).isSelected());
        assertTrue(indicator.getChildAt(2).isSelected());
    }

    @Test
    public void parallaxHeaderReportsHowFarItsTopScrolledOutOfTheList() {
        final ParallaxHeader header = new ParallaxHeader(activity);
        final List<Integer> offsets = new ArrayList<>();
        header.setOnOffsetChangedListener(new ParallaxHeader.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(int offset) {
                offsets.add(offset);
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(activity);
                row.setLayoutParams(new RecyclerView.LayoutParams(1000, 400));
                if (viewType == 0) {
                    // The header sits 100 px below its row's top.
                    View space = new View(activity);
                    row.setOrientation(LinearLayout.VERTICAL);
                    row.addView(space, new LinearLayout.LayoutParams(1000, 100));
                    row.addView(header, new LinearLayout.LayoutParams(1000, 300));
                }
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemViewType(int position) {
                return position == 0 ? 0 : 1;
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        show(list);
        offsets.clear();

        list.scrollBy(0, 50);
        list.scrollBy(0, 200);
        list.scrollBy(0, 100);

        assertEquals(Arrays.asList(0, 150, 250), offsets);
    }
}
