package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.ActionView;

import java.util.ArrayList;

/**
 * Builds the ActionView content, marks it loaded, then delivers any stored activity result.
 */
public final class ActionLayoutBuilder implements Runnable
{
    final ActionView view;

    public ActionLayoutBuilder(ActionView paramActionLayout)
    {
        this.view = paramActionLayout;
    }

    public final void run() {
        // Mode 0 builds items and a button row here. Any other mode is handed to addGroup.
        if (ActionView.getGroup(view).mode == 0) {
            int j = ActionView.getGroup(view).items.size();
            for (int i = 0; i < j; i++) {
                try {
                    ImageItem localImageItem = ActionView.getGroup(view).items.get(i);
                    // A failing item is skipped so the rest still get added.
                    ActionView.addImageItem(view, ActionView.getContainer(view), localImageItem, i);
                } catch (Exception ex) {

                }
            }
            ActionView.finishItems(view);
            LinearLayout localLinearLayout = new LinearLayout(ActionView.getActivity(view));
            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            localLinearLayout.setLayoutParams(localLayoutParams);
            localLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            localLinearLayout.setGravity(Gravity.TOP|Gravity.RIGHT);

            // The button row is only added when the group has at least one button.
            if ((ActionView.getGroup(view).buttons != null) && (ActionView.getGroup(view).buttons.size() > 0)) {
                for (int k = 0; k < ActionView.getGroup(view).buttons.size(); k++) {
                    Button localButton = new Button(ActionView.getActivity(view));
                    localButton.setBackgroundResource(R.drawable.form_button);
                    int i1 = this.view.getResources().getColor(R.color.form_button_text);
                    localButton.setTextColor(i1);
                    ArrayList localArrayList1 = ActionView.getGroup(view).buttons;
                    String str = ((ActionItem) localArrayList1.get(k)).title;
                    localButton.setText(str);
                    localButton.setTextSize(20.0F);
                    localButton.setPadding(60, 15, 60, 15);
                    ArrayList localArrayList2 = ActionView.getGroup(view).buttons;
                    ActionItem localActionItem = (ActionItem) localArrayList2.get(k);
                    ArrayList localArrayList3 = ActionView.getGroup(view).items;
                    // Every button shares the group's items list.
                    ActionButtonClickListener localActionButtonClickListener = new ActionButtonClickListener(this, localActionItem, localArrayList3);
                    localButton.setOnClickListener(localActionButtonClickListener);
                    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    localLayoutParams2.setMargins(0, 20, 8, 0);
                    localLinearLayout.addView(localButton, localLayoutParams2);
                    // Removing and then re-adding the row keeps exactly one copy, placed last in
                    // the container.
                    ActionView.getContainer(view).removeView(localLinearLayout);
                    ActionView.getContainer(view).addView(localLinearLayout,
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }

        else {
            ActionView.addGroup(view, ActionView.getContainer(view), ActionView.getGroup(view));
        }
        ActionView.getActivity(view).openAction(ActionView.getGroup(view).action, null);
        // Marked as loaded before any stored result is delivered below.
        ActionView.setLoaded(view,Boolean.valueOf(true));
        boolean bool = ActionView.hasPendingResult(view);
        if (!bool)
            return;
        // deliver an activity result that arrived before the layout was built
        int l = ActionView.getPendingRequestCode(view);
        int i = ActionView.getPendingResultCode(view);
        Intent localIntent = ActionView.getPendingIntent(view);
        this.view.handleActivityResult(l, i, localIntent);
        bool = false;
        // The flag is cleared after handling so the same result is not delivered twice.
        ActionView.setHasPendingResult(view,Boolean.valueOf(bool));
    }
}
