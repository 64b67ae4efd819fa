/*
 * Background fetch for a CListFullView: it marks the view loading, requests the current page of
 * the view's list through ApiClient and stores the result on the view. A failed status posts the
 * server message to the view's handler, success hands off through postResult, and any exception
 * posts an error runnable instead.
 */
package unnamed;

import cn.zhui.client3515053.view.CListFullView;

public final class CListFullFetchRunnable implements Runnable {

	final CListFullView view;

	public CListFullFetchRunnable(CListFullView view){
		this.view = view;
	}
	
	@Override
	public final void run() {
		CListFullView.setLoading(view,true);
         try {
            CListFullView.setListResult(view, ApiClient.fetchList(CListFullView.getActivity(view), CListFullView.getListId(view), "",CListFullView.getPage(view), 0, CListFullView.getListParam(view)));
            CListFullView.setLoadFailed(view,false);
            if (!CListFullView.getListResult(view).status.success) {
               CListFullView.getHandler(view).post(new CListFullResultRunnable(this,CListFullView.getListResult(view).status, CListFullView.getListResult(view).status.message));
            }
            else{
            	CListFullView.postResult(view);
            }
            
         }
         catch (Exception e){
        	 // Only the exception path clears the loading flag in this runnable.
        	 CListFullView.setLoading(view,false);
        	 CListFullView.getHandler(view).post(new CListFullErrorRunnable(this, e));
         }
		
	}

}
