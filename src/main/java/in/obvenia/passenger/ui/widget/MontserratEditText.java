/*
 * EditText in the shared Montserrat font. The font comes from MontserratTextView.getMontserrat,
 * which loads it once, and is applied keeping the style set in XML.
 */
package in.obvenia.passenger.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText in the Montserrat font.
 */
public class MontserratEditText extends AppCompatEditText {

    public MontserratEditText(Context context) {
        this(context, null);
    }

    public MontserratEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        MontserratTextView.applyFont(this, MontserratTextView.getMontserrat(context));
    }
}
