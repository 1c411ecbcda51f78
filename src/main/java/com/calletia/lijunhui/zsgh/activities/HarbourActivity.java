/*
 * Shows a text forecast for one of seven harbour areas picked from a spinner. onCreate fills the
 * spinner and attaches its selection listener, then a background thread fetches the forecast JSON
 * into harbourlist and posts message 0 to mHandler. Both the handler and the selection listener
 * look up the selected name with getSingle, split the entry's content on the full-width colon into
 * weather and wind parts, and fill the text views. The handler covers data that arrives after the
 * first selection; the listener covers later picks. Errors on these paths are caught and shown as
 * toasts.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.calletia.lijunhui.zsgh.Bean.HarbourBean;
import com.calletia.lijunhui.zsgh.MainActivity;
import com.calletia.lijunhui.zsgh.R;
import com.calletia.lijunhui.zsgh.Utils.Contacts;
import com.calletia.lijunhui.zsgh.Utils.GsonImpl;
import com.calletia.lijunhui.zsgh.Utils.HttpUtils;
import com.calletia.lijunhui.zsgh.Utils.TransUtils;

import java.util.List;

public class HarbourActivity extends BaseActivity {
    @Bind(R.id.sp_harbour)
    Spinner spHarbour;
    @Bind(R.id.tv_weatherFc)
    TextView tvWeatherFc;
    @Bind(R.id.tv_HbwindFc)
    TextView tvHbwindFc;
    @Bind(R.id.tv_pubTime)
    TextView tvPubTime;
    @Bind(R.id.tv_pubDep)
    TextView tvPubDep;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_gotoobj)
    LinearLayout llGotoobj;

    private List<HarbourBean> harbourlist;
    /**
     * Spinner entries in display order; each must equal a trimmed getHarborName value from the
     * feed to find its forecast.
     */
    private String[] harbours = {"长江口", "北部港区", "中西部港区", "中东部港区", "舟山内港", "东南部港区", "东部港区"};
    /**
     * Starts empty so getSingle skips the list lookup until the fetch has stored a response.
     */
    private String returnJson = "";
    /**
     * Receives message 0 once the fetch thread has finished, whether or not parsing succeeded, and
     * shows the forecast for the current spinner choice.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0:

                        HarbourBean harbourBean = getSingle(spHarbour.getSelectedItem().toString());
                        String content = harbourBean.getContent();
                        String pubDep = harbourBean.getPublishDepartment();
                        String pubTime = TransUtils.transPubTimeFormat(harbourBean.getPublisTime());
                        String title = harbourBean.getTitle();
                        // Needs at least four parts. For example, "a：WWWWXXXXXX：b：c" splits into
                        // ["a","WWWWXXXXXX","b","c"], so the weather text is "WWWW" (the second
                        // part minus its last 6 characters) and the wind text is "bc".
                        String[] contentPart = content.trim().split("：");
                        String weatherfc = contentPart[1].substring(0, contentPart[1].length() - 6);
                        String windfc = contentPart[2] + contentPart[3];
                        tvWeatherFc.setText(weatherfc);
                        tvHbwindFc.setText(windfc);
                        tvPubDep.setText("发布单位：" + pubDep);
                        tvPubTime.setText("发布时间：" + pubTime);
                        tvTitle.setText(title);
                        break;
                }
            } catch (Exception e) {
                showToast(e.getMessage());
            }
            super.handleMessage(msg);
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusColor(Color.TRANSPARENT);
        // ButterKnife binding must happen before the spinner is used below, because spHarbour is
        // null until then.
        ButterKnife.bind(this);
        try {
            // The adapter shows the fixed harbours array, so the spinner position and the harbour
            // name always line up.
            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, harbours);
            spHarbour.setAdapter(adapter);

            initListener();
            startThread();
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
        }
    }

    /**
     * function:重写内容布局
     */
    @Override
    public int getContextViewId() {
        return R.layout.activity_harbour;
    }

    /**
     * function:重写标题
     */
    @Override
    public String getTitleText() {
        return "港区文字预报";
    }

    /**
     * name:startThread<br>
     * function:子线程
     */
    public void startThread() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The response is stored in returnJson before parsing, so getSingle's empty
                    // check reflects what the server returned.
                    returnJson = HttpUtils.sendGet(Contacts.IPROFIX + Contacts.IHARFCSUFFIX, "");
                    harbourlist = GsonImpl.get().toList2(returnJson, HarbourBean[].class);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(e.getMessage());
                }
                // The message is sent even after a caught failure, so the handler always runs once
                // per fetch.
                Message msg = Message.obtain();
                msg.what = 0;
                mHandler.sendMessage(msg);
                super.run();
            }
        }.start();

    }

    /**
     * name:getSingle<br>
     * function:港口区域选择
     */
    public HarbourBean getSingle(String harbourName) {
        // Returns null when no response has been stored, the response is "[]", or no name matches.
        // The loop does not break, so if several entries match, the last one wins. Only the
        // entry's name is trimmed, not the argument.
        HarbourBean harbourBean = null;
        try {
            if (!returnJson.equals("") && !returnJson.equals("[]")) {
                for (int i = 0; i < harbourlist.size(); i++) {
                    if (harbourlist.get(i).getHarborName().trim().equals(harbourName)) {

                        harbourBean = harbourlist.get(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
        }

        return harbourBean;
    }
    private void initListener() {
        spHarbour.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The spinner also reports its initial selection, which can happen before the
                    // fetch completes. getSingle then returns null and the null check leaves the
                    // views unchanged.
                    String harbourName = spHarbour.getSelectedItem().toString();
                    HarbourBean harbourBean = getSingle(harbourName);
                    if (harbourBean != null) {
                        String title = harbourBean.getTitle();
                        String content = harbourBean.getContent();
                        String pubDep = harbourBean.getPublishDepartment();
                        String pubTime = TransUtils.transPubTimeFormat(harbourBean.getPublisTime());
                        String[] contentPart = content.trim().split("：");
                        String weatherfc = contentPart[1].substring(0, contentPart[1].length() - 6);
                        String windfc = contentPart[2] + contentPart[3];
                        tvWeatherFc.setText(weatherfc);
                        tvHbwindFc.setText(windfc);
                        tvPubDep.setText("发布单位：" + pubDep);
                        tvPubTime.setText("发布时间：" + pubTime);
                        tvTitle.setText(title);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(e.getMessage());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @OnClick(R.id.ll_gotoobj)
    public void onGotoObjClicked() {
        // Opens MainActivity on top of this screen without finishing it, so back returns here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

    }
}
