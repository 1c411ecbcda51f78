/*
 * Station record holding StationNum and StationName, four outer values prefixed Day, and a list of
 * DataBean rows, each with its own DateTime and three pairs: Wd and Wv, MWd and MWv, MSWd and
 * MSWv. Every value other than the list is a String and starts as null, so callers parse and
 * null-check them.
 */
package com.calletia.lijunhui.zsgh.Bean;

import java.util.List;

public class WindBean {

    private String StationNum;
    private String StationName;
    /**
     * These four are stored once per WindBean and set separately from the rows; nothing here
     * computes them from data or checks that they match it.
     */
    private String DayMWd;
    private String DayMWv;
    private String DayMSWd;
    private String DayMSWv;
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

    public String getDayMWd() {
        return DayMWd;
    }

    public void setDayMWd(String DayMWd) {
        this.DayMWd = DayMWd;
    }

    public String getDayMWv() {
        return DayMWv;
    }

    public void setDayMWv(String DayMWv) {
        this.DayMWv = DayMWv;
    }

    public String getDayMSWd() {
        return DayMSWd;
    }

    public void setDayMSWd(String DayMSWd) {
        this.DayMSWd = DayMSWd;
    }

    public String getDayMSWv() {
        return DayMSWv;
    }

    public void setDayMSWv(String DayMSWv) {
        this.DayMSWv = DayMSWv;
    }

    /**
     * Returns the stored list itself; changes through it affect this bean, and it is null until
     * setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested row type with seven String fields; it shares names such as Wd and Wv with
     * AnchorBean's nested entry but is a distinct class.
     */
    public static class DataBean {

        private String DateTime;
        private String Wd;
        private String Wv;
        private String MWd;
        private String MWv;
        private String MSWd;
        private String MSWv;

        public String getDateTime() {
            return DateTime;
        }

        public void setDateTime(String DateTime) {
            this.DateTime = DateTime;
        }

        public String getWd() {
            return Wd;
        }

        public void setWd(String Wd) {
            this.Wd = Wd;
        }

        public String getWv() {
            return Wv;
        }

        public void setWv(String Wv) {
            this.Wv = Wv;
        }

        public String getMWd() {
            return MWd;
        }

        public void setMWd(String MWd) {
            this.MWd = MWd;
        }

        public String getMWv() {
            return MWv;
        }

        public void setMWv(String MWv) {
            this.MWv = MWv;
        }

        public String getMSWd() {
            return MSWd;
        }

        public void setMSWd(String MSWd) {
            this.MSWd = MSWd;
        }

        public String getMSWv() {
            return MSWv;
        }

        public void setMSWv(String MSWv) {
            this.MSWv = MSWv;
        }
    }
}
