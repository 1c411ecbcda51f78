/*
 * Shows a Baidu map with seven colored area outlines, one text label per area and one weather
 * marker per area, all built from coordinates and values fixed in the code. onCreateView
 * initializes the map SDK, binds the MapView field and stores its BaiduMap in mBaiduMap. It then
 * registers a click handler that toasts a marker's title, centers the camera, and adds the
 * polygons, labels and markers in that order. Each init method draws through mBaiduMap, so none of
 * them may run before onCreateView has set it. The lifecycle overrides pass resume, pause and
 * destroy on to the MapView, and the binding is released last when the view is destroyed.
 */
package com.calletia.lijunhui.zsgh.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.zalvidor.appbase.ui.fragments.BaseFragment;
import com.calletia.lijunhui.zsgh.R;
import com.calletia.lijunhui.zsgh.Utils.Contacts;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment  {
    /**
     * Filled by the view binder from the view with id bdmapViewForecast. It is package-visible so
     * the binder, which is in the same package, can assign it and set it to null on unbind.
     */
    @Bind(R.id.bdmapViewForecast)
    MapView bmapView;
        /**
         * Map controller taken from bmapView in onCreateView; markMapLocation and every init
         * method that adds overlays go through it.
         */
        private BaiduMap mBaiduMap;
        /**
         * Initial camera target. The same point is a corner shared by three area outlines in
         * initPolygon: bbgpt5, zxbgpt2 and zdbgpt1.
         */
        private LatLng initLatlng;
    /**
     * The layout returned here must contain a view with id bdmapViewForecast, because the binder
     * looks that view up as required and fails without it.
     */
    @Override
    public int getContextViewId() {
        return R.layout.activity_forecast;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The Baidu SDK is initialized with the application context before the view is created and
        // bound, since it must be initialized before a MapView is built.
        SDKInitializer.initialize(getActivity().getApplicationContext());
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding assigns bmapView from the returned view, and the getMap call below depends on
        // that having happened.
        ButterKnife.bind(this,view);


        mBaiduMap= bmapView.getMap();
        // Tapping any marker shows its title in a short toast; the titles are the ones set in
        // initPopWeather.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
              String title = marker.getTitle();
                Toast.makeText(getActivity().getApplicationContext(), title, Toast.LENGTH_SHORT).show();
                return false;
            }

        });

        // LatLng takes latitude first: latitude 30.3489, longitude 122.2858.
        initLatlng = new LatLng(30.3489,122.2858);
     // The camera is set first, then outlines, labels and markers are each added to mBaiduMap by
     // their own call.
     markMapLocation(initLatlng);
        initPolygon();
        initText();
        initPopWeather();
        return view;
    }
    public void markMapLocation(LatLng latlng){
        // Builds a status with only a target and a zoom. The zoom is fixed at 10, so each call
        // recenters at that level whatever the current zoom is.
        MapStatus mMapStatus = new MapStatus.Builder().target(latlng).zoom(10.0f).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        // setMapStatus applies the new status directly instead of animating toward it.
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }
    // Inflates and measures a view so it can be rendered into a marker bitmap
    public View viewGen(int resId){
        // Inflating with a null parent means layout_ attributes on the layout's root element are
        // not applied. The view is never attached to a hierarchy; the caller only turns it into a
        // bitmap.
        View view = LayoutInflater.from(getActivity().getApplicationContext()).inflate(resId,null);
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }
    /**
     * Expects a view inflated from a layout that has weatherIcon and temperature ids, such as
     * mappopuplayout; without them findViewById yields null and the setters throw. It must run
     * before the view becomes a bitmap, because changes made later do not reach a descriptor that
     * already exists.
     */
    public void addImgText(View view,int imgId,String temp){
        ImageView iv = (ImageView) view.findViewById(R.id.weatherIcon);
        TextView tv = (TextView) view.findViewById(R.id.temperature);
        iv.setImageResource(imgId);
        tv.setText(temp);
    }
    /**
     * Builds seven weather markers. For each area a popup view is inflated, filled with a fixed
     * icon and temperature, captured with BitmapDescriptorFactory.fromView, and used as the icon
     * of a titled marker.
     */
    public void initPopWeather(){
        View bbgView = viewGen(R.layout.mappopuplayout);
        View cjkView = viewGen(R.layout.mappopuplayout);
        View zdbgView = viewGen(R.layout.mappopuplayout);
        View zxbgView = viewGen(R.layout.mappopuplayout);
        View zsnbgView = viewGen(R.layout.mappopuplayout);
        View dnbgView = viewGen(R.layout.mappopuplayout);
        View dbgView = viewGen(R.layout.mappopuplayout);

        // All seven views are filled before any fromView call below, because each descriptor
        // captures how its view looks at the moment it is created.
        addImgText(bbgView, R.drawable.sunny100,"20.4℃");
        addImgText(cjkView,R.drawable.sunny_cloudy100,"18.5℃");
        addImgText(zdbgView,R.drawable.sunny_cloudy100,"18.4℃");
        addImgText(zxbgView,R.drawable.cloudy100,"17.2℃");
        addImgText(zsnbgView,R.drawable.cloudy100,"21.5℃");
        addImgText(dnbgView,R.drawable.sunny_cloudy100,"19.6℃");
        addImgText(dbgView,R.drawable.rain100,"18.7℃");
        BitmapDescriptor cjkbitmapDescriptor =   BitmapDescriptorFactory.fromView(cjkView);
        BitmapDescriptor bbgbitmapDescriptor =  BitmapDescriptorFactory.fromView(bbgView);
        BitmapDescriptor zdbgbitmapDescriptor = BitmapDescriptorFactory.fromView(zdbgView);
        BitmapDescriptor zxbgbitmapDescriptor = BitmapDescriptorFactory.fromView(zxbgView);
        BitmapDescriptor zsnbgbitmapDescriptor = BitmapDescriptorFactory.fromView(zsnbgView);
        BitmapDescriptor dnbgbitmapDescriptor = BitmapDescriptorFactory.fromView(dnbgView);
        BitmapDescriptor dbgbitmapDescriptor = BitmapDescriptorFactory.fromView(dbgView);
        List<OverlayOptions> overlayOptionsList = new ArrayList<OverlayOptions>();
        // Each marker sits at the same Contacts position as the matching label from initText, so
        // an area's marker and label share one point. The title is what the click toast shows and
        // what MyMarkerListener switches on.
        OverlayOptions cjkoption = new MarkerOptions().title("长江口").position(Contacts.CJKTEXT).icon(cjkbitmapDescriptor);
        OverlayOptions bbgoption = new MarkerOptions().title("北部港").position(Contacts.BBGTEXT).icon(bbgbitmapDescriptor);
        OverlayOptions zdbgoption = new MarkerOptions().title("中东部港").position(Contacts.ZDBGTEXT).icon(zdbgbitmapDescriptor);
        OverlayOptions zxbgoption = new MarkerOptions().title("中西部港").position(Contacts.ZXBGTEXT).icon(zxbgbitmapDescriptor);
        OverlayOptions zsnbgoption = new MarkerOptions().title("舟山内部港").position(Contacts.ZSNBGTEXT).icon(zsnbgbitmapDescriptor);
        OverlayOptions dnbgoption = new MarkerOptions().title("东南部港").position(Contacts.DNBGTEXT).icon(dnbgbitmapDescriptor);
        OverlayOptions dbgoption = new MarkerOptions().title("东部港").position(Contacts.DBGTEXT).icon(dbgbitmapDescriptor);
        overlayOptionsList.add(cjkoption);
        overlayOptionsList.add(bbgoption);
        overlayOptionsList.add(zdbgoption);
        overlayOptionsList.add(zxbgoption);
        overlayOptionsList.add(zsnbgoption);
        overlayOptionsList.add(dnbgoption);
        overlayOptionsList.add(dbgoption);
        // All seven markers are added in a single addOverlays call, unlike the labels and
        // polygons, which are added one at a time.
        mBaiduMap.addOverlays(overlayOptionsList);
    }
    /**
     * Adds seven text labels with identical styling, each at a Contacts position that a marker
     * also uses.
     */
    public void initText(){
        // Colors are ARGB. The background 0xAA83AEFF has alpha 0xAA, which is 170 of 255 or about
        // 67% opaque, and matches the polygon fill; the font color 0xFF000000 is opaque black.
        OverlayOptions cjktextOption = new TextOptions()
                .bgColor(0xAA83AEFF)
                .fontSize(24)
                .fontColor(0xFF000000)
                .text("长江口区")
                .position(Contacts.CJKTEXT);
        OverlayOptions bbgtextOption = new TextOptions()
                .bgColor(0xAA83AEFF)
                .fontSize(24)
                .fontColor(0xFF000000)
                .text("北部港区")
                .position(Contacts.BBGTEXT);
        OverlayOptions zdbgtextOption = new TextOptions()
                .bgColor(0xAA83AEFF)
                .fontSize(24)
                .fontColor(0xFF000000)
                .text("中东部港区")
                .position(Contacts.ZDBGTEXT);
        OverlayOptions zxbgtextOption = new TextOptions()
                .bgColor(0xAA83AEFF)
                .fontSize(24)
                .fontColor(0xFF000000)
                .text("中西部港区")
                .position(Contacts.ZXBGTEXT);
        OverlayOptions zsnbgtextOption = new TextOptions()
                .bgColor(0xAA83AEFF)
                .fontSize(24)
                .fontColor(0xFF000000)
                .text("舟山内部港区")
                .position(Contacts.ZSNBGTEXT);
        OverlayOptions dnbgtextOption = new TextOptions()
                .bgColor(0xAA83AEFF)
                .fontSize(24)
                .fontColor(0xFF000000)
                .text("东南部港区")
                .position(Contacts.DNBGTEXT);
        OverlayOptions dbgtextOption = new TextOptions()
                .bgColor(0xAA83AEFF)
                .fontSize(24)
                .fontColor(0xFF000000)
                .text("东部港区")
                .position(Contacts.DBGTEXT);
        // Each label is its own overlay, so one addOverlay call per label; the add order puts zxbg
        // before zdbg, unlike the declaration order.
        mBaiduMap.addOverlay(cjktextOption);
        mBaiduMap.addOverlay(bbgtextOption);
        mBaiduMap.addOverlay(zxbgtextOption);
        mBaiduMap.addOverlay(zdbgtextOption);
        mBaiduMap.addOverlay(zsnbgtextOption);
        mBaiduMap.addOverlay(dnbgtextOption);
        mBaiduMap.addOverlay(dbgtextOption);
    }
    // Draws the boundary polygon of each port area; each outline is closed by repeating its first point
    public void initPolygon(){
        // The first and last points coincide, so this outline has four distinct corners. cjkpt1
        // and cjkpt4 lie on latitude 30.9342, the same latitude as bbgpt1 and bbgpt2.
        LatLng cjkpt1 = new LatLng(30.9342,122.2192);
        LatLng cjkpt2 = new LatLng(31.3331,122.0);
        LatLng cjkpt3 = new LatLng(31.3331,122.8331);
        LatLng cjkpt4 = new LatLng(30.9342,122.8331);
        LatLng cjkpt5 = new LatLng(30.9342,122.2192);
        List<LatLng> cjkpts = new ArrayList<LatLng>();
        cjkpts.add(cjkpt1);
        cjkpts.add(cjkpt2);
        cjkpts.add(cjkpt3);
        cjkpts.add(cjkpt4);
        cjkpts.add(cjkpt5);
        // The stroke (width 3, color 0xAA5885FF) and the fill (0xAA83AEFF) are repeated in all
        // seven PolygonOptions, so a style change has to be made in each of them.
        OverlayOptions cjkpolygonOption = new PolygonOptions()
                .points(cjkpts)
                .stroke(new Stroke(3, 0xAA5885FF))
                .fillColor(0xAA83AEFF);

        // Neighbouring outlines reuse identical coordinates so their borders meet without gaps.
        // bbgpt1 equals cjkpt1, bbgpt3 and bbgpt4 equal dbgpt1 and dbgpt2, and bbgpt5 and bbgpt6
        // equal zxbgpt2 and zxbgpt1. Moving a shared corner means editing it in every outline that
        // lists it.
        LatLng bbgpt1 = new LatLng(30.9342,122.2192);
        LatLng bbgpt2 = new LatLng(30.9342,123.0425);
        LatLng bbgpt3 = new LatLng(30.3153,122.6378);
        LatLng bbgpt4 = new LatLng(30.2275,122.6139);
        LatLng bbgpt5 = new LatLng(30.3489,122.2858);
        LatLng bbgpt6 = new LatLng(30.4961,121.8839);
        LatLng bbgpt7 = new LatLng(30.9342,122.2192);
        List<LatLng> bbgpts = new ArrayList<LatLng>();
        bbgpts.add(bbgpt1);
        bbgpts.add(bbgpt2);
        bbgpts.add(bbgpt3);
        bbgpts.add(bbgpt4);
        bbgpts.add(bbgpt5);
        bbgpts.add(bbgpt6);
        bbgpts.add(bbgpt7);
        OverlayOptions bbgpolygonOption = new PolygonOptions()
                .points(bbgpts)
                .stroke(new Stroke(3, 0xAA5885FF))
                .fillColor(0xAA83AEFF);

        // zxbgpt3 to zxbgpt8 repeat zdbgpt17 down to zdbgpt12, and zxbgpt9 to zxbgpt16 repeat
        // zsnbgpt8 down to zsnbgpt1. Adjacent outlines walk their common border in opposite
        // directions, so shared runs appear reversed.
        LatLng zxbgpt1 = new LatLng(30.4961,121.8839);
        LatLng zxbgpt2 = new LatLng(30.3489,122.2858);
        LatLng zxbgpt3 = new LatLng(30.3028,122.2439);
        LatLng zxbgpt4 = new LatLng(30.2864,122.2292);
        LatLng zxbgpt5 = new LatLng(30.2739,122.2358);
        LatLng zxbgpt6 = new LatLng(30.2425,122.2222);
        LatLng zxbgpt7 = new LatLng(30.2167,122.2381);
        LatLng zxbgpt8 = new LatLng(30.1231,122.1761);
        LatLng zxbgpt9 = new LatLng(30.1214,122.1592);
        LatLng zxbgpt10 = new LatLng(30.1636,122.1003);
        LatLng zxbgpt11 = new LatLng(30.1542,122.0281);
        LatLng zxbgpt12 = new LatLng(30.1617,121.9983);
        LatLng zxbgpt13 = new LatLng(30.1867,121.9606);
        LatLng zxbgpt14 = new LatLng(30.2036,121.9347);
        LatLng zxbgpt15 = new LatLng(30.1767,121.9214);
        LatLng zxbgpt16 = new LatLng(30.3372,121.6992);
        LatLng zxbgpt17 = new LatLng(30.4961,121.8839);
        List<LatLng> zxbgpts = new ArrayList<LatLng>();
        zxbgpts.add(zxbgpt1);
        zxbgpts.add(zxbgpt2);
        zxbgpts.add(zxbgpt3);
        zxbgpts.add(zxbgpt4);
        zxbgpts.add(zxbgpt5);
        zxbgpts.add(zxbgpt6);
        zxbgpts.add(zxbgpt7);
        zxbgpts.add(zxbgpt8);
        zxbgpts.add(zxbgpt9);
        zxbgpts.add(zxbgpt10);
        zxbgpts.add(zxbgpt11);
        zxbgpts.add(zxbgpt12);
        zxbgpts.add(zxbgpt13);
        zxbgpts.add(zxbgpt14);
        zxbgpts.add(zxbgpt15);
        zxbgpts.add(zxbgpt16);
        zxbgpts.add(zxbgpt17);
        OverlayOptions zxbgpolygonOption = new PolygonOptions()
                .points(zxbgpts)
                .stroke(new Stroke(3, 0xAA5885FF))
                .fillColor(0xAA83AEFF);

        // This is the largest outline, 29 points with 28 distinct. zsnbgpt9 to zsnbgpt15 reuse
        // zdbgpt12 down to zdbgpt6, and zsnbgpt15 to zsnbgpt20 reuse dnbgpt17 down to dnbgpt12.
        LatLng zsnbgpt1 = new LatLng(30.3372,121.6992);
        LatLng zsnbgpt2 = new LatLng(30.1767,121.9214);
        LatLng zsnbgpt3 = new LatLng(30.2036,121.9347);
        LatLng zsnbgpt4 = new LatLng(30.1867,121.9606);
        LatLng zsnbgpt5 = new LatLng(30.1617,121.9983);
        LatLng zsnbgpt6 = new LatLng(30.1542,122.0281);
        LatLng zsnbgpt7 = new LatLng(30.1636,122.1003);
        LatLng zsnbgpt8 = new LatLng(30.1214,122.1592);
        LatLng zsnbgpt9 = new LatLng(30.1231,122.1761);
        LatLng zsnbgpt10 = new LatLng(30.1119,122.1922);
        LatLng zsnbgpt11 = new LatLng(30.1106,122.2394);
        LatLng zsnbgpt12 = new LatLng(30.0697,122.2706);
        LatLng zsnbgpt13 = new LatLng(30.0653,122.2922);
        LatLng zsnbgpt14 = new LatLng(30.0342,122.3261);
        LatLng zsnbgpt15 = new LatLng(30.0264,122.3553);
        LatLng zsnbgpt16 = new LatLng(30.0081,122.3408);
        LatLng zsnbgpt17 = new LatLng(29.9764,122.3264);
        LatLng zsnbgpt18 = new LatLng(29.9258,122.3136);
        LatLng zsnbgpt19 = new LatLng(29.8983,122.2639);
        LatLng zsnbgpt20 = new LatLng(29.8636,122.2203);
        LatLng zsnbgpt21 = new LatLng(29.8772,122.1458);
        LatLng zsnbgpt22 = new LatLng(29.9061,122.1533);
        LatLng zsnbgpt23 = new LatLng(29.9089,122.0525);
        LatLng zsnbgpt24 = new LatLng(29.9603,121.9703);
        LatLng zsnbgpt25 = new LatLng(29.9372,121.8983);
        LatLng zsnbgpt26 = new LatLng(29.9803,121.7764);
        LatLng zsnbgpt27 = new LatLng(29.9994,121.6886);
        LatLng zsnbgpt28 = new LatLng(30.2033,121.5106);
        LatLng zsnbgpt29 = new LatLng(30.3372,121.6992);
        List<LatLng> zsnbgpts = new ArrayList<LatLng>();
        zsnbgpts.add(zsnbgpt1);
        zsnbgpts.add(zsnbgpt2);
        zsnbgpts.add(zsnbgpt3);
        zsnbgpts.add(zsnbgpt4);
        zsnbgpts.add(zsnbgpt5);
        zsnbgpts.add(zsnbgpt6);
        zsnbgpts.add(zsnbgpt7);
        zsnbgpts.add(zsnbgpt8);
        zsnbgpts.add(zsnbgpt9);
        zsnbgpts.add(zsnbgpt10);
        zsnbgpts.add(zsnbgpt11);
        zsnbgpts.add(zsnbgpt12);
        zsnbgpts.add(zsnbgpt13);
        zsnbgpts.add(zsnbgpt14);
        zsnbgpts.add(zsnbgpt15);
        zsnbgpts.add(zsnbgpt16);
        zsnbgpts.add(zsnbgpt17);
        zsnbgpts.add(zsnbgpt18);
        zsnbgpts.add(zsnbgpt19);
        zsnbgpts.add(zsnbgpt20);
        zsnbgpts.add(zsnbgpt21);
        zsnbgpts.add(zsnbgpt22);
        zsnbgpts.add(zsnbgpt23);
        zsnbgpts.add(zsnbgpt24);
        zsnbgpts.add(zsnbgpt25);
        zsnbgpts.add(zsnbgpt26);
        zsnbgpts.add(zsnbgpt27);
        zsnbgpts.add(zsnbgpt28);
        zsnbgpts.add(zsnbgpt29);
        OverlayOptions zsnbgpolygonOption = new PolygonOptions()
                .points(zsnbgpts)
                .stroke(new Stroke(3, 0xAA5885FF))
                .fillColor(0xAA83AEFF);

        // Starts and ends at the initial camera point. zdbgpt2 equals bbgpt4 and dbgpt2, and
        // zdbgpt3 to zdbgpt5 equal dnbgpt1, dnbgpt19 and dnbgpt18.
        LatLng zdbgpt1 = new LatLng(30.3489,122.2858);
        LatLng zdbgpt2 = new LatLng(30.2275,122.6139);
        LatLng zdbgpt3 = new LatLng(29.9567,122.5311);
        LatLng zdbgpt4 = new LatLng(30.0133,122.4167);
        LatLng zdbgpt5 = new LatLng(30.0372,122.4036);
        LatLng zdbgpt6 = new LatLng(30.0264,122.3553);
        LatLng zdbgpt7 = new LatLng(30.0342,122.3261);
        LatLng zdbgpt8 = new LatLng(30.0653,122.2922);
        LatLng zdbgpt9 = new LatLng(30.0697,122.2706);
        LatLng zdbgpt10 = new LatLng(30.1106,122.2394);
        LatLng zdbgpt11 = new LatLng(30.1119,122.1922);
        LatLng zdbgpt12 = new LatLng(30.1231,122.1761);
        LatLng zdbgpt13 = new LatLng(30.2167,122.2381);
        LatLng zdbgpt14 = new LatLng(30.2425,122.2222);
        LatLng zdbgpt15 = new LatLng(30.2739,122.2358);
        LatLng zdbgpt16 = new LatLng(30.2864,122.2292);
        LatLng zdbgpt17 = new LatLng(30.3028,122.2439);
        LatLng zdbgpt18 = new LatLng(30.3489,122.2858);
        List<LatLng> zdbgpts = new ArrayList<LatLng>();
        zdbgpts.add(zdbgpt1);
        zdbgpts.add(zdbgpt2);
        zdbgpts.add(zdbgpt3);
        zdbgpts.add(zdbgpt4);
        zdbgpts.add(zdbgpt5);
        zdbgpts.add(zdbgpt6);
        zdbgpts.add(zdbgpt7);
        zdbgpts.add(zdbgpt8);
        zdbgpts.add(zdbgpt9);
        zdbgpts.add(zdbgpt10);
        zdbgpts.add(zdbgpt11);
        zdbgpts.add(zdbgpt12);
        zdbgpts.add(zdbgpt13);
        zdbgpts.add(zdbgpt14);
        zdbgpts.add(zdbgpt15);
        zdbgpts.add(zdbgpt16);
        zdbgpts.add(zdbgpt17);
        zdbgpts.add(zdbgpt18);
        OverlayOptions zdbgpolygonOption = new PolygonOptions()
                .points(zdbgpts)
                .stroke(new Stroke(3, 0xAA5885FF))
                .fillColor(0xAA83AEFF);
        // dnbgpt1 to dnbgpt7 are the same corners as dbgpt3 to dbgpt9, forming the border shared
        // with dbgpts.
        LatLng dnbgpt1 = new LatLng(29.9567,122.5311);
        LatLng dnbgpt2 = new LatLng(29.9125,122.5075);
        LatLng dnbgpt3 = new LatLng(29.8858,122.4486);
        LatLng dnbgpt4 = new LatLng(29.8675,122.4244);
        LatLng dnbgpt5 = new LatLng(29.8433,122.4194);
        LatLng dnbgpt6 = new LatLng(29.8225,122.4247);
        LatLng dnbgpt7 = new LatLng(29.5417,122.1928);
        LatLng dnbgpt8 = new LatLng(29.6944,121.9236);
        LatLng dnbgpt9 = new LatLng(29.71,121.8928);
        LatLng dnbgpt10 = new LatLng(29.7589,122.0006);
        LatLng dnbgpt11 = new LatLng(29.8183,122.0589);
        LatLng dnbgpt12 = new LatLng(29.8636,122.2203);
        LatLng dnbgpt13 = new LatLng(29.8983,122.2639);
        LatLng dnbgpt14 = new LatLng(29.9258,122.3136);
        LatLng dnbgpt15 = new LatLng(29.9764,122.3264);
        LatLng dnbgpt16 = new LatLng(30.0081,122.3408);
        LatLng dnbgpt17 = new LatLng(30.0264,122.3553);
        LatLng dnbgpt18 = new LatLng(30.0372,122.4036);
        LatLng dnbgpt19 = new LatLng(30.0133,122.4167);
        LatLng dnbgpt20 = new LatLng(29.9567,122.5311);
        List<LatLng> dnbgpts = new ArrayList<LatLng>();
        dnbgpts.add(dnbgpt1);
        dnbgpts.add(dnbgpt2);
        dnbgpts.add(dnbgpt3);
        dnbgpts.add(dnbgpt4);
        dnbgpts.add(dnbgpt5);
        dnbgpts.add(dnbgpt6);
        dnbgpts.add(dnbgpt7);
        dnbgpts.add(dnbgpt8);
        dnbgpts.add(dnbgpt9);
        dnbgpts.add(dnbgpt10);
        dnbgpts.add(dnbgpt11);
        dnbgpts.add(dnbgpt12);
        dnbgpts.add(dnbgpt13);
        dnbgpts.add(dnbgpt14);
        dnbgpts.add(dnbgpt15);
        dnbgpts.add(dnbgpt16);
        dnbgpts.add(dnbgpt17);
        dnbgpts.add(dnbgpt18);
        dnbgpts.add(dnbgpt19);
        dnbgpts.add(dnbgpt20);


        OverlayOptions dnbgpolygonOption = new PolygonOptions()
                .points(dnbgpts)
                .stroke(new Stroke(3, 0xAA5885FF))
                .fillColor(0xAA83AEFF);

        // Only dbgpt10 and dbgpt11 belong to this outline alone. The other distinct points come
        // from bbgpts (dbgpt1 and dbgpt2) and dnbgpts (dbgpt3 to dbgpt9).
        LatLng dbgpt1 = new LatLng(30.3153,122.6378);
        LatLng dbgpt2 = new LatLng(30.2275,122.6139);
        LatLng dbgpt3 = new LatLng(29.9567,122.5311);
        LatLng dbgpt4 = new LatLng(29.9125,122.5075);
        LatLng dbgpt5 = new LatLng(29.8858,122.4486);
        LatLng dbgpt6 = new LatLng(29.8675,122.4244);
        LatLng dbgpt7 = new LatLng(29.8433,122.4194);
        LatLng dbgpt8 = new LatLng(29.8225,122.4247);
        LatLng dbgpt9 = new LatLng(29.5417,122.1928);
        LatLng dbgpt10 = new LatLng(29.4619,123.1083);
        LatLng dbgpt11 = new LatLng(30.2742,123.1767);
        LatLng dbgpt12 = new LatLng(30.3153,122.6378);
        List<LatLng> dbgpts = new ArrayList<LatLng>();
        dbgpts.add(dbgpt1);
        dbgpts.add(dbgpt2);
        dbgpts.add(dbgpt3);
        dbgpts.add(dbgpt4);
        dbgpts.add(dbgpt5);
        dbgpts.add(dbgpt6);
        dbgpts.add(dbgpt7);
        dbgpts.add(dbgpt8);
        dbgpts.add(dbgpt9);
        dbgpts.add(dbgpt10);
        dbgpts.add(dbgpt11);
        dbgpts.add(dbgpt12);
        OverlayOptions dbgpolygonOption = new PolygonOptions()
                .points(dbgpts)
                .stroke(new Stroke(3, 0xAA5885FF))
                .fillColor(0xAA83AEFF);
        // Each polygon is its own overlay, added in an order that differs from the declaration
        // order; onCreateView adds the labels and markers after these.
        mBaiduMap.addOverlay(cjkpolygonOption);
        mBaiduMap.addOverlay(bbgpolygonOption);
        mBaiduMap.addOverlay(zdbgpolygonOption);
        mBaiduMap.addOverlay(zsnbgpolygonOption);
        mBaiduMap.addOverlay(zxbgpolygonOption);
        mBaiduMap.addOverlay(dnbgpolygonOption);
        mBaiduMap.addOverlay(dbgpolygonOption);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView is destroyed before unbinding, because ButterKnife.unbind sets bmapView to
        // null through the binder and this call would then throw.
        bmapView.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Only delegates to the base class; all map setup happens in onCreateView.
        super.initViews(savedInstanceState);

    }


    @Override
    public void onResume() {
        super.onResume();
        // The MapView receives the fragment's resume so its rendering follows the fragment
        // lifecycle.
        bmapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The fragment's pause is passed on to the MapView for the same reason.
        bmapView.onPause();
    }
    /**
     * Switches on a marker's title, with one case for each of the seven titles set in
     * initPopWeather. Every branch does nothing, and the method returns false for any title.
     */
    class MyMarkerListener implements BaiduMap.OnMarkerClickListener{

        @Override
        public boolean onMarkerClick(Marker marker) {
            // A switch on a String throws NullPointerException if getTitle returns null.
            switch (marker.getTitle()) {
                case "长江口":

                    break;
                case "北部港":
                    break;
                case "中东部港":
                    break;
                case "中西部港":
                    break;
                case "舟山内部港":
                    break;
                case "东南部港":
                    break;
                case "东部港":
                    break;
                default:
                    break;
            }
            return false;
        }
    }
}
