/* Stand-in for the Baidu map SDK's position of the user, which cannot be had here. */
package com.baidu.mapapi.map;

public class LocationData {
    public double latitude;
    public double longitude;
    public float accuracy;
    public float direction;
}
