/*
 * Shows a satellite Baidu map centred on a fixed point, then loads route geometry and route
 * conditions on two worker threads. Once the route geometry is parsed, a main-thread handler draws
 * each route as a dashed polyline tagged with its name, adds four fixed text markers and installs
 * tap listeners. A tap on a marker or a polyline passes a route name to showCourseDialog, which
 * looks it up with getDataBean and fills a bottom dialog. The conditions list is never drawn; it
 * is read only when a tap happens.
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
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.calletia.lijunhui.zsgh.Bean.CourseBean;
import com.calletia.lijunhui.zsgh.Bean.PsgDataBean;
import com.calletia.lijunhui.zsgh.R;
import com.calletia.lijunhui.zsgh.Utils.Contacts;
import com.calletia.lijunhui.zsgh.Utils.GsonImpl;
import com.calletia.lijunhui.zsgh.Utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 航线详情界面
 * 使用百度地图绘制虚线航线，并在地图上添加带短文本的航线Marker，点击航线或Marker弹出当前航线数据
 * */
public class PsgCourseActivity extends BaseBMapActivity{
    /**
     * Set by ButterKnife.bind in onCreate; every map call below depends on it being bound first.
     */
    @Bind(R.id.bdmapViewPsgCourse) MapView bdmapViewPsgCourse;
    /**
     * Taken from the bound MapView; all overlays and click listeners are attached through it.
     */
    private BaiduMap mBaiduMap;
    private LatLng initLatlng;
    private String returnJsonCourse;
    /**
     * The raw response is kept so getDataBean can reject an empty string or an empty JSON array
     * before searching the parsed list.
     */
    private String returnJsonPsgData;
    private List<CourseBean> courseList;
    /**
     * courseList and psgDataList are assigned on worker threads; courseList is read only after
     * message 0 reaches mHandler, and a tap can come before psgDataList is assigned.
     */
    private List<PsgDataBean> psgDataList;
    /**
     * Overlays returned by addOverlays for the route polylines; setLineDot iterates it, so it must
     * be assigned before that call.
     */
    private List<Overlay> mLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before getMap, because the map view field is null until then.
        ButterKnife.bind(this);
        changeStatusColor(Color.TRANSPARENT);
        mBaiduMap = bdmapViewPsgCourse.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);//卫星图模式
        //设定中心点坐标
        initLatlng = new LatLng(30.3489, 122.2858);
        markMapLocation(mBaiduMap,initLatlng);
        MapStatusUpdate status = MapStatusUpdateFactory.zoomTo(11.0f);
        mBaiduMap.setMapStatus(status);

        // Loading starts last, so the map exists before any handler message can draw on it.
        startThread();
    }

    @Override
    public int getContextViewId() {
        return R.layout.activity_psg_course;
    }

    /**
     * Starts two independent requests whose completion order is not fixed. Only message 0 (routes)
     * triggers drawing; message 1 reaches the handler's default branch, so the conditions list is
     * consulted only at tap time.
     */
    public void startThread() {
        new Thread() {
            @Override
            public void run() {
                returnJsonCourse = HttpUtils.sendGet(Contacts.COURSEURL,"");
                // courseList is written before message 0 is sent, so the handler sees the parsed
                // list when it calls initCourseByUrl.
                courseList = GsonImpl.get().toList2(returnJsonCourse,CourseBean[].class);
                Message msg = Message.obtain();
                msg.what = 0;
                mHandler.sendMessage(msg);
                super.run();
            };
        }.start();

        new Thread() {
            @Override
            public void run() {
                returnJsonPsgData = HttpUtils.sendGet(Contacts.IPROFIX + Contacts.IPSGCOURSESUFFIX,"");
                // No drawing follows this; until the assignment finishes, getDataBean returns null
                // and the dialog keeps its layout text.
                psgDataList = GsonImpl.get().toList2(returnJsonPsgData,PsgDataBean[].class);
                Message msg = Message.obtain();
                msg.what = 1;
                mHandler.sendMessage(msg);
                super.run();
            };
        }.start();
    }

    /**
     * Builds a new full-width dialog anchored to the bottom for each tap and shows it before
     * filling the text views; the views are found on the inflated contentView, so filling them
     * after show still works.
     */
    public void showCourseDialog(String courseName) {
        //准备弹出的窗口
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        //获取弹出窗口的View
        View contentView = LayoutInflater.from(this).inflate(R.layout.psgdialoglayout, null);
        //绑定窗口加载内容
        bottomDialog.setContentView(contentView);
        //获取窗口参数
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        //设置窗口宽度为全屏
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        //设置窗口生效
        contentView.setLayoutParams(layoutParams);
        //从底部显示
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        //设置动画
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        //弹出窗口
        bottomDialog.show();
        //设置当前航线数据
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_psgTitle);
        TextView tvWind = (TextView) contentView.findViewById(R.id.tv_psgWind);
        TextView tvWave = (TextView) contentView.findViewById(R.id.tv_psgWave);
        TextView tvMsg = (TextView) contentView.findViewById(R.id.tv_psgMsg);
        TextView tvDeadLine = (TextView) contentView.findViewById(R.id.tv_psgDeadLine);
        TextView tvPubTime = (TextView) contentView.findViewById(R.id.tv_psgPubTime);
        // Names arrive already trimmed by the click listeners; the lookup itself compares them
        // exactly.
        PsgDataBean psgDataBean = getDataBean(courseName);
        // Without route data the dialog keeps its layout text.
        if (psgDataBean != null) {
            tvTitle.setText(psgDataBean.getHXName());
            tvWind.setText(psgDataBean.getWind());
            tvWave.setText(psgDataBean.getWave());
            // A message made only of whitespace counts as empty and is replaced by the placeholder
            // prompt.
            if(psgDataBean.getMessage().trim().equals(""))  {
                tvMsg.setText("提示：无");
            } else {
                tvMsg.setText(psgDataBean.getMessage());
            }
            tvDeadLine.setText(psgDataBean.getShiXiao());
            tvPubTime.setText(psgDataBean.getShijian());
        }

        //设置Dialog的Cancel按钮
        ImageView btnCancel = (ImageView) contentView.findViewById(R.id.iv_cancel);
        // The listener dismisses only this dialog instance, captured from the enclosing call.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭窗口
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * Returns the entry whose name equals courseName; if several match, the last one wins. Returns
     * null when none match, the route data has not arrived yet or the raw response is "" or "[]".
     */
    public PsgDataBean getDataBean(String courseName) {
        PsgDataBean psgDataBean = null;
        if (psgDataList != null && !"".equals(returnJsonPsgData) && !"[]".equals(returnJsonPsgData)) {
            for (int i = 0; i < psgDataList.size(); i++) {
                String coursename = psgDataList.get(i).getName();
                if (coursename.equals(courseName)) {
                    psgDataBean = psgDataList.get(i);
                }
            }
        }
        return psgDataBean;
    }

    /**
     * Requires courseList to be set and is called only for message 0. Each course becomes one
     * polyline: colour 0xAAFF0000 is ARGB red with alpha 0xAA = 170 of 255, about 67% opaque, at
     * width 10. The course name goes into the extra-info bundle under "name", which the polyline
     * click listener reads back.
     */
    public void initCourseByUrl() {
        List<OverlayOptions> overlayOptionsList = new ArrayList<>();
        for (int i = 0; i < courseList.size(); i++) {
            String name = courseList.get(i).getName();
            List<CourseBean.LocationBean> listlocation = courseList.get(i).getLocation();
            //获取该航线的点集合
            List<LatLng> pts = putLatLngCor(listlocation);
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            OverlayOptions Option = new PolylineOptions().points(pts).color(0xAAFF0000).width(10).extraInfo(bundle);
            overlayOptionsList.add(Option);
        }
        // All polylines are added in one batch and the returned overlays are kept so they can be
        // switched to dashed.
        mLine = mBaiduMap.addOverlays(overlayOptionsList);
        setLineDot();
    }

    public void setLineDot() {
        for (Overlay overlay:mLine) {
            // The cast holds because initCourseByUrl builds only PolylineOptions for mLine.
            Polyline polyline = (Polyline)overlay;
            polyline.setDottedLine(true);
        }
    }

    /**
     * Converts points in list order, latitude first then longitude; a point with lat 30.1 and lon
     * 122.2 becomes LatLng(30.1, 122.2). An empty input yields an empty result.
     */
    public List<LatLng> putLatLngCor(List<CourseBean.LocationBean> list) {
        List<LatLng> latLngslist = new ArrayList<>();
        for (int i = 0;i < list.size();i++) {
            double lat = Double.valueOf(list.get(i).getLat());
            double lng = Double.valueOf(list.get(i).getLon());
            LatLng latLng = new LatLng(lat,lng);
            latLngslist.add(latLng);
        }
        return latLngslist;
    }

    /**
     * 在Marker绑定短文本
     */
    public void addText(View view,String temp) {
        // The passed view must contain tv_markertitle; initText inflates it from markerviewitem.
        TextView tv = (TextView) view.findViewById(R.id.tv_markertitle);
        tv.setText(temp);
        tv.setTextColor(Color.RED);
        // The single-argument setTextSize uses sp units, so this is 15sp.
        tv.setTextSize(15);
    }


    /**
     * Built without a Looper argument, so it uses the Looper of the thread constructing the
     * activity, the main thread; the map work in handleMessage runs there. The setup order is
     * polylines, then listeners, then markers.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initCourseByUrl();
                    initListener();
                    initText();
                    break;

                // Message 1, sent when route conditions are parsed, lands here and does nothing.
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 点击航线或Marker，弹出Dialog显示当前航线数据
     */
    public void initListener() {
        //Marker点击事件
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Marker titles are set in initText to the same labels that getDataBean compares
                // against route names.
                showCourseDialog(marker.getTitle().trim());
                return false;
            }
        });

        //Polyline点击事件
        mBaiduMap.setOnPolylineClickListener(new BaiduMap.OnPolylineClickListener() {
            @Override
            public boolean onPolylineClick(Polyline polyline) {
                // Reads the "name" string that initCourseByUrl stored in each polyline's bundle.
                showCourseDialog(polyline.getExtraInfo().getString("name").trim());
                return false;
            }
        });
    }

    /**
     * Adds four fixed markers whose icons are rendered text views; each title equals its label, so
     * a tap looks up conditions by that label. These positions are fixed and do not come from the
     * downloaded routes.
     */
    public void initText(){
        LatLng ydsbf = new LatLng(29.970818,121.980374);
        LatLng ssxys = new LatLng(30.710122, 122.235062);
        LatLng sjgt = new LatLng(30.205, 122.108724);
        LatLng sjmpts = new LatLng(29.973884,122.356369);

        View ydsbfview = viewGen(R.layout.markerviewitem);
        addText(ydsbfview, "鸭蛋山-白峰");
        // fromView renders the view as it is now, so addText has to run before this call for the
        // label to appear.
        BitmapDescriptor ydsbfBDF = BitmapDescriptorFactory.fromView(ydsbfview);
        List<OverlayOptions> overlayOptionsList = new ArrayList<>();

        OverlayOptions cydsbfoption = new MarkerOptions().title("鸭蛋山-白峰").position(ydsbf).icon(ydsbfBDF);
        overlayOptionsList.add(cydsbfoption);

        View ssxysview = viewGen(R.layout.markerviewitem);
        addText(ssxysview, "嵊泗-小洋山");
        BitmapDescriptor ssxysBDF = BitmapDescriptorFactory.fromView(ssxysview);
        OverlayOptions ssxysoption = new MarkerOptions().title("嵊泗-小洋山").position(ssxys).icon(ssxysBDF);
        overlayOptionsList.add(ssxysoption);

        View sjgtview = viewGen(R.layout.markerviewitem);
        addText(sjgtview, "三江-高亭");
        BitmapDescriptor sjgtBDF = BitmapDescriptorFactory.fromView(sjgtview);
        OverlayOptions sjgtoption = new MarkerOptions().title("三江-高亭").position(sjgt).icon(sjgtBDF);
        overlayOptionsList.add(sjgtoption);

        View sjmptsfview = viewGen(R.layout.markerviewitem);
        addText(sjmptsfview, "沈家门-普陀山");
        BitmapDescriptor sjmptsBDF = BitmapDescriptorFactory.fromView(sjmptsfview);
        OverlayOptions sjmptsoption = new MarkerOptions().title("沈家门-普陀山").position(sjmpts).icon(sjmptsBDF);
        overlayOptionsList.add(sjmptsoption);

        // Unlike the polylines, the overlays returned for the markers are not kept.
        mBaiduMap.addOverlays(overlayOptionsList);
    }
}
