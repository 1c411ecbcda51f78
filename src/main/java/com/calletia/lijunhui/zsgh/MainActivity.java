/*
 * Shows a Baidu map of port areas with wind labels and opens a bottom-sheet forecast for a tapped
 * area. onCreate binds the views and starts three background threads, which download area borders,
 * station locations and two forecast lists. Each thread stores its result in a field and posts a
 * message, so mHandler touches the map only on the UI thread. Each wind label comes from the
 * forecast entry whose hour matches the time taken at startup; the lookup helpers pass that hour
 * to each other through the shared nowTime field. Tapping a marker sends its title, the area name,
 * to showForecastDialog. That method fills shared slice fields, and MyRvAdapter reads them
 * according to forecastTimeSelected.
 */
package com.calletia.lijunhui.zsgh;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.calletia.lijunhui.zsgh.Bean.BorderBean;
import com.calletia.lijunhui.zsgh.Bean.ForecastBean;
import com.calletia.lijunhui.zsgh.Bean.FoursevenBean;
import com.calletia.lijunhui.zsgh.Bean.StaLocBean;
import com.calletia.lijunhui.zsgh.Utils.Contacts;
import com.calletia.lijunhui.zsgh.Utils.GsonImpl;
import com.calletia.lijunhui.zsgh.Utils.HttpUtils;
import com.calletia.lijunhui.zsgh.Utils.TransUtils;
import com.calletia.lijunhui.zsgh.activities.BaseBMapActivity;
import com.calletia.lijunhui.zsgh.activities.HarbourActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseBMapActivity {

    @Bind(R.id.bdmapViewForecast)
    MapView bdmapView;

    @Bind(R.id.ll_gotosub)LinearLayout llGotosub;

    private BaiduMap mBaiduMap;
    private LatLng initLatlng;
    /**
     * Set once in onCreate, so every hourly lookup matches the hour the screen was opened, not the
     * current hour.
     */
    private Date nowDate;
    /**
     * yyyyMMddHH text of nowDate. Only getLoadingT and getLoadingWdr write it; getLoadingCode and
     * getLoadingWsp read it without setting it.
     */
    private String nowTime;

    /**
     * These fields are written by the forecast thread and read on the UI thread only after the
     * FORECASTCODE message arrives.
     */
    private String returnJsonFourSeven;
    private String returnJsonForecast;
    private List<ForecastBean> flist;
    private List<FoursevenBean> foursevenList;
    private List<FoursevenBean.DataBean> sevenList;
    private Map<String, String> loadingTMap;
    private Map<String, String> loadingCodeMap;
    private Map<String, String> loadingWdrMap;
    private Map<String, String> loadingWspMap;
    List<BorderBean> listborderall;
    List<StaLocBean> liststaall;

    /**
     * 0 selects the first 24 entries, 1 selects entries 24 to 71, and 2 selects the longer-range
     * list; the value is kept from one dialog to the next.
     */
    private int forecastTimeSelected = 0;
    /**
     * One list shared by every dialog and refilled in place by cutList(), so the adapter always
     * shows the slice filled last.
     */
    private List<ForecastBean.DataBean> cutList = new ArrayList<>();

    public int getForecastTimeSelected() {
        return forecastTimeSelected;
    }

    public void setForecastTimeSelected(int forecastTimeSelected) {
        this.forecastTimeSelected = forecastTimeSelected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusColor(Color.TRANSPARENT);
        // Must run before bdmapView is read below, because this call assigns that field.
        ButterKnife.bind(this);


        mBaiduMap = bdmapView.getMap();
        mBaiduMap.setOnMarkerClickListener(new MyMarkerListener());
        initLatlng = new LatLng(30.3489, 122.2858);
        nowDate = new Date();

        // initLatlng is the starting point handed to the base-class map helper.
        markMapLocation(mBaiduMap, initLatlng);
        startThreads();
    }

    public void startThreads() {
        // Each thread blocks on its HTTP call and then hands off to mHandler, so no view is
        // touched off the UI thread.
        new Thread() {
            @Override
            public void run() {
                String returnjsonborder = HttpUtils.sendGet(Contacts.BORDERURL, "");
                listborderall = GsonImpl.get().toList2(returnjsonborder, BorderBean[].class);
                Message m = Message.obtain();
                // Handled as case POLYGONCODE, which draws the border polygons, or the fallback
                // polygon when the list is empty.
                m.what = Contacts.POLYGONCODE;
                mHandler.sendMessage(m);
            }
        }.start();

        new Thread() {
            @Override
            public void run() {
                String returnjsonsta = HttpUtils.sendGet(Contacts.STAURL, "");
                liststaall = GsonImpl.get().toList2(returnjsonsta, StaLocBean[].class);
                Message m = Message.obtain();
                // Handled as case STATIONCODE, which only reports an empty station list.
                m.what = Contacts.STATIONCODE;
                mHandler.sendMessage(m);
            }
        }.start();

        new Thread() {
            @Override
            public void run() {
                returnJsonForecast = HttpUtils.sendGet(Contacts.IPROFIX + Contacts.IFORECASTSUFFIX, "");
                returnJsonFourSeven = HttpUtils.sendGet(Contacts.IPROFIX + Contacts.ISEVENFORECASTSUFFIX, "");
                // Both responses must be non-empty and not a bare "[]". If either fails, only a
                // toast is shown, no FORECASTCODE message is sent, and no wind markers appear.
                if (returnJsonForecast.equals("") || returnJsonForecast.equals("[]") || returnJsonFourSeven.equals("") || returnJsonFourSeven.equals("[]")) {
                    // The toast is shown through runOnUiThread because this code runs on the
                    // download thread.
                    runOnUiThread(() -> showToast("无预报数据"));
                } else {
                    flist = GsonImpl.get().toList2(returnJsonForecast, ForecastBean[].class);
                    foursevenList = GsonImpl.get().toList2(returnJsonFourSeven, FoursevenBean[].class);
                    Message mes = Message.obtain();
                    mes.what = Contacts.FORECASTCODE;
                    mHandler.sendMessage(mes);
                }
            }
        }.start();
    }

    /**
     * Built while the activity is constructed, so with no looper argument it runs messages on the
     * UI thread. It reads the list fields that the posting thread set before sending.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Contacts.STATIONCODE:
                    if (liststaall.size() <= 0) {
                        showToast("接口获取站点失败");
                    }
                    break;
                case Contacts.FORECASTCODE://生成图片
                    // flist and foursevenList are already filled when this message arrives,
                    // because the thread parses both before it sends.
                    initPopWind();
                    break;
                case Contacts.POLYGONCODE:
                    // With a non-empty border list, both the polygons and their text are drawn
                    // from it; an empty list falls back to the built-in polygon and a toast.
                    if (listborderall.size() > 0) {
                        intiPolygonByUrl(mBaiduMap, listborderall);
                        initText(mBaiduMap, listborderall);
                    } else {
                        initPolygon(mBaiduMap);
                        showToast("接口获取港区边界失败");
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Maps each area name to its temperature for the startup hour and sets nowTime as a side
     * effect. If several entries match, the last one wins; an area with no match has no key, so
     * get() returns null for it.
     */
    private Map<String, String> getLoadingT(List<ForecastBean> list) {
        Map<String, String> map = new HashMap<String, String>();
        SimpleDateFormat sdfIn = new SimpleDateFormat("yyyyMMddHH");
        for (int i = 0; i < list.size(); i++) {
            String harbourName = list.get(i).getGangquName();
            List<ForecastBean.DataBean> dlist = list.get(i).getData();
            for (int j = 0; j < dlist.size(); j++) {
                nowTime = sdfIn.format(nowDate);
                // TIME carries a two-digit year, so "20" is put in front to compare it with the
                // yyyyMMddHH text: an eight-character TIME yyMMddHH becomes 20yyMMddHH.
                String timeIn = "20" + dlist.get(j).getTIME();
                if (nowTime.equals(timeIn)) {
                    String tempa = dlist.get(j).getT();
                    map.put(harbourName, tempa);
                }
            }
        }
        return map;
    }

    /**
     * Reads nowTime without setting it, so getLoadingT must run first; initPopWeather calls them
     * in that order.
     */
    private Map<String, String> getLoadingCode(List<ForecastBean> list) {
        Map<String, String> map = new HashMap<String, String>();
        SimpleDateFormat sdfIn = new SimpleDateFormat("yyyyMMddHH");
        for (int i = 0; i < list.size(); i++) {
            String harbourName = list.get(i).getGangquName();
            List<ForecastBean.DataBean> dlist = list.get(i).getData();
            for (int j = 0; j < dlist.size(); j++) {
                String timeIn = "20" + dlist.get(j).getTIME();
                if (nowTime.equals(timeIn)) {
                    String code = dlist.get(j).getWT();
                    map.put(harbourName, code);
                }
            }
        }
        return map;
    }

    /**
     * Maps each area to a wind-direction text made by TransUtils from the degree value of the
     * matching hour. This method sets nowTime itself, so it can run first.
     */
    private Map<String, String> getLoadingWdr(List<ForecastBean> list) {
        Map<String, String> map = new HashMap<String, String>();
        SimpleDateFormat sdfIn = new SimpleDateFormat("yyyyMMddHH");
        nowTime = sdfIn.format(nowDate);
        for (int i = 0; i < list.size(); i++) {
            String harbourName = list.get(i).getGangquName();
            List<ForecastBean.DataBean> dlist = list.get(i).getData();
            for (int j = 0; j < dlist.size(); j++) {
                String timeIn = "20" + dlist.get(j).getTIME();
                if (nowTime.equals(timeIn)) {
                    String degree = dlist.get(j).getWd();
                    String wdr = TransUtils.getWdrFromAngle(degree);
                    map.put(harbourName, wdr);
                }
            }
        }
        return map;
    }

    /**
     * Reads nowTime without setting it, so it depends on getLoadingWdr having run just before, as
     * initPopWind does.
     */
    private Map<String, String> getLoadingWsp(List<ForecastBean> list) {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < list.size(); i++) {
            String harbourName = list.get(i).getGangquName();
            List<ForecastBean.DataBean> dlist = list.get(i).getData();
            for (int j = 0; j < dlist.size(); j++) {
                String timeIn = "20" + dlist.get(j).getTIME();
                if (nowTime.equals(timeIn)) {
                    String wsp = dlist.get(j).getWV();
                    // Integer.parseInt throws NumberFormatException for a blank or decimal speed
                    // string.
                    int wspInt = Integer.parseInt(wsp);
                    //当风小于5时，记录为5
                    if (wspInt < 5) {
                        // For example, "3" is stored as "5" while "7" stays "7".
                        wspInt = 5;
                    }
                    map.put(harbourName, String.valueOf(wspInt));
                }
            }
        }
        return map;
    }

    /**
     * Clears the shared cutList and fills it with one slice of the first area whose trimmed name
     * equals harbourName. If no area matches, the list stays empty.
     */
    private void cutList(String harbourName) {
        if (cutList.size() != 0) {
            cutList.clear();
        }

        List<ForecastBean> tempList = flist;
        for (int i = 0; i < tempList.size(); i++) {
            String harName = tempList.get(i).getGangquName();
            if (harbourName.trim().equals(harName.trim())) {
                List<ForecastBean.DataBean> dataBeen = tempList.get(i).getData();
                if (getForecastTimeSelected() == 0) {
                    // Needs at least 24 entries for this area, or get() throws
                    // IndexOutOfBoundsException.
                    for (int x = 0; x < 24; x++) {
                        cutList.add(dataBeen.get(x));
                    }
                    break;
                } else if (getForecastTimeSelected() == 1) {
                    // Copies 48 entries, indices 24 to 71, so the area needs at least 72 entries.
                    for (int y = 24; y < 72; y++) {
                        cutList.add(dataBeen.get(y));
                    }
                    break;
                }
                // Any other selection, such as 2, leaves cutList empty.
                break;
            }
        }
    }

    /**
     * Points sevenList at the longer-range data of the first area whose trimmed name matches, or
     * at a new empty list when none matches.
     */
    private void getSingeSeven(String harbourName) {
//        统一弹窗接口，给rv弹窗用
        sevenList = new ArrayList<>();
        if (sevenList.size() != 0) {
            sevenList.clear();
        }
        for (int i = 0; i < foursevenList.size(); i++) {
            String harName = foursevenList.get(i).getGangquName();
            if (harbourName.trim().equals(harName.trim())) {
                // Assigns the bean's own list, not a copy, so sevenList and foursevenList share
                // that list.
                sevenList = foursevenList.get(i).getData();
                break;
            }
        }
    }
    @OnClick(R.id.ll_gotosub)
    public void onGotoSubClicked() {
        Intent intent = new Intent(this, HarbourActivity.class);
        startActivity(intent);
    }

    /**
     * Opens a full-width bottom dialog for one area, with three period buttons that swap the data
     * shown by a horizontal RecyclerView.
     */
    public void showForecastDialog(final String harbourName) {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.forecastdialoglayout, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The inflated view has no parent, so its width is forced here to the screen width in
        // pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        // Uses whatever forecastTimeSelected the last dialog left behind; if that was 2, cutList
        // stays empty until the radio listener below resets it.
        cutList(harbourName);

        final RecyclerView rvForecast = (RecyclerView) contentView.findViewById(R.id.rv_forecast);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvForecast.setLayoutManager(lm);
        final MyRvAdapter myRvAdapter = new MyRvAdapter();
        // The adapter's count is set by hand and must match the list it will read, or binding goes
        // out of range.
        myRvAdapter.setSize(cutList.size());
        rvForecast.setAdapter(myRvAdapter);

        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvTitle.setText(harbourName + "未来7日预报");

        final RelativeLayout rlWeather = (RelativeLayout) contentView.findViewById(R.id.rl_weather);
        final RelativeLayout rlVisi = (RelativeLayout) contentView.findViewById(R.id.rl_visi);

        ImageView ivCancel = (ImageView) contentView.findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });


        RadioGroup radioGroup = (RadioGroup) contentView.findViewById(R.id.rg_period);
        // Each branch sets the period, refills the matching list, and updates the adapter count
        // before the rebind below. Only option 2 hides the weather and visibility rows.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                int radiobuttonID = radioGroup.getCheckedRadioButtonId();
                switch (radiobuttonID) {
                    case R.id.rb_one:
                        setForecastTimeSelected(0);
                        cutList(harbourName);
                        myRvAdapter.setSize(cutList.size());
                        rlWeather.setVisibility(View.VISIBLE);
                        rlVisi.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_twothree:
                        setForecastTimeSelected(1);
                        cutList(harbourName);
                        myRvAdapter.setSize(cutList.size());
                        rlWeather.setVisibility(View.VISIBLE);
                        rlVisi.setVisibility(View.VISIBLE);
                        break;
                    case R.id.fourseven:
                        setForecastTimeSelected(2);
                        getSingeSeven(harbourName);
                        myRvAdapter.setSize(sevenList.size());
                        rlWeather.setVisibility(View.INVISIBLE);
                        rlVisi.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
                // Detaching and reattaching the same adapter drops the old item views, so every
                // row is bound again with the new period.
                rvForecast.setAdapter(null);
                rvForecast.setAdapter(myRvAdapter);
                myRvAdapter.notifyDataSetChanged();
            }

        });
        RadioButton rb_one = (RadioButton) contentView.findViewById(R.id.rb_one);
        // Fires the listener when rb_one was not already checked, which resets the period to 0 and
        // reloads the 24-entry slice.
        rb_one.setChecked(true);
    }

    /**
     * Holds no data of its own: it reads cutList or sevenList from the activity, chosen by
     * forecastTimeSelected, and shows as many rows as setSize last gave it.
     */
    public class MyRvAdapter extends RecyclerView.Adapter {
        private int size;

        public void setSize(int size) {
            this.size = size;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvitem, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated row.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView tvTime = (TextView) holder.itemView.findViewById(R.id.tv_time);
            ImageView wdrImage = (ImageView) holder.itemView.findViewById(R.id.iv_wdr);
            ImageView weatherImage = (ImageView) holder.itemView.findViewById(R.id.iv_weather);
            TextView tvDegree = (TextView) holder.itemView.findViewById(R.id.tv_degree);
            TextView tvWeather = (TextView) holder.itemView.findViewById(R.id.tv_weather);
            TextView tvTempa = (TextView) holder.itemView.findViewById(R.id.tv_tempa);
            TextView tvPrecip = (TextView) holder.itemView.findViewById(R.id.tv_precip);
            TextView tvVisibility = (TextView) holder.itemView.findViewById(R.id.tv_visibility);

            // Periods 0 and 1 read cutList and fill every row field, including the weather icon
            // and text and the visibility.
            if (getForecastTimeSelected() == 0 || getForecastTimeSelected() == 1) {
                tvWeather.setVisibility(View.VISIBLE);
                weatherImage.setVisibility(View.VISIBLE);
                tvVisibility.setVisibility(View.VISIBLE);

                tvTime.setText(timeTrans(cutList.get(position).getTIME()));
                rotateImg(wdrImage, cutList.get(position).getWd());
                weatherImage.setImageResource(getIconIDFromWeather(cutList.get(position).getWT(), cutList.get(position).getTIME()));
                tvDegree.setText(cutList.get(position).getWV());
                tvWeather.setText(getDescrFromWeather(cutList.get(position).getWT()));
                tvTempa.setText(cutList.get(position).getT());
                tvPrecip.setText(cutList.get(position).getRAIN());
                tvVisibility.setText(cutList.get(position).getVIS());
            } else if (getForecastTimeSelected() == 2) {
                tvWeather.setVisibility(View.INVISIBLE);
                weatherImage.setVisibility(View.INVISIBLE);
                tvVisibility.setVisibility(View.INVISIBLE);

                tvTime.setText(timeTrans(sevenList.get(position).getTIME()));
                rotateImg(wdrImage, sevenList.get(position).getWd());
                tvDegree.setText(sevenList.get(position).getWV());
                tvTempa.setText(sevenList.get(position).getT());
                tvPrecip.setText(sevenList.get(position).getRAIN());
            }
        }


        @Override
        public int getItemCount() {
            return size;
        }
    }

    class MyMarkerListener implements BaiduMap.OnMarkerClickListener {
        @Override
        public boolean onMarkerClick(Marker marker) {
            //获得marker中的数据
            String harbourName = marker.getTitle();
            // The marker title is set to the area name in initPopWind and initPopWeather, so it
            // must match a GangquName after trimming for the dialog to find data.
            showForecastDialog(harbourName);
            return false;
        }
    }

    /**
     * Takes characters 4–5 as the day and 6–7 as the hour. For example, an eight-character TIME
     * ending in "0914" becomes "09日14时". The input needs at least 8 characters.
     */
    public String timeTrans(String origin) {
        String day = origin.substring(4, 6);
        String hour = origin.substring(6, 8);
        return day + "日" + hour + "时";
    }

    /**
     * Decodes the arrow icon again on each call and draws it rotated onto a new blank bitmap of
     * the same size and config. Corners that turn outside that square are cut off.
     */
    public void rotateImg(ImageView iv, String degree) {
        // Float.valueOf throws NumberFormatException when the degree text is not numeric.
        float deg = Float.valueOf(degree);
        Bitmap arrow = BitmapFactory.decodeResource(getResources(), R.mipmap.down_arrow64);
        Bitmap arrowCopy = Bitmap.createBitmap(arrow.getWidth(), arrow.getHeight(), arrow.getConfig());
        Paint paint = new Paint();
        Canvas canvas = new Canvas(arrowCopy);
        Matrix matrix = new Matrix();
        //按风向角度绕中心旋转箭头图标
        matrix.setRotate(deg, arrow.getWidth() / 2, arrow.getHeight() / 2);
        canvas.drawBitmap(arrow, matrix, paint);
        iv.setImageBitmap(arrowCopy);
    }

    /**
     * Fills a marker view with a weather icon and the temperature followed by ℃; a null
     * temperature shows as "null℃".
     */
    public void addImgText(View view, int imgId, String temp) {
        ImageView iv = (ImageView) view.findViewById(R.id.weatherIcon);
        TextView tv = (TextView) view.findViewById(R.id.temperature);
        iv.setImageResource(imgId);
        tv.setText(temp + "℃");
    }


    /**
     * Builds seven weather markers from the startup hour's data and adds them to the map.
     * getLoadingT has to run before getLoadingCode, because only getLoadingT sets nowTime.
     */
    public void initPopWeather() {
        loadingTMap = getLoadingT(flist);
        loadingCodeMap = getLoadingCode(flist);

        View bbgView = viewGen(R.layout.mappopuplayout);
        View cjkView = viewGen(R.layout.mappopuplayout);
        View zdbgView = viewGen(R.layout.mappopuplayout);
        View zxbgView = viewGen(R.layout.mappopuplayout);
        View zsnbgView = viewGen(R.layout.mappopuplayout);
        View dnbgView = viewGen(R.layout.mappopuplayout);
        View dbgView = viewGen(R.layout.mappopuplayout);

        // nowTime is passed as the time when choosing the icon, the same way the dialog passes
        // each entry's TIME.
        addImgText(bbgView, getIconIDFromWeather(loadingCodeMap.get("北部港区"), nowTime), loadingTMap.get("北部港区"));
        addImgText(cjkView, getIconIDFromWeather(loadingCodeMap.get("长江口区"), nowTime), loadingTMap.get("长江口区"));
        addImgText(zdbgView, getIconIDFromWeather(loadingCodeMap.get("中东部港区"), nowTime), loadingTMap.get("中东部港区"));
        addImgText(zxbgView, getIconIDFromWeather(loadingCodeMap.get("中西部港区"), nowTime), loadingTMap.get("中西部港区"));
        addImgText(zsnbgView, getIconIDFromWeather(loadingCodeMap.get("舟山内港"), nowTime), loadingTMap.get("舟山内港"));
        addImgText(dnbgView, getIconIDFromWeather(loadingCodeMap.get("东南部港区"), nowTime), loadingTMap.get("东南部港区"));
        addImgText(dbgView, getIconIDFromWeather(loadingCodeMap.get("东部港区"), nowTime), loadingTMap.get("东部港区"));

        BitmapDescriptor cjkbitmapDescriptor = BitmapDescriptorFactory.fromView(cjkView);
        BitmapDescriptor bbgbitmapDescriptor = BitmapDescriptorFactory.fromView(bbgView);
        BitmapDescriptor zdbgbitmapDescriptor = BitmapDescriptorFactory.fromView(zdbgView);
        BitmapDescriptor zxbgbitmapDescriptor = BitmapDescriptorFactory.fromView(zxbgView);
        BitmapDescriptor zsnbgbitmapDescriptor = BitmapDescriptorFactory.fromView(zsnbgView);
        BitmapDescriptor dnbgbitmapDescriptor = BitmapDescriptorFactory.fromView(dnbgView);
        BitmapDescriptor dbgbitmapDescriptor = BitmapDescriptorFactory.fromView(dbgView);

        List<OverlayOptions> overlayOptionsList = new ArrayList<OverlayOptions>();

        // The title carries the area name that MyMarkerListener reads back on a tap.
        OverlayOptions cjkoption = new MarkerOptions().title("长江口区").position(Contacts.CJKTEXT).icon(cjkbitmapDescriptor);
        OverlayOptions bbgoption = new MarkerOptions().title("北部港区").position(Contacts.BBGTEXT).icon(bbgbitmapDescriptor);
        OverlayOptions zdbgoption = new MarkerOptions().title("中东部港区").position(Contacts.ZDBGTEXT).icon(zdbgbitmapDescriptor);
        OverlayOptions zxbgoption = new MarkerOptions().title("中西部港区").position(Contacts.ZXBGTEXT).icon(zxbgbitmapDescriptor);
        OverlayOptions zsnbgoption = new MarkerOptions().title("舟山内港").position(Contacts.ZSNBGTEXT).icon(zsnbgbitmapDescriptor);
        OverlayOptions dnbgoption = new MarkerOptions().title("东南部港区").position(Contacts.DNBGTEXT).icon(dnbgbitmapDescriptor);
        OverlayOptions dbgoption = new MarkerOptions().title("东部港区").position(Contacts.DBGTEXT).icon(dbgbitmapDescriptor);

        overlayOptionsList.add(cjkoption);
        overlayOptionsList.add(bbgoption);
        overlayOptionsList.add(zdbgoption);
        overlayOptionsList.add(zxbgoption);
        overlayOptionsList.add(zsnbgoption);
        overlayOptionsList.add(dnbgoption);
        overlayOptionsList.add(dbgoption);

        // Adds all seven markers in one call. Calling this again adds a second set rather than
        // replacing the first.
        mBaiduMap.addOverlays(overlayOptionsList);

    }

    /**
     * Shows the text with 级 added at the end, the unit used for the wind speed values.
     */
    public void addText(View view, String temp) {
        TextView tv = (TextView) view.findViewById(R.id.temperature);
        tv.setText(temp + "级");
    }

    /**
     * Builds the seven wind markers shown when forecast data arrives. Each label is the direction
     * text plus the clamped speed plus 级.
     */
    public void initPopWind() {
        loadingWdrMap = getLoadingWdr(flist);
        loadingWspMap = getLoadingWsp(flist);


        View bbgView = viewGen(R.layout.mappopuplayout);
        View cjkView = viewGen(R.layout.mappopuplayout);
        View zdbgView = viewGen(R.layout.mappopuplayout);
        View zxbgView = viewGen(R.layout.mappopuplayout);
        View zsnbgView = viewGen(R.layout.mappopuplayout);
        View dnbgView = viewGen(R.layout.mappopuplayout);
        View dbgView = viewGen(R.layout.mappopuplayout);

        // With direction text D and a raw speed of 3, this label reads D5级 because getLoadingWsp
        // raised the speed to 5.
        addText(bbgView, loadingWdrMap.get("北部港区") + loadingWspMap.get("北部港区"));
        addText(cjkView, loadingWdrMap.get("长江口区") + loadingWspMap.get("长江口区"));
        addText(zdbgView, loadingWdrMap.get("中东部港区") + loadingWspMap.get("中东部港区"));
        addText(zxbgView, loadingWdrMap.get("中西部港区") + loadingWspMap.get("中西部港区"));
        addText(zsnbgView, loadingWdrMap.get("舟山内港") + loadingWspMap.get("舟山内港"));
        addText(dnbgView, loadingWdrMap.get("东南部港区") + loadingWspMap.get("东南部港区"));
        addText(dbgView, loadingWdrMap.get("东部港区") + loadingWspMap.get("东部港区"));

        BitmapDescriptor cjkbitmapDescriptor = BitmapDescriptorFactory.fromView(cjkView);
        BitmapDescriptor bbgbitmapDescriptor = BitmapDescriptorFactory.fromView(bbgView);
        BitmapDescriptor zdbgbitmapDescriptor = BitmapDescriptorFactory.fromView(zdbgView);
        BitmapDescriptor zxbgbitmapDescriptor = BitmapDescriptorFactory.fromView(zxbgView);
        BitmapDescriptor zsnbgbitmapDescriptor = BitmapDescriptorFactory.fromView(zsnbgView);
        BitmapDescriptor dnbgbitmapDescriptor = BitmapDescriptorFactory.fromView(dnbgView);
        BitmapDescriptor dbgbitmapDescriptor = BitmapDescriptorFactory.fromView(dbgView);

        List<OverlayOptions> overlayOptionsList = new ArrayList<OverlayOptions>();

        OverlayOptions cjkoption = new MarkerOptions().title("长江口区").position(Contacts.CJKTEXT).icon(cjkbitmapDescriptor);
        OverlayOptions bbgoption = new MarkerOptions().title("北部港区").position(Contacts.BBGTEXT).icon(bbgbitmapDescriptor);
        OverlayOptions zdbgoption = new MarkerOptions().title("中东部港区").position(Contacts.ZDBGTEXT).icon(zdbgbitmapDescriptor);
        OverlayOptions zxbgoption = new MarkerOptions().title("中西部港区").position(Contacts.ZXBGTEXT).icon(zxbgbitmapDescriptor);
        OverlayOptions zsnbgoption = new MarkerOptions().title("舟山内港").position(Contacts.ZSNBGTEXT).icon(zsnbgbitmapDescriptor);
        OverlayOptions dnbgoption = new MarkerOptions().title("东南部港区").position(Contacts.DNBGTEXT).icon(dnbgbitmapDescriptor);
        OverlayOptions dbgoption = new MarkerOptions().title("东部港区").position(Contacts.DBGTEXT).icon(dbgbitmapDescriptor);

        overlayOptionsList.add(cjkoption);
        overlayOptionsList.add(bbgoption);
        overlayOptionsList.add(zdbgoption);
        overlayOptionsList.add(zxbgoption);
        overlayOptionsList.add(zsnbgoption);
        overlayOptionsList.add(dnbgoption);
        overlayOptionsList.add(dbgoption);

        // The markers from this call are the ones a tap opens the dialog from, via the titles set
        // above.
        mBaiduMap.addOverlays(overlayOptionsList);

    }

    /**
     * The layout must contain the bdmapViewForecast and ll_gotosub views, because binding in
     * onCreate requires both.
     */
    @Override
    public int getContextViewId() {
        return R.layout.activity_forecast;
    }


}
