/*
 * Records which check boxes of a multi-choice item are ticked, in the ActionView's label pair
 * whose title is the item's key, as a comma-terminated list of option values: ticking a box
 * appends its value, unticking removes it. Each check box must carry its ListOption as its tag,
 * because the value is read from there.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client3515053.view.ActionView;

public final class ActionCheckChangeListener implements CompoundButton.OnCheckedChangeListener
{
    private ImageItem item;
    private ActionView view;

    public ActionCheckChangeListener(ActionView view, ImageItem item)
    {
        this.view = view;
        this.item = item;
    }

    public final void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
      ListOption option = (ListOption)button.getTag();
      if (isChecked)
      {
          // A pair whose title is item.key gets the value added only if it is not already there;
          // values are matched whole, between commas, so "s" is not found in "sp,".
          if ((ActionView.getLabelPairs(view) != null) && (ActionView.getLabelPairs(view).size() > 0))
          {
              for (int j = 0; j < ActionView.getLabelPairs(view).size(); j++)
              {
                if (ActionView.getLabelPairs(view).get(j).title.equals(item.key)
                        && ("," + ActionView.getLabelPairs(view).get(j).subtitle).indexOf("," + option.value + ",") < 0)
                {
                    LabelPair pair = ActionView.getLabelPairs(view).get(j);
                    pair.subtitle = pair.subtitle + option.value + ",";
                }
              }
          }
          else
          {
              // When the pair list is empty, the first ticked value starts a new pair holding that
              // value followed by a comma, for example "a,".
              ActionView.getLabelPairs(view).add(new LabelPair(view, item.key, option.value + ","));
          }
      }
      else for (int m = 0; m < ActionView.getLabelPairs(view).size(); m++)
        {
          if (ActionView.getLabelPairs(view).get(m).title.equals(item.key)
                  && ("," + ActionView.getLabelPairs(view).get(m).subtitle).indexOf("," + option.value + ",") >= 0)
          {
              LabelPair pair = ActionView.getLabelPairs(view).get(m);
              // Worked example: with subtitle "a,b," and value "a", the string ",a,b," becomes
              // ",b," after the replace, and substring(1) drops the added leading comma, leaving
              // "b,".
              pair.subtitle = ("," + pair.subtitle).replace("," + option.value + ",", ",").substring(1);
          }
        }
    }
}
