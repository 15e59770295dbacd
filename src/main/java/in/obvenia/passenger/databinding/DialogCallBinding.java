/*
 * Wraps the inflated dialog_call layout, rooted at a LinearLayout, giving typed access to its
 * contact EditText and one TextView. bind checks both views exist before constructing, and throws
 * naming the first missing id otherwise.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;

public final class DialogCallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText contact;

    @NonNull
    public final TextView textViewId;

    private DialogCallBinding(@NonNull LinearLayout rootView, @NonNull EditText contact,
            @NonNull TextView textViewId) {
        this.rootView = rootView;
        this.contact = contact;
        this.textViewId = textViewId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so root is the layout root itself. addView runs only
        // when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contact;
            EditText contact = rootView.findViewById(id);
            if (contact == null) {
                break missingId;
            }

            // The layout id is text_view_id, while the field is textViewId. Renaming the id
            // requires changing this reference.
            id = R.id.text_view_id;
            TextView textViewId = rootView.findViewById(id);
            if (textViewId == null) {
                break missingId;
            }

            return new DialogCallBinding((LinearLayout) rootView, contact, textViewId);
        }
        // If contact is absent, the message names contact even when text_view_id is missing as
        // well, because the second lookup is never reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
