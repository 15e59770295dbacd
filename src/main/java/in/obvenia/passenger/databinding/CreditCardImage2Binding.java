/*
 * Wraps the inflated credit_card_image_2 layout so callers reach its child views through typed
 * final fields instead of repeated lookups. Both inflate overloads end in bind. bind looks up
 * every required view by id and throws as soon as one is absent, so any instance that exists holds
 * non-null references to all of them. getRoot returns the top-level ConstraintLayout, which
 * container also exposes.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class CreditCardImage2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    /**
     * Same object as rootView: bind takes it from the root cast, not from a findViewById lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageViewConfirm;

    @NonNull
    public final ConstraintLayout priorLayout;

    @NonNull
    public final MontserratTextView textView1;

    @NonNull
    public final MontserratTextView textViewAlias;

    @NonNull
    public final MontserratTextView textViewConfirm;

    @NonNull
    public final MontserratTextView textViewNumbers;

    @NonNull
    public final MontserratTextView textViewOwner;

    /**
     * Private, so bind is the only way in, and bind calls it only after every lookup has
     * succeeded.
     */
    private CreditCardImage2Binding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardView, @NonNull ConstraintLayout container,
            @NonNull ImageView imageView, @NonNull ImageView imageView1,
            @NonNull ImageView imageViewConfirm, @NonNull ConstraintLayout priorLayout,
            @NonNull MontserratTextView textView1, @NonNull MontserratTextView textViewAlias,
            @NonNull MontserratTextView textViewConfirm, @NonNull MontserratTextView textViewNumbers,
            @NonNull MontserratTextView textViewOwner) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.container = container;
        this.imageView = imageView;
        this.imageView1 = imageView1;
        this.imageViewConfirm = imageViewConfirm;
        this.priorLayout = priorLayout;
        this.textView1 = textView1;
        this.textViewAlias = textViewAlias;
        this.textViewConfirm = textViewConfirm;
        this.textViewNumbers = textViewNumbers;
        this.textViewOwner = textViewOwner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditCardImage2Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params from, so the root's
        // own layout_ attributes stay unresolved until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditCardImage2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root itself rather
        // than the parent, and bind receives the right view. If attachToParent is true, parent
        // must be non-null or addView fails.
        View root = inflater.inflate(R.layout.credit_card_image_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditCardImage2Binding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block, leaving id at the resource that was not
        // found. The checks run in a fixed order, so only the first missing view is reported.
        missingId: {
            id = R.id.cardView;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException. Because
            // it follows the cardView lookup, a missing cardView is reported before a wrong root
            // type.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageView1;
            ImageView imageView1 = rootView.findViewById(id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.imageViewConfirm;
            ImageView imageViewConfirm = rootView.findViewById(id);
            if (imageViewConfirm == null) {
                break missingId;
            }

            id = R.id.priorLayout;
            ConstraintLayout priorLayout = rootView.findViewById(id);
            if (priorLayout == null) {
                break missingId;
            }

            id = R.id.textView1;
            MontserratTextView textView1 = rootView.findViewById(id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textViewAlias;
            MontserratTextView textViewAlias = rootView.findViewById(id);
            if (textViewAlias == null) {
                break missingId;
            }

            id = R.id.textViewConfirm;
            MontserratTextView textViewConfirm = rootView.findViewById(id);
            if (textViewConfirm == null) {
                break missingId;
            }

            id = R.id.textViewNumbers;
            MontserratTextView textViewNumbers = rootView.findViewById(id);
            if (textViewNumbers == null) {
                break missingId;
            }

            id = R.id.textViewOwner;
            MontserratTextView textViewOwner = rootView.findViewById(id);
            if (textViewOwner == null) {
                break missingId;
            }

            return new CreditCardImage2Binding((ConstraintLayout) rootView, cardView, container,
                    imageView, imageView1, imageViewConfirm, priorLayout, textView1, textViewAlias,
                    textViewConfirm, textViewNumbers, textViewOwner);
        }
        // Reached only through a break. For example, if imageView1 is absent, id still equals
        // R.id.imageView1, and the message ends with its full resource name, whose entry part is
        // imageView1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
