/*
 * Lets the user browse the visible, writable subfolders under a root folder and return the chosen
 * one to the caller. navigateTo lists a folder's subdirectories, updates the adapter and the shown
 * path, and records currentDir; list taps and back presses both go through it. Back climbs to the
 * parent until currentDir equals rootDir, where it cancels instead. Confirm returns currentDir
 * under "DATA_DIR" with RESULT_OK.
 */
package com.belviren.idphoto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.adapter.DirectoryAdapter;
import com.belviren.idphoto.ui.utils.InputUtils;
import com.belviren.idphoto.ui.view.TitleBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DirectoryPickerActivity extends Activity {
    private TitleBarView titleBar;
    private TextView pathText;
    private ListView directoryList;

    /**
     * The top limit for back navigation: pressing back while here cancels instead of going to the
     * parent.
     */
    private File rootDir;
    File currentDir;
    DirectoryAdapter directoryAdapter;

    private AdapterView.OnItemClickListener itemClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            File dir = (File) directoryAdapter.getItem(position);
            navigateTo(dir);
        }
    };

    /**
     * Keeps only entries that are directories, not hidden and writable, sorted by name with
     * String.compareTo. That sort is case-sensitive, so "Music" comes before "documents". A null
     * dir, or one whose listFiles returns null, gives an empty list.
     */
    public static List listDirectories(File dir) {
        List directories = new ArrayList();
        if (dir != null) {
            File[] files = dir.listFiles();
            if (files != null && files.length >= 1) {
                for (File f : files) {
                    if (f.isDirectory() && !f.isHidden() && f.canWrite()) {
                        directories.add(f);
                    }
                }

                Collections.sort(directories, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        File f1 = (File) o1;
                        File f2 = (File) o2;

                        return f1.getName().compareTo(f2.getName());
                    }
                });
            }
        }

        return directories;
    }

    private void cancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Starts the picker only if rootPath is an existing directory. Otherwise it returns without
     * starting anything, so the caller gets no result at all.
     */
    public static void start(
            Activity activity, int requestCode, File rootPath) {
        if (rootPath.isDirectory() && rootPath.exists()) {
            Intent intent = new Intent(activity, DirectoryPickerActivity.class);

            intent.putExtra("INTENT_ROOT", rootPath);

            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void startWithPath(
            Activity activity, int requestCode, String rootPath) {
        start(activity, requestCode, new File(rootPath));
    }

    final void navigateTo(File dir) {
        if (dir == null) {
            return;
        }
        // Picking the folder already shown skips relisting it.
        if (dir.equals(currentDir)) {
            return;
        }

        List directories = listDirectories(dir);

        currentDir = dir;
        directoryAdapter.setItems(directories);

        // The path is shown in the display form from InputUtils rather than as the raw absolute
        // path.
        String pathShown = InputUtils.getDisplayPath(this, dir.getAbsolutePath());
        String path = getString(R.string.formatCurrentFilepath, pathShown);

        pathText.setText(path);
    }

    final void finishWithDir(File dir) {
        Intent intent = new Intent();

        intent.putExtra("DATA_DIR", dir);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Compared with File.equals, that is, by path. Only at the root does back leave the
        // screen.
        if (rootDir.equals(currentDir)) {
            cancel();
        } else if (currentDir != null) {
            navigateTo(currentDir.getParentFile());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_directory_picker);
        rootDir = (File) getIntent().getSerializableExtra("INTENT_ROOT");

        titleBar = (TitleBarView) findViewById(R.id.viewTitleBar);
        titleBar.setTitleText(R.string.exportPhoto);
        titleBar.setLeftText(R.string.back);
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View item) {
                cancel();
            }
        });
        titleBar.setRightText(R.string.confirm);
        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View item) {
                // Returns whatever folder is currently shown, the root included.
                finishWithDir(currentDir);
            }
        });

        pathText = (TextView) findViewById(R.id.viewCurrentPath);
        directoryAdapter = new DirectoryAdapter();
        directoryList = (ListView) findViewById(R.id.viewDirectories);
        directoryList.setAdapter(directoryAdapter);
        directoryList.setOnItemClickListener(itemClickListener);

        navigateTo(rootDir);
    }

}
