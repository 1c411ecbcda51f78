/*
 * Shows a map of harbour areas with their weather warnings. onCreate centres the map, starts two
 * background threads that fetch area borders and the warning list over HTTP, and places a shared
 * no-warning marker. Each thread stores its parsed result in a field, then posts a code to
 * mHandler. mHandler runs on the main thread and draws either the border polygons or one marker
 * per area. Warning markers carry the server's area name as title, so a click can find the
 * matching WarningBean through getSingle and open a detail dialog; other markers produce a toast.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.calletia.lijunhui.zsgh.Bean.BorderBean;
import com.calletia.lijunhui.zsgh.Bean.WarningBean;
import com.calletia.lijunhui.zsgh.R;
import com.calletia.lijunhui.zsgh.Utils.Contacts;
import com.calletia.lijunhui.zsgh.Utils.GsonImpl;
import com.calletia.lijunhui.zsgh.Utils.HttpUtils;
import com.calletia.lijunhui.zsgh.Utils.TransUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WarningActivity extends BaseBMapActivity{
    @Bind(R.id.bdmapViewWarning)
    MapView bdmapViewWarning;
    /**
     * Local names of the seven areas; getNoWarningHarName removes those that have warnings, and
     * getHarbourLatLng maps each one to a position.
     */
    private String[] allHarName={"北部","长江口","中东部","中西部","内港","东南部","东部"};
    private BaiduMap mBaiduMap;
    private LatLng initLatlng,noWarningLatlng;
    private String returnJsonData;
    private List<WarningBean> warningList;
    private Overlay noWarningOvly;
    private List<BorderBean> listborderall;
    @Override
    public int getContextViewId() {
        return R.layout.activity_warning;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusColor(Color.TRANSPARENT);
        ButterKnife.bind(this);
        mBaiduMap=bdmapViewWarning.getMap();
        initLatlng=new LatLng(30.34890,122.28580);
        markMapLocation(mBaiduMap,initLatlng);
        startThreads();
        noWarningLatlng=new LatLng(30.308681,122.391246);
        // Runs after startThreads, yet the handler only processes messages once onCreate has
        // returned on the main thread, so noWarningOvly exists before setNoWarningOvlyVisi uses
        // it.
        setNoWarningMarker(noWarningLatlng);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

    }

	//获取对应的WarningBean
	public WarningBean getSingle(String harbourName){
		WarningBean warningBean=null;
		// Scans every entry without stopping, so when several warnings share an area the last
		// match wins; server names are trimmed before comparing, and null comes back when nothing
		// matches.
		for (int i = 0; i <warningList.size() ; i++) {
            String harbourname=warningList.get(i).getWeizhi();
            if(harbourname.trim().equals(harbourName)){
                warningBean=warningList.get(i);
            }
        }
		return warningBean;
	}
	public void startThreads() {
		new Thread(){
			public void run() {
				// The two threads run in parallel, so their handler messages may arrive in either
				// order.
				String jsonBorderall = HttpUtils.sendGet(Contacts.BORDERURL, "");
				// Assigned before the message is sent, so the handler's POLYGONCODE case sees the parsed
				// list.
				listborderall=GsonImpl.get().toList2(jsonBorderall,BorderBean[].class);

				Message message=Message.obtain();
				message.what=Contacts.POLYGONCODE;
				mHandler.sendMessage(message);
			}
		}.start();
		//启动线程
		new Thread(){
			public void run() {
				returnJsonData=HttpUtils.sendGet(Contacts.WARNINGURL, "");
				// Strips a leading byte order mark so it does not stay in front of the JSON handed
				// to the parser.
				if(returnJsonData.startsWith("\ufeff")){
					returnJsonData=returnJsonData.replace("\ufeff", "");
				}
				warningList=GsonImpl.get().toList2(returnJsonData, WarningBean[].class);
				//线程中不能更改UI界面，借助于Handler这个类
				Message message=Message.obtain();
				// The WARNINGCODE case of mHandler reads returnJsonData and warningList set above.
				message.what=Contacts.WARNINGCODE;
				mHandler.sendMessage(message);
			}
		}.start();
	}
	//点击某个Marker弹出的全屏Dialog
	public void showForecastDialog(String harbourName){
		final Dialog dialog=new Dialog(this);
		View view=LayoutInflater.from(this).inflate(R.layout.warningdialoglayout,null);
		dialog.setContentView(view);
		//为了让提示框全屏显示，将宽度设为屏幕宽度
		ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
		layoutParams.width=getResources().getDisplayMetrics().widthPixels;
		view.setLayoutParams(layoutParams);//设置布局参数
		dialog.show();
		//分别找到三个TextView，然后设置其Text
		TextView tvPubTime=(TextView)view.findViewById(R.id.tv_warningPubTime);
		TextView tvTitle=(TextView) view.findViewById(R.id.tv_warningTitle);
		TextView tvInfo=(TextView) view.findViewById(R.id.tv_warningInfo);
		ImageView imageView=(ImageView) view.findViewById(R.id.iv_cancel);
		imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
		ImageView iv=(ImageView) view.findViewById(R.id.iv_warningImage);
		// A match is expected here because onMarkerClick only calls this method after a non-null
		// lookup with the same name.
		WarningBean warningBean=getSingle(harbourName);
		String warningClass= warningBean.getLeixing();
		int imgId=TransUtils.getWarningImgId(warningClass);
		iv.setImageResource(imgId);
		tvTitle.setText("重要天气类型："+warningBean.getLeixing());
		tvPubTime.setText("发布时间："+TransUtils.transPubTimeFormat(warningBean.getTime()));
		tvInfo.setText(warningBean.getContent());


	}


	//获取无预警的港口名称
	public List<String> getNoWarningHarName(List<String> warningHarname){
		// Arrays.asList is fixed-size, so it is copied into an ArrayList that allows the removals
		// below.
		List<String> getlist=Arrays.asList(allHarName);
		final List<String> tempList = new ArrayList<String>(getlist);
		List<Integer> indexList=new ArrayList<Integer>();
		// count tracks warning names not yet matched, and the outer scan stops once it reaches
		// zero. With an empty input it starts at zero, so the scan ends after the first area and
		// all seven names are returned.
		int count=warningHarname.size();
		for (int i = 0; i <tempList.size() ; i++) {
			for (int j = 0; j <warningHarname.size() ; j++) {
				if(tempList.get(i).trim().equals(warningHarname.get(j))){
					indexList.add(i);
					count--;
					break;
				}
			}
			if(count==0){
				break;
			}
		}
		// Indices were collected in ascending order and are removed from the back so earlier ones
		// stay valid; id is an int, so remove treats it as an index. Example: warnings for the
		// first and fifth areas give indices 0 and 4; removing 4 and then 0 leaves the other five
		// names.
		for (int k = indexList.size()-1; k>=0 ; k--) {
			int id=indexList.get(k);
			tempList.remove(id);
		}
		return tempList;
	}
	//获取有预警的港口名称列表（本地海域名）
	public List<String> getWarningHarName(){
		List<String> warningHarName=new ArrayList<String>();
		// Keeps warningList's order, which initPopWeather relies on when it pairs index i of this
		// list with warningList.get(i).
		for (int i = 0; i <warningList.size() ; i++) {
			warningHarName.add(changeHarbourName(warningList.get(i).getWeizhi()));
		}
		return warningHarName;
	}
	//将服务器传回的海域名与本地海域名相区分，最终利用的是本地海域名
	public String changeHarbourName(String origin){
		String result="";
		// Any server name outside these seven cases maps to an empty string.
		switch (origin){
			case "北部港区":
				result="北部";
				break;
			case "长江口区":
				result="长江口";
				break;
			case "中东部港区":
				result="中东部";
				break;
			case "中西部港区":
				result="中西部";
				break;
			case "舟山内部港区":
				result="内港";
				break;
			case "东南部港区":
				result="东南部";
				break;
			case "东部港区":
				result="东部";
				break;
		}
		return result;
	}
	//根据地图中预设好的经纬度获取对应的经纬度
	public LatLng getHarbourLatLng(String origin){
		LatLng result=null;
		// Names outside these cases yield null.
		switch(origin){
			case "北部":
				result=Contacts.BBGTEXT;
				break;
			case "长江口":
				result=Contacts.CJKTEXT;
				break;
			case "中东部":
				result=Contacts.ZDBGTEXT;
				break;
			case "中西部":
				result=Contacts.ZXBGTEXT;
				break;
			case "内港":
				result=Contacts.ZSNBGTEXT;
				break;
			case "东南部":
				result=Contacts.DNBGTEXT;
				break;
			case "东部":
				result=Contacts.DBGTEXT;
				break;
		}
		return result;
	}
    //设置无预警的Marker
    public void setNoWarningMarker(LatLng latLng){
        BitmapDescriptor descriptor= BitmapDescriptorFactory.fromResource(R.mipmap.nowarning);
        OverlayOptions ops=new MarkerOptions().position(latLng).icon(descriptor);
        noWarningOvly=mBaiduMap.addOverlay(ops);
    }
    //设置noWarningOvly是否可见
    public void setNoWarningOvlyVisi(boolean flag){
         // setNoWarningMarker must have run first, since noWarningOvly is only assigned there.
         noWarningOvly.setVisible(flag);
    }
	//设置Marker的内容（包括Icon和Title对象）
	public void setMarkerOpotion(String warningInfo,String harbourName,LatLng latLng){
		View view=viewGen(R.layout.mappopuplayout);
		TextView tv=(TextView) view.findViewById(R.id.temperature);
		ImageView iv=(ImageView) view.findViewById(R.id.weatherIcon);
		//判断当前时间是否有预警信息
		if (warningInfo.trim().equals("当前无预警")) {
			tv.setText(warningInfo);
			iv.setVisibility(View.INVISIBLE);
		}else
			tv.setVisibility(View.INVISIBLE);
		BitmapDescriptor descriptor=BitmapDescriptorFactory.fromView(view);
		OverlayOptions ops=new MarkerOptions().title(harbourName).position(latLng).icon(descriptor);
		mBaiduMap.addOverlay(ops);
	}
	//让一个View中的ImageView和TextView同时设置
	public void addImgText(View view,int imgId,String temp){
		ImageView iv=(ImageView) view.findViewById(R.id.weatherIcon);
		TextView tv=(TextView) view.findViewById(R.id.temperature);
		iv.setImageResource(imgId);
		tv.setText(temp);
	}
	//让一个View中的TextView设置
	public void addText(View view,String temp){
		TextView tv=(TextView) view.findViewById(R.id.temperature);
		tv.setText(temp);
	}
	//向地图中添加信息
	public void initPopWeather() {
		List<OverlayOptions> overlayOptionsList=new ArrayList<>();
		List<String> warningHarname=getWarningHarName();
		List<String> noWarningHarname=getNoWarningHarName(warningHarname);
		//首先对有预警的港口进行添加
		for (int i = 0; i < warningHarname.size(); i++) {
				View view=viewGen(R.layout.mappopuplayout);
				String warningClass=warningList.get(i).getLeixing();
				String harName=warningList.get(i).getWeizhi();
				int imgId=TransUtils.getWarningImgId(warningClass);
				addImgText(view, imgId, "");
				BitmapDescriptor descriptor=BitmapDescriptorFactory.fromView(view);
				// The title is the server name. onMarkerClick uses it to look the warning up
				// again, and no-warning markers find none. The position comes from the local name.
				OverlayOptions option=new MarkerOptions().title(harName).position(getHarbourLatLng(warningHarname.get(i))).icon(descriptor);
			    overlayOptionsList.add(option);
		}
		//对无预警的港口名称进行加入
		for (int j = 0; j <noWarningHarname.size() ; j++) {
				View view=viewGen(R.layout.mappopuplayout);
				String harName=noWarningHarname.get(j);
                addText(view, "当前无重要天气");
				BitmapDescriptor descriptor=BitmapDescriptorFactory.fromView(view);
				OverlayOptions option=new MarkerOptions().title(harName).position(getHarbourLatLng(harName)).icon(descriptor);
				overlayOptionsList.add(option);
		}
		mBaiduMap.addOverlays(overlayOptionsList);
	}


	//实现Makerlistener接口
	class MyMarkerListener implements BaiduMap.OnMarkerClickListener{

		@Override
		public boolean onMarkerClick(Marker marker) {
			String harbourName=marker.getTitle();
			WarningBean warningBean=getSingle(harbourName);
			// A null result means no warning carries this title, so a toast is shown instead of
			// the dialog.
			if (warningBean==null) {
				showToast("都说了当前无重要天气了，还点啥。。。。。");
			}else{
				showForecastDialog(harbourName);
			}

			return false;
		}

	}


	/**
	 * Created during instance initialisation on the main thread, so messages are handled there,
	 * where the map may be changed.
	 */
	public Handler mHandler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case Contacts.WARNINGCODE:
				// An empty body or an empty JSON array counts as no warnings: only the shared
				// no-warning marker is shown, and no click listener is installed.
				if (!returnJsonData.trim().equals("") && !returnJsonData.trim().equals("[]")) {
                    setNoWarningOvlyVisi(false);
					initPopWeather();
					mBaiduMap.setOnMarkerClickListener(new MyMarkerListener());
				}else{
                    setNoWarningOvlyVisi(true);
                }
				break;
			case Contacts.POLYGONCODE:
				// When the border request produced an empty list, built-in polygons are drawn
				// instead and a toast reports the failure.
				if(listborderall.size()>0){
					intiPolygonByUrl(mBaiduMap,listborderall);
					initText(mBaiduMap,listborderall);
				}else{
					initPolygon(mBaiduMap);
					showToast("接口获取港区边界失败");
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

}
