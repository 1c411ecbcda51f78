/*
 * Robolectric tests for the passenger route map. Routes are drawn as dotted red polylines on a
 * satellite map, each with a named marker. A tap on a marker, or on a line through the map's
 * stored polyline listener, opens a dialog with that route's forecast. The tests also cover empty
 * answers, lookup by a partial name and an activity that was never created. The tests call start
 * more than once, so each call stops the previous server first.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.app.Dialog;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.calletia.lijunhui.zsgh.R;
import com.calletia.lijunhui.zsgh.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.calletia.lijunhui.zsgh.Views.field;
import static com.calletia.lijunhui.zsgh.Views.launch;
import static com.calletia.lijunhui.zsgh.Views.marker;
import static com.calletia.lijunhui.zsgh.Views.overlays;
import static com.calletia.lijunhui.zsgh.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PsgCourseActivityTest {
    private StubServer server;

    @After
    public void stop() {
        server.stop();
    }

    private PsgCourseActivity start(String... overrides) throws Exception {
        if (server != null) server.stop();
        server = new StubServer(overrides);
        // Waits for four map children and for psgDataList, read by reflection, to be set. Both
        // parts are needed because the geometry and the forecast come from separate answers.
        return launch(PsgCourseActivity.class,
                a -> ((MapView) a.findViewById(R.id.bdmapViewPsgCourse)).getChildCount() == 4
                        && field(a, "psgDataList") != null);
    }

    @Test
    public void satelliteRoutesAndTapsShowRouteForecast() throws Exception {
        PsgCourseActivity a = start();
        MapView view = a.findViewById(R.id.bdmapViewPsgCourse);
        BaiduMap map = view.getMap();
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        List<Polyline> lines = overlays(view, Polyline.class);
        assertEquals(4, lines.size());
        for (Polyline line : lines) {
            assertTrue(line.isDottedLine());
            // 0xAAFF0000 is opaque red at alpha 0xAA, which is partly transparent.
            assertEquals(0xAAFF0000, line.getColor());
        }
        // The route name travels in the polyline's extra-info bundle, which is how a line tap
        // finds its forecast.
        assertEquals("三江-高亭", lines.get(2).getExtraInfo().getString("name"));
        assertEquals(3, lines.get(2).getPoints().size());

        marker(view, "嵊泗-小洋山").performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("嵊泗-小洋山航线", text(d, R.id.tv_psgTitle));
        assertEquals("东北风6到7级，阵风8级", text(d, R.id.tv_psgWind));
        assertEquals("2.0到2.5米", text(d, R.id.tv_psgWave));
        assertEquals("受大风影响，下午航班可能停航，请关注港口通知", text(d, R.id.tv_psgMsg));
        assertEquals("18日08时至19日08时", text(d, R.id.tv_psgDeadLine));
        assertEquals("2026年12月18日06时", text(d, R.id.tv_psgPubTime));

        // A tap on a line: the map hands the tapped polyline to its listener.
        ((BaiduMap.OnPolylineClickListener) field(map, "polylineListener")).onPolylineClick(lines.get(0));
        // The 鸭蛋山-白峰 route has no message in its forecast, so the dialog shows 提示：无.
        d = ShadowDialog.getLatestDialog();
        assertEquals("鸭蛋山-白峰航线", text(d, R.id.tv_psgTitle));
        assertEquals("提示：无", text(d, R.id.tv_psgMsg));
    }

    @Test
    public void emptyAnswersAndUnknownNamesFindNoRouteData() throws Exception {
        // An empty body and an empty array are each tried for both the route geometry and the
        // forecast answer.
        for (String empty : new String[] {"", "[]"}) {
            PsgCourseActivity a = start("HX.txt", empty, "GetZhoushanHomePageHXInfo.json", empty);
            assertEquals(0, overlays((MapView) a.findViewById(R.id.bdmapViewPsgCourse), Polyline.class).size());
            assertNull(a.getDataBean("鸭蛋山-白峰"));
            marker((MapView) a.findViewById(R.id.bdmapViewPsgCourse), "鸭蛋山-白峰").performClick();
            // The dialog still opens for the marker, but with no data its title stays empty.
            assertEquals("", text(ShadowDialog.getLatestDialog(), R.id.tv_psgTitle));
        }
        // Lookup needs the full route name: 鸭蛋山 alone finds nothing.
        assertNull(start().getDataBean("鸭蛋山"));
        // The activity is built but not created, so no data was loaded and the lookup returns
        // null.
        assertNull(Robolectric.buildActivity(PsgCourseActivity.class).get().getDataBean("鸭蛋山-白峰"));
    }
}
