/*
 * Holds typed references to the 11 views of the fragment_driver_detail layout, among them a
 * RecyclerView and a rating container, so callers need no repeated lookups. The inflate and bind
 * paths work as in the create-request binding. bind checks each id in order, throws on the first
 * one absent, and builds an instance only when all are found under a ConstraintLayout root.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class FragmentDriverDetailBinding implements ViewBinding {

  /**
   * Same object passed to bind, narrowed to ConstraintLayout and exposed only through getRoot.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final View backView;

  @NonNull public final CardView cardViewAvatar;

  @NonNull public final ImageView imageViewClose;

  @NonNull public final ImageView imageViewProfile;

  @NonNull public final LinearLayout layoutRating;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final MontserratTextView textView1;

  @NonNull public final MontserratTextView textView3;

  @NonNull public final MontserratTextView textViewDriverName;

  @NonNull public final MontserratTextView textViewLangs;

  @NonNull public final View view1;

  private FragmentDriverDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull CardView cardViewAvatar, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewProfile, @NonNull LinearLayout layoutRating,
      @NonNull RecyclerView recyclerView, @NonNull MontserratTextView textView1,
      @NonNull MontserratTextView textView3, @NonNull MontserratTextView textViewDriverName,
      @NonNull MontserratTextView textViewLangs, @NonNull View view1) {
    this.rootView = rootView;
    this.backView = backView;
    this.cardViewAvatar = cardViewAvatar;
    this.imageViewClose = imageViewClose;
    this.imageViewProfile = imageViewProfile;
    this.layoutRating = layoutRating;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.textView3 = textView3;
    this.textViewDriverName = textViewDriverName;
    this.textViewLangs = textViewLangs;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriverDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriverDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here; attaching waits for the flag
    // below.
    View root = inflater.inflate(R.layout.fragment_driver_detail, parent, false);
    if (attachToParent) {
      // Calling with true and a null parent fails on addView before any lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriverDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the failed lookup's id and skips the return, so the method can
    // only end in the exception below.
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.cardViewAvatar;
      CardView cardViewAvatar = rootView.findViewById(id);
      if (cardViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = rootView.findViewById(id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      LinearLayout layoutRating = rootView.findViewById(id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The assignment casts the result to RecyclerView, so a view with this id but another class
      // throws ClassCastException instead of reaching the null check.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView1;
      MontserratTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      MontserratTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewDriverName;
      MontserratTextView textViewDriverName = rootView.findViewById(id);
      if (textViewDriverName == null) {
        break missingId;
      }

      id = R.id.textViewLangs;
      MontserratTextView textViewLangs = rootView.findViewById(id);
      if (textViewLangs == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws after every child lookup
      // has passed.
      return new FragmentDriverDetailBinding((ConstraintLayout) rootView, backView, cardViewAvatar,
          imageViewClose, imageViewProfile, layoutRating, recyclerView, textView1, textView3,
          textViewDriverName, textViewLangs, view1);
    }
    // Example: if layoutRating were absent, the chain stops at its check and this line resolves
    // R.id.layoutRating to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
