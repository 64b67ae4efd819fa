/*
 * Click handler that brings the user back to the main screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.main;

final class HomeClickListener implements View.OnClickListener {
    private ViewerActionAdapter adapter;

    HomeClickListener(ViewerActionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // 转到首页
        Intent intent = new Intent(adapter.context, main.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running main activity, finishing every activity above
        // it in the task instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        adapter.context.startActivity(intent);
    }
}
