package com.belrovio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {

    private static final int MAX_SIDE = 1080;

    /**
     * Scales the picture down to at most 1080 px a side and saves it as a JPEG of quality 80 in
     * the cache folder. Returns the new file's path, or the given path when it cannot be read.
     */
    public static String compressImage(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the width and height; no pixels are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Halves until the longer side fits, e.g. 4000x3000 needs 4 and decodes to about 1000x750.
        // An unreadable file reports -1 and keeps 1.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return path;
        } finally {
            // The bitmap never leaves this method, so its pixels are freed whether or not the
            // write worked.
            bitmap.recycle();
        }
    }
}
