package in.obvenia.passenger.ui.widget.expireddate;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Shows SimpleDatePickerDialog as a DialogFragment, starting at the given year and zero-based
 * month.
 */
public class SimpleDatePickerDialogFragment extends DialogFragment {

    private SimpleDatePickerDialog.OnDateSetListener listener;

    public static SimpleDatePickerDialogFragment getInstance(int year, int month) {
        SimpleDatePickerDialogFragment fragment = new SimpleDatePickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", month);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDateSetListener(SimpleDatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A fragment recreated by the system has lost its listener; the host activity takes it
        // then, when it is one.
        if (listener == null && getActivity() instanceof SimpleDatePickerDialog.OnDateSetListener) {
            listener = (SimpleDatePickerDialog.OnDateSetListener) getActivity();
        }
        Bundle args = requireArguments();
        return new SimpleDatePickerDialog(requireContext(), listener, args.getInt("year"), args.getInt("month"));
    }
}
