/*
 * Tests AnchorActivity, whose spinner picks an anchorage and shows its forecast rows and the text
 * forecast of its harbour. start replaces stub files, launches the screen and waits until the
 * publishing department text is non-empty, which marks the harbour text as loaded. row renders one
 * adapter position into a single string that includes the background colour, so a whole row is
 * compared at once. select changes the spinner and idles the looper so the selection listener
 * runs.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.calletia.lijunhui.zsgh.R;
import com.calletia.lijunhui.zsgh.StubServer;
import com.calletia.lijunhui.zsgh.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.calletia.lijunhui.zsgh.Views.field;
import static com.calletia.lijunhui.zsgh.Views.launch;
import static com.calletia.lijunhui.zsgh.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnchorActivityTest {
    private StubServer server;

    @After
    public void stop() {
        server.stop();
    }

    private AnchorActivity start(String... overrides) throws Exception {
        server = new StubServer(overrides);
        return launch(AnchorActivity.class, a -> text(a, R.id.tv_pubDep).length() > 0);
    }

    /** The row the screen's adapter binds at position i: time, direction, speed, visibility, wave. */
    private static String row(AnchorActivity a, int i) {
        View v = Views.row(a.findViewById(R.id.rv_forecast_anchor), i);
        // Row backgrounds must be ColorDrawables. The tests expect them to alternate, grey at
        // position 0, white at 1 and grey again at 2.
        String colour = ((ColorDrawable) v.getBackground()).getColor() == Color.GRAY ? "grey" : "white";
        return text(v, R.id.tv_anchor_time) + " " + text(v, R.id.tv_anchor_wdr) + " " + text(v, R.id.tv_anchor_wsp)
                + " " + text(v, R.id.tv_anchor_visi) + " " + text(v, R.id.tv_anchor_wave) + " " + colour;
    }

    private static void select(AnchorActivity a, int position) {
        ((Spinner) a.findViewById(R.id.sp_anchor)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void spinnerShowsRowsAndHarbourTextOfSelectedAnchorage() throws Exception {
        AnchorActivity a = start();
        // With the shipped data there are three anchorages, and the first has four rows.
        assertEquals("锚地文字预报", a.getTitleText());
        assertEquals(3, ((Spinner) a.findViewById(R.id.sp_anchor)).getCount());
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.rv_forecast_anchor)).getAdapter().getItemCount());
        assertEquals("18日17时-20时 东北风 5-7米/秒 >1000m 0.6-1.0米 grey", row(a, 0));
        assertEquals("19日5时-8时 北到东北风 5-8米/秒 <1000m 1.0-1.5米 white", row(a, 1));
        assertEquals("多云到阴。", text(a, R.id.tv_weatherFc));
        assertEquals("发布单位：舟山市气象台", text(a, R.id.tv_pubDep));
        assertEquals("发布时间：2026年12月18日06时", text(a, R.id.tv_pubTime));

        // Selecting index 1 replaces the rows (now 3) and the harbour text with those for that
        // anchorage.
        select(a, 1);
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_forecast_anchor)).getAdapter().getItemCount());
        assertEquals("18日17时-20时 北到东北风 6-8米/秒 <1000m 1.0-1.5米 grey", row(a, 0));
        assertEquals("阴转多云。", text(a, R.id.tv_weatherFc));
    }

    @Test
    public void missingHarbourTextOrAnchoragesShowNothing() throws Exception {
        // The harbour text answer is empty, so tv_pubDep would never be filled; this launch waits
        // for the adapter instead, and the department text stays empty.
        server = new StubServer("GetZhoushanHomePageTextReInfo.json", "[]");
        AnchorActivity a = launch(AnchorActivity.class,
                x -> ((RecyclerView) x.findViewById(R.id.rv_forecast_anchor)).getAdapter() != null);
        select(a, 1);
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_forecast_anchor)).getAdapter().getItemCount());
        assertEquals("", text(a, R.id.tv_pubDep));
        server.stop();
        // With the anchorage answer empty, the launch waits on the private harbourlist field; a
        // short sleep and idle then let the spinner settle with no entries.
        server = new StubServer("GetZhoushanHomePageYBInfo.json", "[]");
        a = launch(AnchorActivity.class, x -> field(x, "harbourlist") != null);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((Spinner) a.findViewById(R.id.sp_anchor)).getCount());
    }

    @Test
    public void timeWindowSpeedRangeAndVisibilityRules() throws Exception {
        // The rows show time windows that can cross a month end (31日23时-1日2时), and speed ranges
        // drawn from Wv. A visibility of exactly 1000 shows <1000m, while 1001 and -1 show >1000m,
        // and the unknown code X gives 不存在的风向.
        AnchorActivity a = start("GetZhoushanHomePageYBInfo.json", "[{\"Name\":\"甲锚地\",\"gangqu\":\"北部港区\",\"ZhouShanHomePageYBdata\":["
                + "{\"yyyyMMDDHH\":\"2026121820\",\"FH\":\"30\",\"Wd\":\"ENE\",\"Wv\":\"85\",\"Vis\":\"1000\",\"WH\":\"1米\"},"
                + "{\"yyyyMMDDHH\":\"2026121808\",\"FH\":\"48\",\"Wd\":\"N\",\"Wv\":\"80\",\"Vis\":\"-1\",\"WH\":\"2米\"},"
                + "{\"yyyyMMDDHH\":\"2026123108\",\"FH\":\"18\",\"Wd\":\"X\",\"Wv\":\"100\",\"Vis\":\"1001\",\"WH\":\"3米\"}]}]");
        assertEquals("19日11时-14时 东北到东风 7-10米/秒 <1000m 1米 grey", row(a, 0));
        assertEquals("20日2时-8时 偏北风 7-9米/秒 >1000m 2米 white", row(a, 1));
        assertEquals("31日23时-1日2时 不存在的风向 9-11米/秒 >1000m 3米 grey", row(a, 2));
    }

    @Test
    public void unknownAnchorageNameShowsToast() throws Exception {
        // tv_weatherFc takes the Content between 天气： and 风向风力预报, here 晴。. The second anchorage has
        // a padded name, and its harbour has no text entry; selecting it shows the toast.
        AnchorActivity a = start("GetZhoushanHomePageYBInfo.json", "[{\"Name\":\"甲锚地\",\"gangqu\":\"北部港区\",\"ZhouShanHomePageYBdata\":[]},"
                        + "{\"Name\":\" 乙锚地 \",\"gangqu\":\"东部港区\",\"ZhouShanHomePageYBdata\":[]}]",
                "GetZhoushanHomePageTextReInfo.json", "[{\"HarborName\":\"北部港区\",\"PublisTime\":\"2026121806\",\"Content\":\"天气：晴。风向风力预报：北风\",\"PublishDepartment\":\"台\"},"
                        + "{\"HarborName\":\"\",\"PublisTime\":\"2026121806\",\"Content\":\"天气：无名港区文字。风向风力预报：无\",\"PublishDepartment\":\"台\"}]");
        assertEquals("晴。", text(a, R.id.tv_weatherFc));
        select(a, 1);
        assertTrue(ShadowToast.showedToast("锚地名称有误"));
    }
}
