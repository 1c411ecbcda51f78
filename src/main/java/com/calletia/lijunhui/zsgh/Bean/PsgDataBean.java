/*
 * Flat data holder with seven String properties, HXName, Name, Wind, Wave, Message, ShiXiao and
 * Shijian, and no nested list; each starts null and is read or replaced through its getter and
 * setter.
 */
package com.calletia.lijunhui.zsgh.Bean;

public class PsgDataBean {

    private String HXName;
    private String Name;
    private String Wind;
    private String Wave;
    private String Message;
    private String ShiXiao;
    private String Shijian;

    public String getHXName() {
        return HXName;
    }

    public void setHXName(String HXName) {
        this.HXName = HXName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * Wind and Wave are text like the rest, so no unit or number format is enforced when they are
     * set.
     */
    public String getWind() {
        return Wind;
    }

    public void setWind(String Wind) {
        this.Wind = Wind;
    }

    public String getWave() {
        return Wave;
    }

    public void setWave(String Wave) {
        this.Wave = Wave;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getShiXiao() {
        return ShiXiao;
    }

    public void setShiXiao(String ShiXiao) {
        this.ShiXiao = ShiXiao;
    }

    public String getShijian() {
        return Shijian;
    }

    public void setShijian(String Shijian) {
        this.Shijian = Shijian;
    }
}
