/*
 * Runnable that sets the application's permission-checked flag back to false through
 * MyApplication.setPermissionChecked when it runs.
 */
package unnamed;

import cn.zhui.client3515053.MyApplication;

public final class ResetPermissionTask implements Runnable {
    private MyApplication application;

    public ResetPermissionTask(MyApplication application) {
        this.application = application;
    }

    @Override
    public final void run() {
        MyApplication.setPermissionChecked(this.application, false);
    }
}
