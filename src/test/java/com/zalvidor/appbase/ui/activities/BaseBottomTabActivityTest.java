/*
 * Drives a tab activity under Robolectric and checks two things: each tab check hands its
 * zero-based index to onTabCheckedChanged, and redirectToShow keeps one fragment per class, tagged
 * with the class name. The chosen fragment is shown and the other is hidden. The test subclass
 * records every index it receives, so clicks, checkTab, checkDefaultTab and clearCheck can be
 * compared as one ordered sequence.
 */
package com.zalvidor.appbase.ui.activities;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.fragments.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BaseBottomTabActivityTest {

    public static class FirstFragment extends BaseFragment {
    }

    public static class SecondFragment extends BaseFragment {
    }

    /** Tab one shows FirstFragment, every other tab SecondFragment, as an app would write it. */
    public static class TabsActivity extends BaseBottomTabActivity {
        /**
         * Holds indices in the order onTabCheckedChanged received them. The assertions compare the
         * whole list, so a repeated or missing callback fails the test.
         */
        final List<Integer> checked = new ArrayList<>();

        @Override
        protected void onTabCheckedChanged(int index) {
            checked.add(index);
            // Index 0 maps to FirstFragment and every other index to SecondFragment, so tabs 2, 4
            // and 1 all share one SecondFragment instance.
            redirectToShow(index == 0 ? FirstFragment.class : SecondFragment.class);
        }
    }

    @Test
    public void tabsReportTheirIndexAndShowOneFragmentPerClass() {
        // setup() runs the activity through resume, and the default tab is already checked by
        // then, so the list starts as [0].
        TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
        assertEquals(Arrays.asList(0), activity.checked);
        Fragment first = activity.getSupportFragmentManager().findFragmentByTag(FirstFragment.class.getName());
        assertTrue(first.isVisible());

        // tab_third is expected to report index 2 and make SecondFragment the visible one.
        activity.findViewById(R.id.tab_third).performClick();
        assertEquals(Arrays.asList(0, 2), activity.checked);
        assertEquals(2, activity.getCheckedIndex());
        Fragment second = activity.getSupportFragmentManager().findFragmentByTag(SecondFragment.class.getName());
        assertTrue(second.isVisible());
        assertTrue(first.isHidden());

        activity.findViewById(R.id.tab_fifth).performClick();
        activity.checkTab(1);
        activity.checkDefaultTab();
        assertEquals(Arrays.asList(0, 2, 4, 1, 0), activity.checked);
        // Going back to tab 0 reuses the same FirstFragment. A fragment count of 2 shows that tabs
        // 4 and 1 added no extra SecondFragment.
        assertSame(first, activity.getSupportFragmentManager().findFragmentByTag(FirstFragment.class.getName()));
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(first.isVisible());
        assertFalse(second.isVisible());
        assertEquals(0, activity.getCheckedIndex());

        activity.checkTab(3);
        assertEquals(3, activity.getCheckedIndex());
        ((RadioGroup) activity.findViewById(R.id.bottom_menu_layout)).clearCheck(); // no tab id: index 0
        // clearCheck still fires a callback, and it reports index 0.
        assertEquals(Integer.valueOf(0), activity.checked.get(activity.checked.size() - 1));
        assertEquals(0, activity.getCheckedIndex());
    }
}
