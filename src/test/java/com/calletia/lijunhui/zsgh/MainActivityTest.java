/*
 * Robolectric tests for MainActivity's forecast map, run against a StubServer whose data files
 * each test may replace. start creates the server, launches the activity and waits until the map
 * has enough child views and at least one polygon overlay; the @After method stops the server,
 * which also clears the zsgh.server property. forecast72 builds a predictable 72-hour forecast, so
 * expected wind labels and row values can be worked out from an area's position. tap and click
 * perform a click and then idle the main looper, so posted work such as showing a dialog finishes
 * before the assertions.
 */
package com.calletia.lijunhui.zsgh;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.Text;
import com.calletia.lijunhui.zsgh.activities.HarbourActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.calletia.lijunhui.zsgh.Views.launch;
import static com.calletia.lijunhui.zsgh.Views.marker;
import static com.calletia.lijunhui.zsgh.Views.overlays;
import static com.calletia.lijunhui.zsgh.Views.row;
import static com.calletia.lijunhui.zsgh.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The order matters: forecast72 derives each area's wind from its index here, and the expected
     * labels in the first test follow the same order.
     */
    private static final String[] AREAS = {"长江口区", "北部港区", "中东部港区", "中西部港区", "舟山内港", "东南部港区", "东部港区"};
    private StubServer server;

    @After
    public void stop() {
        server.stop();
    }

    /** 72 hourly rows per area from this hour: Wd = area * 45, WV = area + 2, T = row index. */
    static String forecast72(String... areas) {
        // Two-digit year, month, day and hour, so row 0 is stamped with the current hour and row h
        // with h hours later.
        SimpleDateFormat f = new SimpleDateFormat("yyMMddHH");
        long now = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder("[");
        for (int a = 0; a < areas.length; a++) {
            sb.append(a > 0 ? "," : "").append("{\"gangquName\":\"").append(areas[a]).append("\",\"data\":[");
            for (int h = 0; h < 72; h++) {
                // Because T equals the row index, a row's tv_tempa text identifies its position in
                // the 72 hours; WT 2 is the code the dialog shows as 阴.
                sb.append(h > 0 ? "," : "").append(String.format("{\"TIME\":\"%s\",\"WT\":\"2\",\"Wd\":\"%d\",\"WV\":\"%d\",\"T\":\"%d\",\"RAIN\":\"0\",\"VIS\":\"9\"}",
                        f.format(new Date(now + h * 3600000L)), a * 45, a + 2, h));
            }
            sb.append("]}");
        }
        return sb.append("]").toString();
    }

    /**
     * markers is the minimum number of map child views to wait for. A polygon is also required, so
     * start(0, ...) still waits for the borders to be drawn.
     */
    private MainActivity start(int markers, String... overrides) throws Exception {
        server = new StubServer(overrides);
        return launch(MainActivity.class, a -> {
            MapView map = a.findViewById(R.id.bdmapViewForecast);
            return map.getChildCount() >= markers && overlays(map, Polygon.class).size() > 0;
        });
    }

    @Test
    public void mapShowsBordersAndWindMarkersAndOpensHarbourText() throws Exception {
        // Only the 72-hour forecast is replaced; borders and stations come from the shipped stub
        // files.
        MainActivity a = start(7, "GetZhoushan72FutureWTInfo.json", forecast72(AREAS));
        MapView map = a.findViewById(R.id.bdmapViewForecast);
        assertEquals(7, overlays(map, Polygon.class).size());
        assertEquals(7, overlays(map, Text.class).size());
        assertEquals(7, map.getChildCount());
        // Index i gives Wd = i * 45, so 0 is 偏北风, 45 东北风, 180 偏南风 and 270 偏西风; WV runs from 2 to
        // 8, giving the levels 5, 5, 5, 5, 6, 7, 8.
        String[] expected = {"偏北风5级", "东北风5级", "偏东风5级", "东南风5级", "偏南风6级", "西南风7级", "偏西风8级"};
        for (int i = 0; i < 7; i++) {
            assertEquals(expected[i], text(marker(map, AREAS[i]), R.id.temperature));
        }
        // The station toast must not appear when the station data loads normally.
        assertFalse(ShadowToast.showedToast("接口获取站点失败"));

        // Idling lets the click's work run before the started intent is read back from the shadow.
        a.findViewById(R.id.ll_gotosub).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HarbourActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyAnswersGiveFallbackPolygonsAndToasts() throws Exception {
        // Overrides are name and content pairs: the borders, stations and forecast all answer with
        // an empty JSON array.
        MainActivity a = start(0, "oceaninfo.txt", "[]", "GridStations.txt", "[]", "GetZhoushan72FutureWTInfo.json", "[]");
        // start(0) returns once a polygon exists, so the test waits separately for both toasts,
        // which come from other requests.
        StubServer.idleUntil(() -> ShadowToast.showedToast("无预报数据") && ShadowToast.showedToast("接口获取站点失败"));
        MapView map = a.findViewById(R.id.bdmapViewForecast);
        // Seven polygons are drawn although the border answer is empty, while no labels or markers
        // appear.
        assertEquals(7, overlays(map, Polygon.class).size());
        assertEquals(0, overlays(map, Text.class).size());
        assertEquals(0, map.getChildCount());
        assertTrue(ShadowToast.showedToast("接口获取港区边界失败"));
    }

    /**
     * The marker view is found by its content description, and idling lets the dialog show, so
     * getLatestDialog returns it.
     */
    static Dialog tap(MapView map, String title) {
        marker(map, title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void markerTapOpensForecastDialogByPeriod() throws Exception {
        MainActivity a = start(7, "GetZhoushan72FutureWTInfo.json", forecast72(AREAS));
        Dialog d = tap((MapView) a.findViewById(R.id.bdmapViewForecast), "北部港区");
        // The dialog opens on the first period: 24 hourly rows in a horizontal list, the first at
        // the current hour.
        assertTrue(d.isShowing());
        assertEquals("北部港区未来7日预报", text(d.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView rv = d.findViewById(R.id.rv_forecast);
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) rv.getLayoutManager()).getOrientation());
        assertEquals(24, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals(new SimpleDateFormat("dd日HH时").format(new Date()), text(first, R.id.tv_time));
        assertEquals("阴", text(first, R.id.tv_weather));
        assertEquals(R.mipmap.dyin, shadowOf(((ImageView) first.findViewById(R.id.iv_weather)).getDrawable()).getCreatedFromResId());
        assertNotNull(((ImageView) first.findViewById(R.id.iv_wdr)).getDrawable());
        // 北部港区 is index 1, so WV is 3 and Wd is 45; row 0 carries T 0 and row 23 carries T 23.
        assertEquals("3", text(first, R.id.tv_degree));
        assertEquals("0", text(first, R.id.tv_tempa));
        assertEquals("0", text(first, R.id.tv_precip));
        assertEquals("9", text(first, R.id.tv_visibility));
        assertEquals("23", text(row(rv, 23), R.id.tv_tempa));

        // rb_twothree shows hours 24 to 71, 48 rows, so row 0 has T 24 and row 47 has T 71.
        click(d, R.id.rb_twothree);
        assertEquals(48, rv.getAdapter().getItemCount());
        assertEquals("24", text(row(rv, 0), R.id.tv_tempa));
        assertEquals("71", text(row(rv, 47), R.id.tv_tempa));

        // fourseven gives 8 rows, the first shown as 21日08时 with tv_tempa 7; the weather and
        // visibility cells and their headers become invisible.
        click(d, R.id.fourseven);
        assertEquals(8, rv.getAdapter().getItemCount());
        View seven = row(rv, 0);
        assertEquals("21日08时", text(seven, R.id.tv_time));
        assertEquals("7", text(seven, R.id.tv_tempa));
        assertEquals(View.INVISIBLE, seven.findViewById(R.id.tv_weather).getVisibility());
        assertEquals(View.INVISIBLE, seven.findViewById(R.id.tv_visibility).getVisibility());
        assertEquals(View.INVISIBLE, d.findViewById(R.id.rl_weather).getVisibility());
        assertEquals(View.INVISIBLE, d.findViewById(R.id.rl_visi).getVisibility());

        // The cancel icon dismisses the dialog.
        click(d, R.id.iv_cancel);
        assertFalse(d.isShowing());
    }

    @Test
    public void periodCutsMatchTrimmedNamesAndRestartAtOneDay() throws Exception {
        // Only one area is supplied, padded with spaces; its dialog still gets 24 rows, so the
        // area names are compared after trimming.
        MainActivity a = start(7, "GetZhoushan72FutureWTInfo.json", forecast72(" 北部港区 "));
        MapView map = a.findViewById(R.id.bdmapViewForecast);
        Dialog d = tap(map, "北部港区");
        RecyclerView rv = d.findViewById(R.id.rv_forecast);
        assertEquals(24, rv.getAdapter().getItemCount());
        // The dialog is left on the seven-day period and closed, so the next tap shows whether the
        // period resets.
        click(d, R.id.fourseven);
        click(d, R.id.iv_cancel);

        // 东部港区 has no rows in this answer, giving 0 items, yet rl_weather is visible, so the
        // one-day period is active again. fourseven still yields 8 rows, so that period does not
        // depend on the 72-hour answer.
        d = tap(map, "东部港区");
        rv = d.findViewById(R.id.rv_forecast);
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_weather).getVisibility());
        click(d, R.id.fourseven);
        assertEquals(8, rv.getAdapter().getItemCount());
    }
}
