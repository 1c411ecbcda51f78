package com.calletia.lijunhui.zsgh.Bean;

import java.util.List;

/**
 * Forecast for one sea area (HXName): publish time fbsj, publisher qianfa, forecaster yby and
 * the DataBean rows. Field names keep the JSON keys' spelling and capitals.
 */
public class FreightBean {

    private String HXName;
    private String fbsj;
    private String qianfa;
    private String yby;
    private List<DataBean> data;

    public String getHXName() {
        return HXName;
    }

    public void setHXName(String HXName) {
        this.HXName = HXName;
    }

    public String getFbsj() {
        return fbsj;
    }

    public void setFbsj(String fbsj) {
        this.fbsj = fbsj;
    }

    public String getQianfa() {
        return qianfa;
    }

    public void setQianfa(String qianfa) {
        this.qianfa = qianfa;
    }

    public String getYby() {
        return yby;
    }

    public void setYby(String yby) {
        this.yby = yby;
    }

    /**
     * Null when the key is absent, as on a bean made with new FreightBean().
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String time;
        private String txt;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }
}
