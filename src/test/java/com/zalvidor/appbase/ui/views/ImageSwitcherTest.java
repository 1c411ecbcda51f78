/*
 * Checks the ImageSwitcher banner: its two indicator styles and its page clicks. Indicator type 2
 * shows a "current/total" text, the default shows dots, and one page or type 0 makes the
 * indicators invisible. Auto-play is also checked against the wall clock, because the switcher's
 * Timer runs on a real thread and posts page changes back to the main looper.
 */
package com.zalvidor.appbase.ui.views;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.views.imageswitch.ImageSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageSwitcherTest {

    /**
     * Makes n plain ImageViews to serve as pages.
     */
    private static List<View> pages(Activity activity, int n) {
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < n; i++) pages.add(new ImageView(activity));
        return pages;
    }

    /**
     * Attaches the switcher to a running activity so its pager can lay out pages.
     */
    private static ImageSwitcher switcher() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageSwitcher switcher = new ImageSwitcher(activity);
        activity.setContentView(switcher);
        return switcher;
    }

    @Test
    public void indicatorsAndItemClicks() {
        ImageSwitcher switcher = switcher();
        List<View> pages = pages((Activity) switcher.getContext(), 3);
        final List<Integer> clicked = new ArrayList<>();
        switcher.setOnViewItemClickListener(new ImageSwitcher.OnViewItemClickListener() {
            @Override
            public void onViewItemClick(int index, View childView) {
                clicked.add(index);
            }
        });
        // The second argument picks the indicator style; 2 is the text style checked below.
        switcher.setViewItems(pages, 2);
        shadowOf(Looper.getMainLooper()).idle();
        TextView number = switcher.findViewById(R.id.tv_indicator);
        assertEquals(View.VISIBLE, number.getVisibility());
        assertEquals(View.GONE, switcher.findViewById(R.id.indicator).getVisibility());
        // The text is one-based: page 0 of 3 reads "1/3".
        assertEquals("1/3", number.getText().toString());
        ((ViewPager) switcher.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        assertEquals("3/3", number.getText().toString());
        pages.get(2).performClick();
        pages.get(0).performClick();
        // Each page view reports its own index when clicked, whichever page is current.
        assertEquals(Arrays.asList(2, 0), clicked);

        // Dots by default; one page or type 0 hides both indicators.
        View dots = switcher.findViewById(R.id.indicator);
        // Without a style argument the dots show and the text is GONE.
        switcher.setViewItems(pages((Activity) switcher.getContext(), 2));
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(View.GONE, number.getVisibility());
        switcher.setViewItems(pages((Activity) switcher.getContext(), 1), 2);
        // With a single page both indicators become INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, dots.getVisibility());
        assertEquals(View.INVISIBLE, number.getVisibility());
        switcher.setViewItems(pages((Activity) switcher.getContext(), 3), 0);
        assertEquals(View.INVISIBLE, number.getVisibility());
    }

    /** Auto-play moves on every 5 s (real time: a java.util.Timer) and wraps from the last page to the first. */
    @Test
    public void autoPlayMovesEveryFiveSecondsAndWraps() throws Exception {
        ImageSwitcher switcher = switcher();
        switcher.setViewItems(pages((Activity) switcher.getContext(), 2));
        ViewPager pager = switcher.findViewById(R.id.viewpager);
        switcher.startBannerPlay();
        try {
            // Two pages: the first move goes 0 to 1, the second wraps from 1 back to 0.
            for (int expected : new int[]{1, 0}) {
                long start = System.currentTimeMillis();
                // Polls every 20 ms for up to 8 s, idling the main looper so the page changes
                // posted by the Timer get to run.
                while (pager.getCurrentItem() != expected && System.currentTimeMillis() - start < 8000) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                long waited = System.currentTimeMillis() - start;
                assertEquals(expected, pager.getCurrentItem());
                // 4800 ms rather than 5000 leaves room for the timer and clock jitter.
                assertTrue("moved after " + waited + " ms", waited >= 4800);
            }
        } finally {
            // Stops the Timer even when an assertion fails, so it does not keep running after the
            // test.
            switcher.stopBannerPlay();
        }
    }
}
