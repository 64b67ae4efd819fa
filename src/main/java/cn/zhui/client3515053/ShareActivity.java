/*
 * Builds a plain-text share from the launching intent's Title, Description and ImageURL extras and
 * opens the system chooser, with the title as subject and chooser heading. It then finishes at
 * once, so no screen of its own remains.
 */
package cn.zhui.client3515053;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ApiClient;

/**
 * Shares a page: its title, and its text and picture where given, go to the system's share.
 */
public class ShareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("Title");
        StringBuilder text = new StringBuilder(title);
        String description = getIntent().getStringExtra("Description"), image = getIntent().getStringExtra("ImageURL");
        if (description != null && description.length() > 0) text.append('\n').append(description);
        // The picture goes as a link that ApiClient gives for 400 by 400, on its own line after
        // the description.
        if (image != null && image.length() > 0) text.append('\n').append(ApiClient.getImageUrl(this, image, 400, 400));
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        startActivity(Intent.createChooser(send, title));
        finish();
    }
}
