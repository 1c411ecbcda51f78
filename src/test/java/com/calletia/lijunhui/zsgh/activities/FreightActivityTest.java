/*
 * Tests FreightActivity's route map: the label markers, the route polygons and the forecast sheet
 * that opens when a label is tapped, all against the stub server. start replaces stub files and
 * waits until both private lists are loaded.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.app.Dialog;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polygon;
import com.calletia.lijunhui.zsgh.R;
import com.calletia.lijunhui.zsgh.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.calletia.lijunhui.zsgh.Views.field;
import static com.calletia.lijunhui.zsgh.Views.launch;
import static com.calletia.lijunhui.zsgh.Views.marker;
import static com.calletia.lijunhui.zsgh.Views.overlays;
import static com.calletia.lijunhui.zsgh.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class FreightActivityTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * Stops any earlier server first, because the empty-answer test starts twice in one method.
     * After both lists load, one more idle lets drawing posted after loading run.
     */
    private MapView start(String... overrides) throws Exception {
        if (server != null) server.stop();
        server = new StubServer(overrides);
        FreightActivity a = launch(FreightActivity.class,
                x -> field(x, "courseList") != null && field(x, "freightList") != null);
        StubServer.idleUntil(() -> true);
        return a.findViewById(R.id.bdmapViewFreight);
    }

    @Test
    public void labelsRoutesAndLabelTapShowsForecast() throws Exception {
        MapView view = start();
        // The shipped data gives nine labels and nine polygons. The first route is 渤海, with four
        // corner points and its name kept in the polygon's extra info.
        assertEquals(9, view.getChildCount());
        List<Polygon> routes = overlays(view, Polygon.class);
        assertEquals(9, routes.size());
        assertEquals("渤海", routes.get(0).getExtraInfo().getString("name"));
        assertEquals(4, routes.get(0).getPoints().size());

        // The sheet is read right after the click with no idle, so it must be shown synchronously.
        marker(view, "东海北部").performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("东海北部", text(d, R.id.tv_freightTitle));
        assertEquals("18日08时:北到东北风6级，阵风7级，浪高1.5到2.5米\n"
                + "18日20时:东北风5到6级，浪高1.5到2米\n"
                + "19日08时:偏北风6到7级，阵风8级，浪高2到3米\n", text(d, R.id.tv_freightInfo));
        assertEquals("发布时间：2026年12月18日06时", text(d, R.id.tv_freightPubTime));
        assertEquals("发布单位：舟山市气象台", text(d, R.id.tv_freightPubDep));
        assertEquals("预报员：王海", text(d, R.id.tv_freightPupNum));
    }

    @Test
    public void emptyAnswersDrawNoRoutesAndOpenNoSheet() throws Exception {
        // Tried with an empty body and with an empty JSON array for both routes and forecasts.
        // Labels still exist, but no polygon is drawn, and a tap opens no new dialog, since the
        // latest dialog stays the same object; the message names the case.
        for (String empty : new String[] {"", "[]"}) {
            MapView view = start("HYHXQK.txt", empty, "GetZhoushanHomePageHYHXInfo.json", empty);
            assertEquals(0, overlays(view, Polygon.class).size());
            Dialog before = ShadowDialog.getLatestDialog();
            marker(view, "渤海").performClick();
            assertSame(empty, before, ShadowDialog.getLatestDialog());
        }
    }
}
