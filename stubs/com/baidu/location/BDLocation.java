/* Stand-in for the Baidu location SDK's fix, which cannot be had here. */
package com.baidu.location;

public class BDLocation {
    private final double latitude, longitude;
    private final float radius;

    public BDLocation(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Always 0 in this stub; the SDK's fix gives the direction it measured.
     */
    public float getDerect() {
        return 0;
    }
}
