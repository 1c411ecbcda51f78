/*
 * Plain data holder for a named record with a gangqu value and a list of
 * ZhouShanHomePageYBdataBean entries, each read and written through paired getters and setters.
 * Every scalar value is a String, so a numeric reading stays text until a caller converts it, and
 * a field stays null until it is set.
 */
package com.calletia.lijunhui.zsgh.Bean;

import java.util.List;

public class AnchorBean {

    private String Name;
    private String gangqu;
    private List<ZhouShanHomePageYBdataBean> ZhouShanHomePageYBdata;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getGangqu() {
        return gangqu;
    }

    public void setGangqu(String gangqu) {
        this.gangqu = gangqu;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean;
     * null if never set.
     */
    public List<ZhouShanHomePageYBdataBean> getZhouShanHomePageYBdata() {
        return ZhouShanHomePageYBdata;
    }

    public void setZhouShanHomePageYBdata(List<ZhouShanHomePageYBdataBean> ZhouShanHomePageYBdata) {
        this.ZhouShanHomePageYBdata = ZhouShanHomePageYBdata;
    }

    /**
     * Static nested, so an entry can be created without an enclosing AnchorBean; its seven fields
     * are all text and carry no validation.
     */
    public static class ZhouShanHomePageYBdataBean {

        private String yyyyMMDDHH;
        private String iiiii;
        private String FH;
        private String Wd;
        private String Wv;
        private String Vis;
        private String WH;

        public String getYyyyMMDDHH() {
            return yyyyMMDDHH;
        }

        public void setYyyyMMDDHH(String yyyyMMDDHH) {
            this.yyyyMMDDHH = yyyyMMDDHH;
        }

        public String getIiiii() {
            return iiiii;
        }

        public void setIiiii(String iiiii) {
            this.iiiii = iiiii;
        }

        public String getFH() {
            return FH;
        }

        public void setFH(String FH) {
            this.FH = FH;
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

        public String getVis() {
            return Vis;
        }

        public void setVis(String Vis) {
            this.Vis = Vis;
        }

        public String getWH() {
            return WH;
        }

        public void setWH(String WH) {
            this.WH = WH;
        }
    }
}
