/*
 * Receives the map SDK's general callbacks for network and permission state; each logs its error
 * code through ApiClient and may show the network error toast on the application context.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.MyApplication;
import cn.zhui.client3515053.R;

import com.baidu.mapapi.MKGeneralListener;

public final class GeneralListener implements MKGeneralListener {
    // 网络监听
    @Override
    public final void onGetNetworkState(int iError) {
        ApiClient.log("MyGeneralListener", "onGetNetworkState error is " + iError);
        // 网络错误处理
        Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.network_error), Toast.LENGTH_LONG).show();
    }

    // 授权监听
    @Override
    public final void onGetPermissionState(int iError) {
        ApiClient.log("MyGeneralListener", "onGetPermissionState error is " + iError);
        // Only code 0 shows the toast and clears the application's permissionOk flag; any other
        // code is logged and nothing else happens.
        if (iError == 0) {
            Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.network_error), Toast.LENGTH_LONG).show();
            MyApplication.instance.permissionOk = false;
        }
    }
}
