// Stand-in for LargeImageView (com.shizhefei): only the members this app calls.
package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** Decodes an image file, sampled down to about a requested width. */
public class FileBitmapDecoderFactory {

    private static final int MAX_SIDE = 4096;
    private final String path;

    public FileBitmapDecoderFactory(String filePath) {
        path = filePath;
    }

    public FileBitmapDecoderFactory(File file) {
        this(file.getAbsolutePath());
    }

    /** The image, halved until no wider than about reqWidth and no side over 4096; null if unreadable. */
    public Bitmap decode(int reqWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while ((reqWidth > 0 && options.outWidth / (sample * 2) >= reqWidth)
                || Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
