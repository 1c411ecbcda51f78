/*
 * Base for form screens with phone, password, verification-code and two reset-password fields,
 * plus send-code and submit buttons. Subclasses implement onClick. verifyPhone and verifyAll show
 * the given message as a toast and return false when a needed field is empty. startCountDownTimer
 * locks the send-code button for 60 seconds and shows the remaining seconds. It then restores the
 * label, clickability and, through onCountDownFinish, the background. onDestroy cancels the timer.
 */
package com.zalvidor.appbase.ui.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.views.LoadingDialog;

public abstract class BaseGuardActivity extends BaseActivity implements
        View.OnClickListener {

    protected EditText phoneET;
    protected EditText passwordET;
    protected EditText verifiedcodeET;
    protected Button sendmsmBTN;
    protected Button submitBTN;
    protected View resetpwdTV;
    protected EditText resetpasswordET1;
    protected EditText resetpasswordET2;
    protected View sendmsmLayout;
    /**
     * Created in both init and initViews; whichever of the two runs later leaves its instance
     * here.
     */
    protected LoadingDialog loadingDialog;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public int getContextViewId() {
        return R.layout.activity_base_guard_default;
    }

    @Override
    public void initViews(final Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        // Any id absent from the layout leaves its field null. The verify helpers and the timer
        // check for null before use.
        phoneET = (EditText) findViewById(R.id.phone_et);
        passwordET = (EditText) findViewById(R.id.password_et);
        resetpwdTV = findViewById(R.id.resetpwd_tv);
        sendmsmBTN = (Button) findViewById(R.id.sendmsm_btn);
        submitBTN = (Button) findViewById(R.id.submit_btn);
        sendmsmLayout = findViewById(R.id.verifiedcode_layout);
        verifiedcodeET = (EditText) findViewById(R.id.verifiedcode_et);
        resetpasswordET1 = (EditText) findViewById(R.id.resetpassword_et1);
        resetpasswordET2 = (EditText) findViewById(R.id.resetpassword_et2);
    }


    @Override
    public abstract void onClick(View v);

    /**
     * Only emptiness is tested. A missing phoneET returns false without any toast.
     */
    protected boolean verifyPhone(String msg) {
        if (phoneET != null) {
            String phone = phoneET.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                UIHelper.showToastShort(this, msg);
            } else {
                return true;
            }

        }
        return false;
    }

    protected boolean verifyAll(String msg) {
        // All four views must exist; otherwise the result is false with no toast. Each of the four
        // texts must be non-empty for true.
        if (phoneET != null && verifiedcodeET != null
                && resetpasswordET1 != null && resetpasswordET2 != null) {
            String phone = phoneET.getText().toString();
            String verifiedcode = verifiedcodeET.getText().toString();
            String passwd1 = resetpasswordET1.getText().toString();
            String passwd2 = resetpasswordET2.getText().toString();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifiedcode)
                    || TextUtils.isEmpty(passwd1) || TextUtils.isEmpty(passwd2)) {
                UIHelper.showToastShort(this, msg);
            } else {
                return true;
            }

        }
        return false;
    }

    /**
     * Runs for 60000 ms with a 1000 ms tick. Seconds are truncated by integer division, so 58999
     * ms left shows 58.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            if (sendmsmBTN != null)
                sendmsmBTN.setText(millisUntilFinished / 1000 + "s后重发");
            onCountDownTick(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            if (sendmsmBTN != null) {
                sendmsmBTN.setText("获取验证码");
                // Clickability is restored here. The background is reset separately in
                // onCountDownFinish.
                sendmsmBTN.setClickable(true);
            }
            onCountDownFinish();
        }

        ;
    };

    protected void startCountDownTimer() {
        // The button stays unclickable, with the negative color, until onFinish runs.
        timer.start();
        if (sendmsmBTN != null) {
            sendmsmBTN.setClickable(false);
            sendmsmBTN.setBackgroundColor(getResources().getColor(R.color.common_button_negative_on));
        }
    }

    ;

    protected void onCountDownTick(long millisUntilFinished) {
    }

    ;

    protected void onCountDownFinish() {
        // Subclasses that override this should call super to restore the button background.
        if (sendmsmBTN != null)
            sendmsmBTN.setBackgroundResource(R.drawable.selector_btn_neutral);
    }

    ;

    @Override
    protected void onDestroy() {
        // Cancelled before super so no further tick or finish touches the views of a destroyed
        // activity.
        timer.cancel();
        super.onDestroy();
    }

}
