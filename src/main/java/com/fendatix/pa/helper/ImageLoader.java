package com.fendatix.pa.helper;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;

/**
 * Loads an image into an ImageView through Picasso, showing placeholderRes meanwhile and errorRes
 * when it fails. The source is a URL or an absolute file path ("/..."); an empty one shows the
 * placeholder.
 */
public class ImageLoader {
    private ImageLoader() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void load(String source, int placeholderRes, int errorRes, ImageView view, Transformation... transformations) {
        Picasso picasso = Picasso.with(view.getContext());
        RequestCreator request;
        if (TextUtils.isEmpty(source)) {
            request = picasso.load((String) null);
        } else if (source.startsWith("/")) {
            request = picasso.load(new File(source));
        } else {
            request = picasso.load(source);
        }
        request.placeholder(placeholderRes).error(errorRes);
        for (Transformation transformation : transformations) {
            request.transform(transformation);
        }
        request.into(view);
    }

    public static void loadUrl(String url, int placeholderRes, int errorRes, ImageView view) {
        load(url, placeholderRes, errorRes, view);
    }

    public static void loadFile(String path, int placeholderRes, int errorRes, ImageView view) {
        load(path, placeholderRes, errorRes, view);
    }

    public static void display(String path, int placeholderRes, int errorRes, ImageView view) {
        load(path, placeholderRes, errorRes, view);
    }
}
