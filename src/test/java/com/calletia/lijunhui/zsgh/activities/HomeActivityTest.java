/*
 * Robolectric tests for the home screen's Baidu map. Area border polygons and their name labels
 * come from one answer, and wind markers come from a grid answer. A tap on a marker opens a dialog
 * for that area. The tests also cover what the screen does with no network, and which screen each
 * tile starts. Helpers read overlays and marker child views off the MapView, and every test stops
 * its StubServer afterwards.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.Text;
import com.calletia.lijunhui.zsgh.R;
import com.calletia.lijunhui.zsgh.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.calletia.lijunhui.zsgh.Views.launch;
import static com.calletia.lijunhui.zsgh.Views.overlays;
import static com.calletia.lijunhui.zsgh.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private StubServer server;

    @After
    public void stop() {
        // The null check keeps teardown from throwing if a test fails before it creates a server.
        if (server != null) server.stop();
    }

    /** Starts the home screen and waits until seven polygons and the seven areas' markers are drawn. */
    private HomeActivity start(String... overrides) throws Exception {
        server = new StubServer(overrides);
        // Markers are counted by distinct title, so a grid answer drawn twice still gives seven.
        return launch(HomeActivity.class, a -> overlays(map(a), Polygon.class).size() == 7 && markers(a).size() == 7);
    }

    /**
     * Looks up the map view that the tests read overlays and marker views from.
     */
    private static MapView map(HomeActivity a) {
        return (MapView) a.findViewById(R.id.bdmapViewHome);
    }

    /** The marker views by title (the grid answer may be drawn twice: on resume and on arrival). */
    private static Map<String, View> markers(HomeActivity a) {
        MapView mapView = map(a);
        Map<String, View> views = new HashMap<>();
        // Views are keyed by content description, so a repeated title replaces the earlier view
        // rather than adding one.
        for (int i = 0; i < mapView.getChildCount(); i++) {
            views.put(String.valueOf(mapView.getChildAt(i).getContentDescription()), mapView.getChildAt(i));
        }
        return views;
    }

    @Test
    public void bordersGiveOnePolygonAndLabelEachAndGridGivesWindMarkersAtCentres() throws Exception {
        HomeActivity a = start();
        List<Text> labels = overlays(map(a), Text.class);
        // Labels are expected in the order of the border answer, one per polygon.
        String[] names = {"长江口", "北部港区", "中东部港区", "中西部港区", "舟山内港", "东南部港区", "东部港区"};
        assertEquals(names.length, labels.size());
        for (int i = 0; i < names.length; i++) assertEquals(names[i], labels.get(i).getText());
        assertEquals(31.1556, labels.get(0).getPosition().latitude, 1e-9);
        // The second border in the default answer has six vertices.
        assertEquals(6, overlays(map(a), Polygon.class).get(1).getPoints().size());

        // title, centre, direction name + level (levels below 5 are raised to 5; 26 m/s is level 10)
        Object[][] wind = {
                {"长江口区", 31.0956, 122.5091, "东北风5"}, {"北部港区", 30.5776, 122.6651, "北到东北风6"},
                {"中东部港区", 30.1281, 122.4494, "偏北风5"}, {"中西部港区", 30.3145, 121.9367, "东北到东风5"},
                {"舟山内港", 29.9970, 121.8649, "东北风5"}, {"东南部港区", 29.6589, 122.1289, "偏东风7"},
                {"东部港区", 29.5902, 122.9277, "北到西北风10"}};
        Map<String, View> views = markers(a);
        for (Object[] w : wind) {
            // The marker text is the direction, the level and the character 級. For example, the
            // 长江口区 marker reads 东北风5級.
            assertEquals(w[3] + "級", text(views.get(w[0]), R.id.temperature));
        }
        // Only markers whose title appears in the table have their centre checked.
        for (Marker m : overlays(map(a), Marker.class)) {
            for (Object[] w : wind) {
                if (w[0].equals(m.getTitle())) {
                    assertEquals((double) w[1], m.getPosition().latitude, 1e-9);
                    assertEquals((double) w[2], m.getPosition().longitude, 1e-9);
                }
            }
        }
    }

    @Test
    public void emptyBorderListGivesBuiltInPolygonsAndToast() throws Exception {
        // An empty border list brings back seven built-in polygons, the first with five points. It
        // draws no labels and shows a toast.
        HomeActivity a = start("oceaninfo.txt", "[]");
        assertEquals(7, overlays(map(a), Polygon.class).size());
        assertEquals(0, overlays(map(a), Text.class).size());
        assertEquals(5, overlays(map(a), Polygon.class).get(0).getPoints().size());
        assertEquals("接口获取港区边界失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void markerTapShowsAreaDialogWithIconByRain() throws Exception {
        HomeActivity a = start();
        // 长江口区 has 0.4 mm of rain, which selects the light-rain icon dxiaoyu.
        markers(a).get("长江口区").performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("当前地区：长江口区", text(d, R.id.tv_harName));
        assertEquals("8.0℃", text(d, R.id.tv_tempa));
        assertEquals("东北风  5级", text(d, R.id.tv_wind));
        assertEquals("能见度：12000米", text(d, R.id.tv_visi));
        assertEquals("降水：0.4mm", text(d, R.id.tv_precip));
        assertEquals(R.mipmap.dxiaoyu, icon(d));

        // rain "0" gives the cloudy icon (day or night by the hour); the cancel icon closes the dialog
        markers(a).get("北部港区").performClick();
        d = ShadowDialog.getLatestDialog();
        assertEquals("降水：0mm", text(d, R.id.tv_precip));
        assertTrue(icon(d) == R.mipmap.dduoyun || icon(d) == R.mipmap.nduoyun);
        d.findViewById(R.id.iv_cancel).performClick();
        assertTrue(!d.isShowing());
    }

    /**
     * Returns the resource id the dialog's weather image was created from, so icons can be
     * compared by id.
     */
    private static int icon(Dialog d) {
        return shadowOf(((ImageView) d.findViewById(R.id.iv_weather)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void offlineFetchesNothingAndShowsToastAndNetworkDialog() throws Exception {
        // The server is built directly rather than through start. Offline, no polygons are drawn,
        // so start's wait would never be met.
        server = new StubServer();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network must read as disconnected before the activity is built, because the check
        // runs during setup.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("当前网络不可用，数据加载失败，请设置后重启应用", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("网络不可用", shadowOf(dialog).getTitle().toString());
        assertEquals("当前网络不可用，是否进行网络设置？", shadowOf(dialog).getMessage().toString());
        // The positive button starts the wireless settings screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

        // The pause and idle give any late background work a chance to post. The map still having
        // no overlays shows that nothing was loaded.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(0, map(a).getMap().getOverlays().size());
    }

    @Test
    public void tilesOpenTheirScreensAndDrawerItemToasts() throws Exception {
        HomeActivity a = start();
        // Each row pairs a tile's view id with the activity class its click must start.
        Object[][] tiles = {
                {R.id.ll_forecast, HarbourActivity.class}, {R.id.ll_zyfw, FreightActivity.class},
                {R.id.ll_ypjzmd, AnchorActivity.class}, {R.id.ll_monitor, MonitorActivity.class},
                {R.id.ll_typhoon, TyphoonActivity.class}, {R.id.ll_kyhx, PsgCourseActivity.class},
                {R.id.ll_xxfk, FBUploadActivity.class}, {R.id.ll_warning, WarningActivity.class}};
        for (Object[] t : tiles) {
            a.findViewById((int) t[0]).performClick();
            // Idling lets the click handler run, so the started intent is recorded before it is
            // read.
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(((Class<?>) t[1]).getName(), started.getComponent().getClassName());
        }
        NavigationView nav = (NavigationView) a.findViewById(R.id.nv_user);
        // Choosing the item_dync drawer item only shows a toast.
        nav.getMenu().performIdentifierAction(R.id.item_dync, 0);
        assertEquals("asd", ShadowToast.getTextOfLatestToast());
    }
}
