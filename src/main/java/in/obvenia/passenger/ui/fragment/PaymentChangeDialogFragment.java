/*
 * A bottom sheet where the user picks one of three payment types (cash, credit card, BKM) and the
 * choice goes back to the host. The current type arrives through the arguments, is restored in
 * onCreate and is shown in setupDialog, where updateUI makes the matching row bold and ticks it.
 * Tapping a row passes that row's constant to the host's PaymentTypeChangeListener and closes the
 * sheet. Back presses and outside taps do not close it, so a row tap is the normal way out.
 */
package in.obvenia.passenger.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import in.obvenia.passenger.R;
import in.obvenia.passenger.utils.Constants;

public class PaymentChangeDialogFragment extends BottomSheetDialogFragment {
    /**
     * Stores the type under "paymentType", the same key that onCreate reads and
     * onSaveInstanceState writes, so first launch and recreation both go through one code path.
     */
    public static PaymentChangeDialogFragment newInstance(int paymentType) {
        PaymentChangeDialogFragment paymentChangeDialogFragment = new PaymentChangeDialogFragment();

        Bundle args = new Bundle();
        args.putInt("paymentType", paymentType);
        paymentChangeDialogFragment.setArguments(args);

        return paymentChangeDialogFragment;
    }

    private ImageView imageViewTick1, imageViewTick2, imageViewTick3;
    private TextView textViewCash, textViewCreditCard, textViewBKM;
    /**
     * The type shown as current. It is 0 when no bundle is found, and it is never changed by a
     * tap, because a tap closes the sheet.
     */
    private int selectedPaymentType;

    private PaymentTypeChangeListener paymentTypeChangeListener;

    /**
     * Each select handler reports a fixed constant instead of the stored type, then closes. No UI
     * update is needed because the sheet goes away.
     */
    private void selectCash(View view) {
        paymentTypeChangeListener.selectedPaymentTypeChanged(Constants.PAYMENT_TYPE_CASH);
        dismiss();
    }

    private void selectCreditCard(View view) {
        paymentTypeChangeListener.selectedPaymentTypeChanged(Constants.PAYMENT_TYPE_CREDIT_CARD);
        dismiss();
    }

    private void selectBkm(View view) {
        paymentTypeChangeListener.selectedPaymentTypeChanged(Constants.PAYMENT_TYPE_BKM);
        dismiss();
    }

    /**
     * A row is highlighted only when selectedPaymentType equals its constant. If the value equals
     * none of the three, every row stays normal with no tick.
     */
    private void updateUI() {
        textViewCash.setTypeface(null, selectedPaymentType == Constants.PAYMENT_TYPE_CASH ? Typeface.BOLD : Typeface.NORMAL);
        textViewCreditCard.setTypeface(null, selectedPaymentType == Constants.PAYMENT_TYPE_CREDIT_CARD ? Typeface.BOLD : Typeface.NORMAL);
        textViewBKM.setTypeface(null, selectedPaymentType == Constants.PAYMENT_TYPE_BKM ? Typeface.BOLD : Typeface.NORMAL);

        imageViewTick1.setVisibility(selectedPaymentType == Constants.PAYMENT_TYPE_CASH ? View.VISIBLE : View.GONE);
        imageViewTick2.setVisibility(selectedPaymentType == Constants.PAYMENT_TYPE_CREDIT_CARD ? View.VISIBLE : View.GONE);
        imageViewTick3.setVisibility(selectedPaymentType == Constants.PAYMENT_TYPE_BKM ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements the interface. Otherwise the field
        // stays null.
        if (context instanceof PaymentTypeChangeListener)
            paymentTypeChangeListener = (PaymentTypeChangeListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state is absent only on first creation, so the arguments from newInstance fill in
        // for it. After recreation the saved bundle carries the same key.
        if (savedInstanceState == null)
            savedInstanceState = getArguments();

        if (savedInstanceState != null)
            selectedPaymentType = savedInstanceState.getInt("paymentType");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("paymentType", selectedPaymentType);
        super.onSaveInstanceState(outState);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // The content view is built and attached here rather than in onCreateView, and the views
        // are looked up from it.
        View contentView = View.inflate(getContext(), R.layout.fragment_payment_type, null);
        dialog.setContentView(contentView);
        // This blocks back presses and outside taps. A row tap or a call to dismiss still closes
        // the sheet.
        setCancelable(false);

        textViewCash = contentView.findViewById(R.id.textViewCash);
        textViewCreditCard = contentView.findViewById(R.id.textViewCreditCard);
        textViewBKM = contentView.findViewById(R.id.textViewBKM);

        imageViewTick1 = contentView.findViewById(R.id.imageViewTick1);
        imageViewTick2 = contentView.findViewById(R.id.imageViewTick2);
        imageViewTick3 = contentView.findViewById(R.id.imageViewTick3);

        // layout1, layout2 and layout3 map to cash, credit card and BKM in that order, matching
        // imageViewTick1, 2 and 3 in updateUI.
        contentView.findViewById(R.id.layout1).setOnClickListener(this::selectCash);
        contentView.findViewById(R.id.layout2).setOnClickListener(this::selectCreditCard);
        contentView.findViewById(R.id.layout3).setOnClickListener(this::selectBkm);

        // This must run after every view field above is assigned, because updateUI uses all six.
        updateUI();
    }

    public interface PaymentTypeChangeListener {
        void selectedPaymentTypeChanged(int selectedPaymentType);
    }
}
