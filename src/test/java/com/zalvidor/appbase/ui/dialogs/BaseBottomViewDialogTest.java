/*
 * Builds a bottom sheet from BaseBottomViewDialog with a real layout and checks the dialog it
 * shows. The dialog must sit at the bottom, show the text set in initView, and close through
 * hidden() or the cancel icon. The same dialog must then be shown again with touch-outside cancel
 * turned off.
 */
package com.zalvidor.appbase.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calletia.lijunhui.zsgh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseBottomViewDialogTest {

    /** A route sheet as an app writes one: its layout, a title set in initView, the cancel icon hides it. */
    static class RouteSheet extends BaseBottomViewDialog {
        TextView title;

        RouteSheet(Activity activity) {
            super(activity);
        }

        @Override
        public int getContentView() {
            return R.layout.freightdialoglayout;
        }

        @Override
        public void initView() {
            // initView reads views from bottomView.getView(), so the layout from getContentView is
            // already inflated when it runs.
            title = bottomView.getView().findViewById(R.id.tv_freightTitle);
            title.setText("航线");
            bottomView.getView().findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel icon closes the sheet through the same hidden() that the test
                    // later calls directly.
                    hidden();
                }
            });
        }
    }

    @Test
    public void showViewShowsTheLayoutAtTheBottomAndHiddenDismissesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RouteSheet sheet = new RouteSheet(activity);
        sheet.showView();
        // showView is expected to show a Dialog, which the test picks up as the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Only the vertical bits are compared, since the gravity may also carry horizontal flags.
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK);
        TextView shown = dialog.findViewById(R.id.tv_freightTitle);
        assertEquals("航线", shown.getText().toString());
        // The no-argument showView leaves touch-outside cancel on.
        assertTrue(shadowOf(dialog).isCancelableOnTouchOutside());

        dialog.findViewById(R.id.iv_cancel).performClick();
        assertFalse(dialog.isShowing());

        sheet.showView(false);
        // showView(false) shows the same Dialog object again, this time with touch-outside cancel
        // off.
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        sheet.hidden();
        assertFalse(dialog.isShowing());
    }
}
