// Stand-in for loaderviewlibrary's LoaderTextView (com.elyeproj.libraries:loaderviewlibrary),
// a text view with a loading shimmer: a plain AppCompatTextView.
package com.elyeproj.loaderviewlibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LoaderTextView extends AppCompatTextView {
    public LoaderTextView(Context context) {
        super(context);
    }

    public LoaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
