package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client3515053.view.ActionView;

/**
 * Keeps each key's checked values as a comma-ended list, for example "a,b,".
 */
public final class ActionCheckChangeListener implements CompoundButton.OnCheckedChangeListener
{
    private ImageItem item;
    private ActionView view;

    public ActionCheckChangeListener(ActionView paramActionLayout, ImageItem paramImageItem)
    {
        view = paramActionLayout;
        item = paramImageItem;
    }

    public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
    {
      ListOption localListOption = (ListOption)paramCompoundButton.getTag();
      if (paramBoolean)
      {
          // A pair whose title is item.key gets the value added only if it is not already there;
          // values are matched whole, between commas, so "s" is not found in "sp,".
          if ((ActionView.getLabelPairs(view) != null) && (ActionView.getLabelPairs(view).size() > 0))
          {
              for (int j = 0; j < ActionView.getLabelPairs(view).size(); j++)
              {
                if (ActionView.getLabelPairs(view).get(j).title.equals(item.key)
                        && ("," + ActionView.getLabelPairs(view).get(j).subtitle).indexOf("," + localListOption.value + ",") < 0)
                {
                    LabelPair localLabelPair2 = ActionView.getLabelPairs(view).get(j);
                    localLabelPair2.subtitle = localLabelPair2.subtitle + localListOption.value + ",";
                }
              }
          }
          else
          {
              // With no pairs at all, a new pair is made for this key holding just this value.
              ActionView.getLabelPairs(view).add(new LabelPair(view, item.key, localListOption.value + ","));
          }
      }
      else for (int m = 0; m < ActionView.getLabelPairs(view).size(); m++)
        {
          if (ActionView.getLabelPairs(view).get(m).title.equals(item.key)
                  && ("," + ActionView.getLabelPairs(view).get(m).subtitle).indexOf("," + localListOption.value + ",") >= 0)
          {
              LabelPair localLabelPair2 = ActionView.getLabelPairs(view).get(m);
              // Removing "value," takes the value out, for example "a,b," becomes "a," once b is
              // removed.
              localLabelPair2.subtitle = ("," + localLabelPair2.subtitle).replace("," + localListOption.value + ",", ",").substring(1);
          }
        }
    }
}
