/*
 * Forwards a pause to the map view that CListMapView holds statically.
 */
package unnamed;

import cn.zhui.client3515053.view.CListMapView;

public class MapPauser {
    public MapPauser(final CListMapView view) {
    }

    public void pause() {
        CListMapView.getMapView().onPause();
    }
}
