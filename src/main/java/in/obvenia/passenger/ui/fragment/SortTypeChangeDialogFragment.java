/*
 * A bottom sheet for choosing whether offers are sorted by date or by price, with the current
 * order bold and ticked. It can be closed only by choosing an option. A tap passes the chosen
 * constant to the host OffersActivity and closes the sheet, so the host must be that activity.
 */
package in.obvenia.passenger.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.activity.OffersActivity;
import in.obvenia.passenger.utils.Constants;

public class SortTypeChangeDialogFragment extends BottomSheetDialogFragment {
    public static SortTypeChangeDialogFragment newInstance(int orderType) {
        SortTypeChangeDialogFragment sortTypeChangeDialogFragment = new SortTypeChangeDialogFragment();

        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        sortTypeChangeDialogFragment.setArguments(args);

        return sortTypeChangeDialogFragment;
    }

    private ImageView imageView1, imageView2;
    private TextView textViewOrderDate, textViewOrderPrice;
    /**
     * The order shown as current. updateUI treats any value other than ORDER_TYPE_DATE as price.
     */
    private int orderType;

    /**
     * Casts the host, which throws ClassCastException for any activity other than OffersActivity.
     */
    private void selectOrderDate(View view) {
        ((OffersActivity) getActivity()).setOfferOrderType(Constants.ORDER_TYPE_DATE);
        dismiss();
    }

    private void selectOrderPrice(View view) {
        ((OffersActivity) getActivity()).setOfferOrderType(Constants.ORDER_TYPE_PRICE);
        dismiss();
    }

    /**
     * Checks only against the date constant, so exactly one row is always highlighted. A value
     * equal to neither constant still marks price.
     */
    private void updateUI() {
        textViewOrderDate.setTypeface(null, orderType == Constants.ORDER_TYPE_DATE ? Typeface.BOLD : Typeface.NORMAL);
        textViewOrderPrice.setTypeface(null, orderType == Constants.ORDER_TYPE_DATE ? Typeface.NORMAL : Typeface.BOLD);

        imageView1.setVisibility(orderType == Constants.ORDER_TYPE_DATE ? View.VISIBLE : View.GONE);
        imageView2.setVisibility(orderType == Constants.ORDER_TYPE_DATE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments fill in for saved state on first creation, and both use the "orderType"
        // key.
        if (savedInstanceState == null)
            savedInstanceState = getArguments();

        if (savedInstanceState != null) {
            orderType = savedInstanceState.getInt("orderType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("orderType", orderType);

        super.onSaveInstanceState(outState);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.fragment_offers_filter, null);
        dialog.setContentView(contentView);
        // Back presses and outside taps don't close the sheet. Only picking an option does.
        setCancelable(false);

        textViewOrderDate = contentView.findViewById(R.id.textViewOrderDate);
        textViewOrderPrice = contentView.findViewById(R.id.textViewOrderPrice);

        imageView1 = contentView.findViewById(R.id.imageView1);
        imageView2 = contentView.findViewById(R.id.imageView2);

        // Unlike the payment sheet, the text views themselves take the taps, not surrounding
        // layouts.
        textViewOrderDate.setOnClickListener(this::selectOrderDate);
        textViewOrderPrice.setOnClickListener(this::selectOrderPrice);

        updateUI();
    }
}
