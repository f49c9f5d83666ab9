/*
 * Shows a local image file passed as a path and lets the user copy it into a folder picked with
 * DirectoryPickerActivity. The save button starts the picker at PathUtils' root path with request
 * code 100. onActivityResult matches that code and, on RESULT_OK, copies the file into the
 * returned folder and shows a toast with the destination in display form.
 */
package com.belviren.idphoto.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.R;
import com.belviren.idphoto.util.FileUtils;
import com.belviren.idphoto.util.PathUtils;
import com.belviren.idphoto.ui.utils.InputUtils;
import com.belviren.idphoto.ui.utils.ToastUtils;
import com.belviren.idphoto.ui.view.TitleBarView;

import java.io.File;

public class DownloadPreviewActivity extends AppBaseActivity {
    private String filePath;

    final void chooseSaveDir() {
        String rootPath = PathUtils.getRootPath();

        // Request code 100 must match the check in onActivityResult.
        DirectoryPickerActivity.startWithPath(this, 100, rootPath);
    }

    public static void start(Context context, String filePath) {
        Intent intent = new Intent(context, DownloadPreviewActivity.class);

        intent.putExtra("INTENT_FILE", filePath);

        context.startActivity(intent);
    }

    /**
     * The destination name is the source file name, with ".png" appended when missing. For
     * example, source "a/b/photo" saved to "/storage/Pictures" becomes
     * "/storage/Pictures/photo.png". An empty file name means nothing is copied and no toast is
     * shown.
     */
    private void saveToDir(File dir) {
        String fileName = FileUtils.getFileName(filePath);
        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        if (!fileName.endsWith(".png")) {
            fileName += ".png";
        }

        String dst;
        String dstFilepath = dir.getAbsolutePath();
        // Avoids a doubled separator when the folder path already ends with one.
        if (dstFilepath.endsWith(File.separator)) {
            dst = dstFilepath + fileName;
        } else {
            dst = dstFilepath + File.separator + fileName;
        }

        FileUtils.copyFile(filePath, dst, true);

        String savedFilepath = InputUtils.getDisplayPath(this, dst);
        String feedback = getString(R.string.formatDownloadSoftcopySuccessful, savedFilepath);
        ToastUtils.show(this, feedback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                File dir = (File) data.getSerializableExtra("DATA_DIR");

                saveToDir(dir);
            }
        } else {
            // Other request codes are passed to the superclass unchanged.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_download_preview);
        filePath = getIntent().getStringExtra("INTENT_FILE");

        TitleBarView titleBar = (TitleBarView) findViewById(R.id.viewTitleBar);
        titleBar.setTitleText(R.string.picturePreview);
        titleBar.setLeftText(R.string.back);
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightText(R.string.save);
        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseSaveDir();
            }
        });

        ImageView imageView = (ImageView) findViewById(R.id.viewImage);
        // Glide loads the file in the background and sets it on the view when ready.
        Glide.with(this).load(new File(filePath)).into(imageView);
    }
}
