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
        String str1 = localFormSlot.item.key;
        String str2 = ((EditText)localFormSlot.view).getText().toString();
        paramBundle.putString(str1, str2);
        continue;
      }
      if (localFormSlot.view instanceof Spinner)
      {
        String str3 = localFormSlot.item.key;
        int i = ((Spinner)localFormSlot.view).getSelectedItemPosition();
        paramBundle.putInt(str3, i);
      }
    }
  }
}
