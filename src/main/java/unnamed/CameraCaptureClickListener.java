package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.ActionView;

import java.io.File;
import java.io.IOException;

/**
 * Starts the camera so it writes to a fixed camera.jpg in the app's external files folder. A new
 * capture overwrites the last one.
 */
public final class CameraCaptureClickListener implements View.OnClickListener
{
    public CameraCaptureClickListener(ActionView paramActionLayout)
    {
        view = paramActionLayout;
    }

    public final void onClick(View paramView)
    {
      String str1 = Environment.getExternalStorageState();
      // This only works with external storage mounted. Otherwise a dialog shows the current
      // storage state.
      if (str1.equals(Environment.MEDIA_MOUNTED)) {
        String str2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar
                + "Android/data/" + ActionView.getActivity(view).getPackageName() + "/files/" + "camera.jpg";
        File localFile = new File(str2);
        try
        {
          // The parent folders and the file are made before the camera writes there.
          if (!localFile.exists())
          {
            localFile.getParentFile().mkdirs();
            localFile.createNewFile();
          }
        }
        catch(IOException ex) {
          // A failure is only logged, and the camera is still launched.
          ApiClient.logError("AppDebug", "Could not create file.", ex);
        }
        ApiClient.log("AppDebug", str2);
        Uri localUri = Uri.fromFile(localFile);
        Intent localIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        localIntent.putExtra(MediaStore.EXTRA_OUTPUT, localUri);
        // The result comes back with request code 1.
        ActionView.getActivity(view).startActivityForResult(localIntent, 1);
      }
      else
      {
        AlertDialog localAlertDialog = new AlertDialog.Builder(ActionView.getActivity(view)).setMessage(ActionView.getActivity(view).getString(R.string.storage_unavailable) + str1).setCancelable(true).create();
        localAlertDialog.show();
      }
    }

    private ActionView view;
}
