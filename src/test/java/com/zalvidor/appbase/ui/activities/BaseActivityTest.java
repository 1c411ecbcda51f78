/*
 * Builds FBUploadActivity through Robolectric to check what it gets from BaseActivity. That
 * includes the title bar, short and long toasts, at most one progress dialog showing at a time, a
 * connectivity receiver registered only while the activity lives, and finishing from the toolbar's
 * back button. A second test adds a BaseFragment to that host. The fragment's title is expected in
 * the host's title bar when it is added or shown again, and resetData is expected once, 200 ms
 * after the view is made.
 */
package com.zalvidor.appbase.ui.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.calletia.lijunhui.zsgh.activities.FBUploadActivity;
import com.zalvidor.appbase.R;
import com.zalvidor.appbase.receivers.NetworkConnectChangedReceiver;
import com.zalvidor.appbase.ui.fragments.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** The feedback screen, a plain BaseActivity: layout, title, toasts, progress dialog, receiver, back. */
    @Test
    public void appScreenRunsThroughBaseActivity() {
        ActivityController<FBUploadActivity> controller = Robolectric.buildActivity(FBUploadActivity.class).setup();
        FBUploadActivity activity = controller.get();
        // The layout and title come from setup() alone, and exactly one connectivity receiver is
        // registered by then.
        assertNotNull(activity.findViewById(R.id.title_bar_layout));
        assertEquals("信息反馈", ((TextView) activity.findViewById(R.id.title_txt_id)).getText().toString());
        assertEquals(1, networkReceivers(activity));

        activity.showToast("短");
        assertEquals("短", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        activity.showLongToast("长");
        assertEquals("长", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        activity.showProgressBar();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof ProgressDialog && first.isShowing());
        assertEquals("请稍候...", shadowOf(first).getTitle().toString());
        // A second showProgressBar dismisses the first dialog before showing a new one.
        // hiddenProgressBar then hides that newest dialog.
        activity.showProgressBar();
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        activity.hiddenProgressBar();
        assertFalse(second.isShowing());

        activity.findViewById(R.id.toolbar_back_id).performClick();
        assertTrue(activity.isFinishing());
        // After destroy no matching receiver remains, so teardown unregisters the one added at
        // setup.
        controller.pause().stop().destroy();
        assertEquals(0, networkReceivers(activity));
    }

    /** A BaseFragment in a BaseActivity host: its layout, its title in the host's title bar, resetData 200 ms after its view. */
    @Test
    public void fragmentInBaseActivityHost() {
        FBUploadActivity activity = Robolectric.buildActivity(FBUploadActivity.class).setup().get();
        TitledFragment fragment = new TitledFragment();
        // commitNow makes the fragment's view and title present before the assertions run.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.getView().findViewById(R.id.tv_staNameValue));
        TextView title = activity.findViewById(R.id.title_txt_id);
        assertEquals("片段标题", title.getText().toString());
        assertEquals(0, fragment.resets);
        // resetData is not called when the view is made. Idling 200 ms of main-looper time runs
        // the delayed call exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, fragment.resets);

        // Hiding the fragment leaves whatever title the host shows. Showing the fragment again
        // writes its own title back.
        title.setText("别的");
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        assertEquals("别的", title.getText().toString());
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        assertEquals("片段标题", title.getText().toString());
    }

    /**
     * Counts only NetworkConnectChangedReceiver instances whose filter has CONNECTIVITY_ACTION,
     * and ignores every other registered receiver.
     */
    private static int networkReceivers(FBUploadActivity activity) {
        int n = 0;
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof NetworkConnectChangedReceiver
                    && w.getIntentFilter().hasAction(ConnectivityManager.CONNECTIVITY_ACTION)) n++;
        }
        return n;
    }

    /**
     * Supplies a layout containing tv_staNameValue and a fixed title, and counts resetData calls
     * in resets.
     */
    public static class TitledFragment extends BaseFragment {
        int resets;

        @Override
        public int getContextViewId() {
            return com.calletia.lijunhui.zsgh.R.layout.stalocitem;
        }

        @Override
        public String getTitleText() {
            return "片段标题";
        }

        @Override
        public void resetData() {
            resets++;
        }
    }
}
