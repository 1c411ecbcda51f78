package com.calletia.lijunhui.zsgh.Bean;

import java.util.List;

/**
 * One harbour border: its name, the polygon's points and the centre of its label. The
 * coordinates are doubles, unlike CourseBean's strings.
 */
public class BorderBean {

    private String name;
    private List<LocationBean> location;
    private CenterBean center;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null when the key is absent from the JSON.
     */
    public List<LocationBean> getLocation() {
        return location;
    }

    public void setLocation(List<LocationBean> location) {
        this.location = location;
    }

    public CenterBean getCenter() {
        return center;
    }

    public void setCenter(CenterBean center) {
        this.center = center;
    }

    public static class LocationBean {

        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }

    /** The label's centre: a point like the border's. */
    public static class CenterBean extends LocationBean {
    }
}
