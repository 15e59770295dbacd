/*
 * Collects typed references to the views with ids in the activity_map layout, so callers can reach
 * them without looking each one up again. There are two ways in: inflate builds the tree from
 * R.layout.activity_map and passes its root to bind, and bind can also take a tree that was
 * inflated elsewhere. bind looks up each id under the root in a fixed order. It throws at the
 * first id it cannot find; otherwise it passes every reference to the private constructor. The
 * instance holds no other state, and getRoot hands back the root of the bound tree.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratEditText;
import in.obvenia.passenger.ui.widget.MontserratTextView;

/**
 * Implements ViewBinding so that code written against that interface can reach the root through
 * getRoot. Every field is final and set once in the constructor, so a binding always reflects the
 * tree it was built from. Binding a newly inflated tree needs a new call to inflate or bind.
 */
public final class ActivityMapBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed through getRoot. It is the same object as
     * the public container field, because bind casts the root itself for both rather than looking
     * either one up.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is non-null by construction. bind throws before creating an instance if
     * any lookup fails, so callers can use these references without null checks.
     */
    @NonNull
    public final Button buttonTest;

    @NonNull
    public final CardView cardView5;

    @NonNull
    public final CardView cardViewEndPoint;

    @NonNull
    public final CardView cardViewMenu;

    @NonNull
    public final CardView cardViewMyLocation;

    @NonNull
    public final CardView cardViewPriceTable;

    @NonNull
    public final CardView cardViewStartPoint;

    @NonNull
    public final CheckBox confirmSalesAgreement;

    /**
     * Not found by id: bind assigns the root view itself here. Any change made through container,
     * such as padding or visibility, therefore applies to the whole tree that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MontserratEditText editTextEndLocation;

    @NonNull
    public final MontserratEditText editTextPromoCode;

    @NonNull
    public final MontserratEditText editTextStartLocation;

    @NonNull
    public final ImageView imageView012;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageViewBKMLogo;

    @NonNull
    public final ImageView imageViewNotification2;

    @NonNull
    public final ImageView imageViewPaymentType;

    @NonNull
    public final ImageView imageViewStopWatch;

    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final LinearLayout layoutButtons;

    @NonNull
    public final LinearLayout layoutCall;

    @NonNull
    public final LinearLayout layoutCard;

    @NonNull
    public final ConstraintLayout layoutFilterButtons;

    @NonNull
    public final LinearLayout layoutInfoTab1;

    @NonNull
    public final LinearLayout layoutInfoTab2;

    @NonNull
    public final ConstraintLayout layoutMenu;

    @NonNull
    public final ConstraintLayout layoutNearestCall;

    /**
     * Field types follow the view class the binding was built with, not the name prefix. This
     * layout-prefixed field is a CardView, so LinearLayout or ConstraintLayout methods are not
     * available on it.
     */
    @NonNull
    public final CardView layoutNotifications2;

    @NonNull
    public final ConstraintLayout layoutPayment;

    @NonNull
    public final LinearLayout layoutPaymentType;

    @NonNull
    public final ConstraintLayout layoutPromotion;

    @NonNull
    public final RelativeLayout layoutRequest;

    @NonNull
    public final LinearLayout layoutRoutePrice;

    @NonNull
    public final ConstraintLayout layoutTop;

    /**
     * Although the name starts with linearLayout, this field is typed ConstraintLayout, and bind
     * looks it up as one. Code that treats it as a LinearLayout would not compile.
     */
    @NonNull
    public final ConstraintLayout linearLayout1CA;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout progressView;

    @NonNull
    public final MontserratTextView textView00;

    @NonNull
    public final MontserratTextView textView2;

    @NonNull
    public final MontserratTextView textView3;

    @NonNull
    public final MontserratTextView textView4;

    @NonNull
    public final MontserratTextView textView8;

    @NonNull
    public final MontserratTextView textViewAddress;

    @NonNull
    public final MontserratTextView textViewCall;

    @NonNull
    public final MontserratTextView textViewDistanceTimeHour;

    @NonNull
    public final MontserratTextView textViewDistanceTimeMin;

    @NonNull
    public final MontserratTextView textViewDistanceTimeUnit1;

    @NonNull
    public final MontserratTextView textViewDistanceTimeUnit2;

    @NonNull
    public final MontserratTextView textViewDistanceValue;

    @NonNull
    public final MontserratTextView textViewNearestVehicleValue;

    /**
     * Unlike most neighbouring text fields, this one is typed as plain TextView. Only TextView
     * methods are available on it without a cast.
     */
    @NonNull
    public final TextView textViewNotificationCount2;

    @NonNull
    public final MontserratTextView textViewPaymentType;

    @NonNull
    public final MontserratTextView textViewPrice;

    @NonNull
    public final MontserratTextView textViewTotalPrice;

    @NonNull
    public final MontserratTextView textViewUsePoints;

    @NonNull
    public final CheckBox usePoints;

    /**
     * These fields are typed as plain View, so callers get only View methods, such as visibility
     * and click listeners, without a cast.
     */
    @NonNull
    public final View view0;

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    @NonNull
    public final View view9;

    @NonNull
    public final View viewEndPointCancel;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The parameter order must match the argument list at the return in bind. Adding a view
     * means changing the field, the parameter, the assignment, the lookup and that call together.
     */
    private ActivityMapBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonTest,
            @NonNull CardView cardView5, @NonNull CardView cardViewEndPoint,
            @NonNull CardView cardViewMenu, @NonNull CardView cardViewMyLocation,
            @NonNull CardView cardViewPriceTable, @NonNull CardView cardViewStartPoint,
            @NonNull CheckBox confirmSalesAgreement, @NonNull ConstraintLayout container,
            @NonNull MontserratEditText editTextEndLocation,
            @NonNull MontserratEditText editTextPromoCode,
            @NonNull MontserratEditText editTextStartLocation, @NonNull ImageView imageView012,
            @NonNull ImageView imageView1, @NonNull ImageView imageViewBKMLogo,
            @NonNull ImageView imageViewNotification2, @NonNull ImageView imageViewPaymentType,
            @NonNull ImageView imageViewStopWatch, @NonNull ConstraintLayout layoutBottom,
            @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutCall,
            @NonNull LinearLayout layoutCard, @NonNull ConstraintLayout layoutFilterButtons,
            @NonNull LinearLayout layoutInfoTab1, @NonNull LinearLayout layoutInfoTab2,
            @NonNull ConstraintLayout layoutMenu, @NonNull ConstraintLayout layoutNearestCall,
            @NonNull CardView layoutNotifications2, @NonNull ConstraintLayout layoutPayment,
            @NonNull LinearLayout layoutPaymentType, @NonNull ConstraintLayout layoutPromotion,
            @NonNull RelativeLayout layoutRequest, @NonNull LinearLayout layoutRoutePrice,
            @NonNull ConstraintLayout layoutTop, @NonNull ConstraintLayout linearLayout1CA,
            @NonNull ProgressBar progressBar, @NonNull ConstraintLayout progressView,
            @NonNull MontserratTextView textView00, @NonNull MontserratTextView textView2,
            @NonNull MontserratTextView textView3, @NonNull MontserratTextView textView4,
            @NonNull MontserratTextView textView8, @NonNull MontserratTextView textViewAddress,
            @NonNull MontserratTextView textViewCall,
            @NonNull MontserratTextView textViewDistanceTimeHour,
            @NonNull MontserratTextView textViewDistanceTimeMin,
            @NonNull MontserratTextView textViewDistanceTimeUnit1,
            @NonNull MontserratTextView textViewDistanceTimeUnit2,
            @NonNull MontserratTextView textViewDistanceValue,
            @NonNull MontserratTextView textViewNearestVehicleValue,
            @NonNull TextView textViewNotificationCount2,
            @NonNull MontserratTextView textViewPaymentType,
            @NonNull MontserratTextView textViewPrice,
            @NonNull MontserratTextView textViewTotalPrice,
            @NonNull MontserratTextView textViewUsePoints, @NonNull CheckBox usePoints,
            @NonNull View view0, @NonNull View view1, @NonNull View view2, @NonNull View view9,
            @NonNull View viewEndPointCancel) {
        // Stores references only. The views stay in the tree under rootView, and a view later
        // removed from that tree is still reachable through its field.
        this.rootView = rootView;
        this.buttonTest = buttonTest;
        this.cardView5 = cardView5;
        this.cardViewEndPoint = cardViewEndPoint;
        this.cardViewMenu = cardViewMenu;
        this.cardViewMyLocation = cardViewMyLocation;
        this.cardViewPriceTable = cardViewPriceTable;
        this.cardViewStartPoint = cardViewStartPoint;
        this.confirmSalesAgreement = confirmSalesAgreement;
        this.container = container;
        this.editTextEndLocation = editTextEndLocation;
        this.editTextPromoCode = editTextPromoCode;
        this.editTextStartLocation = editTextStartLocation;
        this.imageView012 = imageView012;
        this.imageView1 = imageView1;
        this.imageViewBKMLogo = imageViewBKMLogo;
        this.imageViewNotification2 = imageViewNotification2;
        this.imageViewPaymentType = imageViewPaymentType;
        this.imageViewStopWatch = imageViewStopWatch;
        this.layoutBottom = layoutBottom;
        this.layoutButtons = layoutButtons;
        this.layoutCall = layoutCall;
        this.layoutCard = layoutCard;
        this.layoutFilterButtons = layoutFilterButtons;
        this.layoutInfoTab1 = layoutInfoTab1;
        this.layoutInfoTab2 = layoutInfoTab2;
        this.layoutMenu = layoutMenu;
        this.layoutNearestCall = layoutNearestCall;
        this.layoutNotifications2 = layoutNotifications2;
        this.layoutPayment = layoutPayment;
        this.layoutPaymentType = layoutPaymentType;
        this.layoutPromotion = layoutPromotion;
        this.layoutRequest = layoutRequest;
        this.layoutRoutePrice = layoutRoutePrice;
        this.layoutTop = layoutTop;
        this.linearLayout1CA = linearLayout1CA;
        this.progressBar = progressBar;
        this.progressView = progressView;
        this.textView00 = textView00;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView8 = textView8;
        this.textViewAddress = textViewAddress;
        this.textViewCall = textViewCall;
        this.textViewDistanceTimeHour = textViewDistanceTimeHour;
        this.textViewDistanceTimeMin = textViewDistanceTimeMin;
        this.textViewDistanceTimeUnit1 = textViewDistanceTimeUnit1;
        this.textViewDistanceTimeUnit2 = textViewDistanceTimeUnit2;
        this.textViewDistanceValue = textViewDistanceValue;
        this.textViewNearestVehicleValue = textViewNearestVehicleValue;
        this.textViewNotificationCount2 = textViewNotificationCount2;
        this.textViewPaymentType = textViewPaymentType;
        this.textViewPrice = textViewPrice;
        this.textViewTotalPrice = textViewTotalPrice;
        this.textViewUsePoints = textViewUsePoints;
        this.usePoints = usePoints;
        this.view0 = view0;
        this.view1 = view1;
        this.view2 = view2;
        this.view9 = view9;
        this.viewEndPointCancel = viewEndPointCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object passed to the constructor. Callers that attach or display this
        // binding use this value, not any of the inner fields.
        return rootView;
    }

    /**
     * Shortcut with no parent. Passing null and false means the root receives no layout params
     * from a parent and is not attached anywhere, which suits a caller that will place getRoot()
     * itself.
     */
    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, it supplies the layout params for the new root. attachToParent only
     * decides whether the root is also added to parent as a child.
     */
    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With true, LayoutInflater returns the parent rather
        // than the inflated root, and bind would then search and cast the wrong view. The layout's
        // own root is needed as the starting point for every lookup.
        View root = inflater.inflate(R.layout.activity_map, parent, false);
        // The attach step happens here rather than inside the inflater so that root stays the
        // value handed to bind. A non-null parent must be passed whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing-view error is thrown with the root already added
        // to parent when attachToParent was true.
        return bind(root);
    }

    /**
     * Accepts any view tree whose root is a ConstraintLayout containing every required id. If the
     * root is another class, the cast that sets container throws ClassCastException. If an id is
     * absent, the method throws NullPointerException naming that id, and no binding is returned.
     */
    @NonNull
    public static ActivityMapBinding bind(@NonNull View rootView) {
        // Any view that cannot be found leaves the block with its id set for the error below.
        int id;
        // The labeled block lets each failed check jump past the return straight to the throw at
        // the end. Because checks run in a fixed order, only the first missing id is reported. For
        // example, if both cardView5 and view9 are absent, the message names cardView5 and view9
        // is never looked up.
        missingId: {
            // id is assigned before each lookup, so at any break it still holds the id of the view
            // that was just not found. The error message after the block relies on this.
            id = R.id.buttonTest;
            // findViewById searches rootView and all its descendants and returns the first match
            // or null. The result is cast to the declared local type, so a view of an unrelated
            // class under this id throws ClassCastException instead of breaking to the error.
            Button buttonTest = rootView.findViewById(id);
            if (buttonTest == null) {
                break missingId;
            }

            // Every following step repeats the same pattern: set id, look up, break on null.
            // Reordering these steps changes only which missing id is reported first, not the
            // result when all are present.
            id = R.id.cardView5;
            CardView cardView5 = rootView.findViewById(id);
            if (cardView5 == null) {
                break missingId;
            }

            id = R.id.cardViewEndPoint;
            CardView cardViewEndPoint = rootView.findViewById(id);
            if (cardViewEndPoint == null) {
                break missingId;
            }

            id = R.id.cardViewMenu;
            CardView cardViewMenu = rootView.findViewById(id);
            if (cardViewMenu == null) {
                break missingId;
            }

            id = R.id.cardViewMyLocation;
            CardView cardViewMyLocation = rootView.findViewById(id);
            if (cardViewMyLocation == null) {
                break missingId;
            }

            id = R.id.cardViewPriceTable;
            CardView cardViewPriceTable = rootView.findViewById(id);
            if (cardViewPriceTable == null) {
                break missingId;
            }

            id = R.id.cardViewStartPoint;
            CardView cardViewStartPoint = rootView.findViewById(id);
            if (cardViewStartPoint == null) {
                break missingId;
            }

            id = R.id.confirmSalesAgreement;
            CheckBox confirmSalesAgreement = rootView.findViewById(id);
            if (confirmSalesAgreement == null) {
                break missingId;
            }

            // No lookup and no null check are needed here, since rootView is already non-null.
            // This cast is where a root that is not a ConstraintLayout fails.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // The MontserratEditText and MontserratTextView locals are typed as those classes. The
            // view in the tree under each id must be one of them or a subclass for the cast to
            // succeed.
            id = R.id.editTextEndLocation;
            MontserratEditText editTextEndLocation = rootView.findViewById(id);
            if (editTextEndLocation == null) {
                break missingId;
            }

            id = R.id.editTextPromoCode;
            MontserratEditText editTextPromoCode = rootView.findViewById(id);
            if (editTextPromoCode == null) {
                break missingId;
            }

            id = R.id.editTextStartLocation;
            MontserratEditText editTextStartLocation = rootView.findViewById(id);
            if (editTextStartLocation == null) {
                break missingId;
            }

            id = R.id.imageView012;
            ImageView imageView012 = rootView.findViewById(id);
            if (imageView012 == null) {
                break missingId;
            }

            id = R.id.imageView1;
            ImageView imageView1 = rootView.findViewById(id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.imageViewBKMLogo;
            ImageView imageViewBKMLogo = rootView.findViewById(id);
            if (imageViewBKMLogo == null) {
                break missingId;
            }

            id = R.id.imageViewNotification2;
            ImageView imageViewNotification2 = rootView.findViewById(id);
            if (imageViewNotification2 == null) {
                break missingId;
            }

            id = R.id.imageViewPaymentType;
            ImageView imageViewPaymentType = rootView.findViewById(id);
            if (imageViewPaymentType == null) {
                break missingId;
            }

            id = R.id.imageViewStopWatch;
            ImageView imageViewStopWatch = rootView.findViewById(id);
            if (imageViewStopWatch == null) {
                break missingId;
            }

            // Nested containers are found the same way as leaf views. Because the search walks the
            // whole subtree, a view can sit at any depth under rootView and still be found.
            id = R.id.layoutBottom;
            ConstraintLayout layoutBottom = rootView.findViewById(id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layoutButtons;
            LinearLayout layoutButtons = rootView.findViewById(id);
            if (layoutButtons == null) {
                break missingId;
            }

            id = R.id.layoutCall;
            LinearLayout layoutCall = rootView.findViewById(id);
            if (layoutCall == null) {
                break missingId;
            }

            id = R.id.layoutCard;
            LinearLayout layoutCard = rootView.findViewById(id);
            if (layoutCard == null) {
                break missingId;
            }

            id = R.id.layoutFilterButtons;
            ConstraintLayout layoutFilterButtons = rootView.findViewById(id);
            if (layoutFilterButtons == null) {
                break missingId;
            }

            id = R.id.layoutInfoTab1;
            LinearLayout layoutInfoTab1 = rootView.findViewById(id);
            if (layoutInfoTab1 == null) {
                break missingId;
            }

            id = R.id.layoutInfoTab2;
            LinearLayout layoutInfoTab2 = rootView.findViewById(id);
            if (layoutInfoTab2 == null) {
                break missingId;
            }

            id = R.id.layoutMenu;
            ConstraintLayout layoutMenu = rootView.findViewById(id);
            if (layoutMenu == null) {
                break missingId;
            }

            id = R.id.layoutNearestCall;
            ConstraintLayout layoutNearestCall = rootView.findViewById(id);
            if (layoutNearestCall == null) {
                break missingId;
            }

            // Looked up as a CardView to match its field type, despite the layout prefix in its
            // name.
            id = R.id.layoutNotifications2;
            CardView layoutNotifications2 = rootView.findViewById(id);
            if (layoutNotifications2 == null) {
                break missingId;
            }

            id = R.id.layoutPayment;
            ConstraintLayout layoutPayment = rootView.findViewById(id);
            if (layoutPayment == null) {
                break missingId;
            }

            id = R.id.layoutPaymentType;
            LinearLayout layoutPaymentType = rootView.findViewById(id);
            if (layoutPaymentType == null) {
                break missingId;
            }

            id = R.id.layoutPromotion;
            ConstraintLayout layoutPromotion = rootView.findViewById(id);
            if (layoutPromotion == null) {
                break missingId;
            }

            id = R.id.layoutRequest;
            RelativeLayout layoutRequest = rootView.findViewById(id);
            if (layoutRequest == null) {
                break missingId;
            }

            id = R.id.layoutRoutePrice;
            LinearLayout layoutRoutePrice = rootView.findViewById(id);
            if (layoutRoutePrice == null) {
                break missingId;
            }

            id = R.id.layoutTop;
            ConstraintLayout layoutTop = rootView.findViewById(id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.linearLayout1CA;
            ConstraintLayout linearLayout1CA = rootView.findViewById(id);
            if (linearLayout1CA == null) {
                break missingId;
            }

            // The progress views are required like every other view. Binding fails if the layout
            // omits them, even when a caller never shows progress.
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressView;
            ConstraintLayout progressView = rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.textView00;
            MontserratTextView textView00 = rootView.findViewById(id);
            if (textView00 == null) {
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

            id = R.id.textView4;
            MontserratTextView textView4 = rootView.findViewById(id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView8;
            MontserratTextView textView8 = rootView.findViewById(id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.textViewAddress;
            MontserratTextView textViewAddress = rootView.findViewById(id);
            if (textViewAddress == null) {
                break missingId;
            }

            id = R.id.textViewCall;
            MontserratTextView textViewCall = rootView.findViewById(id);
            if (textViewCall == null) {
                break missingId;
            }

            id = R.id.textViewDistanceTimeHour;
            MontserratTextView textViewDistanceTimeHour = rootView.findViewById(id);
            if (textViewDistanceTimeHour == null) {
                break missingId;
            }

            id = R.id.textViewDistanceTimeMin;
            MontserratTextView textViewDistanceTimeMin = rootView.findViewById(id);
            if (textViewDistanceTimeMin == null) {
                break missingId;
            }

            id = R.id.textViewDistanceTimeUnit1;
            MontserratTextView textViewDistanceTimeUnit1 = rootView.findViewById(id);
            if (textViewDistanceTimeUnit1 == null) {
                break missingId;
            }

            id = R.id.textViewDistanceTimeUnit2;
            MontserratTextView textViewDistanceTimeUnit2 = rootView.findViewById(id);
            if (textViewDistanceTimeUnit2 == null) {
                break missingId;
            }

            id = R.id.textViewDistanceValue;
            MontserratTextView textViewDistanceValue = rootView.findViewById(id);
            if (textViewDistanceValue == null) {
                break missingId;
            }

            id = R.id.textViewNearestVehicleValue;
            MontserratTextView textViewNearestVehicleValue = rootView.findViewById(id);
            if (textViewNearestVehicleValue == null) {
                break missingId;
            }

            // Typed as TextView to match its field. A MontserratTextView placed under this id
            // would still pass only if it is a TextView subclass.
            id = R.id.textViewNotificationCount2;
            TextView textViewNotificationCount2 = rootView.findViewById(id);
            if (textViewNotificationCount2 == null) {
                break missingId;
            }

            id = R.id.textViewPaymentType;
            MontserratTextView textViewPaymentType = rootView.findViewById(id);
            if (textViewPaymentType == null) {
                break missingId;
            }

            id = R.id.textViewPrice;
            MontserratTextView textViewPrice = rootView.findViewById(id);
            if (textViewPrice == null) {
                break missingId;
            }

            id = R.id.textViewTotalPrice;
            MontserratTextView textViewTotalPrice = rootView.findViewById(id);
            if (textViewTotalPrice == null) {
                break missingId;
            }

            id = R.id.textViewUsePoints;
            MontserratTextView textViewUsePoints = rootView.findViewById(id);
            if (textViewUsePoints == null) {
                break missingId;
            }

            // Both check boxes, this one and confirmSalesAgreement, are required. A layout that
            // offers no points option would still need a CheckBox with this id for bind to
            // succeed.
            id = R.id.usePoints;
            CheckBox usePoints = rootView.findViewById(id);
            if (usePoints == null) {
                break missingId;
            }

            // These last lookups accept any View class, so they can only fail by the id being
            // absent, never by a type mismatch.
            id = R.id.view0;
            View view0 = rootView.findViewById(id);
            if (view0 == null) {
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

            id = R.id.view9;
            View view9 = rootView.findViewById(id);
            if (view9 == null) {
                break missingId;
            }

            // Last required lookup. Once it succeeds, the code falls through to the return, and
            // the code after the block is never reached.
            id = R.id.viewEndPointCancel;
            View viewEndPointCancel = rootView.findViewById(id);
            if (viewEndPointCancel == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. rootView is cast again here for the
            // private root field, and container got the same cast earlier, so both hold one
            // object.
            return new ActivityMapBinding((ConstraintLayout) rootView, buttonTest, cardView5,
                    cardViewEndPoint, cardViewMenu, cardViewMyLocation, cardViewPriceTable,
                    cardViewStartPoint, confirmSalesAgreement, container, editTextEndLocation,
                    editTextPromoCode, editTextStartLocation, imageView012, imageView1,
                    imageViewBKMLogo, imageViewNotification2, imageViewPaymentType,
                    imageViewStopWatch, layoutBottom, layoutButtons, layoutCall, layoutCard,
                    layoutFilterButtons, layoutInfoTab1, layoutInfoTab2, layoutMenu,
                    layoutNearestCall, layoutNotifications2, layoutPayment, layoutPaymentType,
                    layoutPromotion, layoutRequest, layoutRoutePrice, layoutTop, linearLayout1CA,
                    progressBar, progressView, textView00, textView2, textView3, textView4,
                    textView8, textViewAddress, textViewCall, textViewDistanceTimeHour,
                    textViewDistanceTimeMin, textViewDistanceTimeUnit1, textViewDistanceTimeUnit2,
                    textViewDistanceValue, textViewNearestVehicleValue, textViewNotificationCount2,
                    textViewPaymentType, textViewPrice, textViewTotalPrice, textViewUsePoints,
                    usePoints, view0, view1, view2, view9, viewEndPointCancel);
        }
        // getResourceName turns the numeric id into its readable package:type/name form. For
        // example, a missing view9 is reported as a name ending in id/view9 rather than as a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, keeps bind's NonNull result true for every
        // caller. A layout missing a required view fails at bind time, not at the first use of the
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
