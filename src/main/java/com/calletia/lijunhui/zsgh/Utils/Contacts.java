/*
 * Holds shared constants only: a base address with name suffixes, full addresses of plain-text
 * data files, fixed map coordinates and integer codes. Every field is static and final, so all
 * values are fixed once the class loads and nothing here changes at run time.
 */
package com.calletia.lijunhui.zsgh.Utils;

import com.baidu.mapapi.model.LatLng;

public class Contacts {
    /**
     * Ends with a slash, so a suffix constant appended straight onto it yields a path with no
     * doubled or missing separator.
     */
    public static final String IPROFIX = "http://203.0.113.10:8890/dataservice.asmx/";

    /**
     * Each suffix is a bare name with no leading slash; it forms a full path only once joined
     * after IPROFIX.
     */
    public static final String IPSGCOURSESUFFIX = "GetZhoushanHomePageHXInfo";
    public static final String IWINDSUFFIX = "GetZhoushanStationsWInfo";
    public static final String IPRECIPSUFFIX = "GetZhoushanStationsRInfo";
    public static final String IVISISUFFIX = "GetZhoushanStationsVisInfo";
    public static final String ITEMPASUFFIX = "GetZhoushanStationsTInfo";
    public static final String IANCHSUFFIX = "GetZhoushanHomePageYBInfo";
    public static final String IHARFCSUFFIX = "GetZhoushanHomePageTextReInfo";
    public static final String IHOMEMONITORSUFFIX = "GetZhoushanHomePageGridWTInfo";
    public static final String IFORECASTSUFFIX = "GetZhoushan72FutureWTInfo";
    public static final String IFREIGHTSUFFIX = "GetZhoushanHomePageHYHXInfo";
    public static final String ISEVENFORECASTSUFFIX = "GetZhoushan4to7FutureWTInfo";

    /**
     * These addresses are complete and need no prefix; FileUtils.main passes BORDERURL as is to
     * HttpUtils.sendGet with an empty second argument.
     */
    public static final String COURSEURL = "http://203.0.113.10:8890/data/ZhouShanAPP/homepage/HX/HX.txt";
    public static final String STAURL = "http://203.0.113.10:8890/data/ZhouShanAPP/grid/GridStations/GridStations.txt";
    public static final String BORDERURL = "http://203.0.113.10:8890/data/ZhouShanAPP/oceaninfo/oceaninfo.txt";
    public static final String WARNINGURL = "http://203.0.113.10:8890/data/ZhouShanAPP/warning/yjxh.txt";
    public static final String FREIGHTURL = "http://203.0.113.10:8890/data/ZhouShanAPP/homepage/HYHX/HYHXQK.txt";

    /**
     * Each point is built latitude first, then longitude, as the Baidu LatLng constructor expects;
     * swapping the two arguments would put the point somewhere else on the map.
     */
    public static final LatLng CJKTEXT = new LatLng(31.155551, 122.459106);
    public static final LatLng BBGTEXT = new LatLng(30.637626, 122.615081);
    public static final LatLng ZDBGTEXT = new LatLng(30.188081, 122.399416);
    public static final LatLng ZXBGTEXT = new LatLng(30.374519, 121.886663);
    public static final LatLng ZSNBGTEXT = new LatLng(30.057006, 121.814871);
    public static final LatLng DNBGTEXT = new LatLng(29.718890, 122.078901);
    public static final LatLng DBGTEXT = new LatLng(29.650174, 122.877713);
    public static final LatLng BHTEXT = new LatLng(38.567716, 119.730155);
    public static final LatLng HHBBTEXT = new LatLng(38.466534, 123.170450);
    public static final LatLng HHZBTEXT = new LatLng(35.395136, 121.293925);
    public static final LatLng HHNBTEXT = new LatLng(33.297761, 121.195393);
    public static final LatLng DHBBTEXT = new LatLng(30.128688, 122.078463);
    public static final LatLng DHNBTEXT = new LatLng(26.399433, 120.521239);
    public static final LatLng TWHXTEXT = new LatLng(23.955314, 118.736701);
    public static final LatLng GDYHDBTEXT = new LatLng(22.527227, 116.676204);
    public static final LatLng GDYHXBTEXT = new LatLng(21.207509, 111.616947);

    /**
     * The nine codes are all distinct, running from 0x6F to 0x76 plus 0x7B, so any two can be told
     * apart by comparison. They are not in declaration order: TEMPACODE is 0x71 while WINDCODE is
     * 0x72.
     */
    public static final int STATIONCODE = 0x6F;
    public static final int VISICODE = 0x70;
    public static final int WINDCODE = 0x72;
    public static final int PRECIPCODE = 0x73;
    public static final int TEMPACODE = 0x71;
    public static final int FORECASTCODE = 0x74;
    public static final int HOMEMONITORCODE = 0x75;
    public static final int WARNINGCODE = 0x76;
    public static final int POLYGONCODE = 0x7B;

}
