/*
 * Only routes the click: it returns early while the view is pressed, and otherwise hands the setup
 * and a FooterExitDialogListener built on this listener to ExitButtonListener.ask, which raises
 * the prompt.
 */
package unnamed;

import android.view.View;

/** The footer's button asks whether to quit the app when it is clicked without a tap (a tap is the touch listener's). */
final class ToolbarThreeClickListener implements View.OnClickListener {
    final WebViewSetup setup;

    ToolbarThreeClickListener(WebViewSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View v) {
        if (v.isPressed()) return; // a tap's click: HtmlBackTouchListener has gone back or asked on its release
        ExitButtonListener.ask(setup, new FooterExitDialogListener(this));
    }
}
