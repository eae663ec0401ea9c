// Stand-in for the unavailable SVProgressHUD library: a small modal dialog with a spinner and a text.
package com.bigkoo.svprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {

    private final Dialog dialog;
    private final TextView status;

    public SVProgressHUD(Context context) {
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(context));
        status = new TextView(context);
        box.addView(status);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(box);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void showWithStatus(String text) {
        status.setText(text);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
