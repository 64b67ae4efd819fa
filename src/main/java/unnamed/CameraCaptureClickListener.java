/*
 * Starts the camera app so that it writes a photo into a fixed camera.jpg under the app's folder
 * on external storage, using request code 1 for the activity's result handling. When external
 * storage is not mounted, a dialog shows the storage_unavailable text followed by the current
 * storage state.
 */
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

public final class CameraCaptureClickListener implements View.OnClickListener
{
    public CameraCaptureClickListener(ActionView view)
    {
        this.view = view;
    }

    public final void onClick(View v)
    {
      String state = Environment.getExternalStorageState();
      if (state.equals(Environment.MEDIA_MOUNTED)) {
        // The same path is used on every click, so each capture targets the same file.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar
                + "Android/data/" + ActionView.getActivity(view).getPackageName() + "/files/" + "camera.jpg";
        File file = new File(path);
        try
        {
          // The parent folders and an empty file are created only the first time; later clicks
          // reuse the existing file.
          if (!file.exists())
          {
            file.getParentFile().mkdirs();
            file.createNewFile();
          }
        }
        catch(IOException ex) {
          ApiClient.logError("AppDebug", "Could not create file.", ex);
        }
        ApiClient.log("AppDebug", path);
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        ActionView.getActivity(view).startActivityForResult(intent, 1);
      }
      else
      {
        AlertDialog dialog = new AlertDialog.Builder(ActionView.getActivity(view)).setMessage(ActionView.getActivity(view).getString(R.string.storage_unavailable) + state).setCancelable(true).create();
        dialog.show();
      }
    }

    private ActionView view;
}
