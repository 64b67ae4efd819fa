package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.zhui.client3515053.view.ActionView;

import java.util.ArrayList;

/**
 * Saves form inputs into the bundle under each item's key.
 */
public final class FormStateSaver implements SaveStateCallback
{
  private ActionView view;

  public FormStateSaver(ActionView paramActionLayout)
  {
    this.view = paramActionLayout;
  }

  public final void saveState(Bundle paramBundle)
  {
    for (FormSlot localFormSlot : ActionView.getFormSlots(this.view))
    {
      // An EditText is saved as a string and a Spinner as its selected position. Other views are
      // skipped.
      if ((localFormSlot.view instanceof EditText))
      {
        paramBundle.putString(localFormSlot.item.key, ((EditText)localFormSlot.view).getText().toString());
        continue;
      }
      if (localFormSlot.view instanceof Spinner)
      {
        paramBundle.putInt(localFormSlot.item.key, ((Spinner)localFormSlot.view).getSelectedItemPosition());
      }
    }
  }
}
