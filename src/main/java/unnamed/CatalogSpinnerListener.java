/*
 * When a choice is made in the selector spinner, fetches the matching catalog for the owner slot
 * from the server on a new thread, then refills the owner spinner's options and adapter on the UI
 * thread through the view's handler. The request URL is built from the view's ActionItem, the
 * owner item's catalog id and the chosen option's value. Server errors and exceptions are shown as
 * long toasts. The selections counter, checked on the UI thread, keeps a late answer from
 * replacing the options chosen for a newer selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.ActionView;

import java.net.URLEncoder;
import java.util.ArrayList;

public final class CatalogSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final ActionView view;
    private FormSlot ownerSlot;
    private FormSlot selectorSlot;
    /** How many selections were made; only the last one's answer refills the owner slot. */
    private int selections;

    public CatalogSpinnerListener(ActionView view, FormSlot ownerSlot, FormSlot selectorSlot)
    {
        this.view = view;
        this.ownerSlot = ownerSlot;
        this.selectorSlot = selectorSlot;
    }

    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id)
    {
        // Each call takes the next number; it is kept final so the posted runnable can compare it
        // with the counter when the answer arrives.
        final int selection = ++selections;
        new Thread() { public void run() {
        try {
            BaseActivity activity = ActionView.getActivity(view);
            ActionItem apiAction = ActionView.getActionItem(view);
            int zID = apiAction.zid;
            int actionID = apiAction.actionId;
            String catalogID = ownerSlot.item.catalogId;
            String catalogValue = selectorSlot.options.get(position).value;
            String sourceID = apiAction.sourceId;
            String actionParam = apiAction.actionParam;
            String baseURL = ServerConfig.getBaseUrl(activity, apiAction.serverId);
            // The catalog id and value are URL-encoded as UTF-8, while sourceID and actionParam
            // are appended as they stand, actionParam with no separator before it.
            String catalogURL = baseURL + "/action/Catalog." + ServerConfig.extension + "?ActionID=" + actionID + "&ZID=" + zID + "&CataLogID=" + URLEncoder.encode(catalogID, "UTF-8") + ServerConfig.getCommonParams(activity);
            if (sourceID != null)
            {
                catalogURL = catalogURL + "&SourceID=" + sourceID;
            }
            if (catalogValue != null)
            {
                catalogURL = catalogURL + "&CataValue=" + URLEncoder.encode(catalogValue, "UTF-8");
            }
            if (actionParam != null)
            {
                catalogURL = catalogURL + actionParam;
            }

            // A negative cacheSeconds turns caching off; zero or more turns it on, and the seconds
            // are passed to HttpClient.request either way.
            boolean cache=false;
            if(apiAction.cacheSeconds<0)
            	cache=false;
            else 
            	cache=true;
            
        	HttpResult result = new HttpResult(HttpClient.request(activity, catalogURL, apiAction.cacheSeconds, cache, false));
            if (!result.status.success)
            {
              String errorMessage =result.status.message;
              // This code runs on the worker thread, so the toast is posted to the view's handler
              // rather than shown here.
              view.handler.post(new ToastMessageRunnable(CatalogSpinnerListener.this, errorMessage));
            }
            else if (ownerSlot.view instanceof Spinner)
            {
              // The spinner and its options are refilled on the UI thread, unless another selection
              // has been made since, whose own answer refills them.
              view.handler.post(new Runnable() { public void run() {
              // Example: after selections 1 and 2, an answer for selection 1 arriving last is
              // dropped, because selections is then 2.
              if (selection != selections) return;
              Spinner spinner = (Spinner)ownerSlot.view;
              int count = result.items.size();
              ArrayList options = ownerSlot.options;
              // The owner slot's list is cleared and refilled in place, so options and adapter
              // labels share the same indexes.
              options.clear();
              ArrayList<String> labels = new ArrayList<String>();
              for (int i = 0; i < count; i++)
              {
                options.add(result.items.get(i));
                labels.add(result.items.get(i).label);
              }

              String[] arrayOfString = labels.toArray(new String[0]);
              ArrayAdapter<String> adapter = new ArrayAdapter<String>(ActionView.getActivity(view), R.layout.spinner_item, arrayOfString);
              adapter.setDropDownViewResource(R.layout.spinner_item);
              spinner.setAdapter(adapter);
              }});
            }
        } catch (Exception e) {
          // Any exception, including URL encoding and network failures, is shown as a toast with
          // its message.
          view.handler.post(new ErrorToastRunnable(CatalogSpinnerListener.this, e));
        }
        }}.start();
    }

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
