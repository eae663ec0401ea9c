/*
 * checkIsNewUpdate compares the server's android_last_version with the installed versionName
 * through isNewer and, when the server is ahead, shows a dialog that cannot be cancelled. Choosing
 * update downloads on a background thread. A main-thread handler then starts the installer, or
 * shows the dialog again after a failure. When android_must_update is "1", the dialog has no
 * decline button.
 */
package com.pelvolin.fupin_sd.personalenter.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pelvolin.fupin_sd.MyApplication;
import com.pelvolin.fupin_sd.bean.UpdateBean;
import com.pelvolin.fupin_sd.personalenter.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers the server's newer version, downloads its APK into MyApplication.DEFAULT_SAVE_PATH and
 * hands it to the installer. Declining an optional update leads on to LoginActivity.
 */
public class UpdateManager {

    private final Context mContext;
    private final UpdateBean.DataEntity mData;
    /**
     * Bound to the main looper, so the download thread can post the toast, dialog and install back
     * to the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public UpdateManager(Context context, UpdateBean.DataEntity data) {
        mContext = context;
        mData = data;
    }

    public boolean checkIsNewUpdate() {
        if (mData == null) {
            return false;
        }
        String local = "";
        try {
            // If the version can't be read, local stays empty and compares as 0, so any server
            // version with a non-zero part counts as newer.
            local = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        if (!isNewer(mData.getAndroid_last_version(), local)) {
            return false;
        }
        showDialog();
        return true;
    }

    /**
     * Compares the dot-separated parts as numbers, so "1.10" is newer than "1.9"; a missing part
     * counts as 0, so "1.0" equals "1".
     */
    public static boolean isNewer(String server, String local) {
        if (server == null) {
            return false;
        }
        String[] s = server.trim().split("\\.");
        String[] l = (local == null ? "" : local.trim()).split("\\.");
        for (int i = 0; i < Math.max(s.length, l.length); i++) {
            long a = part(s, i);
            long b = part(l, i);
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private static long part(String[] parts, int i) {
        // Non-digits are stripped from each part, so "v2" reads as 2 and "3-beta" as 3; a part
        // with no digits counts as 0.
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 v" + mData.getAndroid_last_version())
                .setMessage(mData.getAndroid_update_info())
                .setCancelable(false)
                .setPositiveButton("立即更新", (dialog, which) -> download());
        // A decline button exists only when updating is not required. Because the dialog cannot be
        // cancelled, a required update leaves download as the only way out.
        if (!"1".equals(mData.getAndroid_must_update())) {
            builder.setNegativeButton("以后再说", (dialog, which) -> goLogin());
        }
        builder.show();
    }

    private void goLogin() {
        // With a context that is not an Activity, declining does nothing.
        if (mContext instanceof Activity) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            ((Activity) mContext).finish();
        }
    }

    private void download() {
        Toast.makeText(mContext, "正在下载新版本...", Toast.LENGTH_SHORT).show();
        new Thread(() -> {
            // The file name is fixed, so each download overwrites the previous one.
            File apk = new File(MyApplication.DEFAULT_SAVE_PATH, "FuPin.apk");
            boolean ok = false;
            try {
                apk.getParentFile().mkdirs();
                HttpURLConnection conn = (HttpURLConnection) new URL(mData.getAndroid_update_url()).openConnection();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                    // ok becomes true only after the whole stream is copied; any exception leaves
                    // it false.
                    ok = true;
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
            }
            // Copied into an effectively final local, because the posted lambda can't capture ok,
            // which is reassigned.
            boolean done = ok;
            mHandler.post(() -> {
                if (done) {
                    install(apk);
                } else {
                    Toast.makeText(mContext, "下载失败，请重试", Toast.LENGTH_SHORT).show();
                    showDialog();
                }
            });
        }).start();
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK lets startActivity work when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
