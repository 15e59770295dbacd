/*
 * Wraps month and year NumberPickers from month_year_picker in an AlertDialog. Months show the
 * locale's short names for indices 0 to 11. Years run from the given year upward and do not wrap.
 * OK passes the picked year and zero-based month to the listener; Cancel only dismisses.
 */
package in.obvenia.passenger.ui.widget.expireddate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import java.text.DateFormatSymbols;
import java.util.Arrays;

import in.obvenia.passenger.R;
import in.obvenia.passenger.databinding.MonthYearPickerBinding;

/**
 * Month and year picker (no day) over month_year_picker, for a card's expiry date. Years run from
 * the given year to 20 years later.
 */
public class SimpleDatePickerDialog extends AlertDialog {

    private static final int YEARS = 20;

    /**
     * Gets the picked year and zero-based month (January is 0).
     */
    public interface OnDateSetListener {
        void onDateSet(int year, int monthOfYear);
    }

    private final MonthYearPickerBinding binding;
    private final OnDateSetListener listener;

    public SimpleDatePickerDialog(Context context, OnDateSetListener listener, int year, int month) {
        super(context);
        this.listener = listener;

        binding = MonthYearPickerBinding.inflate(LayoutInflater.from(context));
        binding.month.setMinValue(0);
        binding.month.setMaxValue(11);
        // getShortMonths can return 13 entries, with room for a thirteenth month, so it is cut to
        // 12 to match the range 0 to 11.
        binding.month.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
        binding.month.setValue(month);
        // The given year is also the earliest one offered, so a start year Y offers Y to Y + 20,
        // which is 21 choices.
        binding.year.setMinValue(year);
        binding.year.setMaxValue(year + YEARS);
        binding.year.setValue(year);
        binding.year.setWrapSelectorWheel(false);
        setView(binding.getRoot());

        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), this::onOkClicked);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
    }

    private void onOkClicked(DialogInterface dialog, int which) {
        // Reads the current values of both wheels when OK is clicked. The listener must not be
        // null here.
        listener.onDateSet(binding.year.getValue(), binding.month.getValue());
    }
}
