/*
 * Binds the views of the dialog_passenger_list_card layout into public final fields, one per
 * required id, so code that fills or reads the card works with typed references. inflate creates
 * the layout and forwards its root to bind. bind searches for each id in a fixed order, stops at
 * the first one it cannot find and throws naming it, and otherwise builds an instance whose fields
 * are all non-null. The root must be a ConstraintLayout, and it is exposed twice: through getRoot
 * and through container.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratEditText;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class DialogPassengerListCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Same object as the root; bind assigns it by casting, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MontserratEditText editTextFirstName;

  @NonNull
  public final MontserratEditText editTextHesCode;

  @NonNull
  public final MontserratEditText editTextIdentity;

  @NonNull
  public final MontserratEditText editTextLastName;

  @NonNull
  public final LinearLayout layoutFilterGenderF;

  @NonNull
  public final LinearLayout layoutFilterGenderM;

  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textViewF;

  @NonNull
  public final MontserratTextView textViewM;

  @NonNull
  public final MontserratTextView textViewNationality;

  @NonNull
  public final MontserratTextView textViewOrder;

  @NonNull
  public final View viewIndicator;

  @NonNull
  public final MontserratEditText viewNationality;

  /**
   * Private, so instances come only from bind, where every argument has already been found in the
   * same tree.
   */
  private DialogPassengerListCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout container,
      @NonNull MontserratEditText editTextFirstName, @NonNull MontserratEditText editTextHesCode,
      @NonNull MontserratEditText editTextIdentity, @NonNull MontserratEditText editTextLastName,
      @NonNull LinearLayout layoutFilterGenderF, @NonNull LinearLayout layoutFilterGenderM,
      @NonNull MontserratTextView textView1, @NonNull MontserratTextView textViewF,
      @NonNull MontserratTextView textViewM, @NonNull MontserratTextView textViewNationality,
      @NonNull MontserratTextView textViewOrder, @NonNull View viewIndicator,
      @NonNull MontserratEditText viewNationality) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
    this.editTextFirstName = editTextFirstName;
    this.editTextHesCode = editTextHesCode;
    this.editTextIdentity = editTextIdentity;
    this.editTextLastName = editTextLastName;
    this.layoutFilterGenderF = layoutFilterGenderF;
    this.layoutFilterGenderM = layoutFilterGenderM;
    this.textView1 = textView1;
    this.textViewF = textViewF;
    this.textViewM = textViewM;
    this.textViewNationality = textViewNationality;
    this.textViewOrder = textViewOrder;
    this.viewIndicator = viewIndicator;
    this.viewNationality = viewNationality;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPassengerListCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPassengerListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only supplies layout params. Attaching
    // happens afterwards through addView, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_passenger_list_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPassengerListCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break leaves id holding the id whose lookup just failed; for example, if
    // editTextIdentity is missing, the lookups after it are skipped and the message below names
    // editTextIdentity, even when later views are absent too.
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // The root is cast without any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.editTextFirstName;
      // findViewById is generic, so a view with this id but a class other than MontserratEditText
      // throws ClassCastException at this assignment instead of breaking out.
      MontserratEditText editTextFirstName = rootView.findViewById(id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextHesCode;
      MontserratEditText editTextHesCode = rootView.findViewById(id);
      if (editTextHesCode == null) {
        break missingId;
      }

      id = R.id.editTextIdentity;
      MontserratEditText editTextIdentity = rootView.findViewById(id);
      if (editTextIdentity == null) {
        break missingId;
      }

      id = R.id.editTextLastName;
      MontserratEditText editTextLastName = rootView.findViewById(id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.layoutFilterGenderF;
      // If the tree holds this id more than once, only the first match found is bound.
      LinearLayout layoutFilterGenderF = rootView.findViewById(id);
      if (layoutFilterGenderF == null) {
        break missingId;
      }

      id = R.id.layoutFilterGenderM;
      LinearLayout layoutFilterGenderM = rootView.findViewById(id);
      if (layoutFilterGenderM == null) {
        break missingId;
      }

      id = R.id.textView1;
      MontserratTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewF;
      MontserratTextView textViewF = rootView.findViewById(id);
      if (textViewF == null) {
        break missingId;
      }

      id = R.id.textViewM;
      MontserratTextView textViewM = rootView.findViewById(id);
      if (textViewM == null) {
        break missingId;
      }

      id = R.id.textViewNationality;
      MontserratTextView textViewNationality = rootView.findViewById(id);
      if (textViewNationality == null) {
        break missingId;
      }

      id = R.id.textViewOrder;
      MontserratTextView textViewOrder = rootView.findViewById(id);
      if (textViewOrder == null) {
        break missingId;
      }

      id = R.id.viewIndicator;
      View viewIndicator = rootView.findViewById(id);
      if (viewIndicator == null) {
        break missingId;
      }

      id = R.id.viewNationality;
      MontserratEditText viewNationality = rootView.findViewById(id);
      if (viewNationality == null) {
        break missingId;
      }

      // The root is cast again for rootView; the earlier cast has already shown it is a
      // ConstraintLayout.
      return new DialogPassengerListCardBinding((ConstraintLayout) rootView, cardView, container,
          editTextFirstName, editTextHesCode, editTextIdentity, editTextLastName,
          layoutFilterGenderF, layoutFilterGenderM, textView1, textViewF, textViewM,
          textViewNationality, textViewOrder, viewIndicator, viewNationality);
    }
    // Reached only through a break; getResourceName converts the numeric id to its qualified name
    // so the message identifies the view. It throws its own exception if the id has no name in
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
