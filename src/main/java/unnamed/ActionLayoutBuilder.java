/*
 * Builds the content of an ActionView from its group and then finishes the view's loading steps.
 * In mode 0 it adds each image item, calls finishItems, and appends a top-right aligned row
 * holding one form button per group button; any other mode hands the whole group to addGroup. It
 * then opens the group's action on the activity, marks the view loaded, and delivers any activity
 * result that was stored before this point.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.ActionView;

public final class ActionLayoutBuilder implements Runnable
{
    final ActionView view;

    public ActionLayoutBuilder(ActionView view)
    {
        this.view = view;
    }

    public final void run() {
        if (ActionView.getGroup(view).mode == 0) {
            int j = ActionView.getGroup(view).items.size();
            for (int i = 0; i < j; i++) {
                // An item whose view fails to build is skipped silently, so the remaining items
                // still appear.
                try {
                    ImageItem item = ActionView.getGroup(view).items.get(i);
                    ActionView.addImageItem(view, ActionView.getContainer(view), item, i);
                } catch (Exception ex) {

                }
            }
            ActionView.finishItems(view);
            LinearLayout row = new LinearLayout(ActionView.getActivity(view));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            row.setLayoutParams(params);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.TOP|Gravity.RIGHT);

            // Buttons are added only when the group has a non-empty button list; each button's
            // listener carries that button's ActionItem plus the group's item list.
            if ((ActionView.getGroup(view).buttons != null) && (ActionView.getGroup(view).buttons.size() > 0)) {
                for (int k = 0; k < ActionView.getGroup(view).buttons.size(); k++) {
                    Button button = new Button(ActionView.getActivity(view));
                    button.setBackgroundResource(R.drawable.form_button);
                    button.setTextColor(this.view.getResources().getColor(R.color.form_button_text));
                    button.setText(ActionView.getGroup(view).buttons.get(k).title);
                    button.setTextSize(20.0F);
                    button.setPadding(60, 15, 60, 15);
                    button.setOnClickListener(new ActionButtonClickListener(this, ActionView.getGroup(view).buttons.get(k), ActionView.getGroup(view).items));
                    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    buttonParams.setMargins(0, 20, 8, 0);
                    row.addView(button, buttonParams);
                    // Removing the row before adding it again keeps it attached once; with three
                    // buttons it is re-attached three times and ends as the container's last
                    // child.
                    ActionView.getContainer(view).removeView(row);
                    ActionView.getContainer(view).addView(row,
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }

        else {
            ActionView.addGroup(view, ActionView.getContainer(view), ActionView.getGroup(view));
        }
        ActionView.getActivity(view).openAction(ActionView.getGroup(view).action, null);
        // The view is marked loaded before a stored result is replayed.
        ActionView.setLoaded(view,Boolean.valueOf(true));
        boolean pending = ActionView.hasPendingResult(view);
        if (!pending)
            return;
        // deliver an activity result that arrived before the layout was built
        int requestCode = ActionView.getPendingRequestCode(view);
        int resultCode = ActionView.getPendingResultCode(view);
        Intent data = ActionView.getPendingIntent(view);
        this.view.handleActivityResult(requestCode, resultCode, data);
        // The pending flag is cleared after delivery so the same stored result is not handled a
        // second time.
        pending = false;
        ActionView.setHasPendingResult(view,Boolean.valueOf(pending));
    }
}
