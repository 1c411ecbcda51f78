/*
 * Runs the real launcher flow once in Robolectric against DataServer serving stubs/data. It is a
 * manual check with no assertions: it prints what the home map shows and renders the window to an
 * image. texts and count read the map's views and overlays for the wait loop and the printout.
 */
package com.calletia.lijunhui.zsgh;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Text;
import com.calletia.lijunhui.zsgh.activities.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import zsgh.stub.DataServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: the stub data server on a free port, then the launcher activity (HomeActivity)
 * in Robolectric; prints the home map's markers and labels and saves a screenshot to target/.
 * Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port. The chosen port is read back and set in
        // zsgh.server before the activity is built, so the app sees it when it starts.
        HttpServer server = DataServer.start(0, new File("stubs/data"));
        System.setProperty("zsgh.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            BaiduMap map = ((MapView) activity.findViewById(R.id.bdmapViewHome)).getMap();
            // Polls up to 100 times at 100 ms, about 10 s, until there are at least 8 markers and
            // one Text label. On timeout it does not fail; it prints whatever is on the map.
            for (int i = 0; i < 100 && (count(map, Marker.class) < 8 || count(map, Text.class) == 0); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            MapView mapView = (MapView) activity.findViewById(R.id.bdmapViewHome);
            // Marker views are the map view's children; each is printed with its content
            // description and the joined text of its TextViews.
            for (int i = 0; i < mapView.getChildCount(); i++) {
                System.out.println("marker " + mapView.getChildAt(i).getContentDescription() + ": " + texts(mapView.getChildAt(i)));
            }
            for (Overlay o : map.getOverlays()) {
                if (o instanceof Text) {
                    System.out.println("label  " + ((Text) o).getText());
                }
            }
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes draw
            // produce real pixels for the PNG.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot target/home.png");
        } finally {
            // Runs even when setup, waiting or drawing throws, so the port is released.
            server.stop(0);
        }
    }

    /**
     * Depth-first, joining every TextView's text with no separator; a view that is neither a
     * TextView nor a ViewGroup adds an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * Counts the overlays that are instances of type, subclasses included.
     */
    private static int count(BaiduMap map, Class<?> type) {
        int n = 0;
        for (Overlay o : map.getOverlays()) {
            if (type.isInstance(o)) n++;
        }
        return n;
    }
}
