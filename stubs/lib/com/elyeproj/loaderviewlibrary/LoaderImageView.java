// Stand-in for loaderviewlibrary's LoaderImageView (com.elyeproj.libraries:loaderviewlibrary),
// an image view with a loading shimmer: a plain AppCompatImageView.
package com.elyeproj.loaderviewlibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class LoaderImageView extends AppCompatImageView {
    public LoaderImageView(Context context) {
        super(context);
    }

    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
