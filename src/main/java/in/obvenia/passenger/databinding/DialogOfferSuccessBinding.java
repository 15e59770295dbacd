/*
 * Wraps the inflated dialog_offer_success layout, rooted at a ConstraintLayout, and exposes two
 * images, two RelativeLayout containers and two text views as typed final fields. Callers inflate
 * through either overload or bind an existing view. bind resolves the six children in a fixed
 * order and constructs the binding only when every one is present, so no field is ever null. A
 * missing child produces a NullPointerException that names its resource. getRoot returns the root
 * for use as dialog content or adding to a parent.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class DialogOfferSuccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageViewLogo;

    @NonNull
    public final RelativeLayout layoutButton;

    @NonNull
    public final RelativeLayout layoutButtonTrips;

    @NonNull
    public final MontserratTextView montserratTextView;

    @NonNull
    public final MontserratTextView montserratTextView8;

    /**
     * Private, and bind calls it only with non-null arguments, so every public field is non-null.
     */
    private DialogOfferSuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView2, @NonNull ImageView imageViewLogo,
            @NonNull RelativeLayout layoutButton, @NonNull RelativeLayout layoutButtonTrips,
            @NonNull MontserratTextView montserratTextView,
            @NonNull MontserratTextView montserratTextView8) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.imageViewLogo = imageViewLogo;
        this.layoutButton = layoutButton;
        this.layoutButtonTrips = layoutButtonTrips;
        this.montserratTextView = montserratTextView;
        this.montserratTextView8 = montserratTextView8;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOfferSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not resolved during inflation, and the
        // caller is responsible for placing getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOfferSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root rather than the parent. The manual
        // addView then attaches it only on request, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_offer_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOfferSuccessBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching. A null result breaks out with id still pointing at
        // that resource, and later lookups are skipped.
        missingId: {
            id = R.id.imageView2;
            ImageView imageView2 = rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageViewLogo;
            ImageView imageViewLogo = rootView.findViewById(id);
            if (imageViewLogo == null) {
                break missingId;
            }

            id = R.id.layoutButton;
            RelativeLayout layoutButton = rootView.findViewById(id);
            if (layoutButton == null) {
                break missingId;
            }

            id = R.id.layoutButtonTrips;
            RelativeLayout layoutButtonTrips = rootView.findViewById(id);
            if (layoutButtonTrips == null) {
                break missingId;
            }

            id = R.id.montserratTextView;
            MontserratTextView montserratTextView = rootView.findViewById(id);
            if (montserratTextView == null) {
                break missingId;
            }

            id = R.id.montserratTextView8;
            MontserratTextView montserratTextView8 = rootView.findViewById(id);
            if (montserratTextView8 == null) {
                break missingId;
            }

            // The root cast runs after every child lookup has succeeded. A root of another type
            // throws ClassCastException at this point, not the missing-view exception.
            return new DialogOfferSuccessBinding((ConstraintLayout) rootView, imageView2,
                    imageViewLogo, layoutButton, layoutButtonTrips, montserratTextView,
                    montserratTextView8);
        }
        // Reached only by break. For instance, if montserratTextView8 alone is missing, the first
        // five lookups pass, id is R.id.montserratTextView8, and the message ends with that
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
