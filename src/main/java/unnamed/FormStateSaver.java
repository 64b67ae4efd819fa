/*
 * Writes the current value of each form slot into a Bundle under the slot's item key: the text for
 * EditText slots, the selected position for Spinner slots; slots holding other kinds of view are
 * skipped.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.zhui.client3515053.view.ActionView;

import java.util.ArrayList;

public final class FormStateSaver implements SaveStateCallback
{
  private ActionView view;

  public FormStateSaver(ActionView view)
  {
    this.view = view;
  }

  public final void saveState(Bundle bundle)
  {
    for (FormSlot slot : ActionView.getFormSlots(this.view))
    {
      if ((slot.view instanceof EditText))
      {
        // If two slots share a key, the later slot's value overwrites the earlier one.
        bundle.putString(slot.item.key, ((EditText)slot.view).getText().toString());
        continue;
      }
      if (slot.view instanceof Spinner)
      {
        bundle.putInt(slot.item.key, ((Spinner)slot.view).getSelectedItemPosition());
      }
    }
  }
}
