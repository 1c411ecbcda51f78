/*
 * Holds one route read from JSON: its name and its points in list order, each point a latitude and
 * a longitude.
 */
package com.calletia.lijunhui.zsgh.Bean;

import java.util.List;

/**
 * One route: its name and its points. lat and lon stay strings, so callers parse them.
 */
public class CourseBean {

    private String name;
    private List<LocationBean> location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<LocationBean> getLocation() {
        return location;
    }

    public void setLocation(List<LocationBean> location) {
        this.location = location;
    }

    public static class LocationBean {

        /**
         * Kept as the received text, so a caller that needs numbers must parse them and handle a
         * null or malformed value itself.
         */
        private String lat;
        private String lon;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }
    }
}
