/*
 * Data holder for one station's StationNum and StationName plus a list of DataBean rows, each with
 * a DateTime, T, Tmin and Tmax. Every scalar value is a String, so nothing here checks that Tmin
 * is not above Tmax or that any value is numeric.
 */
package com.calletia.lijunhui.zsgh.Bean;

import java.util.List;

public class TempaBean {

    private String StationNum;
    private String StationName;
    private List<DataBean> data;

    public String getStationNum() {
        return StationNum;
    }

    public void setStationNum(String StationNum) {
        this.StationNum = StationNum;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String StationName) {
        this.StationName = StationName;
    }

    /**
     * Returns the stored list itself, so sorting or filtering it in place changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so rows can be made without a TempaBean.
     */
    public static class DataBean {

        private String DateTime;
        private String T;
        private String Tmin;
        private String Tmax;

        public String getDateTime() {
            return DateTime;
        }

        public void setDateTime(String DateTime) {
            this.DateTime = DateTime;
        }

        public String getT() {
            return T;
        }

        public void setT(String T) {
            this.T = T;
        }

        public String getTmin() {
            return Tmin;
        }

        public void setTmin(String Tmin) {
            this.Tmin = Tmin;
        }

        public String getTmax() {
            return Tmax;
        }

        public void setTmax(String Tmax) {
            this.Tmax = Tmax;
        }
    }
}
