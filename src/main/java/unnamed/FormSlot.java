/*
 * Binds one form row to its input view and its list of choices.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * A form row's input: the row, its view (EditText or Spinner) and the choices the view shows.
 */
public final class FormSlot {
    public ImageItem item;
    public View view;
    public ArrayList<ListOption> options;

    public FormSlot(ImageItem item, View view) {
        this.item = item;
        this.view = view;
        // The options are copied into a new list, so changing this list leaves the row's own
        // options untouched.
        this.options = new ArrayList<ListOption>(item.options);
    }
}
