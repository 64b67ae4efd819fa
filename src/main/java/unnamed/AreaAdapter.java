/*
 * Backs the area picker list. Each row shows the name of one area from the list passed in at
 * construction, and rows are recycled through a holder kept in the row's tag. The around view is
 * only handed on to each new holder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopAroundView;

import java.util.ArrayList;

public final class AreaAdapter extends BaseAdapter {

    private ArrayList areas = new ArrayList();

    private LayoutInflater inflater;
    
    private WeShopAroundView aroundView;

    /**
     * Keeps the caller's list itself, not a copy, so entries the caller adds appear after
     * notifyDataSetChanged; the initial empty list is simply replaced.
     */
    public AreaAdapter(WeShopAroundView view, BaseActivity activity,ArrayList areas ) {
       this.aroundView=view;
	this.areas=areas;
	this.inflater = (LayoutInflater) activity
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
	return areas.size();
    }

    @Override
    public Object getItem(int i) {
	return (AreaItem) areas.get(i);
    }

    @Override
    public long getItemId(int position) {
	// Ids are just positions, so an item's id changes whenever the list is reordered or shortened.
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	AreaViewHolder holder;
	// A recycled row is reused only when its tag is an AreaViewHolder; otherwise a new row is
	// inflated with no parent and gets a fresh holder as its tag.
	if (convertView != null && convertView.getTag() != null
		&& convertView.getTag() instanceof AreaViewHolder) {
	    holder = (AreaViewHolder) convertView.getTag();
	} else {
	    convertView = inflater.inflate(R.layout.around_area_item, null);

	    holder = new AreaViewHolder(aroundView);

	    holder.nameText = (TextView) convertView
		    .findViewById(R.id.area_name);
	    
	    convertView.setTag(holder);
	}

	AreaItem area = (AreaItem) areas.get(position);
	// A null entry leaves the row showing whatever name it had before.
	if (area != null) {
	  
	    // 区域名称
	    holder.nameText.setText(area.name);
	    
	}

	return convertView;
    }
}
