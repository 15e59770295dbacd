package in.obvenia.passenger.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import in.obvenia.passenger.utils.Constants;

import java.math.BigDecimal;

/**
 * Money field in the Montserrat font, in the app's money format (Constants.decimalFormat). Typed
 * digits fill the amount from the right in hundredths of TRY, so typing 1, 2, 5, 0 shows
 * "12.50"; deleting a digit takes it off again from the right.
 */
public class CurrencyEditText extends AppCompatEditText implements TextWatcher {

    private static final int MAX_DIGITS = 9;

    public CurrencyEditText(Context context) {
        this(context, null);
    }

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        MontserratTextView.applyFont(this, MontserratTextView.getMontserrat(context));
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replaceAll("\\D", "").replaceFirst("^0+", "");
        if (digits.length() > MAX_DIGITS) {
            digits = digits.substring(0, MAX_DIGITS);
        }
        String formatted = digits.isEmpty() ? "" : Constants.decimalFormat.format(BigDecimal.valueOf(Long.parseLong(digits), 2));
        if (!formatted.equals(s.toString())) {
            // Removed while rewriting so the new text does not come back here.
            removeTextChangedListener(this);
            setText(formatted);
            setSelection(formatted.length());
            addTextChangedListener(this);
        }
    }
}
