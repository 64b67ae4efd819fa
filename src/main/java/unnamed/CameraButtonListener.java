/*
 * Starts the camera app to take a photo into a fixed file under the app's external data folder,
 * when the album still has room. The target path is stored on the album view before launch so it
 * can be read back when the result arrives, and the capture runs with request code 50001. When
 * storage is not mounted a dialog reports the storage state, and when the album is full the hint
 * view plays its animation.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;
import java.util.List;

final class CameraButtonListener implements View.OnClickListener {

	private AlbumController owner;

	CameraButtonListener(final AlbumController controller) {
		this.owner = controller;
	}

	@Override
	public final void onClick(final View v) {
		List<AlbumImage> images = WeShopAlbumView.getImages(this.owner.albumView);
		// The adapter shows one fewer entry than this list holds, so fewer than 10 entries means
		// fewer than 9 visible photos; with 9 entries (8 shown) the camera opens, with 10 the hint
		// animates instead.
		if (images.size() < 10) {
			// Take a photo with the camera app
			String state = Environment.getExternalStorageState();

			if (state.equals(Environment.MEDIA_MOUNTED)) {
				// The same file name is used for every capture, so each new photo overwrites the
				// last one at this path.
				WeShopAlbumView.setCameraPath(this.owner.albumView, Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ File.separatorChar
						+ "Android/data/"
						+ WeShopAlbumView.getActivity(this.owner.albumView)
								.getPackageName() + "/files/camera.jpg");
				File file = new File(WeShopAlbumView.getCameraPath(this.owner.albumView));

				try {
					// Parent folders and an empty file are created up front; if creation throws,
					// the error is only logged and the camera is still launched with this URI.
					if (!file.exists()) {
						file.getParentFile().mkdirs();
						file.createNewFile();
					}
				} catch (IOException e) {
					ApiClient.logError("ZhuiDebug", "Could not create file.",
							e);
				}

				ApiClient.log("ZhuiDebug", WeShopAlbumView.getCameraPath(this.owner.albumView));
				Uri imageUri = Uri.fromFile(file);

				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// EXTRA_OUTPUT makes the camera write the full image to this file instead of
				// returning a thumbnail in the result intent.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				WeShopAlbumView.getActivity(this.owner.albumView).startActivityForResult(
						intent, 50001);
			} else {
				new AlertDialog.Builder(WeShopAlbumView.getActivity(this.owner.albumView))
						.setMessage(
								WeShopAlbumView.getActivity(this.owner.albumView)
										.getString(R.string.storage_unavailable)
										+ state).setCancelable(true).create()
						.show();
			}
		} else {
			WeShopAlbumView.getHintView(this.owner.albumView).startAnimation(
					WeShopAlbumView.getHintAnimation(this.owner.albumView));
		}
	}
}
