/*
 * Exercises three view components under Robolectric: the page indicator bound to a ViewPager, the
 * parallax header's offset callbacks as the RecyclerView holding it scrolls, and the recycler
 * Adapter that hands items to a list of view holder managers. show attaches a view to a real
 * activity window and then drains the main looper, so layout and posted work finish before any
 * assertion runs. The adapter test records binds in a shared list. Its holders fail an assertion
 * if they are bound twice without a recycle in between.
 */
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
import android.widget.TextView;

import com.cydanix.api.adapter.AdapterItem;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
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

    /**
     * JUnit makes a new instance for each test, so every test gets its own activity and window.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Fixes the view at 1000 by 1000 px inside a frame root; idling the main looper runs the
     * layout pass and posted messages, so children exist when the test reads them.
     */
    private void show(View view) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(1000, 1000));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void indicatorHasADotPerPageAndMarksTheCurrentOne() {
        // Three empty pages; the adapter only meets the PagerAdapter contract.
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                // instantiateItem must add the page to the container itself and return a key;
                // because that key is the view, isViewFromObject compares identities.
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
        CirclePageIndicator indicator = new CirclePageIndicator(activity);
        indicator.setViewPager(pager);
        // There is one child per page, and page 0 is selected as soon as the pager is bound.
        assertEquals(3, indicator.getChildCount());
        assertTrue(indicator.getChildAt(0).isSelected());

        // Changing the page must move the selection, so only the current dot stays selected.
        pager.setCurrentItem(2);

        assertFalse(indicator.getChildAt(0).isSelected());
        assertTrue(indicator.getChildAt(2).isSelected());
    }

    @Test
    public void parallaxHeaderReportsHowFarItsTopScrolledOutOfTheList() {
        // Final so that the anonymous adapter can put the header into the first row it creates.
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
                // Each row is 400 px tall, so ten rows overflow the 1000 px list and the list can
                // scroll.
                LinearLayout row = new LinearLayout(activity);
                row.setOrientation(LinearLayout.VERTICAL);
                row.setLayoutParams(new RecyclerView.LayoutParams(1000, 400));
                // Only the first row created gets the header: a view has one parent, and once the
                // header is attached getParent() is no longer null.
                if (header.getParent() == null) {
                    // The first row holds the header 100 px below its top.
                    row.addView(new View(activity), new LinearLayout.LayoutParams(1000, 100));
                    row.addView(header, new LinearLayout.LayoutParams(1000, 300));
                }
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        // Clearing after show drops offsets reported during the first layout, so only
        // scroll-driven values are compared.
        show(list);
        offsets.clear();

        // Scrolling by 50, 200 and 100 leaves the list at 50, 250 and 350 px. The header starts
        // 100 px into the first row, so its top leaves the list only after 100 px: the offsets are
        // 0 at 50, 150 (250 − 100) and 250 (350 − 100).
        list.scrollBy(0, 50);
        list.scrollBy(0, 200);
        list.scrollBy(0, 100);

        assertEquals(Arrays.asList(0, 150, 250), offsets);
    }

    /**
     * The smallest possible adapter item, holding only the name that managers match on and holders
     * display.
     */
    private static class Row implements AdapterItem {
        private final String name;

        Row(String name) {
            this.name = name;
        }
    }

    /**
     * "a" takes rows named a..., "any" every row. Holders fail when bound twice without a recycle.
     */
    private static ViewHolderManager<Row> manager(final String managerName, final List<String> binds) {
        return new ViewHolderManager<Row>() {
            @Override
            public boolean handles(Object item) {
                // The unchecked cast assumes every item offered is a Row.
                return managerName.equals("any") || ((Row) item).name.startsWith(managerName);
            }

            @Override
            public int getLayout() {
                // A platform layout whose root is a TextView, which is why bind and the last
                // assertion cast itemView to TextView.
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public BaseViewHolder<Row> createViewHolder(View view) {
                return new BaseViewHolder<Row>(view) {
                    // Set by bind and cleared by recycle, so a second bind on the same holder
                    // without a recycle fails.
                    private boolean bound;

                    @Override
                    public void bind(Row row) {
                        assertFalse(bound);
                        bound = true;
                        ((TextView) itemView).setText(row.name);
                        // Each bind appends "manager:row", which records both the order of binds
                        // and which manager bound each row.
                        binds.add(managerName + ":" + row.name);
                    }

                    @Override
                    public void recycle() {
                        bound = false;
                    }
                };
            }
        };
    }

    @Test
    public void adapterGivesEachItemToTheFirstManagerThatHandlesItAndRecyclesBeforeRebinding() {
        List<String> binds = new ArrayList<>();
        // Manager order decides ownership: "a" comes first and takes "a1", while "b1" is matched
        // only by "any".
        Adapter adapter = new Adapter(Arrays.asList(manager("a", binds), manager("any", binds)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        show(list);
        // "b1" comes before "a1", so binds are expected in the order any:b1 then a:a1.
        List<AdapterItem> rows = Arrays.<AdapterItem>asList(new Row("b1"), new Row("a1"));

        // Passing the same list twice must bind both rows again, and the assertion in bind fails
        // if a holder is rebound without a recycle.
        adapter.call(rows);
        // Idling runs the layout pass that performs the binds.
        shadowOf(Looper.getMainLooper()).idle();
        adapter.call(rows);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("any:b1", "a:a1", "any:b1", "a:a1"), binds);
        // Child 1 shows "a1", so the display order follows the list order whichever manager bound
        // each row.
        assertEquals("a1", ((TextView) list.getChildAt(1)).getText().toString());
    }
}
