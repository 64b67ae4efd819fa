/* Stand-in for the Baidu map SDK's layer over a map, which cannot be had here. */
package com.baidu.mapapi.map;

public class Overlay {
}
