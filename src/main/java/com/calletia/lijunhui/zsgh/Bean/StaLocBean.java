package com.calletia.lijunhui.zsgh.Bean;

/**
 * One station and where it is. Lat, Long and MapType stay strings; the field Long keeps its JSON
 * key, so java.lang.Long must not be named inside this class.
 */
public class StaLocBean {

    private String StationName;
    private String Lat;
    private String Long;
    private String MapType;

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String StationName) {
        this.StationName = StationName;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String Lat) {
        this.Lat = Lat;
    }

    public String getLong() {
        return Long;
    }

    public void setLong(String Long) {
        this.Long = Long;
    }

    public String getMapType() {
        return MapType;
    }

    public void setMapType(String MapType) {
        this.MapType = MapType;
    }
}
