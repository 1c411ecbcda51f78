/*
 * Checks the guard screen's phone-code button and its submit checks through a sign-up subclass.
 * Clicks are routed to verifyPhone and startCountDownTimer, or to verifyAll. Toasts and the button
 * label are read back while the main looper is advanced in virtual time.
 */
package com.zalvidor.appbase.ui.activities;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalvidor.appbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseGuardActivityTest {

    /** A sign-up screen: the code button checks the phone and starts the countdown, submit checks every field. */
    public static class SignUpActivity extends BaseGuardActivity {
        /**
         * Counts submits that passed verifyAll. The test expects exactly one, after the last field
         * is filled.
         */
        int submitted;

        @Override
        public void initViews(Bundle savedInstanceState) {
            super.initViews(savedInstanceState);
            // super.initViews runs first, and the button fields are used only after it.
            sendmsmBTN.setOnClickListener(this);
            submitBTN.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Each if compares v with a different button, so one click triggers at most one
            // branch; the countdown starts only when verifyPhone passes.
            if (v == sendmsmBTN && verifyPhone("请输入手机号")) startCountDownTimer();
            if (v == submitBTN && verifyAll("请填写完整")) submitted++;
        }
    }

    @Test
    public void codeButtonCountsDownAndComesBack() {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        Button send = activity.findViewById(R.id.sendmsm_btn);
        send.performClick();
        // With the phone field empty, the prompt given to verifyPhone is toasted and the label
        // keeps its starting text.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", send.getText().toString());

        ((EditText) activity.findViewById(R.id.phone_et)).setText("13800000000");
        ShadowToast.reset();
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // The label reads 60 or 59, depending on whether the first tick has fired, and the button
        // stops taking clicks.
        assertTrue(send.getText().toString().matches("(59|60)s后重发"));
        assertFalse(send.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17500));
        // 17.5 s into a 60 s countdown leaves 42.5 s, which shows as 42.
        assertEquals("42s后重发", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(43));
        // 17.5 s plus 43 s is 60.5 s, past the end, so the starting label and clickability are
        // back.
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isClickable());

        // With the button field null, a full countdown is run only to show that it completes
        // without throwing.
        activity.sendmsmBTN = null;
        activity.startCountDownTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    @Test
    public void submitNeedsEveryField() {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // The fields are filled one per pass; before each fill, submit is expected to fail with
        // the verifyAll message.
        int[] fields = {R.id.phone_et, R.id.verifiedcode_et, R.id.resetpassword_et1, R.id.resetpassword_et2};
        for (int i = 0; i < fields.length; i++) {
            ShadowToast.reset();
            activity.findViewById(R.id.submit_btn).performClick();
            assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
            ((EditText) activity.findViewById(fields[i])).setText("x" + i);
        }
        ShadowToast.reset();
        activity.findViewById(R.id.submit_btn).performClick();
        // With all four fields set, no toast appears and submitted reaches 1.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.submitted);
    }
}
