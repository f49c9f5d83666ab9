// Stand-in for the unserved ysydhc FileProvider7 library: a Uri for a file that another app may open, a FileProvider content Uri from Android 7 on (with read access granted on the Intent).
package com.ysydhc.provider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProvider7 {

    /** The FileProvider must be declared in the manifest under the authority "<package>.fileprovider". */
    public static Uri getUriForFile(Context context, File file, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
