/*
 * Starts the feedback screen with the stub server running and checks its title. The server is
 * stopped in finally, so the zsgh.server property is cleared even when the check fails.
 */
package com.calletia.lijunhui.zsgh.activities;

import com.calletia.lijunhui.zsgh.R;
import com.calletia.lijunhui.zsgh.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.calletia.lijunhui.zsgh.Views.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FBUploadActivityTest {

    @Test
    public void feedbackScreenShowsItsTitle() throws Exception {
        StubServer server = new StubServer();
        try {
            FBUploadActivity a = Robolectric.buildActivity(FBUploadActivity.class).setup().get();
            assertEquals("信息反馈", text(a, R.id.title_txt_id));
        } finally {
            server.stop();
        }
    }
}
