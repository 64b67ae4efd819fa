/*
 * Opens the account screen chosen in the manage-account list, and marks every launch with the
 * isExtends extra set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3515053.ChangePasswordActivity;
import cn.zhui.client3515053.ChangeUsernameActivity;
import cn.zhui.client3515053.LoginActivity;
import cn.zhui.client3515053.ManageAccountActivity;
import cn.zhui.client3515053.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener {
    private ManageAccountLayout layout;

    ManageAccountItemClickListener(ManageAccountLayout layout, ManageAccountActivity activity) {
        this.layout = layout;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Positions follow the array order in ManageAccountLayout: 0 is change username, 1 is
        // change password, 2 is switch account through LoginActivity, and 3 is user info.
        // Reordering that array means reordering these cases to match.
        switch(position) {
            case 0:
                // Each case only picks the target class; the shared extra and the start happen
                // after the switch.
                intent.setClass(this.layout.activity, ChangeUsernameActivity.class);
                break;
            case 1:
                intent.setClass(this.layout.activity, ChangePasswordActivity.class);
                break;
            case 2:
                intent.setClass(this.layout.activity, LoginActivity.class);
                break;
            case 3:
                intent.setClass(this.layout.activity, UserInfoActivity.class);
                break;
            default:
                break;
        }

        intent.putExtra("isExtends", true);
        this.layout.activity.startActivity(intent);
    }
}
