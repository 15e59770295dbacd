/*
 * Wraps one inflated view tree of the fragment_single_trip layout and gives typed, non-null access
 * to each of its identified child views through public final fields. Callers get an instance from
 * one of the inflate overloads or from bind, and bind is the single place where views are looked
 * up and the private constructor is called. Bind walks the tree with findViewById in a fixed order
 * and stops at the first id that yields no view, turning it into a NullPointerException that names
 * that id. After construction the object holds only references and no mutable state, so it can be
 * kept for as long as the view tree lives.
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
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every field is final
 * and set once in the constructor, and the constructor is private, so the only way to obtain an
 * instance is through bind, directly or via inflate.
 */
public final class FragmentSingleTripBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; it is the same view object that was passed to
   * bind, and getRoot is its only public accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * view0 through view4a below.
   */
  @NonNull
  public final View backView;

  /**
   * The CardView fields are filled by findViewById lookups that assign straight to CardView, so a
   * view with this id but another class fails in bind with a ClassCastException rather than the
   * missing-view message.
   */
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardViewAvatar;

  @NonNull
  public final CardView cardViewBottom;

  @NonNull
  public final CardView cardViewDriverAvatar;

  @NonNull
  public final CardView cardViewPeopleCount;

  @NonNull
  public final CardView cardViewVehicle;

  /**
   * The ImageView fields follow the same rule: each must exist in the tree and be assignable to
   * ImageView, or bind fails before any field is set.
   */
  @NonNull
  public final ImageView imageView1a;

  @NonNull
  public final ImageView imageView1b;

  @NonNull
  public final ImageView imageView1v;

  @NonNull
  public final ImageView imageView2v;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final ImageView imageViewCar;

  @NonNull
  public final ImageView imageViewPaymentType;

  @NonNull
  public final ImageView imageViewProfile;

  /**
   * The layout fields mix ConstraintLayout, RelativeLayout and LinearLayout; each field's declared
   * type has to match the class of the view found under its id, since the assignment in bind casts
   * to that type.
   */
  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final RelativeLayout layoutButtonPdf;

  @NonNull
  public final LinearLayout layoutCall;

  @NonNull
  public final LinearLayout layoutDistance1;

  @NonNull
  public final LinearLayout layoutDistance2a;

  @NonNull
  public final ConstraintLayout layoutPassenger;

  @NonNull
  public final ConstraintLayout layoutPrice;

  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final ConstraintLayout layoutSelectedDriver;

  @NonNull
  public final ConstraintLayout layoutSelectedVehicle;

  /**
   * Unlike the other fields, this one is looked up under the id reside_menu_icon, so renaming that
   * id in the layout must be matched in bind, not only here.
   */
  @NonNull
  public final ImageView resideMenuIcon;

  /**
   * A ScrollView from the layout; it is found by id like the others and is not assumed to be the
   * root, which is typed as ConstraintLayout.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * The MontserratTextView fields hold views found by findViewById, whose generic result is
   * bounded by View, so each is at least a View; any other behaviour depends on that class, which
   * this binding only stores.
   */
  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final MontserratTextView textView2a;

  @NonNull
  public final MontserratTextView textView4;

  @NonNull
  public final MontserratTextView textView4a;

  @NonNull
  public final MontserratTextView textView5;

  @NonNull
  public final MontserratTextView textView5a;

  @NonNull
  public final MontserratTextView textView9;

  @NonNull
  public final MontserratTextView textView9a;

  @NonNull
  public final MontserratTextView textView9b;

  @NonNull
  public final MontserratTextView textViewA;

  @NonNull
  public final MontserratTextView textViewA2;

  @NonNull
  public final MontserratTextView textViewB;

  @NonNull
  public final MontserratTextView textViewB2;

  @NonNull
  public final MontserratTextView textViewC;

  @NonNull
  public final MontserratTextView textViewCapacity;

  @NonNull
  public final MontserratTextView textViewDate1;

  @NonNull
  public final MontserratTextView textViewDate2;

  @NonNull
  public final MontserratTextView textViewDescription;

  @NonNull
  public final MontserratTextView textViewDistance1;

  @NonNull
  public final MontserratTextView textViewDistance2;

  @NonNull
  public final MontserratTextView textViewDriverName;

  @NonNull
  public final MontserratTextView textViewPaymentType;

  @NonNull
  public final MontserratTextView textViewPeopleCount;

  @NonNull
  public final MontserratTextView textViewPhone;

  @NonNull
  public final MontserratTextView textViewPrice;

  @NonNull
  public final MontserratTextView textViewPrice1;

  @NonNull
  public final MontserratTextView textViewPrice2;

  @NonNull
  public final MontserratTextView textViewPriceDiscount;

  @NonNull
  public final MontserratTextView textViewPriceExtra;

  @NonNull
  public final MontserratTextView textViewPricePoints;

  @NonNull
  public final MontserratTextView textViewPriceSubText;

  @NonNull
  public final MontserratTextView textViewPriceWithoutPromotion;

  @NonNull
  public final MontserratTextView textViewProfileName;

  @NonNull
  public final MontserratTextView textViewRemainingTime;

  @NonNull
  public final MontserratTextView textViewStatus;

  @NonNull
  public final MontserratTextView textViewSuit;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final MontserratTextView textViewVehicleName;

  /**
   * The remaining plain View fields impose only that a view with each id exists; their concrete
   * class is not checked, because View accepts any subclass.
   */
  @NonNull
  public final View view0;

  @NonNull
  public final View view01;

  @NonNull
  public final View view01a;

  @NonNull
  public final View view2;

  @NonNull
  public final View view2a;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view4a;

  /**
   * Called only from bind, after every lookup has returned non-null, which is what makes the
   * NonNull annotations on these parameters hold; many parameters share a type, so the order of
   * arguments at the call site is the only thing that routes each view to its own field.
   */
  private FragmentSingleTripBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull CardView cardView1, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull CardView cardViewAvatar, @NonNull CardView cardViewBottom,
      @NonNull CardView cardViewDriverAvatar, @NonNull CardView cardViewPeopleCount,
      @NonNull CardView cardViewVehicle, @NonNull ImageView imageView1a,
      @NonNull ImageView imageView1b, @NonNull ImageView imageView1v, @NonNull ImageView imageView2v,
      @NonNull ImageView imageViewAvatar, @NonNull ImageView imageViewCar,
      @NonNull ImageView imageViewPaymentType, @NonNull ImageView imageViewProfile,
      @NonNull ConstraintLayout layout1, @NonNull RelativeLayout layoutButtonPdf,
      @NonNull LinearLayout layoutCall, @NonNull LinearLayout layoutDistance1,
      @NonNull LinearLayout layoutDistance2a, @NonNull ConstraintLayout layoutPassenger,
      @NonNull ConstraintLayout layoutPrice, @NonNull LinearLayout layoutRating,
      @NonNull ConstraintLayout layoutSelectedDriver,
      @NonNull ConstraintLayout layoutSelectedVehicle, @NonNull ImageView resideMenuIcon,
      @NonNull ScrollView scrollView, @NonNull MontserratTextView textView2,
      @NonNull MontserratTextView textView2a, @NonNull MontserratTextView textView4,
      @NonNull MontserratTextView textView4a, @NonNull MontserratTextView textView5,
      @NonNull MontserratTextView textView5a, @NonNull MontserratTextView textView9,
      @NonNull MontserratTextView textView9a, @NonNull MontserratTextView textView9b,
      @NonNull MontserratTextView textViewA, @NonNull MontserratTextView textViewA2,
      @NonNull MontserratTextView textViewB, @NonNull MontserratTextView textViewB2,
      @NonNull MontserratTextView textViewC, @NonNull MontserratTextView textViewCapacity,
      @NonNull MontserratTextView textViewDate1, @NonNull MontserratTextView textViewDate2,
      @NonNull MontserratTextView textViewDescription, @NonNull MontserratTextView textViewDistance1,
      @NonNull MontserratTextView textViewDistance2, @NonNull MontserratTextView textViewDriverName,
      @NonNull MontserratTextView textViewPaymentType,
      @NonNull MontserratTextView textViewPeopleCount, @NonNull MontserratTextView textViewPhone,
      @NonNull MontserratTextView textViewPrice, @NonNull MontserratTextView textViewPrice1,
      @NonNull MontserratTextView textViewPrice2, @NonNull MontserratTextView textViewPriceDiscount,
      @NonNull MontserratTextView textViewPriceExtra, @NonNull MontserratTextView textViewPricePoints,
      @NonNull MontserratTextView textViewPriceSubText,
      @NonNull MontserratTextView textViewPriceWithoutPromotion,
      @NonNull MontserratTextView textViewProfileName,
      @NonNull MontserratTextView textViewRemainingTime, @NonNull MontserratTextView textViewStatus,
      @NonNull MontserratTextView textViewSuit, @NonNull MontserratTextView textViewTitle,
      @NonNull MontserratTextView textViewVehicleName, @NonNull View view0, @NonNull View view01,
      @NonNull View view01a, @NonNull View view2, @NonNull View view2a, @NonNull View view3,
      @NonNull View view4, @NonNull View view4a) {
    // Plain field assignments with no checks or side effects; the order does not matter, but each
    // parameter must go to the field of the same name, because the compiler cannot catch a swap
    // between two parameters of one type.
    this.rootView = rootView;
    this.backView = backView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardViewAvatar = cardViewAvatar;
    this.cardViewBottom = cardViewBottom;
    this.cardViewDriverAvatar = cardViewDriverAvatar;
    this.cardViewPeopleCount = cardViewPeopleCount;
    this.cardViewVehicle = cardViewVehicle;
    this.imageView1a = imageView1a;
    this.imageView1b = imageView1b;
    this.imageView1v = imageView1v;
    this.imageView2v = imageView2v;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewCar = imageViewCar;
    this.imageViewPaymentType = imageViewPaymentType;
    this.imageViewProfile = imageViewProfile;
    this.layout1 = layout1;
    this.layoutButtonPdf = layoutButtonPdf;
    this.layoutCall = layoutCall;
    this.layoutDistance1 = layoutDistance1;
    this.layoutDistance2a = layoutDistance2a;
    this.layoutPassenger = layoutPassenger;
    this.layoutPrice = layoutPrice;
    this.layoutRating = layoutRating;
    this.layoutSelectedDriver = layoutSelectedDriver;
    this.layoutSelectedVehicle = layoutSelectedVehicle;
    this.resideMenuIcon = resideMenuIcon;
    this.scrollView = scrollView;
    this.textView2 = textView2;
    this.textView2a = textView2a;
    this.textView4 = textView4;
    this.textView4a = textView4a;
    this.textView5 = textView5;
    this.textView5a = textView5a;
    this.textView9 = textView9;
    this.textView9a = textView9a;
    this.textView9b = textView9b;
    this.textViewA = textViewA;
    this.textViewA2 = textViewA2;
    this.textViewB = textViewB;
    this.textViewB2 = textViewB2;
    this.textViewC = textViewC;
    this.textViewCapacity = textViewCapacity;
    this.textViewDate1 = textViewDate1;
    this.textViewDate2 = textViewDate2;
    this.textViewDescription = textViewDescription;
    this.textViewDistance1 = textViewDistance1;
    this.textViewDistance2 = textViewDistance2;
    this.textViewDriverName = textViewDriverName;
    this.textViewPaymentType = textViewPaymentType;
    this.textViewPeopleCount = textViewPeopleCount;
    this.textViewPhone = textViewPhone;
    this.textViewPrice = textViewPrice;
    this.textViewPrice1 = textViewPrice1;
    this.textViewPrice2 = textViewPrice2;
    this.textViewPriceDiscount = textViewPriceDiscount;
    this.textViewPriceExtra = textViewPriceExtra;
    this.textViewPricePoints = textViewPricePoints;
    this.textViewPriceSubText = textViewPriceSubText;
    this.textViewPriceWithoutPromotion = textViewPriceWithoutPromotion;
    this.textViewProfileName = textViewProfileName;
    this.textViewRemainingTime = textViewRemainingTime;
    this.textViewStatus = textViewStatus;
    this.textViewSuit = textViewSuit;
    this.textViewTitle = textViewTitle;
    this.textViewVehicleName = textViewVehicleName;
    this.view0 = view0;
    this.view01 = view01;
    this.view01a = view01a;
    this.view2 = view2;
    this.view2a = view2a;
    this.view3 = view3;
    this.view4 = view4;
    this.view4a = view4a;
  }

  /**
   * Returns exactly the view passed to bind, cast to ConstraintLayout there; in the inflate paths
   * it is the top view of the layout, never the parent container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the root then gets no LayoutParams
   * from a parent, so layout_ attributes on the layout's top element are not turned into params
   * until the caller adds the root to a container itself.
   */
  @NonNull
  public static FragmentSingleTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to the parent, and binds it; if any required view is
   * absent or has the wrong class, the exception from bind escapes here after the root may already
   * have been added to the parent.
   */
  @NonNull
  public static FragmentSingleTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because with attachToRoot true LayoutInflater.inflate
    // returns the parent instead of the layout's root, and bind needs the root; passing the parent
    // still lets the inflater build LayoutParams suited to it.
    View root = inflater.inflate(R.layout.fragment_single_trip, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here without
    // a check; with attachToParent false a null parent is accepted and simply skips the adding
    // step.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same path used by callers that already hold an inflated tree, so inflating and binding
    // share one set of lookups and one failure message.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in the order the fields are declared, then builds
   * the binding; the first lookup that returns null ends the search, so a tree missing several
   * views reports only the earliest in this order.
   */
  @NonNull
  public static FragmentSingleTripBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A labelled block is used as a forward jump: each break leaves the block and skips the return
    // inside it, so the code after the block runs only when some lookup has failed, with id still
    // holding that lookup's id.
    missingId: {
      // findViewById also checks rootView itself before its descendants, so an id placed on the
      // root element would be found here as well.
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      // Example of the stop-at-first rule: if both cardView1 and cardView3 are absent, the break
      // here fires first, id keeps the value set on the line above, and the message names
      // cardView1 while cardView3 is never looked up.
      id = R.id.cardView1;
      CardView cardView1 = rootView.findViewById(id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = rootView.findViewById(id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cardViewAvatar;
      CardView cardViewAvatar = rootView.findViewById(id);
      if (cardViewAvatar == null) {
        break missingId;
      }

      id = R.id.cardViewBottom;
      CardView cardViewBottom = rootView.findViewById(id);
      if (cardViewBottom == null) {
        break missingId;
      }

      id = R.id.cardViewDriverAvatar;
      CardView cardViewDriverAvatar = rootView.findViewById(id);
      if (cardViewDriverAvatar == null) {
        break missingId;
      }

      id = R.id.cardViewPeopleCount;
      CardView cardViewPeopleCount = rootView.findViewById(id);
      if (cardViewPeopleCount == null) {
        break missingId;
      }

      id = R.id.cardViewVehicle;
      CardView cardViewVehicle = rootView.findViewById(id);
      if (cardViewVehicle == null) {
        break missingId;
      }

      id = R.id.imageView1a;
      ImageView imageView1a = rootView.findViewById(id);
      if (imageView1a == null) {
        break missingId;
      }

      id = R.id.imageView1b;
      ImageView imageView1b = rootView.findViewById(id);
      if (imageView1b == null) {
        break missingId;
      }

      id = R.id.imageView1v;
      ImageView imageView1v = rootView.findViewById(id);
      if (imageView1v == null) {
        break missingId;
      }

      id = R.id.imageView2v;
      ImageView imageView2v = rootView.findViewById(id);
      if (imageView2v == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      ImageView imageViewAvatar = rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewCar;
      ImageView imageViewCar = rootView.findViewById(id);
      if (imageViewCar == null) {
        break missingId;
      }

      id = R.id.imageViewPaymentType;
      ImageView imageViewPaymentType = rootView.findViewById(id);
      if (imageViewPaymentType == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = rootView.findViewById(id);
      if (imageViewProfile == null) {
        break missingId;
      }

      // Assigning the generic findViewById result to ConstraintLayout inserts a cast; if the view
      // under this id were a LinearLayout, the cast would throw ClassCastException here and the
      // null check below would never run.
      id = R.id.layout1;
      ConstraintLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layoutButtonPdf;
      RelativeLayout layoutButtonPdf = rootView.findViewById(id);
      if (layoutButtonPdf == null) {
        break missingId;
      }

      id = R.id.layoutCall;
      LinearLayout layoutCall = rootView.findViewById(id);
      if (layoutCall == null) {
        break missingId;
      }

      id = R.id.layoutDistance1;
      LinearLayout layoutDistance1 = rootView.findViewById(id);
      if (layoutDistance1 == null) {
        break missingId;
      }

      id = R.id.layoutDistance2a;
      LinearLayout layoutDistance2a = rootView.findViewById(id);
      if (layoutDistance2a == null) {
        break missingId;
      }

      id = R.id.layoutPassenger;
      ConstraintLayout layoutPassenger = rootView.findViewById(id);
      if (layoutPassenger == null) {
        break missingId;
      }

      id = R.id.layoutPrice;
      ConstraintLayout layoutPrice = rootView.findViewById(id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      LinearLayout layoutRating = rootView.findViewById(id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.layoutSelectedDriver;
      ConstraintLayout layoutSelectedDriver = rootView.findViewById(id);
      if (layoutSelectedDriver == null) {
        break missingId;
      }

      id = R.id.layoutSelectedVehicle;
      ConstraintLayout layoutSelectedVehicle = rootView.findViewById(id);
      if (layoutSelectedVehicle == null) {
        break missingId;
      }

      // Here the id in the layout is reside_menu_icon while the local and field are named
      // resideMenuIcon; the error message for a missing view uses the id's resource name, not the
      // field name.
      id = R.id.reside_menu_icon;
      ImageView resideMenuIcon = rootView.findViewById(id);
      if (resideMenuIcon == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The text view lookups run in the same declaration order as the fields, so inserting a new
      // field means adding its lookup in the matching position to keep the failure reporting order
      // consistent with the field list.
      id = R.id.textView2;
      MontserratTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView2a;
      MontserratTextView textView2a = rootView.findViewById(id);
      if (textView2a == null) {
        break missingId;
      }

      id = R.id.textView4;
      MontserratTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView4a;
      MontserratTextView textView4a = rootView.findViewById(id);
      if (textView4a == null) {
        break missingId;
      }

      id = R.id.textView5;
      MontserratTextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView5a;
      MontserratTextView textView5a = rootView.findViewById(id);
      if (textView5a == null) {
        break missingId;
      }

      id = R.id.textView9;
      MontserratTextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textView9a;
      MontserratTextView textView9a = rootView.findViewById(id);
      if (textView9a == null) {
        break missingId;
      }

      id = R.id.textView9b;
      MontserratTextView textView9b = rootView.findViewById(id);
      if (textView9b == null) {
        break missingId;
      }

      id = R.id.textViewA;
      MontserratTextView textViewA = rootView.findViewById(id);
      if (textViewA == null) {
        break missingId;
      }

      id = R.id.textViewA2;
      MontserratTextView textViewA2 = rootView.findViewById(id);
      if (textViewA2 == null) {
        break missingId;
      }

      id = R.id.textViewB;
      MontserratTextView textViewB = rootView.findViewById(id);
      if (textViewB == null) {
        break missingId;
      }

      id = R.id.textViewB2;
      MontserratTextView textViewB2 = rootView.findViewById(id);
      if (textViewB2 == null) {
        break missingId;
      }

      id = R.id.textViewC;
      MontserratTextView textViewC = rootView.findViewById(id);
      if (textViewC == null) {
        break missingId;
      }

      id = R.id.textViewCapacity;
      MontserratTextView textViewCapacity = rootView.findViewById(id);
      if (textViewCapacity == null) {
        break missingId;
      }

      id = R.id.textViewDate1;
      MontserratTextView textViewDate1 = rootView.findViewById(id);
      if (textViewDate1 == null) {
        break missingId;
      }

      id = R.id.textViewDate2;
      MontserratTextView textViewDate2 = rootView.findViewById(id);
      if (textViewDate2 == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      MontserratTextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewDistance1;
      MontserratTextView textViewDistance1 = rootView.findViewById(id);
      if (textViewDistance1 == null) {
        break missingId;
      }

      id = R.id.textViewDistance2;
      MontserratTextView textViewDistance2 = rootView.findViewById(id);
      if (textViewDistance2 == null) {
        break missingId;
      }

      id = R.id.textViewDriverName;
      MontserratTextView textViewDriverName = rootView.findViewById(id);
      if (textViewDriverName == null) {
        break missingId;
      }

      id = R.id.textViewPaymentType;
      MontserratTextView textViewPaymentType = rootView.findViewById(id);
      if (textViewPaymentType == null) {
        break missingId;
      }

      id = R.id.textViewPeopleCount;
      MontserratTextView textViewPeopleCount = rootView.findViewById(id);
      if (textViewPeopleCount == null) {
        break missingId;
      }

      id = R.id.textViewPhone;
      MontserratTextView textViewPhone = rootView.findViewById(id);
      if (textViewPhone == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      MontserratTextView textViewPrice = rootView.findViewById(id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewPrice1;
      MontserratTextView textViewPrice1 = rootView.findViewById(id);
      if (textViewPrice1 == null) {
        break missingId;
      }

      id = R.id.textViewPrice2;
      MontserratTextView textViewPrice2 = rootView.findViewById(id);
      if (textViewPrice2 == null) {
        break missingId;
      }

      id = R.id.textViewPriceDiscount;
      MontserratTextView textViewPriceDiscount = rootView.findViewById(id);
      if (textViewPriceDiscount == null) {
        break missingId;
      }

      id = R.id.textViewPriceExtra;
      MontserratTextView textViewPriceExtra = rootView.findViewById(id);
      if (textViewPriceExtra == null) {
        break missingId;
      }

      id = R.id.textViewPricePoints;
      MontserratTextView textViewPricePoints = rootView.findViewById(id);
      if (textViewPricePoints == null) {
        break missingId;
      }

      id = R.id.textViewPriceSubText;
      MontserratTextView textViewPriceSubText = rootView.findViewById(id);
      if (textViewPriceSubText == null) {
        break missingId;
      }

      id = R.id.textViewPriceWithoutPromotion;
      MontserratTextView textViewPriceWithoutPromotion = rootView.findViewById(id);
      if (textViewPriceWithoutPromotion == null) {
        break missingId;
      }

      id = R.id.textViewProfileName;
      MontserratTextView textViewProfileName = rootView.findViewById(id);
      if (textViewProfileName == null) {
        break missingId;
      }

      id = R.id.textViewRemainingTime;
      MontserratTextView textViewRemainingTime = rootView.findViewById(id);
      if (textViewRemainingTime == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      MontserratTextView textViewStatus = rootView.findViewById(id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textViewSuit;
      MontserratTextView textViewSuit = rootView.findViewById(id);
      if (textViewSuit == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MontserratTextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewVehicleName;
      MontserratTextView textViewVehicleName = rootView.findViewById(id);
      if (textViewVehicleName == null) {
        break missingId;
      }

      // From here on the lookups assign to View, so a match of any class is accepted; only a
      // missing id can stop the binding at this stage.
      id = R.id.view0;
      View view0 = rootView.findViewById(id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      id = R.id.view01a;
      View view01a = rootView.findViewById(id);
      if (view01a == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view2a;
      View view2a = rootView.findViewById(id);
      if (view2a == null) {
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

      // The last check; passing it means every required view was found, so the return below is
      // reached with all locals non-null.
      id = R.id.view4a;
      View view4a = rootView.findViewById(id);
      if (view4a == null) {
        break missingId;
      }

      // The cast assumes the root of the bound tree is a ConstraintLayout; a root of any other
      // class throws ClassCastException here, after all lookups succeeded. The argument list
      // repeats the constructor's parameter order exactly.
      return new FragmentSingleTripBinding((ConstraintLayout) rootView, backView, cardView1,
          cardView2, cardView3, cardViewAvatar, cardViewBottom, cardViewDriverAvatar,
          cardViewPeopleCount, cardViewVehicle, imageView1a, imageView1b, imageView1v, imageView2v,
          imageViewAvatar, imageViewCar, imageViewPaymentType, imageViewProfile, layout1,
          layoutButtonPdf, layoutCall, layoutDistance1, layoutDistance2a, layoutPassenger,
          layoutPrice, layoutRating, layoutSelectedDriver, layoutSelectedVehicle, resideMenuIcon,
          scrollView, textView2, textView2a, textView4, textView4a, textView5, textView5a,
          textView9, textView9a, textView9b, textViewA, textViewA2, textViewB, textViewB2,
          textViewC, textViewCapacity, textViewDate1, textViewDate2, textViewDescription,
          textViewDistance1, textViewDistance2, textViewDriverName, textViewPaymentType,
          textViewPeopleCount, textViewPhone, textViewPrice, textViewPrice1, textViewPrice2,
          textViewPriceDiscount, textViewPriceExtra, textViewPricePoints, textViewPriceSubText,
          textViewPriceWithoutPromotion, textViewProfileName, textViewRemainingTime, textViewStatus,
          textViewSuit, textViewTitle, textViewVehicleName, view0, view01, view01a, view2, view2a,
          view3, view4, view4a);
    }
    // Reached only through a break, so id is the last id assigned, which is the one whose lookup
    // returned null; getResourceName turns it into a package:type/entry string, so a missing
    // textViewTitle is reported with an entry ending in id/textViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended to a fixed prefix; no
    // binding object is created, so callers never see a partially filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
