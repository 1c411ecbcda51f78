/*
 * Checks that the home forecast fragment, hosted in a bare BaseActivity, draws seven area
 * polygons, labels and markers. A tap on a marker shows a toast with the marker's name.
 */
package com.calletia.lijunhui.zsgh.fragments;

import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.Text;
import com.calletia.lijunhui.zsgh.R;
import com.zalvidor.appbase.ui.activities.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.calletia.lijunhui.zsgh.Views.overlays;
import static com.calletia.lijunhui.zsgh.Views.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** A plain BaseActivity host; the fragment goes into the content frame. */
    public static class Host extends BaseActivity {
        @Override
        public int getContextViewId() {
            // Returning 0 supplies no layout id of its own. The test puts the fragment into
            // android.R.id.content instead.
            return 0;
        }
    }

    @Test
    public void mapShowsSevenAreasAndMarkerTapToastsTitle() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        // commitNow attaches the fragment right away, so its view and map exist on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        MapView mapView = (MapView) fragment.getView().findViewById(R.id.bdmapViewForecast);

        List<String> labels = new ArrayList<>();
        for (Text t : overlays(mapView, Text.class)) labels.add(t.getText());
        assertEquals(7, overlays(mapView, Polygon.class).size());
        assertEquals(7, overlays(mapView, Marker.class).size());
        // The fragment has its own label order and names, for example 舟山内部港区, which differ from
        // the home activity's border labels.
        assertEquals(Arrays.asList("长江口区", "北部港区", "中西部港区", "中东部港区", "舟山内部港区", "东南部港区", "东部港区"), labels);
        assertEquals(7, mapView.getChildCount());

        View marker = mapView.getChildAt(0);
        // The marker's description is the short name 长江口, not the label 长江口区, and the tap toast
        // repeats that description.
        assertEquals("长江口", marker.getContentDescription());
        assertEquals("18.5℃", text(marker, R.id.temperature));
        marker.performClick();
        assertEquals("长江口", ShadowToast.getTextOfLatestToast());
    }
}
