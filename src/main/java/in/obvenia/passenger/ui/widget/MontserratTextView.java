package in.obvenia.passenger.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the Montserrat font (assets/fonts/Montserrat_Regular.otf).
 */
public class MontserratTextView extends AppCompatTextView {

    private static Typeface montserrat;

    public MontserratTextView(Context context) {
        this(context, null);
    }

    public MontserratTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(this, getMontserrat(context));
    }

    /**
     * Loaded once and shared by all the Montserrat widgets.
     */
    static Typeface getMontserrat(Context context) {
        if (montserrat == null) {
            montserrat = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat_Regular.otf");
        }
        return montserrat;
    }

    /**
     * Keeps the style set in XML (bold, italic), which the font file itself does not carry.
     */
    static void applyFont(TextView textView, Typeface font) {
        Typeface current = textView.getTypeface();
        textView.setTypeface(font, current != null ? current.getStyle() : Typeface.NORMAL);
    }
}
