/*
 * Home screen that shows a Baidu map of harbour areas with weather labels and opens feature
 * screens from menu rows. onCreate binds the views, starts two background downloads (area borders
 * and per-area monitor data) and centres the map. Each worker stores its parsed list in a field
 * and posts a code to mHandler, which draws the result on the main thread. The monitor list
 * homeList is shared by the wind-label drawing, the marker-click dialog and the weather-label
 * builder, so each of these works only after that download has filled it.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.zalvidor.appbase.utils.UmengUtils;
import com.calletia.lijunhui.zsgh.Bean.BorderBean;
import com.calletia.lijunhui.zsgh.Bean.HomeMoniBean;
import com.calletia.lijunhui.zsgh.R;
import com.calletia.lijunhui.zsgh.Utils.Contacts;
import com.calletia.lijunhui.zsgh.Utils.GsonImpl;
import com.calletia.lijunhui.zsgh.Utils.HttpUtils;
import com.calletia.lijunhui.zsgh.Utils.NetworkUtil;
import com.calletia.lijunhui.zsgh.Utils.TransUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Methods called here but not defined here, such as viewGen, showToast and getIconIDFromWeather,
 * are inherited, and the layout is chosen by getContextViewId.
 */
public class HomeActivity extends BaseBMapActivity {

    /**
     * Bound fields are filled by ButterKnife.bind in onCreate and cleared by unbind in onDestroy,
     * so they are null outside that span.
     */
    @Bind(R.id.nv_user)
    NavigationView nvUser;
    @Bind(R.id.bdmapViewHome)
    MapView bdmapView;
    @Bind(R.id.ll_forecast)
    LinearLayout llForecast;
    @Bind(R.id.ll_zyfw)
    LinearLayout llZyfw;
    @Bind(R.id.ll_ypjzmd)
    LinearLayout llYpjzmd;
    @Bind(R.id.ll_monitor)
    LinearLayout llMonitor;
    @Bind(R.id.ll_typhoon)
    LinearLayout llTyphoon;
    @Bind(R.id.ll_kyhx)
    LinearLayout llKyhx;
    @Bind(R.id.ll_xxfk)
    LinearLayout llXxfk;
    @Bind(R.id.ll_warning)
    LinearLayout llWarning;
    @Bind(R.id.skTimeTitle)
    TextView tv_skTimeTitle;
    /**
     * Raw response body of the monitor request, written on the worker thread and read only to
     * build homeList.
     */
    private String returnJsonHome = "";
    /**
     * Null until the monitor worker finishes; written on a background thread and read on the main
     * thread after HOMEMONITORCODE is handled.
     */
    private List<HomeMoniBean> homeList;
    private BaiduMap mBaiduMap;
    private LatLng initLatlng;
    /**
     * Each map is keyed by the area name from getGangquName and rebuilt from homeList;
     * loadingWspMap doubles as the flag that wind labels were already drawn.
     */
    private Map<String, String> loadingTMap;
    private Map<String, String> loadingCodeMap;
    private Map<String, String> loadingWdrMap;
    private Map<String, String> loadingWspMap;
    private AlertDialog.Builder builder;
    /**
     * Set by the border worker before it posts POLYGONCODE, so the handler sees it filled.
     */
    private List<BorderBean> listborderall;
    /**
     * Ten-digit hour stamp passed with every weather code to pick an icon.
     */
    private String nowTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before startThread and any use of bdmapView, because the bound fields are null
        // until this call.
        ButterKnife.bind(this);
        changeStatusColor(Color.TRANSPARENT);
        // The workers finish asynchronously, but their messages are handled on the main looper
        // only after onCreate returns, by which time mBaiduMap below has been assigned.
        startThread();
        mBaiduMap = bdmapView.getMap();
        initLatlng = new LatLng(30.5529, 122.2858);
        markMapLocation(mBaiduMap, initLatlng);
        mBaiduMap.setOnMarkerClickListener(new MyMarkerListener());
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(9.0F));
        initListner();
        SimpleDateFormat sdfIn = new SimpleDateFormat("yyyyMMddHH");
        nowTime = sdfIn.format(new Date());
        UmengUtils.initUmeng();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // On the first resume homeList is usually still null, so this message draws nothing; after
        // a download it lets the handler retry, and its guard prevents a second set of labels.
        Message msg = Message.obtain();
        msg.what = Contacts.HOMEMONITORCODE;
        mHandler.sendMessage(msg);
        super.onResume();
    }

    @Override
    public int getContextViewId() {
        return R.layout.drawerlayout;
    }

    /**
     * The two downloads run in parallel with no order between them. Offline, neither starts,
     * homeList and listborderall stay null, and the user only sees the toast and the network
     * dialog.
     */
    public void startThread() {
        if (NetworkUtil.isConnected(this)) {
            new Thread() {
                @Override
                public void run() {
                    // Border data feeds message POLYGONCODE.
                    listborderall = GsonImpl.get().toList2(HttpUtils.sendGet(Contacts.BORDERURL, ""),
                            BorderBean[].class);
                    // Message.obtain reuses a pooled message; msg.what is the only data the
                    // handler reads.
                    Message msg = Message.obtain();
                    msg.what = Contacts.POLYGONCODE;
                    mHandler.sendMessage(msg);
                    // A Thread built without a Runnable has an empty run, so this call adds no
                    // work.
                    super.run();
                }
            }.start();
            new Thread() {
                @Override
                public void run() {
                    // Grid data feeds message HOMEMONITORCODE and every map built from homeList.
                    returnJsonHome = HttpUtils.sendGet(Contacts.IPROFIX + Contacts.IHOMEMONITORSUFFIX, "");
                    homeList = GsonImpl.get().toList2(returnJsonHome, HomeMoniBean[].class);
                    Message msg = Message.obtain();
                    msg.what = Contacts.HOMEMONITORCODE;
                    mHandler.sendMessage(msg);
                    super.run();
                }
            }.start();
        } else {
            showToast("当前网络不可用，数据加载失败，请设置后重启应用");
            NetworkUtil.showNetDialog(builder, this);
        }
    }

    /**
     * Shows the dialog first and then fills it from the first homeList entry whose trimmed area
     * name equals the trimmed marker title. If no entry matches, the labels keep their layout
     * defaults.
     */
    public void showForecastDialog(String harbourName) {
        final Dialog dialog = new Dialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.homedialoglayout, null);

        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the dialog content to the full screen width in pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.show();
        TextView tvHarName = (TextView) contentView.findViewById(R.id.tv_harName);
        TextView tvTempa = (TextView) contentView.findViewById(R.id.tv_tempa);
        ImageView ivWeather = (ImageView) contentView.findViewById(R.id.iv_weather);
        TextView tvWind = (TextView) contentView.findViewById(R.id.tv_wind);
        TextView tvVisi = (TextView) contentView.findViewById(R.id.tv_visi);
        TextView tvPrecip = (TextView) contentView.findViewById(R.id.tv_precip);
        ImageView btnCancel = (ImageView) contentView.findViewById(R.id.iv_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        for (int i = 0; i < homeList.size(); i++) {
            String harName = homeList.get(i).getGangquName().trim();
            String tempa;
            String wdegree;
            String wdire;
            String visi;
            String precip;
            String weathercode;
            if (harbourName.trim().equals(harName)) {
                tempa = homeList.get(i).getT();
                wdegree = TransUtils.windClassTrans(homeList.get(i).getWV());
                wdire = TransUtils.wdrDictionary(homeList.get(i).getWd());
                visi = homeList.get(i).getVis();
                precip = homeList.get(i).getRAIN();
                // Same rule as getLoadingCode: rain that trims to "0" picks code "1", anything
                // else "7"; for example " 0 " gives "1" while "0.0" gives "7".
                weathercode = "7";
                if (precip.trim().equals("0")) {
                    weathercode = "1";
                } else {
                    weathercode = "7";
                }

                tvHarName.setText("当前地区：" + harbourName);
                tvTempa.setText(tempa + "℃");
                ivWeather.setImageResource(getIconIDFromWeather(weathercode, nowTime));
                tvWind.setText(wdire + "  " + wdegree);
                tvVisi.setText("能见度：" + visi + "米");
                tvPrecip.setText("降水：" + precip + "mm");
                // Stops at the first match, so a later entry with the same area name is never
                // shown.
                break;
            }
        }
    }

    /**
     * Expects a view inflated from mappopuplayout, which holds both the weatherIcon and
     * temperature children.
     */
    public void addImgText(View view, int imgId, String temp) {
        ImageView iv = (ImageView) view.findViewById(R.id.weatherIcon);
        TextView tv = (TextView) view.findViewById(R.id.temperature);
        iv.setImageResource(imgId);
        tv.setText(temp + "℃");
    }

    /**
     * A later entry with a duplicate area name overwrites the earlier one; an empty list yields an
     * empty map.
     */
    private Map<String, String> getLoadingT(List<HomeMoniBean> list) {
        String harbourName;
        String tempa;
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            harbourName = list.get(i).getGangquName();
            tempa = list.get(i).getT();
            map.put(harbourName, tempa);
        }
        return map;
    }

    /**
     * Reduces rainfall to two codes by string comparison only: "0" after trimming maps to "1",
     * every other value to "7".
     */
    private Map<String, String> getLoadingCode(List<HomeMoniBean> list) {
        String harbourName;
        String rain;
        String code;
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            harbourName = list.get(i).getGangquName();
            rain = list.get(i).getRAIN();
            if (rain.trim().equals("0")) {
                code = "1";
            } else {
                code = "7";
            }
            map.put(harbourName, code);
        }
        return map;
    }

    /**
     * Replaces each raw direction with the text from TransUtils.wdrDictionary, keyed by area name.
     */
    private Map<String, String> getLoadingWdr(List<HomeMoniBean> list) {
        String harbourName;
        String wdr;
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            harbourName = list.get(i).getGangquName();
            wdr = list.get(i).getWd();
            wdr = TransUtils.wdrDictionary(wdr);
            map.put(harbourName, wdr);
        }
        return map;
    }

    /**
     * Keeps the number of the translated wind class as an integer, raised to at least 5. For
     * example, class "3" is stored as "5" and class "10" as "10", plus the escaped suffix.
     * Input that does not start with a number throws NumberFormatException.
     */
    private Map<String, String> getLoadingWsp(List<HomeMoniBean> list) {
        String harbourName;
        String wsp;
        int wspInt;
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            harbourName = list.get(i).getGangquName();
            wsp = list.get(i).getWV();
            // Takes the text before the first suffix character; text with no such character is
            // parsed whole.
            wspInt = Integer.parseInt(TransUtils.windClassTrans(wsp).split("\u7ea7")[0]);
            if (wspInt < 5) {
                wspInt = 5;
            }
            map.put(harbourName, String.valueOf(wspInt) + "\u7d1a");
        }
        return map;
    }

    /**
     * Builds seven weather labels for fixed area titles at fixed Contacts positions. Requires
     * homeList to be filled; a title absent from homeList gives a null code and the temperature
     * text "null℃".
     */
    public void initPopWeahter() {
        loadingTMap = getLoadingT(homeList);
        loadingCodeMap = getLoadingCode(homeList);
        View bbgView = viewGen(R.layout.mappopuplayout);
        View cjkView = viewGen(R.layout.mappopuplayout);
        View zdbgView = viewGen(R.layout.mappopuplayout);
        View zxbgView = viewGen(R.layout.mappopuplayout);
        View zsnbgView = viewGen(R.layout.mappopuplayout);
        View dnbgView = viewGen(R.layout.mappopuplayout);
        View dbgView = viewGen(R.layout.mappopuplayout);
        addImgText(bbgView, getIconIDFromWeather(loadingCodeMap.get("北部港区"), nowTime), loadingTMap.get
                ("北部港区"));
        addImgText(cjkView, getIconIDFromWeather(loadingCodeMap.get("长江口区"), nowTime), loadingTMap.get
                ("长江口区"));
        addImgText(zdbgView, getIconIDFromWeather(loadingCodeMap.get("中东部港区"), nowTime), loadingTMap.get
                ("中东部港区"));
        addImgText(zxbgView, getIconIDFromWeather(loadingCodeMap.get("中西部港区"), nowTime), loadingTMap.get
                ("中西部港区"));
        addImgText(zsnbgView, getIconIDFromWeather(loadingCodeMap.get("舟山内港"), nowTime), loadingTMap.get
                ("舟山内港"));
        addImgText(dnbgView, getIconIDFromWeather(loadingCodeMap.get("东南部港区"), nowTime), loadingTMap.get
                ("东南部港区"));
        addImgText(dbgView, getIconIDFromWeather(loadingCodeMap.get("东部港区"), nowTime), loadingTMap.get
                ("东部港区"));
        // fromView turns each finished view into a bitmap, so its icon and text must be set
        // beforehand.
        BitmapDescriptor cjkbitmapDescriptor = BitmapDescriptorFactory.fromView(cjkView);
        BitmapDescriptor bbgbitmapDescriptor = BitmapDescriptorFactory.fromView(bbgView);
        BitmapDescriptor zdbgbitmapDescriptor = BitmapDescriptorFactory.fromView(zdbgView);
        BitmapDescriptor zxbgbitmapDescriptor = BitmapDescriptorFactory.fromView(zxbgView);
        BitmapDescriptor zsnbgbitmapDescriptor = BitmapDescriptorFactory.fromView(zsnbgView);
        BitmapDescriptor dnbgbitmapDescriptor = BitmapDescriptorFactory.fromView(dnbgView);
        BitmapDescriptor dbgbitmapDescriptor = BitmapDescriptorFactory.fromView(dbgView);
        // All seven markers are added in one addOverlays call.
        List<OverlayOptions> overlayOptionsList = new ArrayList<>();
        OverlayOptions cjkoption = new MarkerOptions().title("长江口区").position(Contacts
                .CJKTEXT).icon(cjkbitmapDescriptor);
        OverlayOptions bbgoption = new MarkerOptions().title("北部港区").position(Contacts.BBGTEXT)
                .icon(bbgbitmapDescriptor);
        OverlayOptions zdbgoption = new MarkerOptions().title("中东部港区").position(Contacts.ZDBGTEXT)
                .icon(zdbgbitmapDescriptor);
        OverlayOptions zxbgoption = new MarkerOptions().title("中西部港区").position(Contacts.ZXBGTEXT)
                .icon(zxbgbitmapDescriptor);
        OverlayOptions zsnbgoption = new MarkerOptions().title("舟山内港").position(Contacts.ZSNBGTEXT)
                .icon(zsnbgbitmapDescriptor);
        OverlayOptions dnbgoption = new MarkerOptions().title("东南部港区").position(Contacts.DNBGTEXT)
                .icon(dnbgbitmapDescriptor);
        OverlayOptions dbgoption = new MarkerOptions().title("东部港区").position(Contacts.DBGTEXT)
                .icon(dbgbitmapDescriptor);
        overlayOptionsList.add(cjkoption);
        overlayOptionsList.add(bbgoption);
        overlayOptionsList.add(zdbgoption);
        overlayOptionsList.add(zxbgoption);
        overlayOptionsList.add(zsnbgoption);
        overlayOptionsList.add(dnbgoption);
        overlayOptionsList.add(dbgoption);
        mBaiduMap.addOverlays(overlayOptionsList);
    }

    /**
     * Sets only the text; the icon in the popup layout keeps its default.
     */
    public void addText(View view, String temp) {
        TextView tv = (TextView) view.findViewById(R.id.temperature);
        tv.setText(temp);
    }

    /**
     * Adds one marker per homeList entry at its centre coordinates, titled with the area name so a
     * tap opens that area's dialog. A centre value that is not a number throws
     * NumberFormatException and no markers are added.
     */
    public void initPopWind() {
        loadingWdrMap = getLoadingWdr(homeList);
        loadingWspMap = getLoadingWsp(homeList);
        List<OverlayOptions> overlayOptionsList = new ArrayList<>();
        String harbourName;
        double centerLat;
        double centerLng;
        LatLng latLng;
        for (int i = 0; i < homeList.size(); i++) {
            harbourName = homeList.get(i).getGangquName();
            centerLat = Double.parseDouble(homeList.get(i).getCenterlat());
            centerLng = Double.parseDouble(homeList.get(i).getCenterlon());
            latLng = new LatLng(centerLat, centerLng);
            View view = viewGen(R.layout.mappopuplayout);
            // Label is the direction text followed by the class text from loadingWspMap; entries
            // sharing an area name all show the values of the last such entry.
            addText(view, loadingWdrMap.get(harbourName) + loadingWspMap.get(harbourName));
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
            OverlayOptions option = new MarkerOptions().title(harbourName).position(latLng).icon
                    (bitmapDescriptor);
            overlayOptionsList.add(option);
        }
        mBaiduMap.addOverlays(overlayOptionsList);
    }

    /**
     * Each row handler starts its screen with a plain Intent carrying no extras.
     */
    @OnClick(R.id.ll_forecast)
    public void onForecastClicked() {
        Intent intent = new Intent(this, HarbourActivity.class);
        startActivity(intent);
    }

    /**
     * Only item_dync has a case; returning true marks any chosen item as selected.
     */
    public void initListner() {
        nvUser.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int itemId = item.getItemId();
                switch (itemId) {
                    case R.id.item_dync:
                        showToast("asd");
                        break;
                }
                return true;
            }
        });
    }

    @OnClick(R.id.ll_zyfw)
    public void onZyfwClicked() {
        Intent intent = new Intent(this, FreightActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_ypjzmd)
    public void onAnchorClicked() {
        Intent intent = new Intent(this, AnchorActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_monitor)
    public void onMonitorClicked() {
        Intent intent = new Intent(this, MonitorActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_typhoon)
    public void onTyphoonClicked() {
        Intent intent = new Intent(this, TyphoonActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_kyhx)
    public void onKyhxClicked() {
        Intent intent = new Intent(this, PsgCourseActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_xxfk)
    public void onFeedbackClicked() {
        Intent intent = new Intent(this, FBUploadActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_warning)
    public void onWarningClicked() {
        Intent intent = new Intent(this, WarningActivity.class);
        startActivity(intent);
    }

    /**
     * Marker titles are area names, which showForecastDialog compares with homeList.
     */
    class MyMarkerListener implements BaiduMap.OnMarkerClickListener {
        @Override
        public boolean onMarkerClick(Marker marker) {
            String harbourName = marker.getTitle();
            showForecastDialog(harbourName);
            return false;
        }
    }

    /**
     * Created during construction on the main thread, so messages from the worker threads are
     * handled there. HOMEMONITORCODE draws wind labels once, when homeList exists. POLYGONCODE
     * draws server borders, or built-in polygons when the list is empty.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Contacts.HOMEMONITORCODE:
                    // loadingWspMap is set by the first draw, so a later resume adds no second set.
                    if (homeList != null && loadingWspMap == null) {
                        initPopWind();
                    }
                    break;
                case Contacts.POLYGONCODE:
                    // An empty border list falls back to initPolygon and a toast.
                    if (listborderall.size() > 0) {
                        intiPolygonByUrl(mBaiduMap, listborderall);
                        initText(mBaiduMap, listborderall);
                    } else {
                        initPolygon(mBaiduMap);
                        showToast("接口获取港区边界失败");
                    }
                    break;
            }
            // The base Handler's handleMessage does nothing, so this call has no effect on either
            // case.
            super.handleMessage(msg);
        }
    };
}
