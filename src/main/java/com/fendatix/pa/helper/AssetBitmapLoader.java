/*
 * Loads an image from the app's assets as a Bitmap and closes the asset stream afterwards.
 */
package com.fendatix.pa.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapLoader {
    private AssetBitmapLoader() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Decodes the image file assetName from the app's assets.
     */
    public static Bitmap load(Context context, String assetName) throws IOException {
        InputStream in = context.getAssets().open(assetName);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            // Closing in finally releases the stream even when decoding throws.
            in.close();
        }
    }
}
