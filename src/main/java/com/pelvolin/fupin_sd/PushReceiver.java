/*
 * Turns a received broadcast into a launch of MySPush, copying every extra of the broadcast intent
 * onto the new intent.
 */
package com.pelvolin.fupin_sd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelvolin.fupin_sd.personalenter.activity.MySPush;

/**
 * A tapped push notice: opens MySPush with the notice's extras.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = new Intent(context, MySPush.class);
        open.putExtras(intent);
        // The flag is required because a receiver's context is not an activity.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(open);
    }
}
