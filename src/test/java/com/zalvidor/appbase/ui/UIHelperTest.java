/*
 * Checks UIHelper's static helpers on a plain Robolectric activity. These cover toasts, where a
 * new one cancels the one on screen, the simple alert and bottom dialogs, starting activities with
 * extras, the two-press exit and the half-second fast-click check. The toast, exit and click
 * helpers keep state between calls, so the outcome of each call depends on the calls made before
 * it in the same test.
 */
package com.zalvidor.appbase.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import java.util.List;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UIHelperTest {
    /**
     * Target only supplies a class name for the intents; the started activities are recorded, not
     * launched.
     */
    public static class Target extends Activity { }

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aNewToastReplacesTheShownOne() {
        UIHelper.showToastShort(activity, "one");
        UIHelper.showToastLong(activity, "two");
        List<Toast> shown = shadowOf(activity.getApplication()).getShownToasts();
        assertEquals(2, shown.size());
        // Showing the second toast cancels the first. Each keeps its own duration, short for the
        // first and long for the second.
        assertTrue(shadowOf(shown.get(0)).isCancelled());
        assertEquals(Toast.LENGTH_SHORT, shown.get(0).getDuration());
        assertFalse(shadowOf(shown.get(1)).isCancelled());
        assertEquals(Toast.LENGTH_LONG, shown.get(1).getDuration());
        assertEquals("two", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void simpleDialogAndBottomDialog() {
        boolean[] clicked = new boolean[1];
        // From the assertions, the arguments are title, positive listener, negative listener,
        // positive text, negative text and message.
        UIHelper.showSimpleDialog(activity, "标题", (d, w) -> clicked[0] = true, null, "确定", "取消", "内容");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("标题", shadowOf(dialog).getTitle());
        assertEquals("内容", shadowOf(dialog).getMessage());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog delivers its button click through the main looper, so the looper is idled
        // before checking the flag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clicked[0]);
        // An empty negative text leaves the negative button hidden (GONE), and a null message is
        // accepted.
        UIHelper.showSimpleDialog(activity, "T", null, null, "OK", "", null);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        TextView content = new TextView(activity);
        // The dialog's window sits at the bottom at full width. The content view gets a parent
        // once the dialog is shown.
        Dialog bottom = UIHelper.createBottomDialog(activity, content);
        WindowManager.LayoutParams lp = bottom.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, lp.gravity);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, lp.width);
        bottom.show();
        assertNotNull(content.getParent());
    }

    @Test
    public void startsActivitiesWithTheirExtras() {
        Bundle extras = new Bundle();
        extras.putString("id", "7");
        // The extras are copied into the intent. startActivityForResult instead nests the bundle
        // under the key "data" and uses request code 5.
        UIHelper.startActivity(activity, Target.class, extras);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Target.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("id"));
        UIHelper.startActivityForResult(activity, Target.class, "data", extras, 5);
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5, forResult.requestCode);
        assertEquals("7", forResult.intent.getBundleExtra("data").getString("id"));
    }

    @Test
    public void secondBackPressWithinTheWindowExits() {
        // The first press only shows the hint toast. A second press within the window kills the
        // process. After that, the next press counts as a first press again, so it shows another
        // toast and the total is 2.
        UIHelper.doubleClickToExit(activity);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        UIHelper.doubleClickToExit(activity);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // This clears only the shadow's record of killed processes, so the third press can be
        // checked afresh.
        ShadowProcess.clearKilledProcesses();
        UIHelper.doubleClickToExit(activity);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void aSecondClickWithinHalfASecondIsFast() throws Exception {
        // The first call only sets the last-click time, so the one right after returns true. After
        // 520 ms, beyond the 500 ms window, the result is false. That call still resets the time,
        // which is why the call right after it is true again.
        UIHelper.isFastDoubleClick();
        assertTrue(UIHelper.isFastDoubleClick());
        Thread.sleep(520);
        assertFalse(UIHelper.isFastDoubleClick());
        assertTrue(UIHelper.isFastDoubleClick());
    }
}
