/*
 * A SimpleAdapter subclass that adds nothing; keys and ids are paired by index, so keys[i] fills
 * the view with id ids[i].
 */
package unnamed;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/** Rows from maps: each key's value into the view of the id beside it. */
public final class NamedListAdapter extends SimpleAdapter {
    public NamedListAdapter(Context context, List<? extends Map<String, ?>> rows, int layout, String[] keys, int[] ids) {
        super(context, rows, layout, keys, ids);
    }
}
