/*
 * Wraps the inflated custom_info_contents layout, whose root is a LinearLayout, so callers get
 * typed final fields for fifteen views. These are plain widgets, two loader-library view types,
 * and two untyped Views. The inflate overloads inflate without attaching, optionally add the root
 * to a parent, and pass it to bind. bind resolves each id in turn and either builds the binding
 * with all views present or throws naming the first one missing. Instances are immutable holders,
 * and changing the layout's ids or view types requires matching changes here.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elyeproj.loaderviewlibrary.LoaderImageView;
import com.elyeproj.loaderviewlibrary.LoaderTextView;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class CustomInfoContentsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoaderImageView imageView;

    @NonNull
    public final ImageView imageViewSmall1;

    @NonNull
    public final ImageView imageViewSmall2;

    @NonNull
    public final RelativeLayout layoutButtonCall;

    @NonNull
    public final RelativeLayout layoutButtonOffer;

    @NonNull
    public final LinearLayout layoutRating;

    @NonNull
    public final MontserratTextView textView;

    @NonNull
    public final LoaderTextView textViewCapacity;

    @NonNull
    public final LoaderTextView textViewDetail;

    @NonNull
    public final LoaderTextView textViewDuration;

    @NonNull
    public final LoaderTextView textViewSuiteCaseCapacity;

    @NonNull
    public final LoaderTextView textViewVehicleModel;

    @NonNull
    public final LoaderTextView textViewVehicleType;

    /**
     * Declared only as View, so callers need a cast to reach any subtype-specific method.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    /**
     * Private, so instances come only from bind, which never passes a null view.
     */
    private CustomInfoContentsBinding(@NonNull LinearLayout rootView,
            @NonNull LoaderImageView imageView, @NonNull ImageView imageViewSmall1,
            @NonNull ImageView imageViewSmall2, @NonNull RelativeLayout layoutButtonCall,
            @NonNull RelativeLayout layoutButtonOffer, @NonNull LinearLayout layoutRating,
            @NonNull MontserratTextView textView, @NonNull LoaderTextView textViewCapacity,
            @NonNull LoaderTextView textViewDetail, @NonNull LoaderTextView textViewDuration,
            @NonNull LoaderTextView textViewSuiteCaseCapacity,
            @NonNull LoaderTextView textViewVehicleModel,
            @NonNull LoaderTextView textViewVehicleType, @NonNull View view1, @NonNull View view2) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.imageViewSmall1 = imageViewSmall1;
        this.imageViewSmall2 = imageViewSmall2;
        this.layoutButtonCall = layoutButtonCall;
        this.layoutButtonOffer = layoutButtonOffer;
        this.layoutRating = layoutRating;
        this.textView = textView;
        this.textViewCapacity = textViewCapacity;
        this.textViewDetail = textViewDetail;
        this.textViewDuration = textViewDuration;
        this.textViewSuiteCaseCapacity = textViewSuiteCaseCapacity;
        this.textViewVehicleModel = textViewVehicleModel;
        this.textViewVehicleType = textViewVehicleType;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomInfoContentsBinding inflate(@NonNull LayoutInflater inflater) {
        // A convenience overload with no parent and no attachment. The caller must add getRoot to
        // a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomInfoContentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view equal to the layout root. Passing true would make
        // the inflater return the parent, and bind would then search the wrong tree.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.custom_info_contents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomInfoContentsBinding bind(@NonNull View rootView) {
        int id;
        // findViewById searches rootView and all its descendants, so a view is found at any depth.
        // The first null breaks out with id set to that view's resource.
        missingId: {
            id = R.id.imageView;
            LoaderImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageViewSmall1;
            ImageView imageViewSmall1 = rootView.findViewById(id);
            if (imageViewSmall1 == null) {
                break missingId;
            }

            id = R.id.imageViewSmall2;
            ImageView imageViewSmall2 = rootView.findViewById(id);
            if (imageViewSmall2 == null) {
                break missingId;
            }

            id = R.id.layoutButtonCall;
            RelativeLayout layoutButtonCall = rootView.findViewById(id);
            if (layoutButtonCall == null) {
                break missingId;
            }

            id = R.id.layoutButtonOffer;
            RelativeLayout layoutButtonOffer = rootView.findViewById(id);
            if (layoutButtonOffer == null) {
                break missingId;
            }

            id = R.id.layoutRating;
            LinearLayout layoutRating = rootView.findViewById(id);
            if (layoutRating == null) {
                break missingId;
            }

            id = R.id.textView;
            MontserratTextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textViewCapacity;
            LoaderTextView textViewCapacity = rootView.findViewById(id);
            if (textViewCapacity == null) {
                break missingId;
            }

            id = R.id.textViewDetail;
            LoaderTextView textViewDetail = rootView.findViewById(id);
            if (textViewDetail == null) {
                break missingId;
            }

            id = R.id.textViewDuration;
            LoaderTextView textViewDuration = rootView.findViewById(id);
            if (textViewDuration == null) {
                break missingId;
            }

            id = R.id.textViewSuiteCaseCapacity;
            LoaderTextView textViewSuiteCaseCapacity = rootView.findViewById(id);
            if (textViewSuiteCaseCapacity == null) {
                break missingId;
            }

            id = R.id.textViewVehicleModel;
            LoaderTextView textViewVehicleModel = rootView.findViewById(id);
            if (textViewVehicleModel == null) {
                break missingId;
            }

            id = R.id.textViewVehicleType;
            LoaderTextView textViewVehicleType = rootView.findViewById(id);
            if (textViewVehicleType == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = rootView.findViewById(id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all fifteen lookups succeed. A root of
            // another type therefore throws ClassCastException rather than the missing-view
            // exception.
            return new CustomInfoContentsBinding((LinearLayout) rootView, imageView, imageViewSmall1,
                    imageViewSmall2, layoutButtonCall, layoutButtonOffer, layoutRating, textView,
                    textViewCapacity, textViewDetail, textViewDuration, textViewSuiteCaseCapacity,
                    textViewVehicleModel, textViewVehicleType, view1, view2);
        }
        // Only reached via break. If, say, view2 is the one absent, every earlier lookup passed,
        // id is R.id.view2, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
