package cn.zhui.client3515053;

import android.app.Activity;

/**
 * The share page. Only its name is here, so that the pages that open it are built; the issue
 * "Content reader, web pages, HTML mode, share" writes it.
 */
public class ShareActivity extends Activity {
}
