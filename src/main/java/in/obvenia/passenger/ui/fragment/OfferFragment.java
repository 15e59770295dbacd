/*
 * Shows one offer as a full-screen dialog with the driver, price, vehicle, route, dates and a
 * picture gallery, and lets the passenger pick a payment type, open the rent agreement and sales
 * contract PDFs, and accept. The host activity must be a BaseActivity, which supplies alerts, the
 * fragment manager and the driver and slideshow dialogs; its OfferFragmentListener receives the
 * accept. The offer, vehicle properties and chosen payment type travel in the arguments bundle and
 * are saved again in onSaveInstanceState, so onCreate must fill them before onCreateView reads
 * them. A new payment choice comes back through selectedPaymentTypeChanged, which updates the
 * views and stores the type in Application.
 */
package in.obvenia.passenger.ui.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.model.Offer;
import in.obvenia.passenger.service.CustomCallback;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.ui.activity.BaseActivity;
import in.obvenia.passenger.ui.adapter.GalleryAdapter;
import in.obvenia.passenger.ui.dialog.SingleImageDialog;
import in.obvenia.passenger.utils.AlertUtils;
import in.obvenia.passenger.utils.Constants;
import in.obvenia.passenger.utils.Helper;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.Wrapper;

import retrofit2.Response;

public class OfferFragment extends DialogFragment implements PaymentChangeDialogFragment.PaymentTypeChangeListener {

    private static final String TAG = "OfferFragment";

    private ZuppyRestApiService restApiService;
    private OfferFragmentListener offerFragmentListener;
    /**
     * The PDF viewer shown last, kept so that opening either agreement first dismisses the one
     * already open.
     */
    private PdfViewerFragment pdfViewerFragment;
    /**
     * Kept so onSaveInstanceState can save an open payment dialog and onCreate can get its
     * reference back after recreation.
     */
    private PaymentChangeDialogFragment paymentChangeDialogFragment;
    /**
     * Set in onAttach and cleared in onDetach, so null means detached; the driver click, rent
     * agreement and response callback check it before use.
     */
    private BaseActivity baseActivity;
    private Offer offer;
    private String vehicleProperties;
    /**
     * One of the Constants.PAYMENT_TYPE_* values; it starts as the request's payment type and then
     * follows each choice made in the payment dialog.
     */
    private int selectedPaymentType;
    private ImageView imageViewPaymentType;
    private TextView textViewPaymentType;

    /**
     * The first payment type is read from the offer's request, so offer.getRequest() must not be
     * null here.
     */
    public static OfferFragment newInstance(Offer offer, String vehicleProperties) {
        OfferFragment fragment = new OfferFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("offer", offer);
        bundle.putString("vehicleProperties", vehicleProperties);
        bundle.putInt("selectedPaymentType", offer.getRequest().getPaymentType());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens the payment dialog preset to the current type; the new choice arrives through
     * selectedPaymentTypeChanged.
     */
    private void selectPayment(View view) {
        paymentChangeDialogFragment = PaymentChangeDialogFragment.newInstance(selectedPaymentType);
        paymentChangeDialogFragment.show(baseActivity.getSupportFragmentManager(), paymentChangeDialogFragment.getTag());
    }

    private void onBackPressed() {
        dismiss();
    }

    /**
     * Retry path for the sales contract callback; it repeats the whole request with the same view
     * to lock.
     */
    private void retrySalesContractPdf(View view) {
        createSalesContractPdf(view);
    }

    private void onCloseButtonClick(View view) {
        dismiss();
    }

    private void onBackViewClick(View view) {
        dismiss();
    }

    /**
     * The tapped view is passed on to showDriverDialog, and nothing happens while detached.
     */
    private void onDriverLayoutClick(View view) {
        if (baseActivity != null) {
            baseActivity.showDriverDialog(offer.getDriver(), true, view);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host is not a BaseActivity, while the
        // listener just stays null when the host doesn't implement OfferFragmentListener.
        baseActivity = (BaseActivity) context;
        if (context instanceof OfferFragmentListener) {
            offerFragmentListener = (OfferFragmentListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LightStyle);
        // A saved state wins over the arguments, so a payment type picked before recreation isn't
        // reset to the request's type.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getArguments();
        }
        if (bundle != null) {
            offer = bundle.getParcelable("offer");
            vehicleProperties = bundle.getString("vehicleProperties");
            selectedPaymentType = bundle.getInt("selectedPaymentType");
            // Gets back the payment dialog reference stored by onSaveInstanceState; the arguments
            // bundle never carries that key.
            paymentChangeDialogFragment = (PaymentChangeDialogFragment) getActivity().getSupportFragmentManager().getFragment(bundle, "paymentChangeDialogFragment");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_offer_summary, container, false);

        //region Set Listeners
        view.findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseButtonClick(view);
            }
        });

        view.findViewById(R.id.backView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackViewClick(view);
            }
        });

        view.findViewById(R.id.layoutDriver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDriverLayoutClick(view);
            }
        });
        //endregion

        final ImageView imageViewDriverPhoto = view.findViewById(R.id.imageViewAvatar);

        // Replaces the backView listener set above, so backView clicks go through handleBackClick;
        // both routes end in dismiss().
        view.findViewById(R.id.backView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackClick(view);
            }
        });

        RecyclerView vehicleGalleryRecyclerView = view.findViewById(R.id.recyclerView);
        imageViewPaymentType = view.findViewById(R.id.imageViewPaymentType);
        textViewPaymentType = view.findViewById(R.id.textViewPaymentType);
        CheckBox checkboxConfirmRent = view.findViewById(R.id.checkbox1);
        CheckBox checkboxConfirmTerm = view.findViewById(R.id.checkbox2);

        Helper.spanText(view.findViewById(R.id.textViewRentAgreement), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRentAgreement(view);
            }
        });
        TextView textViewTerm = view.findViewById(R.id.textViewTerm);
        SpannableString spannableLink = new SpannableString(getString(R.string.confirm_sales_agreement_link));
        // The span covers the whole link string and opens the sales contract, which needs a server
        // request first.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Cancels deferred high-level input events already posted for the view, such as a
                // pending click or long press, so only the link action runs.
                view.cancelPendingInputEvents();
                createSalesContractPdf(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        spannableLink.setSpan(clickableSpan, 0, spannableLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // expandTemplate puts the clickable link where the template has its ^1 placeholder; the
        // LinkMovementMethod set next is what delivers taps to the span.
        textViewTerm.setText(TextUtils.expandTemplate(getString(R.string.confirm_sales_agreement), spannableLink));
        textViewTerm.setMovementMethod(LinkMovementMethod.getInstance());
        final EditText editTextPromo = view.findViewById(R.id.editTextPromoCode);

        // Must run after imageViewPaymentType and textViewPaymentType are found above, because it
        // writes to both. It shows the request's type, or the type picked before recreation.
        selectedPaymentTypeChanged(selectedPaymentType);

        Helper.setImage(getContext(), imageViewDriverPhoto, offer.getDriver().getProfilePic());

        // The avatar can be tapped to enlarge the photo only when the driver has a profile
        // picture.
        if (offer.getDriver().getProfilePic() != null) {
            imageViewDriverPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new SingleImageDialog(getContext(), offer.getDriver().getProfilePic()).show();
                }
            });
        }

        TextView textViewPriceWithoutPromo = view.findViewById(R.id.textViewOfferPriceWithoutPromo);

        // Without a revised price only the offer price shows, and the struck price and promo title
        // are hidden. With one, e.g. price 120 and revised 100, the main text shows 100 and the
        // second shows 120 struck through. Both values are cut to int before formatting.
        if (offer.getRevisedPrice() == null) {
            TextView textViewPrice = view.findViewById(R.id.textViewOfferPrice);
            textViewPrice.setText(Helper.currencyConverter(offer.getPrice().intValue(), true));
            textViewPriceWithoutPromo.setVisibility(View.GONE);
            view.findViewById(R.id.textViewPromoTitle).setVisibility(View.GONE);
        } else {
            TextView textViewPriceWithPromoCode = view.findViewById(R.id.textViewOfferPrice);
            textViewPriceWithPromoCode.setText(Helper.currencyConverter(offer.getRevisedPrice().intValue(), true));
            textViewPriceWithoutPromo.setText(Helper.currencyConverter(offer.getPrice().intValue(), true));
            textViewPriceWithoutPromo.setPaintFlags(textViewPriceWithoutPromo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        ((TextView) view.findViewById(R.id.textViewVehicleModel)).setText(offer.getVehicle().getBrandModel().toString());
        ((TextView) view.findViewById(R.id.textViewVehicleModelYear)).setText(String.format("(%s)", offer.getVehicle().getYear()));
        ((TextView) view.findViewById(R.id.textViewCapacity)).setText(offer.getVehicle().getSeat());
        ((TextView) view.findViewById(R.id.textViewSuiteCaseCapacity)).setText(String.valueOf(offer.getVehicle().getBrandModel().getBaggageCount()));
        ((TextView) view.findViewById(R.id.textViewDriverName)).setText(Helper.filterName(offer.getDriver().getFirstName() + " " + offer.getDriver().getLastname()));
        ((TextView) view.findViewById(R.id.textViewA)).setText(offer.getRequest().getStartLocation());
        ((TextView) view.findViewById(R.id.textViewB)).setText(offer.getRequest().getEndLocation());
        TextView textViewDepartureDate = view.findViewById(R.id.textViewDepartureDate);
        textViewDepartureDate.setText(Constants.longFormat.format(offer.getRequest().getStartTime()));
        TextView textViewCarFeatures = view.findViewById(R.id.textViewCarFeatures);
        textViewCarFeatures.setText(vehicleProperties);

        // The return date and its label stay visible only when roundTrip is TRUE and an end time
        // is set; a null roundTrip counts as one-way.
        if (offer.getRequest().getRoundTrip() == null || !offer.getRequest().getRoundTrip() || offer.getRequest().getEndTime() == null) {
            view.findViewById(R.id.textViewReturnDate).setVisibility(View.GONE);
            view.findViewById(R.id.textView7).setVisibility(View.GONE);
        } else {
            TextView textViewReturnDate = view.findViewById(R.id.textViewReturnDate);
            textViewReturnDate.setText(Constants.longFormat.format(offer.getRequest().getEndTime()));
        }

        view.findViewById(R.id.layoutPaymentType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPayment(view);
            }
        });

        final RelativeLayout layoutAccept = view.findViewById(R.id.layoutButtonAccept);

        layoutAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // The two boxes are checked in order, rent agreement first; at the first unticked
                // one the scroll view jumps to its bottom, a warning shows and nothing is sent.
                if (!checkboxConfirmRent.isChecked()) {
                    ((NestedScrollView) view.findViewById(R.id.scrollView)).fullScroll(NestedScrollView.FOCUS_DOWN);
                    getAlerts().showWarningMessage(getString(R.string.please_confirm_rent_agreement));
                    return;
                }
                if (!checkboxConfirmTerm.isChecked()) {
                    ((NestedScrollView) view.findViewById(R.id.scrollView)).fullScroll(NestedScrollView.FOCUS_DOWN);
                    getAlerts().showWarningMessage(getString(R.string.please_confirm_sale_agreement));
                    return;
                }
                // The accept button is handed over as the view to lock while the listener works;
                // the promo code goes as typed, an empty box giving "".
                offerFragmentListener.acceptOffer(offer.getId(), new View[]{layoutAccept}, selectedPaymentType, String.valueOf(editTextPromo.getText()));
            }
        });

        // Five fixed slots in the order front, back, left, right, inside; the adapter gets them as
        // they are, nulls included.
        String[] images = new String[5];
        images[0] = offer.getVehicle().getFrontPic();
        images[1] = offer.getVehicle().getBackPic();
        images[2] = offer.getVehicle().getLeftPic();
        images[3] = offer.getVehicle().getRightPic();
        images[4] = offer.getVehicle().getInPic();

        vehicleGalleryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        vehicleGalleryRecyclerView.setAdapter(new GalleryAdapter(baseActivity.getApplicationContext(), images));
        vehicleGalleryRecyclerView.setLayoutManager(new LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false));
        vehicleGalleryRecyclerView.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(baseActivity.getApplicationContext(), vehicleGalleryRecyclerView, new GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Every picture opens the slideshow for the whole vehicle; the tapped position is
                // not used.
                if (baseActivity != null) {
                    baseActivity.showSlideshow(offer.getVehicle());
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        Helper.point(getContext(), offer.getDriver().getPoint(), view.findViewById(R.id.layoutRating));

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a response arriving later sees null and doesn't touch a detached activity.
        baseActivity = null;
        offerFragmentListener = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The same keys as newInstance, so onCreate reads either bundle the same way.
        outState.putParcelable("offer", offer);
        outState.putString("vehicleProperties", vehicleProperties);
        outState.putInt("selectedPaymentType", selectedPaymentType);
        // Only a dialog that is still added is saved; putFragment accepts only fragments currently
        // held by that fragment manager.
        if (paymentChangeDialogFragment != null && paymentChangeDialogFragment.isAdded())
            baseActivity.getSupportFragmentManager().putFragment(outState, "paymentChangeDialogFragment", paymentChangeDialogFragment);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void selectedPaymentTypeChanged(int paymentType) {
        selectedPaymentType = paymentType;
        switch (paymentType) {
            case Constants.PAYMENT_TYPE_CASH:
                imageViewPaymentType.setImageDrawable(baseActivity.getDrawable(R.drawable.nakit_odeme));
                imageViewPaymentType.clearColorFilter();
                textViewPaymentType.setText(getString(R.string.cash));
                break;
            case Constants.PAYMENT_TYPE_CREDIT_CARD:
                imageViewPaymentType.setImageDrawable(baseActivity.getDrawable(R.drawable.kartla_odeme));
                imageViewPaymentType.clearColorFilter();
                textViewPaymentType.setText(getString(R.string.credit_card));
                break;
            case Constants.PAYMENT_TYPE_BKM:
                imageViewPaymentType.setImageDrawable(baseActivity.getDrawable(R.drawable.bkm_express_logo));
                imageViewPaymentType.setColorFilter(ContextCompat.getColor(baseActivity, R.color.bkm_express_blue), PorterDuff.Mode.SRC_IN);
                textViewPaymentType.setText("");
                break;
        }
        // Runs for every value, an unmatched type included.
        Application.setSelectedPaymentType(baseActivity, selectedPaymentType);
    }

    /**
     * Implemented by the host activity, which sends the acceptance.
     */
    public interface OfferFragmentListener {
        void acceptOffer(long offerId, View[] lockOnProcessViews, int paymentType, String promoCode);
    }

    private void handleBackClick(View view) {
        onBackPressed();
    }

    /**
     * A null agreement returns silently. The open viewer is dismissed before the emptiness check,
     * so an empty value still closes it and then shows the not-found error.
     */
    private void showRentAgreement(final View view) {
        if (baseActivity == null) {
            return;
        }
        String rentAgreementBase64 = Application.getRentAgreement(getContext());
        if (rentAgreementBase64 == null) {
            return;
        }
        if (pdfViewerFragment != null && pdfViewerFragment.isAdded()) {
            pdfViewerFragment.dismiss();
        }
        if (Helper.isStringEmpty(rentAgreementBase64)) {
            getAlerts().showErrorMessage(getString(R.string.not_found_file));
            return;
        }
        pdfViewerFragment = PdfViewerFragment.newInstance(getString(R.string.rent_agreement), "zuppin_vehicle_rent_agreement.pdf", rentAgreementBase64);
        pdfViewerFragment.show(baseActivity.getSupportFragmentManager(), pdfViewerFragment.getTag());
    }

    /**
     * Order matters: lock the view, show the progress wheel, then send; each response stops the
     * wheel. The Runnable given to CustomCallback retries with the same view.
     */
    private void createSalesContractPdf(final View view) {
        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(baseActivity.getApplicationContext());
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(baseActivity, new Runnable() {
            @Override
            public void run() {
                retrySalesContractPdf(view);
            }
        }) {
            private void stopWheeling() {
                getAlerts().stopWheelingProcess();
            }

            private void showSalesContract(String fileBase64) {
                // Any open viewer is dismissed first; an empty file then gives an error instead of
                // a new viewer.
                if (pdfViewerFragment != null && pdfViewerFragment.isAdded()) {
                    pdfViewerFragment.dismiss();
                }
                pdfViewerFragment = PdfViewerFragment.newInstance(getString(R.string.sales_contract), fileBase64, null);
                if (Helper.isStringEmpty(fileBase64)) {
                    getAlerts().showErrorMessage(getString(R.string.not_found_file));
                    return;
                }
                pdfViewerFragment.show(baseActivity.getSupportFragmentManager(), pdfViewerFragment.getTag());
            }

            private void showUnknownError(Wrapper body) {
                getAlerts().showUnknownMessage(body);
            }

            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                // The summary was closed or recreated while the request was on its way: its
                // activity is gone, so there is nothing to show.
                if (baseActivity == null) {
                    return;
                }
                // The wheel is stopped on the UI thread for every response, before the body is
                // looked at.
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopWheeling();
                    }
                });
                // Stays null when the HTTP call fails, so showUnknownError can receive null.
                Wrapper body = null;
                try {
                    if (response.isSuccessful()) {
                        body = response.body();
                        if (body != null && body.isSuccess()) {
                            // An exception here, e.g. from missing data, is logged and falls
                            // through to the unknown error.
                            final String fileBase64 = body.getData().getFile();
                            baseActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showSalesContract(fileBase64);
                                }
                            });
                            return;
                        }
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e);
                }
                // Copied to an effectively final local so the Runnable can use it.
                Wrapper finalBody = body;
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUnknownError(finalBody);
                    }
                });
            }
        };
        callback.setLockViews(view);
        getAlerts().showWheelingProcess();
        zuppyRestApiService.createSalesContractPdf(callback);
    }

    /**
     * Needs an attached activity; baseActivity is null after onDetach.
     */
    private AlertUtils getAlerts() {
        return baseActivity.getAlerts();
    }

    private ZuppyRestApiService getApiService() {
        if (restApiService == null) {
            restApiService = new ZuppyRestApiService(baseActivity);
        }
        return restApiService;
    }

}
