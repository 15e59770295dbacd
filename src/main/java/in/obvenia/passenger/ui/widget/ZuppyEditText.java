package in.obvenia.passenger.ui.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import in.obvenia.passenger.R;
import in.obvenia.passenger.utils.Helper;

/**
 * Checks the text of an EditText by its InputType and shows the result: the underline view turns
 * matte red while the text is invalid and gets its own look back once it is valid, and the error
 * view (if any) is shown only while invalid. It is not a View itself.
 */
public class ZuppyEditText {

    /**
     * What the field holds, and so which Helper check applies.
     */
    public enum InputType {
        /** Helper.isValidName: letters, spaces and dots. */
        name,
        /** Helper.isValidEmail. */
        email,
        /** Helper.isValidConfirmCode: the 5-character SMS code. */
        confirmCode
    }

    private final Activity activity;
    private final EditText editText;
    private final InputType inputType;
    private final View line;
    private final View errorView;
    private final Drawable lineBackground;

    public ZuppyEditText(Activity activity, EditText editText, InputType inputType, View line, View errorView) {
        this.activity = activity;
        this.editText = editText;
        this.inputType = inputType;
        this.line = line;
        this.errorView = errorView;
        this.lineBackground = line.getBackground();
    }

    private boolean isValid() {
        String text = String.valueOf(editText.getText());
        switch (inputType) {
            case name:
                // Checked as the callers save it: trimmed.
                return Helper.isValidName(text.trim());
            case email:
                return Helper.isValidEmail(text);
            case confirmCode:
                return Helper.isValidConfirmCode(text);
        }
        return false;
    }

    /**
     * Marks the field by its current text.
     */
    public void validate() {
        boolean valid = isValid();
        if (valid) {
            line.setBackground(lineBackground);
        } else {
            line.setBackgroundColor(ContextCompat.getColor(activity, R.color.matte_red));
        }
        if (errorView != null) {
            errorView.setVisibility(valid ? View.GONE : View.VISIBLE);
        }
    }
}
