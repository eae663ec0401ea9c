/*
 * A plain Dialog subclass that only passes the context on to Dialog.
 */
package com.pelvolin.fupin_sd.widget;

import android.app.Dialog;
import android.content.Context;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
