/*
 * Shows a map of stations and borders, and for a tapped station a bottom dialog that charts one
 * weather element at a time. Background threads fetch JSON over HTTP, store it in fields and post
 * a code to mHandler, which parses the JSON and draws on the main thread. Station markers come in
 * two groups by map type: group zero is added as soon as stations load, and group one is added
 * only the first time zoom reaches 12. The zoom listener then shows or hides each group. Each
 * element's JSON string acts as a cache that is refetched when its text no longer names the
 * selected station.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.app.Dialog;
import android.content.DialogInterface;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.calletia.lijunhui.zsgh.Bean.BorderBean;
import com.calletia.lijunhui.zsgh.Bean.ItemBean;
import com.calletia.lijunhui.zsgh.Bean.PrecipBean;
import com.calletia.lijunhui.zsgh.Bean.StaLocBean;
import com.calletia.lijunhui.zsgh.Bean.TempaBean;
import com.calletia.lijunhui.zsgh.Bean.VisiBean;
import com.calletia.lijunhui.zsgh.Bean.WindBean;
import com.calletia.lijunhui.zsgh.R;
import com.calletia.lijunhui.zsgh.Utils.Contacts;
import com.calletia.lijunhui.zsgh.Utils.GsonImpl;
import com.calletia.lijunhui.zsgh.Utils.HttpUtils;
import com.calletia.lijunhui.zsgh.Utils.TransUtils;
import com.calletia.lijunhui.zsgh.clusterutil.clustering.Cluster;
import com.calletia.lijunhui.zsgh.clusterutil.clustering.ClusterManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Both cluster callbacks return false and do nothing; marker taps are handled by MyMarkerListener,
 * registered in onCreate.
 */
public class MonitorActivity extends BaseBMapActivity
        implements ClusterManager.OnClusterClickListener<ItemBean>,
        ClusterManager.OnClusterItemClickListener<ItemBean> {
    /**
     * Filled by ButterKnife.bind in onCreate and set to null by unbind in onDestroy, so it can
     * only be used between those two calls.
     */
    @Bind(R.id.bdmapViewMonitor)
    MapView bdmapViewMonitor;
    /**
     * Map controller taken from the bound MapView; overlays and listeners are all attached through
     * it.
     */
    private BaiduMap mBaiduMap;
    private LatLng initLatlng;
    /**
     * Last zoom reported when a map gesture finishes; it is only read inside that callback.
     */
    private float zoomLevel;
    private LineChart mLineChart;
    private BarChart mBarChart;
    /**
     * Axis labels for the chart drawn most recently. Both chart formatters read it at draw time,
     * so each handler case replaces it before setting new chart data.
     */
    private String[] mTimes;
    private RecyclerView rvWdrMonitor;
    /**
     * Parsed results of the latest response for each element; only index 0 is charted.
     * MonitorRvAdapter reads windlist while it binds rows.
     */
    private List<VisiBean> visilist;
    private List<TempaBean> tempalist;
    private List<WindBean> windlist;
    private List<PrecipBean> preciplist;
    /**
     * Overlays already on the map for each marker group. They start empty so the show and hide
     * loops do nothing before stations load; group one stays empty until zoom first reaches 12.
     */
    List<Overlay> overlayListZero = new ArrayList<>();
    List<Overlay> overlayListOne = new ArrayList<>();
    /**
     * Assigned by the background threads in startThreads and read in mHandler only after the
     * matching message arrives.
     */
    List<BorderBean> listborderall;
    List<StaLocBean> liststaall;
    /**
     * Marker options for each map type, rebuilt whenever addStaLoc2List runs; group one is passed
     * to the map later by the zoom listener.
     */
    List<OverlayOptions> overlayOptionsListOne;
    List<OverlayOptions> overlayOptionsListZero;
    /**
     * Per-element response caches. "" means nothing is fetched yet or a station change cleared it,
     * and "[]" is an empty answer; both trigger a new request on the next selection.
     */
    private String returnJsonVisi = "";
    private String returnJsonTempa = "";
    private String returnJsonWind = "";
    private String returnJsonPrecip = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before bdmapViewMonitor is used on the next lines, because the field
        // is null until then.
        ButterKnife.bind(this);
        //设置状态栏颜色
        changeStatusColor(Color.TRANSPARENT);
        mBaiduMap = bdmapViewMonitor.getMap();
        // Starting point passed to markMapLocation, with latitude first and then longitude.
        initLatlng = new LatLng(30.3489, 122.2858);
        markMapLocation(mBaiduMap, initLatlng);
        // Border and station requests start at once; their results reach the map only through
        // mHandler.
        startThreads();
        // Marker visibility by zoom level depends on the overlay lists filled by the station
        // request.
        initListener();
        // Tapping any marker opens the chart dialog for the station named in the marker's title.
        mBaiduMap.setOnMarkerClickListener(new MyMarkerListener());
    }

    @Override
    public int getContextViewId() {
        return R.layout.activity_monitor;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView is told about destruction so it can release its rendering resources; unbind
        // then sets the field to null.
        bdmapViewMonitor.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onClusterClick(Cluster<ItemBean> cluster) {

        // Returning false leaves the click unconsumed.
        return false;
    }

    @Override
    public boolean onClusterItemClick(ItemBean item) {

        return false;
    }

    /**
     * 获取资源图片高度
     *
     * @param resourcesId
     * @return
     */
    public int getYOffset(int resourcesId) {
        // inJustDecodeBounds makes decodeResource fill only the size fields without allocating
        // pixels, so the height is cheap to get. The value is the decoded, density-scaled height
        // in pixels.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resourcesId, opts);
        return opts.outHeight;
    }

    @Override
    protected void onResume() {
        // The map view has its own lifecycle, and the activity forwards onResume and onPause to
        // it.
        bdmapViewMonitor.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        bdmapViewMonitor.onPause();
        super.onPause();
    }

    /**
     * Opens a full-width bottom dialog for one station and preselects the wind tab, which starts
     * the first load. The charts and the list are stored in fields, so a newly opened dialog
     * replaces the views that mHandler draws into.
     */
    public void showMonitorDialog(String staName) {
        try {
            final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
            View contentView = LayoutInflater.from(this).inflate(R.layout.monitordialoglayout, null);
            bottomDialog.setContentView(contentView);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            // Forces the content to the screen width so the dialog spans the whole bottom edge.
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            bottomDialog.show();
            ImageView btnCancel = (ImageView) contentView.findViewById(R.id.iv_cancel);
            TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialog.dismiss();
                }
            });
            bottomDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the first back-key event (repeat count 0) is consumed, so back does not
                    // close the dialog; the cancel icon closes it.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        return true;    //  禁用返回键
                    }
                    return false;
                }
            });
            mLineChart = (LineChart) contentView.findViewById(R.id.lineChart);
            mBarChart = (BarChart) contentView.findViewById(R.id.barChart);
            rvWdrMonitor = (RecyclerView) contentView.findViewById(R.id.rv_wdrMonitor);
            RadioGroup radioGroup = (RadioGroup) contentView.findViewById(R.id.rg_ele);
            // Each choice clears the previous drawing, sets a new title and starts a thread,
            // because the HTTP call cannot run on the main thread. Drawing happens when mHandler
            // receives that element's code.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                    int radiobuttonID = radioGroup.getCheckedRadioButtonId();
                    switch (radiobuttonID) {
                        case R.id.rb_visi://开线程获取能见度，不能放到主线程。
                            // Clears only when the chart holds data; clear() drops the data, so
                            // the next draw builds a new data set.
                            if (!mLineChart.isEmpty()) {
                                mLineChart.clear();
                            }
                            tvTitle.setText(staName + ":能见度(m)");
                            showProgressBar();
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    getReturnJsonVisi(staName);
                                }
                            }.start();
                            // Views switch at once while the fetch is still running; the data
                            // arrives later through the handler.
                            rvWdrMonitor.setVisibility(View.GONE);
                            mLineChart.setVisibility(View.VISIBLE);
                            mBarChart.setVisibility(View.GONE);
                            break;
                        case R.id.rb_tempa:
                            if (!mLineChart.isEmpty()) {
                                mLineChart.clear();
                            }
                            tvTitle.setText(staName + ":温度(℃)");
                            showProgressBar();
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    getReturnJsonTempa(staName);
                                }
                            }.start();
                            rvWdrMonitor.setVisibility(View.GONE);
                            mLineChart.setVisibility(View.VISIBLE);
                            mBarChart.setVisibility(View.GONE);
                            break;
                        case R.id.rb_wsp:
                            if (!mLineChart.isEmpty()) {
                                mLineChart.clear();
                            }
                            tvTitle.setText(staName + ":风(m/s)");
                            showProgressBar();
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    getReturnJsonWind(staName);
                                }
                            }.start();
                            // Wind is the only element that shows both the speed line and the
                            // direction-arrow list.
                            rvWdrMonitor.setVisibility(View.VISIBLE);
                            mLineChart.setVisibility(View.VISIBLE);
                            mBarChart.setVisibility(View.GONE);
                            break;
                        case R.id.rb_precip:
                            if (!mBarChart.isEmpty()) {
                                mBarChart.clear();
                            }
                            tvTitle.setText(staName + ":降水(mm)");
                            // Precipitation starts its fetch without calling showProgressBar, but
                            // its handler case still calls hiddenProgressBar.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    getReturnJsonPrecip(staName);
                                }
                            }.start();
                            rvWdrMonitor.setVisibility(View.GONE);
                            mLineChart.setVisibility(View.GONE);
                            mBarChart.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            });
            // Checking this button fires the listener set above, so wind data loads as soon as the
            // dialog opens. The listener must therefore be registered before this call.
            RadioButton radioButton = (RadioButton) contentView.findViewById(R.id.rb_wsp);
            radioButton.setChecked(true);
        } catch (Exception e) {
            // Any failure while building the dialog is only printed.
            e.printStackTrace();
        }

    }

    /**
     * 获取能见度
     */
    public void getReturnJsonVisi(String staName) {
        // Runs on a background thread. A cached response whose text does not contain staName
        // belongs to another station and is dropped. For example, with JSON cached for station A
        // and staName B, the field is cleared and refetched, while tapping A again reuses the
        // cached text.
        if (!returnJsonVisi.contains(staName)) {
            returnJsonVisi = "";
        }
        if (returnJsonVisi.equals("") || returnJsonVisi.equals("[]")) {
            // Only the visibility request adds timetype=1 to the query; sendGet receives the URL
            // and the query string separately.
            returnJsonVisi = HttpUtils.sendGet(Contacts.IPROFIX + Contacts.IVISISUFFIX, "zhanming=" + staName + "&timetype=1");
        }
        // The message is posted even when the fetch returned nothing; the handler chooses between
        // a chart and a toast from the field's text.
        Message msg = Message.obtain();
        msg.what = Contacts.VISICODE;
        mHandler.sendMessage(msg);
    }

    public void getReturnJsonTempa(String staName) {
        // Uses the same cache rule as getReturnJsonVisi, but any exception is caught and printed,
        // and in that case no message is posted.
        try {
            //切换站点时，先清空之前保存的数据
            if (!returnJsonTempa.contains(staName)) {
                returnJsonTempa = "";
            }
            if (returnJsonTempa.equals("") || returnJsonTempa.equals("[]")) {
                returnJsonTempa = HttpUtils.sendGet(Contacts.IPROFIX + Contacts.ITEMPASUFFIX, "zhanming=" + staName);
            }
            Message msg = Message.obtain();
            msg.what = Contacts.TEMPACODE;
            mHandler.sendMessage(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getReturnJsonWind(String staName) {
        // Uses the same cache rule; the WINDCODE handler case also fills the direction list from
        // this response.
        if (!returnJsonWind.contains(staName)) {
            returnJsonWind = "";
        }
        if (returnJsonWind.equals("") || returnJsonWind.equals("[]")) {
            returnJsonWind = HttpUtils.sendGet(Contacts.IPROFIX + Contacts.IWINDSUFFIX, "zhanming=" + staName);
        }
        Message msg = Message.obtain();
        msg.what = Contacts.WINDCODE;
        mHandler.sendMessage(msg);
    }

    public void getReturnJsonPrecip(String staName) {
        // Uses the same cache rule, and the result is drawn as bars rather than a line.
        if (!returnJsonPrecip.contains(staName)) {
            returnJsonPrecip = "";
        }
        if (returnJsonPrecip.equals("") || returnJsonPrecip.equals("[]")) {
            returnJsonPrecip = HttpUtils.sendGet(Contacts.IPROFIX + Contacts.IPRECIPSUFFIX, "zhanming=" + staName);
        }
        Message msg = Message.obtain();
        msg.what = Contacts.PRECIPCODE;
        mHandler.sendMessage(msg);
    }

    /**
     * 根据返回来的时间做转换
     * 能见度
     *
     * @param list
     * @return
     */
    public String[] timeTransVisi(List<VisiBean.DataBean> list) {
        // Builds one label per entry from characters 6–7 (day) and 8–9 (hour) of getDateTime, so
        // each value needs at least 10 characters. For example, characters 6–9 reading "0714" give
        // "07日14时". Label i matches the point at x = i + 0.5.
        String[] result = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            String datetime = list.get(i).getDateTime();
            String day = datetime.substring(6, 8);
            String hour = datetime.substring(8, 10);
            String hm = day + "日" + hour + "时";
            result[i] = hm;
        }
        return result;

    }

    /**
     * 温度
     *
     * @param list
     * @return
     */
    public String[] timeTransTempa(List<TempaBean.DataBean> list) {
        // Uses the same day and hour slicing as timeTransVisi, applied to temperature entries.
        String[] result = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            String datetime = list.get(i).getDateTime();
            String day = datetime.substring(6, 8);
            String hour = datetime.substring(8, 10);
            String hm = day + "日" + hour + "时";
            result[i] = hm;
        }
        return result;
    }

    /**
     * 风数据。
     *
     * @param list
     * @return
     */
    public String[] timeTransWind(List<WindBean.DataBean> list) {
        // Uses the same slicing for the wind entries; MonitorRvAdapter repeats it for each row.
        String[] result = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            String datetime = list.get(i).getDateTime();
            String day = datetime.substring(6, 8);
            String hour = datetime.substring(8, 10);
            String hm = day + "日" + hour + "时";
            result[i] = hm;
        }
        return result;
    }

    /**
     * 降水信息
     *
     * @param list
     * @return
     */
    public String[] timeTransPrecip(List<PrecipBean.DataBean> list) {
        // One slot per entry, as for the other elements. The axis formatter takes mTimes.length,
        // so it wraps modulo the entry count.
        String[] result = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            String datetime = list.get(i).getDateTime();
            // Characters 6–7 give the day and 8–9 give the hour, the same as for the other
            // elements.
            String day = datetime.substring(6, 8);
            String hour = datetime.substring(8, 10);
            String hm = day + "日" + hour + "时";
            result[i] = hm;
        }
        return result;
    }

    /**
     * 画温度的曲线图
     *
     * @param list
     * @return
     */
    public ArrayList<Entry> makeTempaData(List<TempaBean.DataBean> list) {
        // Parses each getT string with Float.valueOf and puts it at x = i + 0.5, so points sit
        // between whole-number ticks and the axis formatter truncates each one to label i. Text
        // that is not a number throws NumberFormatException.
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            float Yvalue = Float.valueOf(list.get(i).getT());
            entries.add(new Entry(i + 0.5F, Yvalue));
        }
        return entries;
    }

    /**
     * 画风速的曲线图
     *
     * @param list
     * @return
     */
    public ArrayList<Entry> makeWindData(List<WindBean.DataBean> list) {
        // Plots getWv values at the same half-step x positions as the temperature points.
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            float Yvalue = Float.valueOf(list.get(i).getWv());
            entries.add(new Entry(i + 0.5F, Yvalue));
        }
        return entries;
    }

    /**
     * 画能见度的曲线图
     *
     * @param list
     * @return
     */
    public ArrayList<Entry> makeVisiData(List<VisiBean.DataBean> list) {
        // Plots getV1 values at the same half-step x positions.
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            float Yvalue = Float.valueOf(list.get(i).getV1());
            entries.add(new Entry(i + 0.5F, Yvalue));
        }
        return entries;
    }

    /**
     * 降水的条形图数据
     *
     * @param list
     * @return
     */
    public ArrayList<BarEntry> makePrecipData(List<PrecipBean.DataBean> list) {
        // Bars use the same x = i + 0.5 layout, which initBarChart's axis minimum of 0 and
        // granularity of 1 rely on.
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            float Yvalue = Float.valueOf(list.get(i).getR());
            entries.add(new BarEntry(i + 0.5F, Yvalue));
        }
        return entries;
    }

    public void setLinechartAttr(LineChart lineChart) {
        // This text is shown while the chart has no data set, for example just after clear().
        lineChart.setNoDataText("该站点无数据");
        lineChart.setNoDataTextColor(Color.BLUE);
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        // Notifying and invalidating makes the styling apply on the next draw.
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
    }

    /**
     * x轴y轴属性设置
     *
     * @param lineChart
     */
    public void setXYAxisAttr(LineChart lineChart) {
        //x轴属性设置
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true); //启用绘制x轴。
        xAxis.setDrawAxisLine(true); //绘制x轴。
        xAxis.setDrawGridLines(false); //不绘制对齐x轴的网格线。
        xAxis.setDrawLabels(true); //绘制x轴的标签。
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置x轴的位置(默认在上方)
        // x values are truncated and then wrapped. With 5 labels, 2.5 gives mTimes[2] and 5.0
        // gives mTimes[0].
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return mTimes[(int) value % mTimes.length];
            }
        });
        xAxis.enableGridDashedLine(10f, 10f, 0f);//格式化网格线为虚线绘制。
        xAxis.setAvoidFirstLastClipping(true);//避免首尾刻度标签被裁剪。
        xAxis.setLabelRotationAngle(10f);//设置x轴标签的旋转角度。

        // 获取右侧y轴对象Y_axis_right
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);//禁用右侧的y轴，只使用左侧的y轴

        //获取左侧y轴对象Y_axis_left
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.enableGridDashedLine(0f, 0f, 0f);//格式化左侧y轴网格线为虚线绘制。
        leftAxis.setDrawZeroLine(false);//不绘制零线。

    }

    public void initLineChartData(LineChart lineChart, String staName, ArrayList<Entry> values1) {

        // Reuses the first data set when the chart still has one and replaces only its values. Its
        // label and styling stay the same, so staName is not applied on this path.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values1);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values1, staName);

            set1.setColor(Color.rgb(124, 181, 236));
            set1.setCircleColor(Color.rgb(124, 181, 236));
            set1.setLineWidth(2f);
            set1.setCircleRadius(5f);
            set1.setDrawCircleHole(false);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setHighlightLineWidth(2);
            set1.setHighlightEnabled(false);
            set1.setDrawValues(true);
            set1.setValueTextSize(9);
            set1.setDrawFilled(false);
            // Shows values as whole numbers with grouping: 12345.6 becomes "12,346".
            final DecimalFormat mFormat = new DecimalFormat("###,###,##0");
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                                ViewPortHandler viewPortHandler) {
                    return mFormat.format(value);
                }
            });

            // The fill colour is set only on platforms below API level 18.
            if (Utils.getSDKInt() < 18) {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            LineData data = new LineData(dataSets);
            // Setting the data and then notifying makes the chart recompute its axis ranges from
            // the new entries.
            lineChart.setData(data);
            lineChart.invalidate();
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        }

    }

    /**
     * Styles the bar chart and its axes. It runs on every precipitation draw, so the 1000 ms
     * linear animations replay each time.
     */
    private void initBarChart(BarChart barChart) {
        barChart.setBackgroundColor(Color.WHITE);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setHighlightFullBarEnabled(false);
        barChart.setDrawBorders(false);
        barChart.animateY(1000, Easing.EasingOption.Linear);
        barChart.animateX(1000, Easing.EasingOption.Linear);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Uses the same truncate-and-wrap label lookup as the line chart; with granularity 1 each
        // tick maps to one label.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return mTimes[(int) value % mTimes.length];
            }
        });
        xAxis.setAxisMinimum(0f);
        //x轴刻度间隔。
        xAxis.setGranularity(1f);

        YAxis leftAxis = barChart.getAxisLeft();
        // Bars grow from zero, and the x axis also starts at 0 so the first half-step bar is fully
        // visible.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = barChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);

        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

    }

    public void initBarChartData(BarChart barChart, String staName, ArrayList<BarEntry> values1) {

        // Follows the same reuse-or-create rule as initLineChartData, applied to the bar data set.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(values1);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            BarDataSet set1 = new BarDataSet(values1, staName);

            set1.setColor(Color.rgb(124, 181, 236));
            set1.setHighlightEnabled(false);
            set1.setDrawValues(true);
            set1.setValueTextSize(9);
            // Uses the same whole-number grouping format as the line values.
            final DecimalFormat mFormat = new DecimalFormat("###,###,##0");
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                                ViewPortHandler viewPortHandler) {
                    return mFormat.format(value);
                }
            });
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            BarData data = new BarData(dataSets);
            barChart.setData(data);
            barChart.invalidate();
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();

        }

    }

    /**
     * 根据风向去旋转图片
     *
     * @param iv
     * @param degree
     */
    public void rotateImg(ImageView iv, String degree) {
        // Parses degree, which throws on non-numeric text, then draws the arrow rotated about its
        // centre into a blank bitmap of the same size. For example, "90" turns it a quarter turn
        // clockwise. Parts that rotate outside the original bounds are cut off.
        float deg = Float.valueOf(degree);
        // The arrow is decoded again on each call, which means once per bound list row.
        Bitmap arrow = BitmapFactory.decodeResource(getResources(), R.mipmap.down_arrow64);
        Bitmap arrowCopy = Bitmap.createBitmap(arrow.getWidth(), arrow.getHeight(),
                arrow.getConfig());
        Paint paint = new Paint();
        Canvas canvas = new Canvas(arrowCopy);
        Matrix matrix = new Matrix();
        matrix.setRotate(deg, arrow.getWidth() / 2, arrow.getHeight() / 2);
        canvas.drawBitmap(arrow, matrix, paint);
        iv.setImageBitmap(arrowCopy);
    }

    /**
     * Starts two independent threads, so either message can arrive first; each handler case reads
     * only its own list.
     */
    public void startThreads() {
        //打开一个线程读取边界信息，然后切换到主线程做边界处理。
        new Thread() {
            @Override
            public void run() {
                String jsonBorderall = HttpUtils.sendGet(Contacts.BORDERURL, "");
                // Parsing happens here on the background thread; the handler reads the list only
                // after this message.
                listborderall = GsonImpl.get().toList2(jsonBorderall, BorderBean[].class);
                Message msg = Message.obtain();
                msg.what = Contacts.POLYGONCODE;
                mHandler.sendMessage(msg);
            }
        }.start();
        new Thread() {
            @Override
            public void run() {
                String jsonStaAll = HttpUtils.sendGet(Contacts.STAURL, "");
                liststaall = GsonImpl.get().toList2(jsonStaAll, StaLocBean[].class);
                Message msg = Message.obtain();
                msg.what = Contacts.STATIONCODE;
                mHandler.sendMessage(msg);
            }
        }.start();

    }

    /**
     * Horizontal list of wind-direction arrows with time labels. The item count comes from setSize
     * and must not exceed the number of wind points, because rows index windlist.get(0)'s data by
     * position.
     */
    public class MonitorRvAdapter extends RecyclerView.Adapter {
        private int size;

        public void setSize(int size) {
            this.size = size;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvwdr, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is used, and views are looked
            // up again on each bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView tvTime = (TextView) holder.itemView.findViewById(R.id.tv_time);
            ImageView wdrImage = (ImageView) holder.itemView.findViewById(R.id.iv_wdr);

            // Reads the current windlist field, so rows always show the latest parsed wind
            // response.
            List<WindBean.DataBean> winddata = windlist.get(0).getData();
            String time = winddata.get(position).getDateTime();
            String wd = winddata.get(position).getWd();
            String day = time.substring(6, 8);
            String hour = time.substring(8, 10);
            String hm = day + "日" + hour + "时";
            // TransUtils.getAngleFromWdr converts the direction text into a number, which is
            // turned back into a string because rotateImg parses its argument.
            String angle = String.valueOf(TransUtils.getAngleFromWdr(wd));
            tvTime.setText(hm);
            rotateImg(wdrImage, angle);

        }

        @Override
        public int getItemCount() {
            return size;
        }
    }

    /**
     * 点标注点击事件
     */
    class MyMarkerListener implements BaiduMap.OnMarkerClickListener {

        @Override
        public boolean onMarkerClick(Marker marker) {
            // The title was set to the trimmed station name in addStaLoc2List, and that name is
            // also the query key for the fetches.
            String staName = marker.getTitle();
            showMonitorDialog(staName);
            // Returning false leaves the map's default marker handling in place.
            return false;
        }
    }

    /**
     * Created with the no-argument Handler constructor while the activity is built, so it uses the
     * main thread's looper and every case below runs on the UI thread.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case Contacts.STATIONCODE:
                    // liststaall is assigned before this message is sent; an empty list produces a
                    // toast and no markers.
                    if (liststaall.size() > 0) {
                        addStaLoc2List();
                    } else {
                        showToast("接口获取站点失败");
                    }
                    break;
                case Contacts.VISICODE://从主线程获取json的值去解析，不能放在子线程中使用全局变量。
                    hiddenProgressBar();
                    // "" (a failed request) or "[]" means the station has no data. Otherwise only
                    // the first element of the parsed array is charted.
                    if (!returnJsonVisi.equals("") && !returnJsonVisi.equals("[]")) {
                        // Only index 0 is charted, and its station name becomes the data-set
                        // label.
                        visilist = GsonImpl.get().toList2(returnJsonVisi, VisiBean[].class);
                        List<VisiBean.DataBean> visidata = visilist.get(0).getData();
                        String staName = visilist.get(0).getStationName();
                        // mTimes is replaced before the chart data so the formatter sees labels
                        // that match the new points.
                        mTimes = timeTransVisi(visidata);
                        ArrayList<Entry> visiEntry = makeVisiData(visidata);
                        mLineChart.setTouchEnabled(true);
                        setLinechartAttr(mLineChart);
                        initLineChartData(mLineChart, staName, visiEntry);
                        // Axis setup comes after the data, so the formatter reads the new mTimes.
                        setXYAxisAttr(mLineChart);
                    } else {
                        showToast("该站暂无能见度数据");
                    }

                    break;
                case Contacts.TEMPACODE:
                    hiddenProgressBar();
                    if (!returnJsonTempa.equals("") && !returnJsonTempa.equals("[]")) {
                        tempalist = GsonImpl.get().toList2(returnJsonTempa, TempaBean[].class);
                        List<TempaBean.DataBean> tempadata = tempalist.get(0).getData();
                        String staName = tempalist.get(0).getStationName();
                        mTimes = timeTransTempa(tempadata);
                        ArrayList<Entry> tempaEntry = makeTempaData(tempadata);
                        mLineChart.setTouchEnabled(true);
                        setLinechartAttr(mLineChart);
                        initLineChartData(mLineChart, staName, tempaEntry);
                        setXYAxisAttr(mLineChart);
                    } else {
                        showToast("该站暂无温度数据");
                    }
                    break;
                case Contacts.WINDCODE:
                    hiddenProgressBar();
                    if (!returnJsonWind.equals("") && !returnJsonWind.equals("[]")) {
                        // The wind data feeds both the speed line and the direction list below.
                        windlist = GsonImpl.get().toList2(returnJsonWind, WindBean[].class);
                        List<WindBean.DataBean> winddata = windlist.get(0).getData();
                        String staName = windlist.get(0).getStationName();
                        mTimes = timeTransWind(winddata);
                        ArrayList<Entry> windEntry = makeWindData(winddata);
                        mLineChart.setTouchEnabled(true);//启用图表图表触摸交互。
                        setLinechartAttr(mLineChart);
                        initLineChartData(mLineChart, staName, windEntry);
                        setXYAxisAttr(mLineChart);

                        //风数据还需要在 该recyclerview中加载风向数据。
                        MonitorRvAdapter adapter = new MonitorRvAdapter();
                        LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());
                        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rvWdrMonitor.setLayoutManager(lm);
                        // One row per wind point. A new adapter is created for each response, and
                        // the layout manager is set before the adapter.
                        adapter.setSize(winddata.size());
                        rvWdrMonitor.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast("该站暂无风数据");
                    }

                    break;
                case Contacts.PRECIPCODE:
                    hiddenProgressBar();
                    if (!returnJsonPrecip.equals("") && !returnJsonPrecip.equals("[]")) {
                        // The bar chart is restyled before each new data set, so its animations
                        // run again.
                        preciplist = GsonImpl.get().toList2(returnJsonPrecip, PrecipBean[].class);
                        List<PrecipBean.DataBean> precipdata = preciplist.get(0).getData();
                        String staName = preciplist.get(0).getStationName();
                        mTimes = timeTransPrecip(precipdata);
                        ArrayList<BarEntry> precipEntry = makePrecipData(precipdata);
                        mBarChart.setTouchEnabled(true);
                        initBarChart(mBarChart);
                        initBarChartData(mBarChart, staName, precipEntry);
                    } else {
                        showToast("该站暂无降水数据");
                    }
                    break;
                case Contacts.POLYGONCODE:
                    // When borders exist they are drawn together with their text labels; otherwise
                    // initPolygon is used as a fallback and a toast reports the failure.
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

    public void addStaLoc2List() {
        // Both groups are rebuilt from scratch on each call. The trimmed map type "0" or "1" picks
        // the group, and any other type gets no marker.
        overlayOptionsListZero = new ArrayList<>();
        overlayOptionsListOne = new ArrayList<>();
        for (int i = 0; i < liststaall.size(); i++) {
            String staName = liststaall.get(i).getStationName().trim();
            String lat = liststaall.get(i).getLat();
            String lng = liststaall.get(i).getLong();
            // Latitude and longitude arrive as strings; Double.valueOf throws on text that is not
            // a number.
            double Lat = Double.valueOf(lat);
            double Lng = Double.valueOf(lng);
            LatLng latLng = new LatLng(Lat, Lng);
            String maptype = liststaall.get(i).getMapType();
            if (maptype.trim().equals("0")) {
                // The station name is written into the inflated view before the view is turned
                // into a bitmap, so the name appears in the marker icon.
                View view = viewGen(R.layout.stalocitem);
                addText(view, staName);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
                // The title stores the station name that MyMarkerListener reads back.
                OverlayOptions options = new MarkerOptions().title(staName).position(latLng).icon(bitmapDescriptor);
                overlayOptionsListZero.add(options);
            } else if (maptype.trim().equals("1")) {
                View view = viewGen(R.layout.stalocitem);
                addText(view, staName);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
                OverlayOptions options = new MarkerOptions().title(staName).position(latLng).icon(bitmapDescriptor);
                overlayOptionsListOne.add(options);
            }

        }
        // Only group zero is put on the map here; group one waits until zoom reaches 12 in
        // initListener.
        overlayListZero = mBaiduMap.addOverlays(overlayOptionsListZero);

    }

    public void visiStaLoc(List<Overlay> overlayList, List<OverlayOptions> overlayOptionsList) {
        // Makes each overlay that is already on the map visible; nothing new is added.
        for (Overlay overlay : overlayList) {
            overlay.setVisible(true);
        }
    }

    /**
     * 隐藏站点
     * 加判断，在没有overlay 图层时，或只有部分overlay 图层。
     *
     * @param overlayList
     */
    public void hideStaLoc(List<Overlay> overlayList) {
        if (overlayList.size() != 0) {
            for (Overlay overlay : overlayList) {
                overlay.setVisible(false);
            }
        }

    }

    public void addText(View view, String value) {
        // Must be called before BitmapDescriptorFactory.fromView, because the bitmap captures the
        // text as it is at that moment.
        TextView tv = (TextView) view.findViewById(R.id.tv_staNameValue);
        tv.setText(value);
    }

    /**
     * 监听地图状态的改变
     */
    public void initListener() {
        // Only the finish callback does any work, so visibility updates once per gesture rather
        // than on every frame.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            // 地图状态改变开始时调用。
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            /**
             * 地图状态改变相关
             * 地图缩放到小于10时隐藏所有站点
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Traced thresholds: zoom 9 hides both groups, and 10.5 shows group zero and hides
                // group one. At 11.5 group zero is shown and group one is left as it was. At 12 or
                // more both are shown, and group one is added to the map the first time.
                zoomLevel = mapStatus.zoom;
                if (zoomLevel >= 10) {
                    //显示站点0
                    visiStaLoc(overlayListZero, overlayOptionsListZero);

                    if (zoomLevel >= 12) {//一次加入，多次显示或隐藏，不要在加入地图
                        // An empty list means group one has not been added yet; after that, later
                        // passes only change its visibility.
                        if (overlayListOne.size() != 0) {
                            visiStaLoc(overlayListOne, overlayOptionsListOne);
                        } else {
                            overlayListOne = mBaiduMap.addOverlays(overlayOptionsListOne);
                        }//显示站点1
                    }

                }
                // Group one is hidden below 11 but shown only from 12, so zoom between 11 and 12
                // keeps its current state.
                if (zoomLevel < 11) {
                    hideStaLoc(overlayListOne);
                    if (zoomLevel < 10) {
                        hideStaLoc(overlayListZero);
                    }
                }
            }

            // 地图状态改变时调用。
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }
        });
    }
}
