/*
 * Starts the shake sensor that CShakeView exposes for the held view.
 */
package unnamed;

import cn.zhui.client3515053.view.CShakeView;

public class ShakeStarter {
    public final CShakeView view;

    public ShakeStarter(final CShakeView view) {
        this.view = view;
    }

    public void start() {
        CShakeView.getSensor(this.view).start();
    }
}
