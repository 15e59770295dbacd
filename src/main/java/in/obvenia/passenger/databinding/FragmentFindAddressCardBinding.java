/*
 * Binds the address card layout, a root ConstraintLayout holding two Montserrat text views and a
 * plain view, to typed references. The inflate overloads funnel into bind, which resolves the
 * three children in order and either constructs the holder or throws, naming the first absent id.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class FragmentFindAddressCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root: bind casts rootView into this field, so layout and getRoot refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MontserratTextView textViewContent;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final View view0;

  private FragmentFindAddressCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull MontserratTextView textViewContent,
      @NonNull MontserratTextView textViewTitle, @NonNull View view0) {
    this.rootView = rootView;
    this.layout = layout;
    this.textViewContent = textViewContent;
    this.textViewTitle = textViewTitle;
    this.view0 = view0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindAddressCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindAddressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true the root is added to parent afterwards, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_find_address_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindAddressCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Example: if the layout lacks textViewTitle, id is still R.id.textViewTitle when the break
    // fires, so the message ends with that resource's name in package:type/entry form.
    missingId: {
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.textViewContent;
      MontserratTextView textViewContent = rootView.findViewById(R.id.textViewContent);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MontserratTextView textViewTitle = rootView.findViewById(R.id.textViewTitle);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = rootView.findViewById(R.id.view0);
      if (view0 == null) {
        break missingId;
      }

      return new FragmentFindAddressCardBinding((ConstraintLayout) rootView, layout,
          textViewContent, textViewTitle, view0);
    }
    // Reached only through a break. getResourceName turns the recorded int id back into its name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
