/*
 * Holds one warning record read from JSON, with each field kept exactly as received.
 */
package com.calletia.lijunhui.zsgh.Bean;

/**
 * One warning: district (weizhi), type (leixing), publish time and content.
 */
public class WarningBean {

    private String weizhi;
    private String leixing;
    /**
     * time stays a plain string and is never parsed into a date, so sorting or comparing warnings
     * by time is left to callers.
     */
    private String time;
    private String content;

    public String getWeizhi() {
        return weizhi;
    }

    public void setWeizhi(String weizhi) {
        this.weizhi = weizhi;
    }

    public String getLeixing() {
        return leixing;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
