/*
 * Queries MediaStore for every image's file path and bucket name, newest added first, and groups
 * them into ImageFolder lists. Each kept image goes into an "all" folder and into one folder for
 * its parent directory, and both hold the same ImageItem. Folders keep the order in which their
 * newest image was seen.
 */
package com.belviren.idphoto.ui.loader;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.belviren.idphoto.ui.model.ImageFolder;
import com.belviren.idphoto.ui.model.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from MediaStore, newest first, into folders: all images first, then
 * one folder per directory. A folder path, when given, keeps only the images in it.
 */
public class FolderLoader {
    private final ContentResolver resolver;

    public FolderLoader(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * allName names the leading folder, and a null folderPath keeps every image. The result always
     * starts with that folder, even when the query returns no cursor or no rows.
     */
    public List<ImageFolder> load(String allName, String folderPath) {
        ImageFolder all = new ImageFolder(allName);
        Map<String, ImageFolder> folders = new LinkedHashMap<String, ImageFolder>();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // The added slash keeps sibling folders out: with folderPath "/a/b", "/a/b/x.jpg"
                // and "/a/b/c/y.jpg" are kept but "/a/bc/z.jpg" is skipped.
                if (path == null || (folderPath != null && !path.startsWith(folderPath + "/"))) {
                    continue;
                }
                ImageItem image = new ImageItem(path);
                all.images.add(image);
                // "/sdcard/DCIM/Camera/1.jpg" gives "/sdcard/DCIM/Camera"; a path with no slash
                // gives "".
                String dir = path.substring(0, Math.max(path.lastIndexOf('/'), 0));
                ImageFolder folder = folders.get(dir);
                if (folder == null) {
                    // Index 1 is BUCKET_DISPLAY_NAME, following the projection order. The first
                    // image seen names the folder, and the directory path is used when the name is
                    // null.
                    String name = cursor.getString(1);
                    folder = new ImageFolder(name != null ? name : dir);
                    folders.put(dir, folder);
                }
                folder.images.add(image);
            }
            cursor.close();
        }
        List<ImageFolder> result = new ArrayList<ImageFolder>();
        result.add(all);
        result.addAll(folders.values());
        return result;
    }
}
