/*
 * Wraps the inflated dialog_before_call layout, rooted at a ConstraintLayout, exposing its
 * checkbox, promo-code input field and three text views as typed final fields. Callers use one of
 * the inflate overloads, or call bind on an already-inflated view. bind verifies that all five
 * children exist before constructing, so every field is non-null, and it throws naming the first
 * absent id otherwise.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratEditText;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class DialogBeforeCallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final MontserratEditText editTextPromoCode;

    @NonNull
    public final MontserratTextView textView;

    @NonNull
    public final MontserratTextView textView2;

    @NonNull
    public final MontserratTextView textView3;

    /**
     * Reachable only from bind, after all five lookups have returned non-null views.
     */
    private DialogBeforeCallBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
            @NonNull MontserratEditText editTextPromoCode, @NonNull MontserratTextView textView,
            @NonNull MontserratTextView textView2, @NonNull MontserratTextView textView3) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.editTextPromoCode = editTextPromoCode;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBeforeCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBeforeCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the returned view is the layout root. Attachment is
        // done by addView only when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_before_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBeforeCallBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. Whichever comes back null first ends the block, and id keeps
        // that resource for the error message.
        missingId: {
            id = R.id.checkBox;
            CheckBox checkBox = rootView.findViewById(id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.editTextPromoCode;
            MontserratEditText editTextPromoCode = rootView.findViewById(id);
            if (editTextPromoCode == null) {
                break missingId;
            }

            id = R.id.textView;
            MontserratTextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView2;
            MontserratTextView textView2 = rootView.findViewById(id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            MontserratTextView textView3 = rootView.findViewById(id);
            if (textView3 == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. This cast happens last, so a layout missing a
            // child fails with the missing-view message first.
            return new DialogBeforeCallBinding((ConstraintLayout) rootView, checkBox,
                    editTextPromoCode, textView, textView2, textView3);
        }
        // Example: if textView2 is absent, checkBox, editTextPromoCode and textView were found, id
        // is R.id.textView2, and its resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
