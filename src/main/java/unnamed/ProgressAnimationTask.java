/*
 * Animates a progress change in fixed-size steps. doInBackground splits a total distance into
 * ceil(total/|step|) steps and publishes each one about 10 ms apart. onProgressUpdate, on the UI
 * thread, passes one step to WeShopUserInfoView.setProgress and shrinks the last step so the steps
 * add up to the total. The sign of the step gives the direction.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class ProgressAnimationTask extends AsyncTask<Integer, Integer, Void> {
	private WeShopUserInfoView view;

	ProgressAnimationTask(WeShopUserInfoView view){
		super();
		this.view = view;
	}
	
	// progress: total distance, step size (signed), current step number
	@Override
	protected final void onProgressUpdate(Integer... progress) {
		if(progress[1]<0){
			int offset = Math.abs(progress[1])*progress[2];
			int temp = progress[0]-offset;
			if(temp>0){
				WeShopUserInfoView.setProgress(this.view, progress[1]);
			}
			else{
				// Last step, e.g. total 25, step -10, step number 3: offset 30, temp -5, so it
				// passes -(10-5) = -5, making -10-10-5 = -25.
				WeShopUserInfoView.setProgress(this.view, -(Math.abs(progress[1])-Math.abs(temp)));
			}
		}
		else{
			int offset = Math.abs(progress[1])*progress[2];
			int temp = progress[0]-offset;
			if(temp>0){
				WeShopUserInfoView.setProgress(this.view, progress[1]);
			}
			else{
				WeShopUserInfoView.setProgress(this.view, Math.abs(progress[1])-Math.abs(temp));
			}
		}
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	private Void animateProgress(Integer... args) {
		// Rounds up; for total 25 and step -10, 25/10 is 2 with remainder 5, so times becomes 3. A
		// step of 0 throws ArithmeticException here.
		int times = args[0]/Math.abs(args[1]);
		if((args[0]%Math.abs(args[1])) != 0){
			times++;
		}
		for(int i=0;i<times;i++){
			publishProgress(new Integer[]{args[0], args[1], (i+1)});
		    try {
					Thread.sleep(10);
			    }
			    catch (InterruptedException e) {
					e.printStackTrace();
				}
		}	
		return null;
	}
	
	@Override
	protected final Void doInBackground(Integer... args) {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		return animateProgress(args);
	}
}
