/* Stand-in for the Baidu map SDK's listener of its network and key checks, which cannot be had here. */
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
