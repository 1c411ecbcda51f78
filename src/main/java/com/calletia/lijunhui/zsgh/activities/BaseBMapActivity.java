/*
 * Draws map overlays and looks up weather display data for activities built on BaseActivity.
 * Callers pass their own BaiduMap into each map helper, so the class keeps no map of its own.
 * markMapLocation recenters that map, and initPolygon draws seven fixed areas from coordinates
 * held in the code. intiPolygonByUrl and initText draw filled areas and their name labels from a
 * list of BorderBean records, turning each border's points into LatLng values through putLatLng.
 * The two weather methods do not touch the map: one returns a drawable resource id that also
 * depends on the hour of a timestamp, the other a short text, and both switch over the same set of
 * weather code strings.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.calletia.lijunhui.zsgh.Bean.BorderBean;
import com.calletia.lijunhui.zsgh.Bean.StaLocBean;
import com.calletia.lijunhui.zsgh.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Activity base that supplies map-drawing and weather lookup helpers; most helpers work only on
 * their arguments, and viewGen alone draws on the activity's context.
 */
public class BaseBMapActivity extends BaseActivity {
    List<StaLocBean> liststaall;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Override of the base class hook that names the layout resource this activity shows.
     */
    @Override
    public int getContextViewId() {
        return R.layout.activity_base_bmap;
    }

    /**
     * Moves the given map so latLng sits at the center at zoom level 10. The status is set
     * directly rather than animated, so the view jumps to the new position.
     */
    public void markMapLocation(BaiduMap mBaiduMap, LatLng latLng){
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(latLng)
                .zoom(10)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * Inflates layoutId into a standalone view with no parent, so layout parameters on the XML
     * root are not applied, and measures it before returning it; attaching or drawing the view is
     * left to the caller.
     */
    public View viewGen(int layoutId) {
        // The inflater is built on the application context, not the activity, so any theme set
        // only on the activity is not applied to the inflated views.
        View view = LayoutInflater.from(
                getActivity().getApplicationContext()).inflate(layoutId, null);
        // Measuring here sets the view's measured width and height, so they can be read before the
        // view is ever laid out in a parent.
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }

    /**
     * Converts border points into map coordinates one for one and keeps their order, which is the
     * vertex order the polygon is drawn in. An empty list gives an empty result, and a null list
     * or element throws NullPointerException.
     */
    public static List<LatLng> putLatLng(List<BorderBean.LocationBean> list) {
        List<LatLng> latLngslist = new ArrayList<>();
        // Each point's lat and lng are read as primitive doubles into a new LatLng, so the result
        // does not depend on the bean after this call.
        for(int i=0; i<list.size();i++){
            double lat =list.get(i).getLat();
            double lng = list.get(i).getLng();
            LatLng latLng = new LatLng(lat,lng);
            latLngslist.add(latLng);
        }
        return latLngslist;
    }

    /**
     * Adds one filled polygon overlay per BorderBean, using that border's location points as the
     * outline with the same stroke width 3 and colors as initPolygon. Borders are drawn in list
     * order and an empty list adds nothing. Overlays are only added here, so calling this twice
     * draws every area twice.
     */
    public void intiPolygonByUrl(BaiduMap mBaiduMap,List<BorderBean> listborderall) {
        for(int i=0 ;i<listborderall.size();i++){
            // The outline follows the point order of that border's location list exactly, so the
            // server order decides how the edges connect.
            List<LatLng> pts = putLatLng(listborderall.get(i).getLocation());
            //多边形上有>=3个点
            OverlayOptions polygonOption = new PolygonOptions()
                    .points(pts)
                    .stroke(new Stroke(3, 0xAA5885FF))
                    .fillColor(0xAA83AEFF);
            //在地图上添加多边形Option，用于显示
            mBaiduMap.addOverlay(polygonOption);
        }
    }
    /**
     * Draws seven fixed areas, each built as a closed ring whose last vertex repeats its first,
     * and then adds them all with the same stroke and fill. Neighboring areas reuse identical
     * boundary vertices, often in reverse order, so they meet edge to edge. For example
     * (30.4961,121.8839) is the sixth vertex of the second ring and the first and last vertex of
     * the third. Moving a shared vertex means changing it in every ring that lists it.
     */
    public void initPolygon(BaiduMap mBaiduMap) {
        //加载多边形
        //创建多边形坐标
        LatLng cjkpt1 = new LatLng(30.9342,122.2192);
        LatLng cjkpt2 = new LatLng(31.3331,122);
        LatLng cjkpt3 = new LatLng(31.3331,122.8331);
        LatLng cjkpt4 = new LatLng(30.9342,122.8331);
        LatLng cjkpt5 = new LatLng(30.9342,122.2192);
        List<LatLng> cjkpts = new ArrayList<>();
        cjkpts.add(cjkpt1);
        cjkpts.add(cjkpt2);
        cjkpts.add(cjkpt3);
        cjkpts.add(cjkpt4);
        cjkpts.add(cjkpt5);
        // The first ring has five entries: four distinct corners plus the repeated start point.
        OverlayOptions cjkpolygonOption = new PolygonOptions()
                .points(cjkpts)
                .stroke(new Stroke(3, 0xAA5885FF))
                .fillColor(0xAA83AEFF);

        // The second ring starts at the first ring's first vertex, and its first edge runs along
        // latitude 30.9342 like the first ring's closing edge, so the two areas share that
        // boundary line.
        LatLng bbgpt1 = new LatLng(30.9342,122.2192);
        LatLng bbgpt2 = new LatLng(30.9342,123.0425);
        LatLng bbgpt3 = new LatLng(30.3153,122.6378);
        LatLng bbgpt4 = new LatLng(30.2275,122.6139);
        LatLng bbgpt5 = new LatLng(30.3489,122.2858);
        LatLng bbgpt6 = new LatLng(30.4961,121.8839);
        LatLng bbgpt7 = new LatLng(30.9342,122.2192);
        List<LatLng> bbgpts = new ArrayList<>();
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

        // Vertices 3 to 7 of this ring reappear in reverse order as vertices 13 to 17 of the fifth
        // ring. Vertices 8 to 15 reappear reversed as vertices 2 to 9 of the fourth ring, and
        // vertex 16 is that ring's start point.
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
        List<LatLng> zxbgpts = new ArrayList<>();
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

        // Largest ring, 29 entries. The fifth ring traces its vertices 9 to 15 again in reverse,
        // and the sixth ring repeats vertices 15 to 20 reversed as its vertices 12 to 17.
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
        List<LatLng> zsnbgpts = new ArrayList<>();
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

        // Starts and ends on the second ring's fifth vertex and uses that ring's fourth vertex as
        // its own vertex 2, so this area closes against the second ring along that edge.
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
        List<LatLng> zdbgpts = new ArrayList<>();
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

        // Starts on the fifth ring's third vertex and ends its walk on that ring's fifth and
        // fourth vertices. The corner (29.9567,122.5311) also appears in the last ring.
        LatLng dnbgpt1 = new LatLng(29.9567,122.5311);
        LatLng dnbgpt2 = new LatLng(29.9125,122.5075);
        LatLng dnbgpt3 = new LatLng(29.8858,122.4486);
        LatLng dnbgpt4 = new LatLng(29.8675,122.4244);
        LatLng dnbgpt5 = new LatLng(29.8433,122.4194);
        LatLng dnbgpt6 = new LatLng(29.8225,122.4247);
        LatLng dnbgpt7 = new LatLng(29.5417,122.1928);
        LatLng dnbgpt8 = new LatLng(29.6944,121.9236);
        LatLng dnbgpt9 = new LatLng(29.7100,121.8928);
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
        List<LatLng> dnbgpts = new ArrayList<>();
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

        // Its first vertex is the second ring's third. Vertex 2 is the fifth ring's vertex 2, and
        // vertices 3 to 9 repeat the sixth ring's vertices 1 to 7 in the same order, so this ring
        // borders all three.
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
        List<LatLng> dbgpts = new ArrayList<>();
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



        // Overlays are added in a different order from the one they were built in. Nothing is
        // removed first, so repeated calls stack duplicate areas.
        mBaiduMap.addOverlay(cjkpolygonOption);
        mBaiduMap.addOverlay(bbgpolygonOption);
        mBaiduMap.addOverlay(zdbgpolygonOption);
        mBaiduMap.addOverlay(zsnbgpolygonOption);
        mBaiduMap.addOverlay(zxbgpolygonOption);
        mBaiduMap.addOverlay(dnbgpolygonOption);
        mBaiduMap.addOverlay(dbgpolygonOption);
    }

    /**
     * Places one text overlay per BorderBean, showing its name at the border's center point in
     * black size-24 text on a background with the same value as the polygon fill. Used with
     * intiPolygonByUrl on the same list, each drawn area gets its label. A border whose center is
     * null throws NullPointerException when the coordinates are read.
     */
    public void initText(BaiduMap mBaiduMap,List<BorderBean> listborderall){
        for(int i=0 ;i<listborderall.size();i++) {
            String areaName = listborderall.get(i).getName();
            BorderBean.CenterBean centerBean =listborderall.get(i).getCenter();
            LatLng latLng = new LatLng(centerBean.getLat(),centerBean.getLng());
            OverlayOptions textOption = new TextOptions()
                    .bgColor(0xAA83AEFF)
                    .fontSize(24)
                    .fontColor(0xFF000000)
                    .text(areaName)
                    .position(latLng);
            mBaiduMap.addOverlay(textOption);
        }
    }

    //根据天气情况返回 图标
    public int getIconIDFromWeather(String weatherCode, String time) {
        // Picks a drawable resource id for a weather code, choosing a day or night variant from
        // the hour of the time string, which is read as yyyyMMddHH. Returns 0 when the time cannot
        // be parsed, for every code including unknown ones, because the switch runs only after a
        // successful parse. A null time, or a null code with a parsable time, throws
        // NullPointerException.
        int id = 0;
        // An eight-character value is taken as yyMMddHH and widened to ten characters with the
        // century prefix; other lengths go to the parser unchanged.
        if (time.length() == 8) {
            time = "20" + time;
        }
        Date date = null;
        try {
            // A new formatter is made on each call. It and Calendar.getInstance both use the
            // device's default time zone, so for ordinary input the hour read back equals the HH
            // field.
            SimpleDateFormat sdfIn = new SimpleDateFormat("yyyyMMddHH");
            date = sdfIn.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Only the hour of day matters below; the date part plays no role in which icon is
            // picked.
            int hour = calendar.get(Calendar.HOUR_OF_DAY);

            switch (weatherCode) {
                case "0"://晴
                    // Daytime runs from 8 up to but not including 20, so an HH of 08 or 19 picks
                    // the day icon and 20 or 07 the night icon. Only this code and the five after
                    // it have night variants; every later case returns the same icon at any hour.
                    if (hour < 20 && hour >= 8) {
                        id = R.mipmap.dqing;//白天
                    } else {
                        id = R.mipmap.nqing;//晚上
                    }
                    break;
                case "1"://多云
                    if (hour < 20 && hour >= 8) {
                        id = R.mipmap.dduoyun;
                    } else {
                        id = R.mipmap.nduoyun;//晚上
                    }
                    break;
                case "3"://阵雨
                    if (hour < 20 && hour >= 8) {
                        id = R.mipmap.dzhenyu;
                    } else {
                        id = R.mipmap.nzhenyu;//晚上
                    }
                    break;
                case "13"://阵雪
                    if (hour < 20 && hour >= 8) {
                        id = R.mipmap.dzhenxue;
                    } else {
                        id = R.mipmap.nzhenxue;//晚上
                    }
                    break;
                case "4"://雷阵雨
                    if (hour < 20 && hour >= 8) {
                        id = R.mipmap.dleizhenyu;
                    } else {
                        id = R.mipmap.nleizhenyu;//晚上
                    }
                    break;
                case "5"://雷阵雨伴有冰雹
                    if (hour < 20 && hour >= 8) {
                        id = R.mipmap.dleizhenyubingbao;
                    } else {
                        id = R.mipmap.nleizhenyubingbao;//晚上
                    }
                    break;
                case "2"://阴
                    id = R.mipmap.dyin;
                    break;
                case "7"://小雨
                    id = R.mipmap.dxiaoyu;
                    break;
                case "21"://小到中雨
                    id = R.mipmap.dxiaodaozhongyu;
                    break;
                case "8"://中雨
                    id = R.mipmap.dzhongyu;
                    break;
                case "22"://中到大雨
                    id = R.mipmap.dzhongdaodayu;
                    break;
                case "9"://大雨
                    id = R.mipmap.ddayu;
                    break;
                case "23"://大到暴雨
                    id = R.mipmap.dbaoyu;
                    break;
                // Codes 10, 11 and 12 fall through to one icon, the same resource that code 23
                // returns.
                case "10"://暴雨
                case "11"://大暴雨
                case "12"://特大暴雨
                    id = R.mipmap.dbaoyu;
                    break;
                case "24"://暴雨到大暴雨
                    id = R.mipmap.dbaoyudabaoyu;
                    break;
                case "25"://大暴雨到特大暴雨
                    id = R.mipmap.ddabaoyutedabaoyu;
                    break;
                case "6"://雨夹雪
                    id = R.mipmap.dyujiaxue;
                    break;
                case "14"://小雪
                    id = R.mipmap.dxiaoxue;
                    break;
                case "26"://小到中雪
                    id = R.mipmap.xiaodaozhognxue;
                    break;
                case "15"://中雪
                    id = R.mipmap.dzhongxue;
                    break;
                case "27"://中到大雪
                    id = R.mipmap.dzhongdaodaxue;
                    break;
                case "16"://大雪
                    id = R.mipmap.ddaxue;
                    break;
                case "28"://大到暴雪
                    id = R.mipmap.dadaobaoxue;
                    break;
                case "17"://暴雪
                    id = R.mipmap.dbaoxue;
                    break;
                // Some keys are Chinese words rather than numeric codes, so the value passed in
                // must match them exactly as text.
                case "冰雹": //冰雹
                    id = R.mipmap.dbingbao;
                    break;
                case "19": //冻雨
                    id = R.mipmap.ddongyu;
                    break;
                case "29": //浮尘
                    id = R.mipmap.dfuchen;
                    break;
                case "雷暴": //雷暴
                    id = R.mipmap.dleibao;
                    break;
                case "龙卷": //龙卷
                    id = R.mipmap.dlongjuan;
                    break;
                case "霾": //霾
                    id = R.mipmap.dmai;
                    break;
                case "20": //沙尘暴
                    id = R.mipmap.dshachenbao;
                    break;
                case "31": //强沙尘暴
                    id = R.mipmap.dqiangshachenbao;
                    break;
                case "闪电": //闪电
                    id = R.mipmap.dshandian;
                    break;
                case "霜": //霜
                    id = R.mipmap.dshuang;
                    break;
                case "18": //雾
                    id = R.mipmap.dwu;
                    break;
                case "30": //扬沙
                    id = R.mipmap.dyangsha;
                    break;
                case "烟雾": //烟雾
                    id = R.mipmap.dyanwu;
                    break;
                // Any code not listed above gets this fallback icon, provided the time parsed.
                default:
                    id = R.mipmap.nan;
                    break;
            }
        } catch (ParseException e) {
            // A parse failure is only logged, and id keeps its initial 0, which Android never
            // assigns to a resource, so callers should treat 0 as no icon.
            e.printStackTrace();
        }
        return id;
    }

    //根据天气代号返回相应文字说明
    public String getDescrFromWeather(String weatherCode) {
        // Maps a weather code to its display text using exactly the same keys as
        // getIconIDFromWeather, with no time needed. An unlisted code leaves description at its
        // initial value because the switch has no default branch, and a null code throws
        // NullPointerException.
        String description = "";
        // Codes 10, 11 and 12 get separate texts here even though they share one icon in
        // getIconIDFromWeather.
        switch (weatherCode) {
            case "0"://晴
                description = "晴";
                break;
            case "1"://多云
                description = "多云";
                break;
            case "3"://阵雨
                description = "阵雨";
                break;
            case "13"://阵雪
                description = "阵雪";
                break;
            case "4"://雷阵雨
                description = "雷阵雨";
                break;
            case "5"://雷阵雨伴有冰雹
                description = "雷阵雨伴有冰雹";
                break;
            case "2"://阴
                description = "阴";
                break;
            case "7"://小雨
                description = "小雨";
                break;
            case "21"://小到中雨
                description = "小到中雨";
                break;
            case "8"://中雨
                description = "中雨";
                break;
            case "22"://中到大雨
                description = "中到大雨";
                break;
            case "9"://大雨
                description = "大雨";
                break;
            case "23"://大到暴雨
                description = "大到暴雨";
                break;
            case "10"://暴雨
                description = "暴雨";
                break;
            case "11"://大暴雨
                description = "大暴雨";
                break;
            case "12"://特大暴雨
                description = "特大暴雨";
                break;
            case "24"://暴雨到大暴雨
                description = "暴雨到大暴雨";
                break;
            case "25"://大暴雨到特大暴雨
                description = "大暴雨到特大暴雨";
                break;
            case "6"://雨夹雪
                description = "雨夹雪";
                break;
            case "14"://小雪
                description = "小雪";
                break;
            case "26"://小到中雪
                description = "小到中雪";
                break;
            case "15"://中雪
                description = "中雪";
                break;
            case "27"://中到大雪
                description = "中到大雪";
                break;
            case "16"://大雪
                description = "大雪";
                break;
            case "28"://大到暴雪
                description = "大到暴雪";
                break;
            case "17"://暴雪
                description = "暴雪";
                break;
            case "冰雹": //冰雹
                description = "冰雹";
                break;
            case "19": //冻雨
                description = "冻雨";
                break;
            case "29": //浮尘
                description = "浮尘";
                break;
            case "雷暴": //雷暴
                description = "雷暴";
                break;
            case "龙卷": //龙卷
                description = "龙卷";
                break;
            case "霾": //霾
                description = "霾";
                break;
            case "20": //沙尘暴
                description = "沙尘暴";
                break;
            case "31": //强沙尘暴
                description = "强沙尘暴";
                break;
            case "闪电": //闪电
                description = "闪电";
                break;
            case "霜": //霜
                description = "霜";
                break;
            case "18": //雾
                description = "雾";
                break;
            case "30": //扬沙
                description = "扬沙";
                break;
            case "烟雾": //烟雾
                description = "烟雾";
                break;
        }
        return description;
    }

}
