/*
 * Binds the nationality card layout to typed references for its two Montserrat text views, a plain
 * view and the root ConstraintLayout. inflate creates the view tree and hands it to bind. bind
 * checks textView1, textView2 and view0 in that order and throws on the first one findViewById
 * cannot find.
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

public final class FragmentFindNationalityCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; no lookup is done for it.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final View view0;

  private FragmentFindNationalityCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull MontserratTextView textView1,
      @NonNull MontserratTextView textView2, @NonNull View view0) {
    this.rootView = rootView;
    this.layout = layout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.view0 = view0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindNationalityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindNationalityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_find_nationality_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindNationalityCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast happens before any lookup, so a wrong root type surfaces as ClassCastException
      // ahead of any missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Assigning id before each findViewById keeps the exception pointing at the view that is
      // actually missing, not at an earlier one that was found.
      id = R.id.textView1;
      MontserratTextView textView1 = rootView.findViewById(R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      MontserratTextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = rootView.findViewById(R.id.view0);
      if (view0 == null) {
        break missingId;
      }

      return new FragmentFindNationalityCardBinding((ConstraintLayout) rootView, layout, textView1,
          textView2, view0);
    }
    // The exception is a NullPointerException carrying the id's resource name, so a crash log
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
