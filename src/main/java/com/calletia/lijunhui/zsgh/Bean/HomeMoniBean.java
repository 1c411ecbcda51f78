/*
 * Holds one harbour area's weather readings and the position of its wind label, filled from JSON
 * by field name.
 */
package com.calletia.lijunhui.zsgh.Bean;

/**
 * Current weather of one harbour area and the centre of its wind label. Every value, the
 * coordinates included, stays a string.
 */
public class HomeMoniBean {

    private String gangquName;
    /**
     * The names T, WV, Wd, Vis and RAIN must match the JSON keys exactly, capitals included;
     * renaming any of them leaves that value null after parsing.
     */
    private String T;
    private String WV;
    private String Wd;
    private String Vis;
    private String RAIN;
    /**
     * centerlat and centerlon are not converted here. A caller must turn them into numbers before
     * placing a label, and must expect null when a key is absent.
     */
    private String centerlat;
    private String centerlon;

    public String getGangquName() {
        return gangquName;
    }

    public void setGangquName(String gangquName) {
        this.gangquName = gangquName;
    }

    public String getT() {
        return T;
    }

    public void setT(String T) {
        this.T = T;
    }

    public String getWV() {
        return WV;
    }

    public void setWV(String WV) {
        this.WV = WV;
    }

    public String getWd() {
        return Wd;
    }

    public void setWd(String Wd) {
        this.Wd = Wd;
    }

    public String getVis() {
        return Vis;
    }

    public void setVis(String Vis) {
        this.Vis = Vis;
    }

    public String getRAIN() {
        return RAIN;
    }

    public void setRAIN(String RAIN) {
        this.RAIN = RAIN;
    }

    public String getCenterlat() {
        return centerlat;
    }

    public void setCenterlat(String centerlat) {
        this.centerlat = centerlat;
    }

    public String getCenterlon() {
        return centerlon;
    }

    public void setCenterlon(String centerlon) {
        this.centerlon = centerlon;
    }
}
