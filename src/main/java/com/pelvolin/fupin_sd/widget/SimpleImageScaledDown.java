/*
 * Decodes only the bounds first and picks a power-of-two sample size. It then decodes, scales
 * exactly so both sides fit, and writes a quality-80 JPEG to outPath.
 */
package com.pelvolin.fupin_sd.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a JPEG copy of an image file scaled down to fit within the requested size.
 */
public class SimpleImageScaledDown {

    public static void decodeSampledBitmapFromResource(String srcPath, String outPath, int reqWidth, int reqHeight)
            throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // Doubles while halving once more still leaves either side at or above the request.
        // Example: 4000×3000 to 800×600 stops at 4 and decodes about 1000×750, which the 0.8 scale
        // below turns into 800×600.
        while (options.outWidth / (sample * 2) >= reqWidth || options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + srcPath);
        }
        float scale = Math.min((float) reqWidth / bitmap.getWidth(), (float) reqHeight / bitmap.getHeight());
        // Only shrinks, and the max(1, …) keeps each side at least one pixel.
        if (scale < 1) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        try (OutputStream out = new FileOutputStream(outPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        bitmap.recycle();
    }
}
