// Stand-in for the unavailable image picker library, written from the app's calls: build() starts
// MediaChoseActivity for request code 10607. Only maxPickSize is used; the system's picker draws
// its own screen, so the camera, layout, colour and crop options are accepted and not used.
package com.wq.photo.widget;

import android.app.Activity;
import android.content.Intent;

import com.wq.photo.MediaChoseActivity;
import com.yalantis.ucrop.UCrop;

public class PickConfig {

    public static final int MODE_MULTIP_PICK = 2;

    public static class Builder {
        private final Activity activity;
        private int maxPickSize;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder maxPickSize(int maxPickSize) {
            this.maxPickSize = maxPickSize;
            return this;
        }

        public Builder isneedcamera(boolean needCamera) {
            return this;
        }

        public Builder spanCount(int spanCount) {
            return this;
        }

        public Builder actionBarcolor(int color) {
            return this;
        }

        public Builder statusBarcolor(int color) {
            return this;
        }

        public Builder isneedcrop(boolean needCrop) {
            return this;
        }

        public Builder setUropOptions(UCrop.Options options) {
            return this;
        }

        public Builder isSqureCrop(boolean squareCrop) {
            return this;
        }

        public Builder pickMode(int mode) {
            return this;
        }

        public void build() {
            activity.startActivityForResult(new Intent(activity, MediaChoseActivity.class)
                    .putExtra(MediaChoseActivity.EXTRA_MAX, maxPickSize), 10607);
        }
    }
}
