/*
 * Formats a card number field after every edit. It strips non-digits, keeps the first 16, puts a
 * space before every fourth digit, and writes the result back with the cursor at the end.
 */
package in.obvenia.passenger.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a card number field as up to 16 digits in groups of four: "4111 1111 1111 1111".
 */
public class CreditCardFormatTextWatcher implements TextWatcher {

    private static final int MAX_DIGITS = 16;

    private final EditText editText;

    public CreditCardFormatTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replaceAll("\\D", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length() && i < MAX_DIGITS; i++) {
            // A space goes before zero-based digits 4, 8 and 12, so the nine digits 123456789
            // become "1234 5678 9".
            if (i > 0 && i % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        // Equal text is left alone, so setText does not run again and the cursor stays where the
        // user put it.
        if (!formatted.toString().equals(s.toString())) {
            // Removed while rewriting so the new text does not come back here.
            editText.removeTextChangedListener(this);
            editText.setText(formatted);
            editText.setSelection(formatted.length());
            editText.addTextChangedListener(this);
        }
    }
}
