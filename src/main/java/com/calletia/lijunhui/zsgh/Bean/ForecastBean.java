/*
 * Data holder for a gangquName with lat and lon, plus a list of DataBean rows carrying TIME, WT,
 * Wd, WV, T, RAIN and VIS. Coordinates and readings are all Strings, so no range or number format
 * is checked here; a caller must parse them and handle null for any field never set.
 */
package com.calletia.lijunhui.zsgh.Bean;

import java.util.List;

public class ForecastBean {

    private String gangquName;
    private String lat;
    private String lon;
    private List<DataBean> data;

    public String getGangquName() {
        return gangquName;
    }

    public void setGangquName(String gangquName) {
        this.gangquName = gangquName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    /**
     * Hands back the stored list reference, so edits through it change this bean; null until
     * setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested row type, so it can be built without an outer ForecastBean;
     * FoursevenBean.DataBean is a separate class with a subset of these fields.
     */
    public static class DataBean {

        private String TIME;
        private String WT;
        private String Wd;
        private String WV;
        private String T;
        private String RAIN;
        private String VIS;

        public String getTIME() {
            return TIME;
        }

        public void setTIME(String TIME) {
            this.TIME = TIME;
        }

        public String getWT() {
            return WT;
        }

        public void setWT(String WT) {
            this.WT = WT;
        }

        public String getWd() {
            return Wd;
        }

        public void setWd(String Wd) {
            this.Wd = Wd;
        }

        public String getWV() {
            return WV;
        }

        public void setWV(String WV) {
            this.WV = WV;
        }

        public String getT() {
            return T;
        }

        public void setT(String T) {
            this.T = T;
        }

        public String getVIS() {
            return VIS;
        }

        public void setVIS(String VIS) {
            this.VIS = VIS;
        }

        public String getRAIN() {
            return RAIN;
        }

        public void setRAIN(String RAIN) {
            this.RAIN = RAIN;
        }
    }
}
