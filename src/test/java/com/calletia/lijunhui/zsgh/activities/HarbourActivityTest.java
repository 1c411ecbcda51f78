/*
 * Robolectric tests drive the harbour forecast screen against a StubServer that serves canned
 * answers, which a test can replace by passing pairs of answer name and body. Each test builds the
 * server, launches the activity and waits until it shows a title or a toast. It then changes the
 * spinner selection and idles the main looper so the selection callback has run before the checks.
 * The @After hook stops the server that start created.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.os.Looper;
import android.widget.Spinner;

import com.calletia.lijunhui.zsgh.MainActivity;
import com.calletia.lijunhui.zsgh.R;
import com.calletia.lijunhui.zsgh.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.calletia.lijunhui.zsgh.Views.launch;
import static com.calletia.lijunhui.zsgh.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HarbourActivityTest {
    private StubServer server;

    @After
    public void stop() {
        // Both tests go through start, so the server exists by the time this runs.
        server.stop();
    }

    /**
     * The wait ends on either outcome: a filled title or any toast. A load that only shows a toast
     * therefore does not hang the launch.
     */
    private HarbourActivity start(String... overrides) throws Exception {
        server = new StubServer(overrides);
        return launch(HarbourActivity.class,
                a -> !text(a, R.id.tv_title).isEmpty() || ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void spinnerShowsSelectedHarbourAndOpensMap() throws Exception {
        HarbourActivity a = start();
        Spinner sp = a.findViewById(R.id.sp_harbour);
        assertEquals(7, sp.getCount());
        assertEquals("港区文字预报", a.getTitleText());
        assertEquals("长江口海区文字预报", text(a, R.id.tv_title));
        assertEquals("多云，夜里转阴。", text(a, R.id.tv_weatherFc));
        assertEquals("东北风5到6级，阵风7级。浪高1.5到2.0米。", text(a, R.id.tv_HbwindFc));
        assertEquals("发布单位：舟山市气象台", text(a, R.id.tv_pubDep));
        assertEquals("发布时间：2026年12月18日06时", text(a, R.id.tv_pubTime));

        // Index 6 is the seventh harbour, whose entry in the default answer is titled 东部港区. The
        // selection listener runs only after the looper idles.
        sp.setSelection(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("东部港区海区文字预报", text(a, R.id.tv_title));

        a.findViewById(R.id.ll_gotoobj).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingEntryShowsNothingAndMalformedContentShowsToast() throws Exception {
        // The first entry's content is split at the labels 天气：, 风向风力预报： and 浪高：. The weather field
        // gets 晴。, and the wind field joins the wind text with 浪高 and its value, giving 北风3级。浪高1米.
        // The second entry has none of these labels.
        HarbourActivity a = start("GetZhoushanHomePageTextReInfo.json", "[{\"HarborName\":\"长江口\",\"Title\":\"长江口\","
                + "\"PublisTime\":\"2026121806\",\"Content\":\"天气：晴。风向风力预报：北风3级。浪高：1米\",\"PublishDepartment\":\"台\"},"
                + "{\"HarborName\":\"东部港区\",\"Title\":\"东部\",\"PublisTime\":\"2026121806\","
                + "\"Content\":\"无分段内容\",\"PublishDepartment\":\"台\"}]");
        Spinner sp = a.findViewById(R.id.sp_harbour);
        assertEquals("晴。", text(a, R.id.tv_weatherFc));
        assertEquals("北风3级。浪高1米", text(a, R.id.tv_HbwindFc));

        // Clearing the toast count means the zero checked below covers only the next selection.
        ShadowToast.reset();
        // The two-entry answer has nothing for index 1, so no toast appears and the title keeps
        // the first entry's 长江口.
        sp.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("长江口", text(a, R.id.tv_title));

        // Index 6 finds the 东部港区 entry, but its content cannot be split. A toast is shown and the
        // title is not replaced.
        sp.setSelection(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals("长江口", text(a, R.id.tv_title));
    }
}
