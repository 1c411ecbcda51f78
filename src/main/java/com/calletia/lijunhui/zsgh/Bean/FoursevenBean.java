/*
 * Same shape as ForecastBean, a gangquName with lat, lon and a list of rows, but its DataBean
 * lacks WT and VIS, keeping only TIME, Wd, WV, T and RAIN. Every scalar value is a String and
 * starts as null.
 */
package com.calletia.lijunhui.zsgh.Bean;

import java.util.List;

public class FoursevenBean {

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
     * Returns the stored list, not a copy; callers editing it alter this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Separate static class from ForecastBean.DataBean, so rows of one type cannot be passed where
     * the other is expected even though most fields match.
     */
    public static class DataBean {

        private String TIME;
        private String Wd;
        private String WV;
        private String T;
        private String RAIN;

        public String getTIME() {
            return TIME;
        }

        public void setTIME(String TIME) {
            this.TIME = TIME;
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

        public String getRAIN() {
            return RAIN;
        }

        public void setRAIN(String RAIN) {
            this.RAIN = RAIN;
        }
    }
}
