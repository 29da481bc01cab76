/*
 * One row of a driver page. Server fields come as strings, except driverId, which is an int.
 * hasCheck is local list state that the screen toggles through its setter. The nested LocationObj
 * holds the last position.
 */
package com.bj.zhidian.wuliu.bean;

/**
 * One driver that can be given a plan. weight (t) and volume (m³) are the recommended load as
 * numeric strings; underWayName "空" marks an empty truck; hasCheck is the local check-box state
 * and is not sent by the server.
 */
public class DriverArrangeResultBean {
    /**
     * An int here, while DriverInfoBean keeps driverId as a String, so converting between the two
     * needs Integer.parseInt or String.valueOf.
     */
    private int driverId;
    private String driverName;
    private String driverPhone;
    private String truckNo;
    private String authTypeName;
    /**
     * Compared as text, so only the exact string "空" marks an empty truck.
     */
    private String underWayName;
    private String vehicleCode;
    /**
     * Parse before use; for example, "8.5" through Double.parseDouble gives 8.5 t.
     */
    private String weight;
    private String volume;
    /**
     * False on every newly built object, so items from a reload start unchecked.
     */
    private boolean hasCheck;
    /**
     * null until set, so the position must be checked for null before it is read.
     */
    private LocationObj locationObj;

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getAuthTypeName() {
        return authTypeName;
    }

    public void setAuthTypeName(String authTypeName) {
        this.authTypeName = authTypeName;
    }

    public String getUnderWayName() {
        return underWayName;
    }

    public void setUnderWayName(String underWayName) {
        this.underWayName = underWayName;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public boolean isHasCheck() {
        return hasCheck;
    }

    public void setHasCheck(boolean hasCheck) {
        this.hasCheck = hasCheck;
    }

    public LocationObj getLocationObj() {
        return locationObj;
    }

    public void setLocationObj(LocationObj locationObj) {
        this.locationObj = locationObj;
    }

    /**
     * Last reported position of the driver; lat, lon and speed (spd) come as strings.
     */
    public static class LocationObj {
        /**
         * Strings; for example, "39.9" must be parsed to a double before a map can use it.
         */
        private String lat;
        private String lon;
        private String spd;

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

        public String getSpd() {
            return spd;
        }

        public void setSpd(String spd) {
            this.spd = spd;
        }
    }
}
