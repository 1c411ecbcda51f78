/*
 * Data holder for one station, StationNum and StationName, with a list of DataBean rows that each
 * pair a DateTime with R, R3, R6, R12 and R24. Values are Strings, so amounts keep whatever text
 * form they arrived in and must be converted by the caller; unset fields are null.
 */
package com.calletia.lijunhui.zsgh.Bean;

import java.util.List;

public class PrecipBean {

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
     * Returns the stored list reference; null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested row type; TempaBean, VisiBean and WindBean declare their own DataBean under
     * the same StationNum, StationName and data outline but with different readings.
     */
    public static class DataBean {

        private String DateTime;
        private String R;
        private String R3;
        private String R6;
        private String R12;
        private String R24;

        public String getDateTime() {
            return DateTime;
        }

        public void setDateTime(String DateTime) {
            this.DateTime = DateTime;
        }

        public String getR() {
            return R;
        }

        public void setR(String R) {
            this.R = R;
        }

        public String getR3() {
            return R3;
        }

        public void setR3(String R3) {
            this.R3 = R3;
        }

        public String getR6() {
            return R6;
        }

        public void setR6(String R6) {
            this.R6 = R6;
        }

        public String getR12() {
            return R12;
        }

        public void setR12(String R12) {
            this.R12 = R12;
        }

        public String getR24() {
            return R24;
        }

        public void setR24(String R24) {
            this.R24 = R24;
        }
    }
}
