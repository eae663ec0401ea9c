// Stand-in for the unavailable com.android.mylibrary helper library: external-storage file helpers.
package com.android.mylibrary.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /** The save location (external storage) is there and writable. */
    public static boolean checkSaveLocationExists() {
        return isSDIsMounted();
    }

    public static boolean isSDIsMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Creates the folder if needed and returns the file in it (the file itself is not created). */
    public static File createFile(String dir, String name) {
        File folder = new File(dir);
        folder.mkdirs();
        return new File(folder, name);
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
