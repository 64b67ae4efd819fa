/*
 * Base for list adapters. getView hands every row to the subclass's getItemView, so inflating the
 * row, reusing convertView and binding data all sit in the subclass.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import cn.zhui.client3515053.BaseActivity;

/**
 * An adapter whose rows each subclass draws in getItemView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    public BaseListAdapter(BaseActivity activity, ItemRenderer renderer, List items) {
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }
}
