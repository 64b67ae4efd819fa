/*
 * Supplies the rows of the city picker from a list of AreaItem. The leading entries repeat the
 * areas already chosen, which CityLoadTask places in front, and the rest are the choices at the
 * current level. Each bind sets the name and a background chosen by level and position. It also
 * attaches fresh touch and click listeners bound to the row's position, and these read the
 * WeShopSelectCityView's shared level and selected list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter
{
  /**
   * Holds raw AreaItem objects. getView casts each element, so any other type fails when its row
   * is bound.
   */
  public ArrayList cities = new ArrayList();
  private LayoutInflater inflater;
  final WeShopSelectCityView view;

  public CityListAdapter(WeShopSelectCityView view, Context context, ArrayList cities)
  {
    this.view = view;
    this.cities = cities;
    this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  public final int getCount()
  {
    return this.cities.size();
  }

  public final Object getItem(int position)
  {
    return this.cities.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // A null entry skips all binding, and convertView is returned as it was given.
    AreaItem area = (AreaItem)this.cities.get(position);
    if (area != null) {
      CityViewHolder holder;
      // A view is reused only when its tag is a CityViewHolder, so a view with a missing or
      // foreign tag never reaches the cast in the else branch.
      if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof CityViewHolder))) {
        convertView = this.inflater.inflate(R.layout.city_item, null);
        holder = new CityViewHolder(this, (byte)0);
        holder.nameView = ((TextView)convertView.findViewById(R.id.city_name));
        convertView.setTag(holder);
      } else {
        holder = (CityViewHolder)convertView.getTag();
      }

      // An empty name skips setText, and the TextView keeps whatever text it already had.
      if (!area.name.equals(""))
        holder.nameView.setText(area.name);
      // Listeners are replaced on every bind, so a recycled row always acts on its new position.
      convertView.setOnTouchListener(new CityItemTouchListener(this, position));

      // Rows above the current level stand for the levels already chosen.
      switch (WeShopSelectCityView.getLevel(this.view))
      {
      default:
        convertView.setBackgroundResource(R.color.city_row);
        break;
      case 1:
        if (position == 0)
          convertView.setBackgroundResource(R.color.city_picked);
        else
          convertView.setBackgroundResource(R.color.city_row);
        break;
      case 2:
        if (position == 0)
          convertView.setBackgroundResource(R.color.city_picked);
        else if (position == 1)
          convertView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.view).getString(R.color.city_picked).replace("#ff", "#7f")));
        else {
          convertView.setBackgroundResource(R.color.city_row);
        }

      }

      convertView.setOnClickListener(new CityItemClickListener(this, position));
    }
    return convertView;
  }
}
