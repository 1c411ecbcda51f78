/*
 * Shows a text forecast for anchorages. onCreate binds the views, prepares the list, creates a
 * main-thread Handler and starts a worker thread. That thread fetches the anchor JSON and then the
 * harbour JSON, parses both into lists and posts message 0. Only then does the handler fill the
 * spinner, attach its listener and show the rows and the harbour text. The spinner choice picks
 * the anchor whose forecast rows the adapter binds and whose harbour value selects the text shown
 * above them. Each row turns the raw time, wind, visibility and wave values into display strings.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.calletia.lijunhui.zsgh.Bean.AnchorBean;
import com.calletia.lijunhui.zsgh.Bean.HarbourBean;
import com.calletia.lijunhui.zsgh.R;
import com.calletia.lijunhui.zsgh.Utils.Contacts;
import com.calletia.lijunhui.zsgh.Utils.GsonImpl;
import com.calletia.lijunhui.zsgh.Utils.HttpUtils;
import com.calletia.lijunhui.zsgh.Utils.TransUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AnchorActivity extends BaseActivity {

    @Bind(R.id.sp_anchor)
    Spinner spAnchor;
    @Bind(R.id.rv_forecast_anchor)
    RecyclerView rvForecastAnchor;
    @Bind(R.id.tv_pubDep)
    TextView tvPubDep;
    @Bind(R.id.tv_pubTime)
    TextView tvPubTime;
    @Bind(R.id.tv_weatherFc)
    TextView tvWeatherFc;

    /**
     * Created in onCreate on the main thread, so messages sent from the worker thread are handled
     * there, where the views may be touched.
     */
    public Handler mHandler;

    private String returnJsonAnchor = "";
    private String returnJsonHarbour = "";

    private List<AnchorBean> anchorList;
    private List<HarbourBean> harbourlist;
    private List<AnchorBean.ZhouShanHomePageYBdataBean> singleanchorlist;
    private MyRvAdapter myRvAdapter;
    private String[] anchors;
    /**
     * Index into anchorList of the anchor whose rows the adapter binds. It starts at 0 to match
     * the spinner's first item.
     */
    private int anchorSelect = 0;

    public int getAnchorSelect() {
        return anchorSelect;
    }

    public void setAnchorSelect(int anchorSelect) {
        this.anchorSelect = anchorSelect;
    }

    @Override
    public int getContextViewId() {
        return R.layout.activity_anchor;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        changeStatusColor(Color.TRANSPARENT);
        initRecycler();
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // An empty or failed anchor answer leaves nothing to select or show.
                        if (anchorList.isEmpty()) {
                            break;
                        }
                        // initListener runs before getAnchorArr, so the listener is already in
                        // place when the spinner receives its items and selection.
                        initListener();
                        getAnchorArr();
                        // anchorSelect is still 0 here, so the adapter is sized by the first
                        // anchor, the one the spinner shows first.
                        myRvAdapter.setSize(anchorList.get(0).getZhouShanHomePageYBdata().size());
                        rvForecastAnchor.setAdapter(myRvAdapter);
                        myRvAdapter.notifyDataSetChanged();
                        // The spinner's selected item is its first name at this point, so the
                        // first anchor's harbour text is shown at once.
                        showHarbourText(getAnchorHarbour(spAnchor.getSelectedItem().toString()));
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }

        };
        // Must come after mHandler is created, since the worker thread posts to it when both
        // downloads finish.
        startThread();

    }

    @Override
    public String getTitleText() {
        return "锚地文字预报";
    }

    public void initRecycler() {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rvForecastAnchor.setLayoutManager(lm);
        myRvAdapter = new MyRvAdapter();
    }

    /**
     * Builds the spinner items from the anchor names in list order, so spinner position i matches
     * anchorList index i. Names are not trimmed here; they are trimmed only when matched.
     */
    public void getAnchorArr() {
        anchors = new String[anchorList.size()];
        for (int i = 0; i < anchorList.size(); i++) {
            String anchorName = anchorList.get(i).getName();
            anchors[i] = anchorName;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AnchorActivity.this, android.R.layout.simple_list_item_single_choice, anchors);
        spAnchor.setAdapter(adapter);

    }

    /**
     * Both requests run in order on one worker thread. A single message 0 follows only after both
     * lists are assigned, so the handler can read either list.
     */
    public void startThread() {
        new Thread() {
            @Override
            public void run() {
                returnJsonAnchor = HttpUtils.sendGet(Contacts.IPROFIX + Contacts.IANCHSUFFIX, "");
                anchorList = GsonImpl.get().toList2(returnJsonAnchor, AnchorBean[].class);
                returnJsonHarbour = HttpUtils.sendGet(Contacts.IPROFIX + Contacts.IHARFCSUFFIX, "");
                harbourlist = GsonImpl.get().toList2(returnJsonHarbour, HarbourBean[].class);
                Message msg = Message.obtain();
                msg.what = 0;
                mHandler.sendMessage(msg);
                super.run();
            }
        }.start();
    }

    /**
     * Scans all harbours and returns the last one whose trimmed name equals harbourName exactly.
     * It returns null when nothing matches or when the raw harbour body is empty or an empty JSON
     * array.
     */
    public HarbourBean getSingle(String harbourName) {
        HarbourBean harbourBean = null;
        if (!returnJsonHarbour.equals("") && !returnJsonHarbour.equals("[]")) {
            for (int i = 0; i < harbourlist.size(); i++) {
                if (harbourlist.get(i).getHarborName().trim().equals(harbourName)) {
                    harbourBean = harbourlist.get(i);
                }
            }
        }

        return harbourBean;
    }

    private void showHarbourText(String harbourName) {
        HarbourBean harbourBean = getSingle(harbourName);
        // Without a matching harbour the text views keep their text.
        if (harbourBean != null) {
            String content = harbourBean.getContent();
            String pubDep = harbourBean.getPublishDepartment();
            String pubTime = TransUtils.transPubTimeFormat(harbourBean.getPublisTime());
            // The content is split on the full-width colon. The text after the first colon, minus
            // its last six characters, becomes the forecast shown; for example, a 20-character
            // part yields its first 14.
            String[] contentPart = content.trim().split("：");
            int len = contentPart[1].length();
            String weatherfc = contentPart[1].substring(0, len - 6);
            tvWeatherFc.setText(weatherfc);
            tvPubDep.setText("发布单位：" + pubDep);
            tvPubTime.setText("发布时间：" + pubTime);
        }
    }

    private void initListener() {
        spAnchor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String anchorName = spAnchor.getSelectedItem().toString();
                showHarbourText(getAnchorHarbour(anchorName));
                // Detaching and reattaching the adapter rebinds every row with the new
                // anchorSelect, sized to its rows.
                if (setSelectedAnchor(anchorName)) {
                    myRvAdapter.setSize(anchorList.get(getAnchorSelect()).getZhouShanHomePageYBdata().size());
                    rvForecastAnchor.setAdapter(null);
                    rvForecastAnchor.setAdapter(myRvAdapter);
                    myRvAdapter.notifyDataSetChanged();
                } else {
                    showToast("锚地名称有误");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Stores the index of the last anchor whose trimmed name equals anchorName and reports whether
     * any matched. With no match, anchorSelect keeps its old value.
     */
    private boolean setSelectedAnchor(String anchorName) {
        boolean flag = false;
        for (int i = 0; i < anchorList.size(); i++) {
            String anchorname = anchorList.get(i).getName();
            if (anchorname.trim().equals(anchorName)) {
                setAnchorSelect(i);
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Returns getGangqu of the last anchor whose trimmed name matches, or an empty string when
     * none does. showHarbourText passes this value to getSingle as the harbour name.
     */
    private String getAnchorHarbour(String anchorName) {
        String harbour = "";
        for (int i = 0; i < anchorList.size(); i++) {
            String anchorname = anchorList.get(i).getName();
            if (anchorname.trim().equals(anchorName)) {
                harbour = anchorList.get(i).getGangqu();
            }
        }
        return harbour;
    }

    /**
     * Builds a range from the tens value: d/10 minus one up to d/10 plus one when the units digit
     * is 0, and up to d/10 plus two otherwise. For example, 70 gives 6-8 and 75 gives 6-9, each
     * followed by the unit suffix.
     */
    private String wspTrans(String origin) {
        int d = Integer.parseInt(origin);
        int rest = d % 10;
        int real = d / 10;
        int upLim;
        int downLim;
        String result;
        if (rest == 0) {
            upLim = real + 1;
            downLim = real - 1;
            result = downLim + "-" + upLim + "米/秒";
        } else {
            upLim = real + 2;
            downLim = real - 1;
            result = downLim + "-" + upLim + "米/秒";
        }
        return result;
    }

    /**
     * Values up to 1000 give the lower label and all others the upper one, with -1 kept out of the
     * lower label. So 800 and 1000 give <1000m, while -1 and 1500 give >1000m.
     */
    private String visiTrans(String origin) {
        int i = Integer.parseInt(origin);
        String result;
        if (i <= 1000 && i != -1) {
            result = "<1000m";
        } else {
            result = ">1000m";
        }
        return result;
    }

    /**
     * Replaces the last two characters of origin with 08 and parses the result as yyyyMMddHH. It
     * adds increment hours as whole days and then leftover hours to get the window end, then steps
     * back to get the window start.
     */
    private String timeTrans(String origin, String increment) {
        String result = "";
        try {
            String s = origin.substring(0,origin.length()-2) + "08";
            SimpleDateFormat sdfIn = new SimpleDateFormat("yyyyMMddHH");
            Date dateIn = sdfIn.parse(s);
            int increDay = Integer.parseInt(increment) / 24;
            int increHour = Integer.parseInt(increment) % 24;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateIn);
            calendar.add(Calendar.DATE, increDay);
            calendar.add(Calendar.HOUR_OF_DAY, increHour);
            String dayOut = Integer.toString(calendar.get(calendar.DAY_OF_MONTH));
            String hourOut = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
            // Window start: 6 hours before the end beyond 36 hours, 3 hours otherwise
            if (Integer.parseInt(increment) > 36) {
                calendar.add(Calendar.HOUR_OF_DAY, -6);
            } else {
                calendar.add(Calendar.HOUR_OF_DAY, -3);
            }
            String dayIn = Integer.toString(calendar.get(calendar.DAY_OF_MONTH));
            String hourIn = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
            // The day is repeated only when the window crosses midnight. With increment 30 the end
            // is 14 on the next day and the start is 11, so one day is shown. With increment 16
            // the end is 0 on the next day and the start is 21 the day before, so both days are
            // shown.
            if (dayIn.trim().equals(dayOut.trim())) {
                result = dayIn + "日" + hourIn +"时-" + hourOut + "时";
            } else {
                result = dayIn + "日" + hourIn +"时-" + dayOut + "日" + hourOut + "时";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * The row count comes from setSize, not from the data, and each bind reads the rows of
     * anchorList at anchorSelect. So setSize must receive that anchor's row count before the
     * adapter is refreshed.
     */
    public class MyRvAdapter extends RecyclerView.Adapter {

        private int size;

        public void setSize(int size) {
            this.size = size;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvitemanchor, parent, false);
            // Rows are looked up by id at each bind, so the holder needs no fields.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LinearLayout rvAnchorLL = (LinearLayout)holder.itemView.findViewById(R.id.rv_anchorll);
            TextView tvAnchorTime = (TextView) holder.itemView.findViewById(R.id.tv_anchor_time);
            TextView tvAnchorWdr = (TextView) holder.itemView.findViewById(R.id.tv_anchor_wdr);
            TextView tvAnchorWsp = (TextView) holder.itemView.findViewById(R.id.tv_anchor_wsp);
            TextView tvAnchorVisi = (TextView) holder.itemView.findViewById(R.id.tv_anchor_visi);
            TextView tvAnchorWave = (TextView) holder.itemView.findViewById(R.id.tv_anchor_wave);
            int anc = getAnchorSelect();
            singleanchorlist = anchorList.get(anc).getZhouShanHomePageYBdata();
            // Even positions are gray and odd ones white, giving alternating row colours.
            if (position%2 == 0) {
                rvAnchorLL.setBackgroundColor(Color.GRAY);
            } else {
                rvAnchorLL.setBackgroundColor(Color.WHITE);
            }
            String time = timeTrans(singleanchorlist.get(position).getYyyyMMDDHH(), singleanchorlist.get(position).getFH());
            tvAnchorTime.setText(time);
            String wdr = TransUtils.wdrDictionary(singleanchorlist.get(position).getWd());
            tvAnchorWdr.setText(wdr);
            String wsp = wspTrans(singleanchorlist.get(position).getWv());
            tvAnchorWsp.setText(wsp);
            String visi = visiTrans(singleanchorlist.get(position).getVis());
            tvAnchorVisi.setText(visi);
            tvAnchorWave.setText(singleanchorlist.get(position).getWH());
        }

        @Override
        public int getItemCount() {
            return size;
        }
    }

}
