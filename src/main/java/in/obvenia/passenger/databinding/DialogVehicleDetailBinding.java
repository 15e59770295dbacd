/*
 * Wraps the dialog_vehicle_detail layout in 36 typed view fields under a LinearLayout root.
 * inflate builds the view tree and passes its root to bind, which runs one findViewById per field
 * in the sorted order of the id names. bind stops and throws at the first miss; otherwise it hands
 * every view to the private constructor in that same order. Since bind is that constructor's only
 * caller, every instance holds only non-null views, and the final fields keep pointing at the tree
 * it was bound to.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

/**
 * Holds references only: nothing here sets text, images, listeners or an adapter, so callers fill
 * the views after binding.
 */
public final class DialogVehicleDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind fills it by casting whatever view it
   * receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so its lookup accepts a view of any class with this id; the same holds
   * for the view1 to view7 fields.
   */
  @NonNull
  public final View backView;

  /**
   * Lookups of narrower types such as this CardView cast the result, so a view of another class
   * with this id fails with ClassCastException rather than the missing-id message.
   */
  @NonNull
  public final CardView cardViewAvatar;

  @NonNull
  public final ImageView imageView1a;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final ImageView imageViewSmall1;

  @NonNull
  public final ImageView imageViewSmall2;

  /**
   * layoutButtonCall and layoutButtonOffer are both RelativeLayout, so if their ids were swapped
   * in the layout no cast would fail; each field would simply reference the other view.
   */
  @NonNull
  public final RelativeLayout layoutButtonCall;

  @NonNull
  public final RelativeLayout layoutButtonOffer;

  @NonNull
  public final ConstraintLayout layoutDriver;

  @NonNull
  public final LinearLayout layoutRating;

  /**
   * Bound as found; no adapter or layout manager is attached here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * One of 15 MontserratTextView fields; bind looks them up in the order their id names sort, so
   * textView1a comes after textView1 and before textView2.
   */
  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textView1a;

  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final MontserratTextView textView3;

  @NonNull
  public final MontserratTextView textView4;

  @NonNull
  public final MontserratTextView textView5;

  @NonNull
  public final MontserratTextView textView6;

  @NonNull
  public final MontserratTextView textViewCapacity;

  @NonNull
  public final MontserratTextView textViewDriverName;

  @NonNull
  public final MontserratTextView textViewPlate;

  @NonNull
  public final MontserratTextView textViewSuiteCaseCapacity;

  @NonNull
  public final MontserratTextView textViewVehicleModel;

  @NonNull
  public final MontserratTextView textViewVehicleModel2;

  @NonNull
  public final MontserratTextView textViewVehicleModelYear;

  @NonNull
  public final MontserratTextView textViewVehicleType;

  /**
   * view1 to view7 are eight plain View fields, counting view2a and view2b; with backView they
   * make nine constructor parameters of type View.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2a;

  @NonNull
  public final View view2b;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  /**
   * Parameters follow the lookup order in bind; since many share a type, such as the 15
   * MontserratTextView and nine View parameters, swapping two of them still compiles and binds the
   * wrong view to a field.
   */
  private DialogVehicleDetailBinding(@NonNull LinearLayout rootView, @NonNull View backView,
      @NonNull CardView cardViewAvatar, @NonNull ImageView imageView1a,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewProfile,
      @NonNull ImageView imageViewSmall1, @NonNull ImageView imageViewSmall2,
      @NonNull RelativeLayout layoutButtonCall, @NonNull RelativeLayout layoutButtonOffer,
      @NonNull ConstraintLayout layoutDriver, @NonNull LinearLayout layoutRating,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView,
      @NonNull MontserratTextView textView1, @NonNull MontserratTextView textView1a,
      @NonNull MontserratTextView textView2, @NonNull MontserratTextView textView3,
      @NonNull MontserratTextView textView4, @NonNull MontserratTextView textView5,
      @NonNull MontserratTextView textView6, @NonNull MontserratTextView textViewCapacity,
      @NonNull MontserratTextView textViewDriverName, @NonNull MontserratTextView textViewPlate,
      @NonNull MontserratTextView textViewSuiteCaseCapacity,
      @NonNull MontserratTextView textViewVehicleModel,
      @NonNull MontserratTextView textViewVehicleModel2,
      @NonNull MontserratTextView textViewVehicleModelYear,
      @NonNull MontserratTextView textViewVehicleType, @NonNull View view1,
      @NonNull View view2a, @NonNull View view2b, @NonNull View view3, @NonNull View view4,
      @NonNull View view5, @NonNull View view6, @NonNull View view7) {
    this.rootView = rootView;
    this.backView = backView;
    this.cardViewAvatar = cardViewAvatar;
    this.imageView1a = imageView1a;
    this.imageViewBack = imageViewBack;
    this.imageViewProfile = imageViewProfile;
    this.imageViewSmall1 = imageViewSmall1;
    this.imageViewSmall2 = imageViewSmall2;
    this.layoutButtonCall = layoutButtonCall;
    this.layoutButtonOffer = layoutButtonOffer;
    this.layoutDriver = layoutDriver;
    this.layoutRating = layoutRating;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.textView1 = textView1;
    this.textView1a = textView1a;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textViewCapacity = textViewCapacity;
    this.textViewDriverName = textViewDriverName;
    this.textViewPlate = textViewPlate;
    this.textViewSuiteCaseCapacity = textViewSuiteCaseCapacity;
    this.textViewVehicleModel = textViewVehicleModel;
    this.textViewVehicleModel2 = textViewVehicleModel2;
    this.textViewVehicleModelYear = textViewVehicleModelYear;
    this.textViewVehicleType = textViewVehicleType;
    this.view1 = view1;
    this.view2a = view2a;
    this.view2b = view2b;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  /**
   * Narrows the return type to LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached, and the inflater builds no layout params from
    // the root's own layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent; parent still lets the inflater build layout params that match its type.
    View root = inflater.inflate(R.layout.dialog_vehicle_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries all 36 ids; findViewById also checks the view itself,
   * and each call searches the subtree afresh, so one bind walks the tree up to 36 times.
   */
  @NonNull
  public static DialogVehicleDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Statements after the block run only via break; a full success returns from inside it.
    missingId: {
      id = R.id.backView;
      // First in the order, so a layout missing every id reports backView.
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.cardViewAvatar;
      CardView cardViewAvatar = rootView.findViewById(id);
      if (cardViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageView1a;
      ImageView imageView1a = rootView.findViewById(id);
      if (imageView1a == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = rootView.findViewById(id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = rootView.findViewById(id);
      if (imageViewProfile == null) {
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

      id = R.id.layoutDriver;
      ConstraintLayout layoutDriver = rootView.findViewById(id);
      if (layoutDriver == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      LinearLayout layoutRating = rootView.findViewById(id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // A missing recyclerView is reported only if the eleven ids before it were all found.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView1;
      // Digits sort before capital letters in the id names, so textView1 through textView6 are
      // checked before textViewCapacity.
      MontserratTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView1a;
      MontserratTextView textView1a = rootView.findViewById(id);
      if (textView1a == null) {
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

      id = R.id.textView5;
      MontserratTextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      MontserratTextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textViewCapacity;
      MontserratTextView textViewCapacity = rootView.findViewById(id);
      if (textViewCapacity == null) {
        break missingId;
      }

      id = R.id.textViewDriverName;
      MontserratTextView textViewDriverName = rootView.findViewById(id);
      if (textViewDriverName == null) {
        break missingId;
      }

      id = R.id.textViewPlate;
      MontserratTextView textViewPlate = rootView.findViewById(id);
      if (textViewPlate == null) {
        break missingId;
      }

      id = R.id.textViewSuiteCaseCapacity;
      MontserratTextView textViewSuiteCaseCapacity = rootView.findViewById(id);
      if (textViewSuiteCaseCapacity == null) {
        break missingId;
      }

      id = R.id.textViewVehicleModel;
      MontserratTextView textViewVehicleModel = rootView.findViewById(id);
      if (textViewVehicleModel == null) {
        break missingId;
      }

      id = R.id.textViewVehicleModel2;
      // textViewVehicleModel2 follows textViewVehicleModel because the shorter name is a prefix of
      // the longer, and precedes textViewVehicleModelYear since '2' sorts before 'Y'.
      MontserratTextView textViewVehicleModel2 = rootView.findViewById(id);
      if (textViewVehicleModel2 == null) {
        break missingId;
      }

      id = R.id.textViewVehicleModelYear;
      MontserratTextView textViewVehicleModelYear = rootView.findViewById(id);
      if (textViewVehicleModelYear == null) {
        break missingId;
      }

      id = R.id.textViewVehicleType;
      MontserratTextView textViewVehicleType = rootView.findViewById(id);
      if (textViewVehicleType == null) {
        break missingId;
      }

      id = R.id.view1;
      // From here the plain View lookups run, which can fail only on a missing id, never on the
      // view's class.
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2a;
      View view2a = rootView.findViewById(id);
      if (view2a == null) {
        break missingId;
      }

      id = R.id.view2b;
      View view2b = rootView.findViewById(id);
      if (view2b == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      // Last lookup; reaching the return below means all 36 views were found.
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      // The cast of rootView happens only now, after all lookups, so a root of the wrong type
      // fails with ClassCastException even though every child exists.
      return new DialogVehicleDetailBinding((LinearLayout) rootView, backView, cardViewAvatar,
          imageView1a, imageViewBack, imageViewProfile, imageViewSmall1, imageViewSmall2,
          layoutButtonCall, layoutButtonOffer, layoutDriver, layoutRating, recyclerView, scrollView,
          textView1, textView1a, textView2, textView3, textView4, textView5, textView6,
          textViewCapacity, textViewDriverName, textViewPlate, textViewSuiteCaseCapacity,
          textViewVehicleModel, textViewVehicleModel2, textViewVehicleModelYear,
          textViewVehicleType, view1, view2a, view2b, view3, view4, view5, view6, view7);
    }
    // getResourceName returns the full "package:type/entry" form, such as
    // in.obvenia.passenger:id/view7 for the last lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown with the id's name as its message; no partial binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
