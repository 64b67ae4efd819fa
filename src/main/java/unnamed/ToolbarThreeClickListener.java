package unnamed;

import android.view.View;

/** The footer's button asks whether to quit the app. */
final class ToolbarThreeClickListener implements View.OnClickListener {
    final WebViewSetup setup;

    ToolbarThreeClickListener(WebViewSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View v) {
        ExitButtonListener.ask(setup, new ExitDialogListener2(this));
    }
}
