/*
 * Checks RecyclerViewAdapter with a String subclass bound to a station row layout. It covers how
 * rows are set, appended and cleared, how a row click reaches the listener with the entity and its
 * position, and how the page counter moves. setData restarts the counter and each non-empty
 * addData raises it.
 */
package com.zalvidor.appbase.ui.adapters;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calletia.lijunhui.zsgh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewAdapterTest {

    /** A station list: one name per row. */
    static class StationAdapter extends RecyclerViewAdapter<String> {
        @Override
        public BaseViewHolder<String> getViewHolder(View itemView, int viewType) {
            // The holder calls super.showData first and then writes the name into the row's text
            // view.
            return new BaseViewHolder<String>(itemView) {
                @Override
                public void showData(String name) {
                    super.showData(name);
                    ((TextView) itemView.findViewById(R.id.tv_staNameValue)).setText(name);
                }
            };
        }

        @Override
        public int getItemLayoutResId(int viewType) {
            return R.layout.stalocitem;
        }
    }

    @Test
    public void rowsShowTheDataAndAClickReportsEntityAndPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        StationAdapter adapter = new StationAdapter();
        final List<Object> clicked = new ArrayList<>();
        // The listener gets the clicked item and its adapter position; both go into one list so
        // their order is checked too.
        adapter.setRecyclerOnItemClickLister(new RecyclerViewAdapter.RecyclerOnItemClickLister<String>() {
            @Override
            public void selectItem(String t, int pos) {
                clicked.add(t);
                clicked.add(pos);
            }
        });
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setData(new ArrayList<>(Arrays.asList("定海", "沈家门")));
        // Appending one item gives three rows and raises the page from 1 to 2.
        adapter.addData(Collections.singletonList("岱山"));
        // Idling lets the RecyclerView lay out the rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
        assertEquals("岱山", ((TextView) list.getChildAt(2).findViewById(R.id.tv_staNameValue)).getText().toString());
        list.getChildAt(1).performClick();
        // The second row reports its item and position 1.
        assertEquals(Arrays.<Object>asList("沈家门", 1), clicked);
        assertEquals(2, adapter.getPage());
        assertEquals("岱山", adapter.getItem(2));

        adapter.clearData();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
        // After clearData, getItem returns null for an index beyond the data instead of throwing.
        assertNull(adapter.getItem(0));
    }

    /** setData starts the page count again; empty addData changes no rows, empty setData clears them and sets the page to 0. */
    @Test
    public void pageCountAndEmptyInput() {
        StationAdapter adapter = new StationAdapter();
        adapter.setData(new ArrayList<>(Arrays.asList("a", "b")));
        // An empty addData leaves the page at 1.
        adapter.addData(new ArrayList<String>());
        assertEquals(1, adapter.getPage());
        adapter.addData(Arrays.asList("c"));
        assertEquals(2, adapter.getPage());
        adapter.setData(new ArrayList<>(Arrays.asList("x")));
        // setData resets the page to 1 whatever came before.
        assertEquals(1, adapter.getPage());
        assertEquals(1, adapter.getItemCount());
        adapter.setData(new ArrayList<String>());
        // An empty setData drops the page to 0 and clears every row.
        assertEquals(0, adapter.getPage());
        assertEquals(0, adapter.getItemCount());
        adapter = new StationAdapter();
        // addData on a fresh adapter with no prior setData still stores the item.
        adapter.addData(Arrays.asList("y"));
        assertEquals("y", adapter.getItem(0));
    }
}
