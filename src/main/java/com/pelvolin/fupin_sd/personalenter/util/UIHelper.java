/*
 * Opens a URL in whichever app handles ACTION_VIEW for it, and shows a short toast instead of
 * crashing when no app can.
 */
package com.pelvolin.fupin_sd.personalenter.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class UIHelper {

    public static void openBrowser(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "无法打开浏览器", Toast.LENGTH_SHORT).show();
        }
    }
}
