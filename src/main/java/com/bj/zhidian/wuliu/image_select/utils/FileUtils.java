/*
 * Two static helpers for the camera cache: createTmpFile makes a fresh target file, and
 * deleteCachePic empties the directory afterwards.
 */
package com.bj.zhidian.wuliu.image_select.utils;

import android.content.Context;

import com.bj.zhidian.wuliu.ApplicationHelper;

import java.io.File;
import java.io.IOException;

/**
 * Files of the photo picker: the camera's output file and the app's photo cache.
 */
public class FileUtils {

    /**
     * A new empty file "IMG_*.jpg" in the app's camera cache directory (cache/cameraCahce, the
     * directory ApplicationHelper manages), for the camera to write a photo into. The directory is
     * created when missing.
     */
    public static File createTmpFile(Context context) {
        File dir = new File(context.getCacheDir(), "cameraCahce");
        // The result of mkdirs is not checked; if the directory is still missing, createTempFile
        // throws and the fallback below is used.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            // createTempFile puts a unique number between "IMG_" and ".jpg" and creates the empty
            // file.
            return File.createTempFile("IMG_", ".jpg", dir);
        } catch (IOException e) {
            // Fall back to a fixed-pattern name, which the camera can still create.
            return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        }
    }

    /**
     * Deletes every file in the camera cache directory: camera photos and the scaled copies that
     * PictureUtils.scal writes there. The directory itself stays.
     */
    public static void deleteCachePic() {
        File dir = new File(ApplicationHelper.getInstance().getCameraCacheDir());
        File[] files = dir.listFiles();
        // listFiles returns null when the directory does not exist or cannot be read, and then
        // there is nothing to delete.
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Subdirectories and their contents are left in place.
            if (f.isFile()) {
                f.delete();
            }
        }
    }
}
