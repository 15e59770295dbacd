/*
 * TextView in the Abel font. It loads the font from assets once, on first construction, and
 * applies it through MontserratTextView.applyFont, which keeps the bold or italic style set in
 * XML.
 */
package in.obvenia.passenger.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the Abel font (assets/fonts/Abel_Regular.ttf).
 */
public class AbelTextView extends AppCompatTextView {

    /**
     * Shared by every instance and null until the first view is built.
     */
    private static Typeface abel;

    public AbelTextView(Context context) {
        this(context, null);
    }

    public AbelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (abel == null) {
            abel = Typeface.createFromAsset(context.getAssets(), "fonts/Abel_Regular.ttf");
        }
        MontserratTextView.applyFont(this, abel);
    }
}
