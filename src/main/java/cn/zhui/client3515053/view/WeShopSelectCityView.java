/*
 * One level of the province, city and district picker. The intent gives the level, the areas
 * picked on the levels above ("preCity") and this level's list ("cityListInfo"), which the adapter
 * shows. The result handler set on the activity and the adapter's clicks reach the level, the
 * picked areas and the dialog through the static accessors.
 */
package cn.zhui.client3515053.view;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.CityListAdapter;
import unnamed.CityListResult;
import unnamed.CitySelectResultHandler;
import unnamed.LoadingDialog;

/**
 * One level of the area picker (type 200005): level 0 the provinces, 1 the cities, 2 the districts.
 * The rows above the level are the areas picked before ("preCity").
 */
public class WeShopSelectCityView extends ListView {
    private final BaseActivity activity;
    private final int level;
    private final ArrayList selectedCities;
    private final LoadingDialog progressDialog;

    public WeShopSelectCityView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        Intent intent = activity.getIntent();
        // A missing level means the first level, the provinces.
        level = intent.getIntExtra("level", 0);
        ArrayList picked = intent.getParcelableArrayListExtra("preCity");
        // With no "preCity" the list starts empty, as on the first level.
        selectedCities = picked != null ? picked : new ArrayList();
        progressDialog = LoadingDialog.create(activity);
        activity.activityResultListener = new CitySelectResultHandler(this);
        // The intent must carry "cityListInfo"; its cities become the rows of this level.
        setAdapter(new CityListAdapter(this, activity, ((CityListResult) intent.getSerializableExtra("cityListInfo")).cities));
    }

    public static BaseActivity getActivity(WeShopSelectCityView view) { return view.activity; }
    public static int getLevel(WeShopSelectCityView view) { return view.level; }
    public static ArrayList getSelectedCities(WeShopSelectCityView view) { return view.selectedCities; }
    public static Dialog getProgressDialog(WeShopSelectCityView view) { return view.progressDialog; }
}
