/*
 * Binds the month_year_picker layout, a LinearLayout root holding two NumberPicker views, to typed
 * fields. Both inflate overloads delegate to bind, which finds month and then year and throws
 * naming the first one absent, so a binding always holds both pickers.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;

public final class MonthYearPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker month;

  @NonNull
  public final NumberPicker year;

  private MonthYearPickerBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker month,
      @NonNull NumberPicker year) {
    this.rootView = rootView;
    this.month = month;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthYearPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthYearPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching is done separately below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.month_year_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthYearPickerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.month;
      NumberPicker month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.year;
      NumberPicker year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // Example: if the layout has month but no year, the second check breaks out with id still
      // set to R.id.year, so the message names year.
      return new MonthYearPickerBinding((LinearLayout) rootView, month, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
