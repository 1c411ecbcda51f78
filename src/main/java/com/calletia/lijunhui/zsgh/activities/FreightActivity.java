/*
 * Shows a Baidu map of freight route areas. On creation it centres and zooms the map, places nine
 * named region labels as markers, then starts two background HTTP fetches. One fetch parses route
 * polygons into courseList and the other parses forecasts into freightList. Each fetch then posts
 * a message to mHandler, which runs on the thread that created the activity, so drawing and
 * listener setup happen there: message 0 draws the polygons and message 1 enables marker clicks.
 * Tapping a label opens a bottom dialog that finds the forecast whose route name equals the marker
 * title and formats its entries and publication details.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.calletia.lijunhui.zsgh.Bean.CourseBean;
import com.calletia.lijunhui.zsgh.Bean.FreightBean;
import com.calletia.lijunhui.zsgh.R;
import com.calletia.lijunhui.zsgh.Utils.Contacts;
import com.calletia.lijunhui.zsgh.Utils.GsonImpl;
import com.calletia.lijunhui.zsgh.Utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class FreightActivity extends BaseBMapActivity {

    @Bind(R.id.bdmapViewFreight)
    MapView bdmapViewFreight;

    /**
     * Map controller taken from the bound MapView in onCreate; every overlay, map setting and
     * listener call goes through it.
     */
    private BaiduMap mBaiduMap;
    private LatLng initLatlng;

    /**
     * Raw JSON bodies from the two fetches; returnJsonData is kept so the handler can tell an
     * empty result ("" or "[]") before enabling clicks.
     */
    private String returnJsonCourse;
    private String returnJsonData;
    /**
     * Assigned by the worker threads before they post their message, and read afterwards by the
     * handler, getSingle and the dialog.
     */
    private List<CourseBean> courseList;
    private List<FreightBean> freightList;

    /**
     * Created with the activity, so messages from the worker threads are handled on that thread.
     * Message 0 means courseList is filled; message 1 means freightList is filled. The two may
     * arrive in either order.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initCourseByUrl();

                    break;
                case 1:
                    // Marker clicks are enabled only once forecast data exists and is not an empty
                    // array, so the dialog's lookup always has freightList assigned.
                    if (!returnJsonData.equals("") && !returnJsonData.equals("[]")) {
                        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(Marker marker) {
                                // The title is the region name that setMarkerOpotion gave the
                                // label, and it is the key getSingle matches against each route
                                // name.
                                String courseName = marker.getTitle();
                                showFreightDialog(courseName);
                                return false;
                            }
                        });
                    }


                    break;

            }
            super.handleMessage(msg);
        }

        ;
    };

    public void showFreightDialog(String courseName) {
        // Builds a new dialog on each tap, so every tap shows a fresh copy rather than reusing an
        // earlier one.
        final Dialog bottomDialog = new Dialog(FreightActivity.this, R.style.BottomDialog);

        View contentView = LayoutInflater.from(this).inflate(R.layout.freightdialoglayout, null);
        bottomDialog.setContentView(contentView);


        // Widens the content to the full screen width in pixels so the bottom-anchored dialog
        // spans the display.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        // The lookup falls back to an empty FreightBean when no route name matches, so the fields
        // below then read from that blank bean.
        FreightBean freightBean = getSingle(courseName);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_freightTitle);

        TextView tvInfo = (TextView) contentView.findViewById(R.id.tv_freightInfo);
        TextView tvPubTime = (TextView) contentView.findViewById(R.id.tv_freightPubTime);
        TextView tvPubDep = (TextView) contentView.findViewById(R.id.tv_freightPubDep);
        TextView tvPubNum = (TextView) contentView.findViewById(R.id.tv_freightPupNum);
        ImageView btnCancel = (ImageView) contentView.findViewById(R.id.iv_cancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();

            }
        });


        tvTitle.setText(courseName);
        tvInfo.setText(forecastTextGen(freightBean));
        // The publication time must have at least 10 characters, the length transPubTimeFormat
        // cuts into.
        tvPubTime.setText("发布时间：" + transPubTimeFormat(freightBean.getFbsj()));
        tvPubDep.setText("发布单位：" + freightBean.getQianfa());
        tvPubNum.setText("预报员：" + freightBean.getYby());
    }

    /**
     * Joins one line per forecast entry in the form "<day>日<hour>时:<text>", each ending in a
     * newline, in list order. An empty data list gives "".
     */
    public String forecastTextGen(FreightBean freightBean) {
        StringBuffer sb = new StringBuffer();
        List<FreightBean.DataBean> list = freightBean.getData();
        for (int i = 0; i < list.size(); i++) {
            String date = timeTrans(list.get(i).getTime());
            String info = list.get(i).getTxt();
            sb.append(date + ":" + info + "\n");
        }
        return sb.toString();
    }

    /**
     * Takes characters 4–5 as the day and 6–7 as the hour, so the input needs at least 8
     * characters. For example, an input whose positions 4–7 read "1508" becomes "15日08时".
     */
    public String timeTrans(String origin) {
        String day = origin.substring(4, 6);
        String hour = origin.substring(6, 8);
        return day + "日" + hour + "时";
    }

    /**
     * Cuts a 10-character prefix into year, month, day and hour fields, each in fixed positions.
     * For example, characters "YYYYMMDDhh" become "YYYY年MM月DD日hh时". A shorter string throws
     * StringIndexOutOfBoundsException.
     */
    public String transPubTimeFormat(String origin) {
        String year = origin.substring(0, 4);
        String month = origin.substring(4, 6);
        String day = origin.substring(6, 8);
        String hour = origin.substring(8, 10);
        return year + "年" + month + "月" + day + "日" + hour + "时";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before getMap, because bdmapViewFreight is null until ButterKnife
        // assigns it.
        ButterKnife.bind(this);
        changeStatusColor(Color.TRANSPARENT);
        mBaiduMap = bdmapViewFreight.getMap();
        //设置中心点
        initLatlng = new LatLng(30.5529, 120.2858);
        //自定义maker点
        markMapLocation(mBaiduMap, initLatlng);
        //图层类型
        mBaiduMap.setMapType(1);
        //设置地图初始状态，内容为缩放级别
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(6));
        // Labels are added before the fetches start, so the markers already exist by the time
        // message 1 attaches the click listener.
        initMapText();
        startThread();

    }

    /**
     * name:startThread<br>
     * function:子线程
     */
    public void startThread() {
        // The route fetch runs off the UI thread. courseList is assigned before the message is
        // sent, so the handler reads it only once it is ready.
        new Thread() {
            @Override
            public void run() {
                returnJsonCourse = HttpUtils.sendGet(Contacts.FREIGHTURL, "");
                courseList = GsonImpl.get().toList2(returnJsonCourse, CourseBean[].class);
                Message msg = Message.obtain();
                msg.what = 0;
                mHandler.sendMessage(msg);
                super.run();
            }
        }.start();
        // The forecast fetch runs in parallel with the route fetch, and the two finish in no fixed
        // order.
        new Thread() {
            @Override
            public void run() {
                returnJsonData = HttpUtils.sendGet(Contacts.IPROFIX + Contacts.IFREIGHTSUFFIX, "");
                freightList = GsonImpl.get().toList2(returnJsonData, FreightBean[].class);
                Message msg = Message.obtain();
                msg.what = 1;
                mHandler.sendMessage(msg);
                super.run();
            }
        }.start();
    }

    /**
     * name:getSingle<br>
     * function:货运航线区域选择
     */
    public FreightBean getSingle(String courseName) {
        // Starts from an empty bean so the caller always gets a non-null result. The first route
        // whose trimmed name equals the trimmed argument wins, and the loop stops there.
        FreightBean freightBean = new FreightBean();
        for (int i = 0; i < freightList.size(); i++) {
            String courName = freightList.get(i).getHXName();
            if (courName.trim().equals(courseName.trim())) {
                freightBean = freightList.get(i);
                break;
            }
        }
        return freightBean;
    }

    /**
     * name:initMapText<br>
     * function:货运航线地图区域标签区域名称初始化
     */


    public void initMapText() {
        setMarkerOpotion("渤海", Contacts.BHTEXT);
        setMarkerOpotion("黄海北部", Contacts.HHBBTEXT);
        setMarkerOpotion("黄海中部", Contacts.HHZBTEXT);
        setMarkerOpotion("黄海南部", Contacts.HHNBTEXT);
        setMarkerOpotion("东海北部", Contacts.DHBBTEXT);
        setMarkerOpotion("东海南部", Contacts.DHNBTEXT);
        setMarkerOpotion("台湾海峡", Contacts.TWHXTEXT);
        setMarkerOpotion("广东东部", Contacts.GDYHDBTEXT);
        setMarkerOpotion("广东西部", Contacts.GDYHXBTEXT);


    }

    /**
     * name:setMarkerOpotion<br>
     * function:在地图上添加区域名称标签
     */

    public void setMarkerOpotion(String courseName, LatLng latLng) {
        // The label view is inflated and its text set, then rendered into a bitmap used as the
        // marker icon.
        View view = viewGen(R.layout.mappopuplayout);
        TextView tv = (TextView) view.findViewById(R.id.temperature);
        tv.setText(courseName);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        // Setting the title to the region name is what lets a marker click map back to its
        // forecast in getSingle.
        OverlayOptions options = new MarkerOptions().title(courseName).position(latLng).icon(bitmapDescriptor);
        mBaiduMap.addOverlay(options);

    }

    /**
     * name:initCourseByUrl<br>
     * function:绘制从url读取的航线
     */
    public void initCourseByUrl() {
        // Collects one polygon per course and adds them all in a single addOverlays call.
        List<OverlayOptions> overlayOptionsList = new ArrayList<>();
        for (int i = 0; i < courseList.size(); i++) {

            String name = courseList.get(i).getName();
            List<CourseBean.LocationBean> listlocation = courseList.get(i).getLocation();
            List<LatLng> pts = putLatLngCor(listlocation);
            // Each polygon carries its course name in extraInfo under the key "name".
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            OverlayOptions Option = new PolygonOptions()
                    .extraInfo(bundle)
                    .points(pts)
                    .stroke(new Stroke(3, 0xAA5885FF))
                    .fillColor(0xAA83AEFF);
            overlayOptionsList.add(Option);
        }
        mBaiduMap.addOverlays(overlayOptionsList);

    }

    /**
     * name:putLatLngCor<br>
     * function:航线经纬度返回list
     */
    public List<LatLng> putLatLngCor(List<CourseBean.LocationBean> list) {
        List<LatLng> latLngslist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each location's lat and lon pass through Double.valueOf; the resulting points keep
            // the list's order, and that order fixes the polygon outline.
            double lat = Double.valueOf(list.get(i).getLat());
            double lng = Double.valueOf(list.get(i).getLon());
            LatLng latLng = new LatLng(lat, lng);
            latLngslist.add(latLng);

        }


        return latLngslist;


    }

    /**
     * function:重写内容布局
     */
    @Override
    public int getContextViewId() {
        // Supplies the layout resource that holds the freight map for this screen.
        return R.layout.activity_freight;
    }
}
