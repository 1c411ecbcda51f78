package com.calletia.lijunhui.zsgh.fragments;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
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

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** A plain BaseActivity host; the fragment goes into the content frame. */
    public static class Host extends BaseActivity {
        @Override
        public int getContextViewId() {
            return 0;
        }
    }

    @Test
    public void mapShowsSevenAreasAndMarkerTapToastsTitle() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        MapView mapView = (MapView) fragment.getView().findViewById(R.id.bdmapViewForecast);
        BaiduMap map = mapView.getMap();

        List<String> labels = new ArrayList<>();
        int polygons = 0;
        int markers = 0;
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Polygon) polygons++;
            if (o instanceof Marker) markers++;
            if (o instanceof Text) labels.add(((Text) o).getText());
        }
        assertEquals(7, polygons);
        assertEquals(7, markers);
        assertEquals(Arrays.asList("长江口区", "北部港区", "中西部港区", "中东部港区", "舟山内部港区", "东南部港区", "东部港区"), labels);
        assertEquals(7, mapView.getChildCount());

        View marker = mapView.getChildAt(0);
        assertEquals("长江口", marker.getContentDescription());
        assertEquals("18.5℃", ((TextView) marker.findViewById(R.id.temperature)).getText().toString());
        marker.performClick();
        assertEquals("长江口", ShadowToast.getTextOfLatestToast());
    }
}
