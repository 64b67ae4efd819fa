/*
 * Keeps a list of File objects that matches the names shown row for row. show rebuilds both for
 * each folder, so a clicked position maps straight to its File. Browsing starts at the external
 * storage directory and cannot go above it, because ".." appears only below that root. Picking a
 * file returns its Uri with RESULT_OK and finishes the activity.
 */
package cn.zhui.client3515053;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Lists the files of a folder, from the storage's top: a folder opens, ".." goes up, and a file
 * goes back to the page that asked, as the result's data.
 */
public class FileListActivity extends ListActivity {
    private File root;
    private final ArrayList<File> files = new ArrayList<File>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = Environment.getExternalStorageDirectory();
        show(root);
    }

    private void show(File folder) {
        setTitle(folder.getPath());
        files.clear();
        ArrayList<String> names = new ArrayList<String>();
        // At the root there is no ".." row, so position 0 is the first real entry.
        if (!folder.equals(root)) {
            // The ".." entry is the parent File itself, so clicking it goes up through show like
            // any other folder.
            files.add(folder.getParentFile());
            names.add("..");
        }
        File[] found = folder.listFiles();
        // listFiles gives null for a folder it cannot read, which is then shown as empty.
        if (found == null) found = new File[0];
        Arrays.sort(found, new Comparator<File>() {
            public int compare(File a, File b) {
                // Folders come first, then names in case-insensitive order. A folder "b" and files
                // "c.txt" and "A.txt" list as b/, A.txt, c.txt.
                return a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName());
            }
        });
        for (File file : found) {
            files.add(file);
            names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView list, View row, int position, long id) {
        File file = files.get(position);
        if (file.isDirectory()) {
            show(file);
        } else {
            // Uri.fromFile gives a file: Uri, which the asking activity reads through getData.
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            finish();
        }
    }
}
