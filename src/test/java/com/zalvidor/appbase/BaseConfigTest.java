/*
 * Robolectric tests for BaseConfig's static settings. They cover host selection by debug mode and
 * the real-host flag, string and JSON-style storage of objects and lists, and a debug-only
 * long-press tool dialog. BaseConfig holds a static application, so setUp reads that one by
 * reflection. Both setUp and tearDown clear the public preferences and turn debuggable off, so
 * that no test sees another's state.
 */
package com.zalvidor.appbase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.os.Process;
import android.view.View;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseConfigTest {
    /**
     * A value with public fields and a public no-argument constructor, stored through putObject
     * and read back with getObject or getList.
     */
    public static class Item {
        public String name;
        public int n;
        public Item() { }
        Item(String name, int n) { this.name = name; this.n = n; }
    }

    private BaseApplication app;

    /** BaseConfig keeps the application it first saw (static state outlives a Robolectric test), so use that one. */
    @Before
    public void setUp() throws Exception {
        // Reads BaseConfig's private static app field by reflection.
        Field f = BaseConfig.class.getDeclaredField("app");
        f.setAccessible(true);
        app = (BaseApplication) f.get(null);
        app.getPublicPreference().edit().clear().commit();
        debug(false);
    }

    @After
    public void tearDown() {
        debug(false);
        app.getPublicPreference().edit().clear().commit();
    }

    private void debug(boolean on) {
        ApplicationInfo info = app.getApplicationInfo();
        // Sets or clears only the FLAG_DEBUGGABLE bit and leaves the other application flags as
        // they are.
        info.flags = on ? info.flags | ApplicationInfo.FLAG_DEBUGGABLE : info.flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
    }

    @Test
    public void hostFollowsTheDebugModeAndTheHostFlag() {
        BaseConfig.setHost();
        // Outside debug mode, setHost picks the real host.
        assertEquals("http://api.example/api/", BaseConfig.getHost());
        debug(true);
        // Turning on debug alone does not change getHost. The host is chosen when setHost runs.
        assertEquals("http://api.example/api/", BaseConfig.getHost());
        BaseConfig.setHost();
        assertEquals(BaseConfig.getBaseHostDebug(), BaseConfig.getHost());
        // With the real-host flag set and the host-info preference cleared, getHost returns the
        // real host even in debug mode.
        BaseConfig.putRealHostFlag();
        app.getHostInfoPreference().edit().clear().commit();
        assertEquals("http://api.example/api/", BaseConfig.getHost());
    }

    @Test
    public void storesTextObjectsAndLists() {
        // A missing key reads as an empty string, not null.
        assertEquals("", BaseConfig.getStore("k"));
        BaseConfig.putStore("k", "v");
        assertEquals("v", BaseConfig.getStore("k"));
        BaseConfig.putObject("one", new Item("a", 2));
        assertEquals("a", BaseConfig.getObject("one", Item.class).name);
        BaseConfig.putObject("many", Arrays.asList(new Item("a", 2), new Item("b", 3)));
        List<Item> list = BaseConfig.getList("many", Item.class);
        assertEquals(2, list.size());
        assertEquals(3, list.get(1).n);
        // Reading with the wrong shape returns null: a list from a single object, an object from a
        // list, or any read of a missing key.
        assertNull(BaseConfig.getList("one", Item.class));
        assertNull(BaseConfig.getObject("many", Item.class));
        assertNull(BaseConfig.getObject("none", Item.class));
    }

    @Test
    public void debugToolDialogOnLongPressInDebugModeOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);
        BaseConfig.setDebugTool(view, activity);
        // Outside debug mode, the long press is not handled and no dialog appears.
        assertFalse(view.performLongClick());
        assertNull(ShadowDialog.getLatestDialog());
        debug(true);
        BaseConfig.setDebugTool(view, activity);
        assertTrue(view.performLongClick());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("DebugTool", shadowOf(dialog).getTitle());
        assertArrayEquals(new CharSequence[]{"TestHost", "RealHost", "ClearDataCache"}, shadowOf(dialog).getItems());
        // TestHost starts checked because the real-host flag is not set.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        // Choosing RealHost sets the flag and kills the process, which the shadow records.
        shadowOf(dialog).clickOnItem(1);
        assertTrue(BaseConfig.hasRealHostFlag());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        view.performLongClick();
        // The next long press opens the dialog with RealHost checked.
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
    }
}
