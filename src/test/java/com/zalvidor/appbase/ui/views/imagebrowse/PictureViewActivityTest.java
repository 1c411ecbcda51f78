package com.zalvidor.appbase.ui.views.imagebrowse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calletia.lijunhui.zsgh.StubServer;
import com.zalvidor.appbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PictureViewActivityTest {

    /** PNG files of widths 30, 40, 50 as file:// URLs. */
    private static ArrayList<String> images() throws Exception {
        // Widths 30, 40 and 50 make page p show a bitmap 30 + 10p wide, which is how each load is
        // matched below.
        ArrayList<String> urls = new ArrayList<>();
        for (int w = 30; w <= 50; w += 10) {
            File f = File.createTempFile("pic" + w, ".png");
            // Each image is 20 px high with the default all-zero pixels; only its width is
            // checked.
            ImageIO.write(new BufferedImage(w, 20, BufferedImage.TYPE_INT_RGB), "png", f);
            urls.add("file://" + f.getAbsolutePath());
        }
        return urls;
    }

    /**
     * The overload without titles is used when titles is null.
     */
    private static PictureViewActivity browse(int position, ArrayList<String> urls, ArrayList<String> titles) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        if (titles == null) PictureViewActivity.startPictureBrowsing(caller, position, urls);
        else PictureViewActivity.startPictureBrowsing(caller, position, urls, titles);
        Intent started = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(PictureViewActivity.class, started).setup().get();
    }

    private static ImageView imageOf(PictureViewActivity activity, int page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Finds the page fragment by its "POSITION" argument; a page the pager has not created
            // throws an AssertionError.
            if (f.getArguments().getInt("POSITION") == page) return f.getView().findViewById(R.id.image);
        }
        throw new AssertionError("no page " + page);
    }

    @Test
    public void pagerShowsIndexTitleAndImagesAndATapGoesBack() throws Exception {
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("东港", "西港", "北港"));
        final PictureViewActivity activity = browse(1, images(), titles);
        TextView index = activity.findViewById(R.id.tv_index);
        TextView title = activity.findViewById(R.id.title_txt_id);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        // Starting at position 1 shows "2/3" and the second title.
        assertEquals("2/3", index.getText().toString());
        assertEquals("西港", title.getText().toString());
        pager.setCurrentItem(2, false);
        assertEquals("3/3", index.getText().toString());
        assertEquals("北港", title.getText().toString());

        for (int page = 0; page < 3; page++) {
            final ImageView image = imageOf(activity, page);
            // For page 2 this expects a bitmap 50 wide.
            final int width = 30 + 10 * page;
            StubServer.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == width);
        }

        View toolbar = activity.findViewById(R.id.toolsbar_id);
        // The toolbar background is expected to be the list_item_press colour.
        assertEquals(activity.getResources().getColor(R.color.list_item_press),
                ((ColorDrawable) toolbar.getBackground()).getColor());

        ImageView shown = imageOf(activity, 2);
        // A down and an up at the same point 50 ms apart form a tap.
        shown.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shown.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // One second of idling lets any delayed tap handling run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    /** Without titles paging leaves the title; an empty list gives no pages. */
    @Test
    public void withoutTitlesOrImages() throws Exception {
        PictureViewActivity activity = browse(0, images(), null);
        TextView title = activity.findViewById(R.id.title_txt_id);
        String before = title.getText().toString();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // Without titles, changing the page leaves the title text as it was.
        assertEquals(before, title.getText().toString());
        // An empty URL list leaves the pager with no adapter.
        assertNull(((ViewPager) browse(0, new ArrayList<String>(), null).findViewById(R.id.viewpager)).getAdapter());
    }
}
