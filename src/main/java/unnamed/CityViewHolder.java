/*
 * Holds the row's name view; both constructor arguments are ignored.
 */
package unnamed;

import android.widget.TextView;

/** The views of one area row. */
final class CityViewHolder {
    TextView nameView;

    CityViewHolder(CityListAdapter adapter, byte unused) {
    }
}
