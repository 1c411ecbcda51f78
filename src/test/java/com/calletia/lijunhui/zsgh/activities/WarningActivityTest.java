/*
 * Robolectric tests for the important-weather warning map. Seven area polygons and labels are
 * drawn. Areas with a warning get a weather icon marker that opens a detail dialog, and the other
 * areas get a marker with fixed text whose tap only shows a toast. A separate no-warning marker is
 * shown when the answer is empty. getNoWarningHarName is checked on its own against a fixed list
 * of area names.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.Text;
import com.calletia.lijunhui.zsgh.R;
import com.calletia.lijunhui.zsgh.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static com.calletia.lijunhui.zsgh.Views.field;
import static com.calletia.lijunhui.zsgh.Views.launch;
import static com.calletia.lijunhui.zsgh.Views.marker;
import static com.calletia.lijunhui.zsgh.Views.overlays;
import static com.calletia.lijunhui.zsgh.Views.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WarningActivityTest {
    /**
     * The text that a marker for an area without a warning shows.
     */
    private static final String NONE = "当前无重要天气";
    private StubServer server;
    private WarningActivity activity;
    private MapView view;

    @After
    public void stop() {
        server.stop();
    }

    private void start(String... overrides) throws Exception {
        // The empty-answer test calls start twice, so any earlier server is stopped first.
        if (server != null) server.stop();
        server = new StubServer(overrides);
        // Waits for the seven labels and for warningList, read by reflection, to be set.
        activity = launch(WarningActivity.class,
                a -> overlays(a.findViewById(R.id.bdmapViewWarning), Text.class).size() == 7
                        && field(a, "warningList") != null);
        view = activity.findViewById(R.id.bdmapViewWarning);
        StubServer.idleUntil(() -> true);
    }

    @Test
    public void warnedDistrictShowsIconAndDialogOthersToast() throws Exception {
        start();
        assertEquals(7, overlays(view, Polygon.class).size());
        // The eight children are the no-warning marker, kept hidden here because warnings exist,
        // and the seven area markers.
        assertEquals(8, view.getChildCount());
        assertEquals(View.GONE, view.getChildAt(0).getVisibility());
        // A warned area's marker has no text, and its icon is the wind image dafeng.
        assertEquals("", text(marker(view, "东部港区"), R.id.temperature));
        ImageView mark = marker(view, "东部港区").findViewById(R.id.weatherIcon);
        assertEquals(R.mipmap.dafeng, shadowOf(mark.getDrawable()).getCreatedFromResId());
        for (String name : new String[] {"北部", "长江口", "中东部", "中西部", "内港", "东南部"}) {
            assertEquals(NONE, text(marker(view, name), R.id.temperature));
        }

        marker(view, "东部港区").performClick();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("重要天气类型：风", text(d, R.id.tv_warningTitle));
        assertEquals("发布时间：2026年12月18日06时", text(d, R.id.tv_warningPubTime));
        assertEquals("受冷空气影响，预计今天夜里到明天东部港区有偏北风7到8级，阵风9级，浪高3到4米，请注意防范。",
                text(d, R.id.tv_warningInfo));
        ImageView icon = d.findViewById(R.id.iv_warningImage);
        assertEquals(R.mipmap.dafeng, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // A tap on an area without a warning only shows a toast.
        marker(view, "北部").performClick();
        assertEquals("都说了当前无重要天气了，还点啥。。。。。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyAnswersShowOnlyTheNoWarningMarker() throws Exception {
        // An empty body and an empty array both leave the no-warning marker as the only child, and
        // it is visible.
        for (String empty : new String[] {"", "[]"}) {
            start("yjxh.txt", empty);
            assertEquals(1, view.getChildCount());
            assertEquals(View.VISIBLE, view.getChildAt(0).getVisibility());
        }
    }

    @Test
    public void namesWithoutWarnings() throws Exception {
        start();
        // The result keeps a fixed order of seven names and drops those passed in: 北部, 长江口, 中东部,
        // 中西部, 内港, 东南部, 东部. An empty list, or names not in that set, give all seven.
        assertEquals(Arrays.asList("北部", "长江口", "中东部", "中西部", "东南部"),
                activity.getNoWarningHarName(Arrays.asList("东部", "内港")));
        assertEquals(Arrays.asList("北部", "长江口", "中东部", "中西部", "内港", "东南部", "东部"),
                activity.getNoWarningHarName(Collections.<String>emptyList()));
        assertEquals(Arrays.asList("北部", "长江口", "中东部", "中西部", "内港", "东南部", "东部"),
                activity.getNoWarningHarName(Arrays.asList("外海")));
    }
}
