/*
 * Serves PNG bytes from a LocalServer and checks that each ImageUtils loader ends with a Glide
 * bitmap in its view. A missing URL is expected to end with the pic_default resource. Views get a
 * fixed 40x40 size, and the head loader's output is checked pixel by pixel for size and rounded
 * corners.
 */
package com.zalvidor.appbase.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.Request;
import com.calletia.lijunhui.zsgh.StubServer;
import com.zalvidor.appbase.R;
import com.zalvidor.appbase.network.LocalServer;
import com.zalvidor.appbase.utils.Img.ImageUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import java.nio.file.Files;
import java.nio.file.Paths;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {
    /**
     * A fresh server per test; answers maps request paths to response bytes.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        server.answers.put("/pic.png", Files.readAllBytes(Paths.get("src/main/res/mipmap/nqing.png")));
    }

    @After
    public void tearDown() {
        // Stops the server so each test starts with its own.
        server.stop();
    }

    /** The loaded image, shown directly or as the end of Glide's cross-fade from the placeholder. */
    private static boolean loaded(ImageView v) {
        Drawable d = v.getDrawable();
        return d instanceof GlideBitmapDrawable
                || d instanceof TransitionDrawable && ((TransitionDrawable) d).getDrawable(1) instanceof GlideBitmapDrawable;
    }

    @Test
    public void eachLoadPutsTheImageOrPicDefaultIntoTheView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView[] views = new ImageView[5];
        for (int i = 0; i < views.length; i++) {
            views[i] = new ImageView(activity);
            // Fixed 40x40 layout params give Glide a target size without a layout pass.
            views[i].setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        }
        ImageUtils.loadImage(activity, server.url("/pic.png"), views[0]);
        ImageUtils.loadImageRound(activity, server.url("/pic.png"), views[1]);
        ImageUtils.loadHeadImg(activity, server.url("/pic.png"), views[2]);
        ImageUtils.loadImage(activity, R.mipmap.nqing, views[3]);
        // This path has no entry in answers, so the load fails and the fallback shows.
        ImageUtils.loadImage(activity, server.url("/none.png"), views[4]);
        // Glide keeps its Request in the view's tag, which is how the failed load is detected.
        StubServer.idleUntil(() -> loaded(views[0]) && loaded(views[1]) && loaded(views[2]) && loaded(views[3])
                && ((Request) views[4].getTag()).isFailed());
        Drawable fallback = views[4].getDrawable();
        assertFalse(loaded(views[4]));
        // The fallback drawable is expected to come from the pic_default resource.
        assertEquals(R.mipmap.pic_default, shadowOf(fallback).getCreatedFromResId());
    }

    /** A head image (here an opaque square) is cropped to the view and its corners are rounded off. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void headImageIsCroppedAndRounded() throws Exception {
        server.answers.put("/head.png", Files.readAllBytes(Paths.get("src/main/res/mipmap/pic_default.png")));
        ImageView view = new ImageView(Robolectric.buildActivity(Activity.class).setup().get());
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        ImageUtils.loadHeadImg(view.getContext(), server.url("/head.png"), view);
        StubServer.idleUntil(() -> loaded(view));
        Drawable d = view.getDrawable();
        // Unwraps the cross-fade when present to get the loaded bitmap.
        Bitmap head = ((GlideBitmapDrawable) (d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d)).getBitmap();
        // The bitmap is cropped to the 40 px view.
        assertEquals(40, head.getWidth());
        assertEquals(0, Color.alpha(head.getPixel(0, 0)));
        // The corner pixel is fully transparent, while the centre keeps full alpha.
        assertEquals(255, Color.alpha(head.getPixel(20, 20)));
    }
}
