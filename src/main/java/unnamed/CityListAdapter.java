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
   * The first entries are the areas already chosen at earlier levels, because CityLoadTask
   * prepends them; the rest are choices at this level.
   */
  public ArrayList cities = new ArrayList();
  private LayoutInflater inflater;
  final WeShopSelectCityView view;

  public CityListAdapter(WeShopSelectCityView paramWeShopSelectCityView, Context paramContext, ArrayList paramArrayList)
  {
    this.view = paramWeShopSelectCityView;
    this.cities = paramArrayList;
    this.inflater = ((LayoutInflater)paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  public final int getCount()
  {
    return this.cities.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.cities.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AreaItem localAreaItem = (AreaItem)this.cities.get(paramInt);
    if (localAreaItem != null) {
      CityViewHolder localCityViewHolder;
      // A recycled row is reused only when its tag is a CityViewHolder; otherwise a new row is
      // inflated.
      if ((paramView == null) || (paramView.getTag() == null) || (!(paramView.getTag() instanceof CityViewHolder))) {
        paramView = this.inflater.inflate(R.layout.city_item, null);
        localCityViewHolder = new CityViewHolder(this, (byte)0);
        localCityViewHolder.nameView = ((TextView)paramView.findViewById(R.id.city_name));
        paramView.setTag(localCityViewHolder);
      } else {
        localCityViewHolder = (CityViewHolder)paramView.getTag();
      }

      if (!localAreaItem.name.equals(""))
        localCityViewHolder.nameView.setText(localAreaItem.name);
      // The touch listener returns false, so the click listener below still fires.
      paramView.setOnTouchListener(new CityItemTouchListener(this, paramInt));

      // Rows above the current level stand for the levels already chosen.
      switch (WeShopSelectCityView.getLevel(this.view))
      {
      default:
        paramView.setBackgroundResource(R.color.city_row);
        break;
      // At level 1, row 0 is the area already chosen and gets the highlight.
      case 1:
        if (paramInt == 0)
          paramView.setBackgroundResource(R.color.city_picked);
        else
          paramView.setBackgroundResource(R.color.city_row);
        break;
      // At level 2, row 1 gets the same colour with "#ff" replaced by "#7f". For example,
      // "#ff3366cc" becomes "#7f3366cc", about half opacity (127 of 255). This relies on the
      // colour string starting with "#ff".
      case 2:
        if (paramInt == 0)
          paramView.setBackgroundResource(R.color.city_picked);
        else if (paramInt == 1)
          paramView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.view).getString(R.color.city_picked).replace("#ff", "#7f")));
        else {
          paramView.setBackgroundResource(R.color.city_row);
        }

      }

      paramView.setOnClickListener(new CityItemClickListener(this, paramInt));
    }
    return paramView;
  }
}
