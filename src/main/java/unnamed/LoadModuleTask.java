/*
 * Loads a module page in the background and then shows it. The constructor shows a loading dialog,
 * doInBackground fetches the module through ApiClient using the item's module key and its action
 * param followed by the keyword, and onPostExecute starts BaseActivity with the module and item
 * details or embeds a ModulePageView in the given container. A failed status or a missing module
 * shows an error instead, and the dialog is then dismissed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.component.LayoutRelative;
import cn.zhui.client3515053.view.ModulePageView;

public final class LoadModuleTask extends AsyncTask {

	/**
	 * Written by queryModule on the background thread and read in onPostExecute; stays null when
	 * the request throws.
	 */
	private ModuleResult module;
	private Context context;
	private ActionItem item;
	private Intent intent;
	private String keyword;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog dialog;

	@Override
	protected final Object doInBackground(Object[] params) {
		return queryModule();
	}

	protected final void onPostExecute(Object result) {
		// Null here means loadModule threw in the background, so the generic load_failed error
		// below is shown.
		if (module != null) {
			if (module.status.success) {
				// mode 0 starts the page, 1 starts it for a result, below 0 embeds it in the container
				if (mode >= 0) {
					intent = new Intent(context, cn.zhui.client3515053.BaseActivity.class);
					intent.putExtra("ModulePage", module);
					intent.putExtra("ActionItem", item);
					// Besides the whole item, its zid, action ID, source ID and action param go as
					// separate extras for the receiving page.
					intent.putExtra("ZID", item.zid);
					intent.putExtra("ActionID", item.actionId);
					intent.putExtra("SourceID", item.sourceId);
					intent.putExtra("ActionParam", item.actionParam);
					intent.putExtra("InnerItem", innerItem);
					if (!item.keepHistory) {
						// The page leaves no back-stack entry.
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					// A mode above 1 builds the intent but starts nothing.
					if (this.mode == 0) {
						context.startActivity(intent);
					} else if (this.mode == 1) {
						((Activity) context).startActivityForResult(intent, 60234);
					}
				}
				else {
					// Embedded mode casts context to BaseActivity and needs the container and
					// layout params given to the constructor.
					ModulePageView modulePageView = new ModulePageView(context);
					modulePageView.setLayoutParams(layoutParams);
					modulePageView.bind((BaseActivity) context, item, module);
					container.addView(modulePageView);
				}
			}
			else {
				// The server refused: its message and status go to the error display, which needs
				// context to be an Activity.
				ItemOpener.showError((Activity) context, module.status.message,module.status);
			}
		}
		else {
			ItemOpener.showError((Activity) context, context.getString(R.string.load_failed), null);
		}
		// Dismissal follows all branches, so the dialog opened in the constructor closes after
		// success and after both error cases.
		dialog.dismiss();
		super.onPostExecute(result);
	}

	/**
	 * The loading dialog appears as soon as the task is constructed, before it executes, so
	 * construction belongs on the UI thread.
	 */
	public LoadModuleTask(Context context, ActionItem item,
			String keyword, int mode, InnerItem innerItem,
			LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.keyword = keyword;
		this.dialog = LoadingDialog.create(this.context);
		this.dialog.show();
	}

	private ModuleResult queryModule() {
		try {
			// The keyword is appended to the action param by plain concatenation; e.g. "a=1&q="
			// with keyword "x" gives "a=1&q=x", and a null keyword appends "null".
			module = (ApiClient.loadModule(context, item.moduleKey, item.actionParam + keyword));
		} catch (Exception e) {
			// The exception is only printed; the null module then selects the error branch in
			// onPostExecute.
			e.printStackTrace();
		}
		return module;
	}
}
