/*
 * Passes a saved-state bundle to the map view that CListMapView holds statically, restoring its
 * state.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3515053.view.CListMapView;

public class MapRestorer {
    public MapRestorer(final CListMapView view) {
    }

    public void restoreState(final Bundle bundle) {
        CListMapView.getMapView().onRestoreInstanceState(bundle);
    }
}
