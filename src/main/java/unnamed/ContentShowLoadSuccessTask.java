/*
 * Runs on the UI thread once the view's contentshowInfo is loaded, then hands the rest of the
 * display to ContentShowLoadDataTask, which it runs inline rather than posting.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.ContentShowView;

/** Shows a loaded page of the content: adds its HTML, binds its links and share, and offers the next page. */
final class ContentShowLoadSuccessTask implements Runnable {
    private final ContentShowView view;

    ContentShowLoadSuccessTask(ContentShowLoadTask task) {
        this.view = task.view;
    }

    @Override
    public void run() {
        PageBundle content = view.contentshowInfo;
        view.webcontent.append(content.body.html);
        // The page count reached so far is kept in pagesShown, and CurrentPage goes back to 1.
        view.pagesShown = view.CurrentPage;
        view.CurrentPage = 1;
        view.webUrl = content.webUrl;
        view.webView.setWebViewClient(new ContentWebViewClient(view, content));
        view.findViewById(R.id.content_share).setOnClickListener(new ContentShowShareListener(view, view.ai, content));
        // The more button is hidden when the result says this was the last page.
        view.findViewById(R.id.content_more).setVisibility(content.result.isEnd ? View.GONE : View.VISIBLE);
        // Seeds the back history with a single entry only on the first load, so later pages do not
        // add more.
        if (view.historyback.isEmpty()) view.historyback.push(new HistoryEntry("", true, false));
        view.context.onContentLoaded(content);
        new ContentShowLoadDataTask(view).run();
    }
}
