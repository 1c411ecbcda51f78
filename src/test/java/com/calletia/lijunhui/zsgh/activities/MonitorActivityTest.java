/*
 * Robolectric tests for the station monitoring map. Area borders and labels are drawn, and station
 * markers appear or hide as the zoom changes. A station tap opens a dialog with a radio button for
 * each element: wind, visibility, temperature and precipitation. Each element loads a 12-point
 * chart, and StubServer.idleUntil polls until the expected data or toast arrives. The view field,
 * set in start, is what the shown and zoom helpers act on.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.Text;
import com.calletia.lijunhui.zsgh.R;
import com.calletia.lijunhui.zsgh.StubServer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.calletia.lijunhui.zsgh.Views.launch;
import static com.calletia.lijunhui.zsgh.Views.marker;
import static com.calletia.lijunhui.zsgh.Views.overlays;
import static com.calletia.lijunhui.zsgh.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MonitorActivityTest {
    private StubServer server;
    private MapView view;

    @After
    public void stop() {
        server.stop();
    }

    private void start(String... overrides) throws Exception {
        server = new StubServer(overrides);
        // At the starting zoom, only two station views are attached alongside the seven area
        // labels.
        view = launch(MonitorActivity.class, a -> {
            MapView v = a.findViewById(R.id.bdmapViewMonitor);
            return v.getChildCount() == 2 && overlays(v, Text.class).size() == 7;
        }).findViewById(R.id.bdmapViewMonitor);
    }

    /**
     * Joins the content descriptions of the visible map children in child order, separated by
     * spaces. It returns an empty string when none are visible.
     */
    private String shown() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < view.getChildCount(); i++) {
            View v = view.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE) s.append(v.getContentDescription()).append(' ');
        }
        return s.toString().trim();
    }

    private void zoom(float z) {
        view.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(z));
    }

    /**
     * The chart can still hold the previous element's data, so the wait keys on the first value of
     * the new element. The axis labels cover 12 hours, and a value past the last label gives the
     * first label again: 12.5 reads 18日00时, as 0.5 does.
     */
    private static void awaitData(Chart<?> chart, float firstY) throws Exception {
        StubServer.idleUntil(() -> chart.getData() != null
                && chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY() == firstY);
        assertEquals(12, chart.getData().getEntryCount());
        assertEquals("18日00时", chart.getXAxis().getValueFormatter().getFormattedValue(0.5f, null));
        assertEquals("18日11时", chart.getXAxis().getValueFormatter().getFormattedValue(11.5f, null));
        assertEquals("18日00时", chart.getXAxis().getValueFormatter().getFormattedValue(12.5f, null));
    }

    /** The station dialog (the progress dialog shows after it). */
    private static Dialog sheet() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans from the newest shown dialog back, because the progress dialog is shown after the
        // station sheet. With no matching dialog, the index runs below zero and get throws.
        for (int i = shown.size() - 1; ; i--) {
            if (shown.get(i).findViewById(R.id.rg_ele) != null) return shown.get(i);
        }
    }

    /**
     * Polls until the newest toast has exactly this text.
     */
    private static void awaitToast(String text) throws Exception {
        StubServer.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bordersAndStationsFollowZoom() throws Exception {
        start();
        assertEquals(7, overlays(view, Polygon.class).size());
        assertEquals("定海 岱山", shown());
        // Zoom 12 shows four stations, 10.5 shows two and 9 shows none. The order of the names
        // follows the order in which the views were attached.
        zoom(12);
        assertEquals("定海 岱山 嵊泗 朱家尖", shown());
        zoom(10.5f);
        assertEquals("定海 岱山", shown());
        zoom(9);
        assertEquals("", shown());
        zoom(12);
        assertEquals("定海 岱山 嵊泗 朱家尖", shown());
        // Going back to zoom 12 leaves four children, so station views are hidden and shown again,
        // not added a second time.
        assertEquals(4, view.getChildCount());
    }

    @Test
    public void stationTapShowsWindThenEachElement() throws Exception {
        start();
        // The sheet opens on wind. Wind is the one element that also lists a direction arrow for
        // each hour.
        marker(view, "定海").performClick();
        Dialog d = sheet();
        LineChart line = d.findViewById(R.id.lineChart);
        BarChart bar = d.findViewById(R.id.barChart);
        RecyclerView arrows = d.findViewById(R.id.rv_wdrMonitor);
        TextView title = d.findViewById(R.id.tv_title);
        awaitData(line, 5.0f);
        assertEquals("定海:风(m/s)", title.getText().toString());
        assertEquals(View.VISIBLE, arrows.getVisibility());
        assertEquals(12, arrows.getAdapter().getItemCount());
        // The arrow list has its 12 items before it lays out any child, so the test waits for
        // layout before reading the first row.
        StubServer.idleUntil(() -> arrows.getChildCount() > 0);
        assertEquals("18日00时", text(arrows.getChildAt(0), R.id.tv_time));

        d.findViewById(R.id.rb_visi).performClick();
        awaitData(line, 9000f);
        assertEquals("定海:能见度(m)", title.getText().toString());
        assertEquals(View.GONE, arrows.getVisibility());

        d.findViewById(R.id.rb_tempa).performClick();
        awaitData(line, 7.0f);
        assertEquals("定海:温度(℃)", title.getText().toString());

        d.findViewById(R.id.rb_precip).performClick();
        // Precipitation is drawn as a bar chart, and the line chart is hidden.
        awaitData(bar, 0.0f);
        assertEquals("定海:降水(mm)", title.getText().toString());
        assertEquals(View.GONE, line.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void emptyStationAnswersGiveToasts() throws Exception {
        // Empty answers for all four elements make each tab show its own no-data toast.
        start("GetZhoushanStationsWInfo.json", "[]", "GetZhoushanStationsVisInfo.json", "[]",
                "GetZhoushanStationsTInfo.json", "[]", "GetZhoushanStationsRInfo.json", "[]");
        marker(view, "岱山").performClick();
        Dialog d = sheet();
        awaitToast("该站暂无风数据");
        d.findViewById(R.id.rb_visi).performClick();
        awaitToast("该站暂无能见度数据");
        d.findViewById(R.id.rb_tempa).performClick();
        awaitToast("该站暂无温度数据");
        d.findViewById(R.id.rb_precip).performClick();
        awaitToast("该站暂无降水数据");
        // No element had data, so the line chart never received any.
        assertNull(((LineChart) d.findViewById(R.id.lineChart)).getData());
        // The property points requests at an unreachable port, so the wind request fails. The
        // failure gives the same toast as an empty answer.
        System.setProperty("zsgh.server", "http://127.0.0.1:1");
        d.findViewById(R.id.rb_wsp).performClick();
        awaitToast("该站暂无风数据");
    }

    @Test
    public void sameStationReusesLastAnswer() throws Exception {
        start();
        marker(view, "定海").performClick();
        awaitData((LineChart) sheet().findViewById(R.id.lineChart), 5.0f);
        // The wind answer is now empty. A second tap on the same station still charts the first
        // answer, so no new wind request decides the result. Only a different station gets the
        // empty answer.
        server.put("GetZhoushanStationsWInfo.json", "[]");
        marker(view, "定海").performClick();
        awaitData((LineChart) sheet().findViewById(R.id.lineChart), 5.0f);
        assertNotEquals("该站暂无风数据", ShadowToast.getTextOfLatestToast());
        marker(view, "岱山").performClick();
        awaitToast("该站暂无风数据");
    }
}
