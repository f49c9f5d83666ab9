/*
 * Extracts the first entry of a zip archive into a destination file, returning true on success and
 * false when the archive is empty or any exception occurs.
 */
package com.belviren.idphoto.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
    public static boolean unzipFirstEntry(String zipPkg, String dstPath) {
        ZipFile zipFile = null;
        InputStream input = null;
        FileOutputStream out = null;
        try {
            File zipPkgFile = new File(zipPkg);
            File dstFile = new File(dstPath);
            // The destination is created up front, so an empty archive or a failure can leave an
            // empty or partial file behind; an existing file is truncated when opened.
            if (!dstFile.exists()) {
                dstFile.createNewFile();
            }
            zipFile = new ZipFile(zipPkgFile);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            ZipEntry entry;
            // Only the first entry in the archive's own order is read.
            if (entries.hasMoreElements()) {
                entry = entries.nextElement();
            } else {
                return false;
            }
            input = zipFile.getInputStream(entry);
            out = new FileOutputStream(dstFile);
            int current;
            while ((current = input.read()) != -1) {
                out.write(current);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including both returns, and closes the two streams and the
            // archive.
            IoUtils.closeQuietly(input);
            IoUtils.closeQuietly(out);
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return false;
    }
}
