/*
 * Reads a local text file into one string and turns lists of border locations into Baidu LatLng
 * lists. The main method is a standalone run: it fetches BORDERURL over HTTP and parses the reply
 * into BorderBean objects with GsonImpl. It then passes the locations of two named entries through
 * putLatLng, and finally prints the contents of a local file read with readfile.
 */
package com.calletia.lijunhui.zsgh.Utils;

import com.baidu.mapapi.model.LatLng;
import com.calletia.lijunhui.zsgh.Bean.BorderBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    /**
     * Each line is followed by a newline and a tab, so a file with lines a and b gives
     * "a\n\tb\n\t". A missing file prints its path and returns "". A read error is caught and
     * printed, and whatever was read before it is returned instead of throwing.
     */
    public static String readfile(String filepath) {
        File file = new File(filepath);//读取文件
        StringBuffer sb = new StringBuffer("");
        if (file.exists()) {
            FileReader fr = null;
            try {
                fr = new FileReader(file);
                BufferedReader br = new BufferedReader(fr);
                String str = null;
                while ((str = br.readLine()) != null) {
                    sb.append(str+"\n\t");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fr != null) fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            System.out.println(file.getAbsolutePath() + "文件不存在");
        }
        return sb.toString();
    }

    /**
     * Returns a new list in the same order as the input, one LatLng per location, built latitude
     * then longitude; an empty input gives an empty list, and a null list throws
     * NullPointerException.
     */
    public static List<LatLng> putLatLng(List<BorderBean.LocationBean> list) {
        List<LatLng> latLngslist = new ArrayList<LatLng>();
        for (int i = 0; i < list.size(); i++) {
            double lat = list.get(i).getLat();
            double lng = list.get(i).getLng();
            LatLng latLng = new LatLng(lat, lng);
            latLngslist.add(latLng);
        }
        return latLngslist;
    }
    public static void main(String[] args) {
        //local
        String discPath = "\\\\192.168.0.85\\85share\\Program\\AgricultureMeteorology\\data\\oceaninfo\\oceaninfo.json";
        String jsonStr = HttpUtils.sendGet(Contacts.BORDERURL, "");
        List<BorderBean> listall = GsonImpl.get().toList2(jsonStr, BorderBean[].class);
        for (int i = 0; i < listall.size(); i++) {
            String name = listall.get(i).getName();
            // A String switch matches with equals, so names must match exactly, and a null name
            // throws NullPointerException here.
            switch (name) {
                case "长江口":
                    List<BorderBean.LocationBean> list = listall.get(i).getLocation();
                    putLatLng(list);
                    break;
                case "北部港区":
                    List<BorderBean.LocationBean> list1 = listall.get(i).getLocation();
                    putLatLng(list1);
                    break;
                case "东部港区":
                    break;
                case "中东部港区":
                    break;
                case "中西部港区":
                    break;
                case "舟山内港":
                    break;
                case "东南部港区":
                    break;
                default:
                    break;
            }
        }
        // Throws IndexOutOfBoundsException if the parsed list is empty.
        BorderBean bean = listall.get(0);
        System.out.println(readfile(discPath));
    }
}
