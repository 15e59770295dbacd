/*
 * Wraps the inflated dialog_driver_detail_card layout, rooted at a ConstraintLayout, exposing a
 * rating container, two text views and a plain View as typed final fields. inflate produces the
 * view tree and hands its root to bind. bind finds each child by id, then either constructs the
 * binding with all four non-null or throws naming the first id it could not find.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class DialogDriverDetailCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout layoutRating;

    @NonNull
    public final MontserratTextView textViewComment;

    @NonNull
    public final MontserratTextView textViewName;

    /**
     * Held only as View, so any subtype-specific call needs a cast.
     */
    @NonNull
    public final View view1;

    /**
     * Private, so a binding exists only once bind has found all four children.
     */
    private DialogDriverDetailCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout layoutRating, @NonNull MontserratTextView textViewComment,
            @NonNull MontserratTextView textViewName, @NonNull View view1) {
        this.rootView = rootView;
        this.layoutRating = layoutRating;
        this.textViewComment = textViewComment;
        this.textViewName = textViewName;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDriverDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDriverDetailCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation keeps root equal to the layout root that bind expects.
        // When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.dialog_driver_detail_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDriverDetailCardBinding bind(@NonNull View rootView) {
        int id;
        // The block is left early on the first null lookup. id then names the view that failed,
        // which the code after the block reports.
        missingId: {
            id = R.id.layoutRating;
            LinearLayout layoutRating = rootView.findViewById(id);
            if (layoutRating == null) {
                break missingId;
            }

            id = R.id.textViewComment;
            MontserratTextView textViewComment = rootView.findViewById(id);
            if (textViewComment == null) {
                break missingId;
            }

            id = R.id.textViewName;
            MontserratTextView textViewName = rootView.findViewById(id);
            if (textViewName == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = rootView.findViewById(id);
            if (view1 == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, only after all
            // four lookups have passed.
            return new DialogDriverDetailCardBinding((ConstraintLayout) rootView, layoutRating,
                    textViewComment, textViewName, view1);
        }
        // Example: if textViewName is absent, layoutRating and textViewComment were found, id
        // equals R.id.textViewName, and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
