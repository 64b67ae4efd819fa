package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import cn.zhui.client3515053.BaseActivity;

/** An adapter over a page's list, whose rows the subclass builds. */
public abstract class BaseListAdapter extends BaseAdapter {
    public BaseListAdapter(BaseActivity activity, ItemRenderer renderer, List items) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}
