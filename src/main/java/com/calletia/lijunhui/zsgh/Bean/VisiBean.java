/*
 * Station record like TempaBean, with StationNum, StationName and a list of DataBean rows holding
 * DateTime, V1 and Vmin, but it extends BaseResp and so also carries whatever members that base
 * class adds.
 */
package com.calletia.lijunhui.zsgh.Bean;

import com.zalvidor.appbase.network.common.resp.BaseResp;

import java.util.List;

public class VisiBean extends BaseResp {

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
     * Returns the stored list reference, not a copy; null until setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Rows are plain objects and do not extend BaseResp, unlike the outer class.
     */
    public static class DataBean {

        private String DateTime;
        private String V1;
        private String Vmin;

        public String getDateTime() {
            return DateTime;
        }

        public void setDateTime(String DateTime) {
            this.DateTime = DateTime;
        }

        public String getV1() {
            return V1;
        }

        public void setV1(String V1) {
            this.V1 = V1;
        }

        public String getVmin() {
            return Vmin;
        }

        public void setVmin(String Vmin) {
            this.Vmin = Vmin;
        }
    }
}
