/*
 * Click handler for a text row: it marks the row's action as selected on the grid view, then loads
 * the selected action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.CListGridView;

final class TextItemClickListener implements View.OnClickListener{
	
	private TextListAdapter adapter;
	private ActionItem item;
	
	TextItemClickListener(TextListAdapter adapter,ActionItem item){
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		CListGridView.selectAction(adapter.view, item);
		CListGridView.loadSelectedAction(adapter.view);
	}
	
}
