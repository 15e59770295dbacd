/*
 * Pages through saved credit cards in a ViewPager, building each card view on demand. A page shows
 * the alias, the number split into groups of four, the owner, a selected marker, and a brand icon
 * chosen by the first digit. The card's status decides whether confirm controls appear. Taps on
 * the card or the confirm controls go back to the owning activity. Each page is narrower than the
 * pager, so the next card peeks in.
 */
package in.obvenia.passenger.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import in.obvenia.passenger.R;
import in.obvenia.passenger.model.CreditCard;
import in.obvenia.passenger.ui.activity.CreditCardsActivity;

import java.util.List;

public class CreditCardImageAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private List<CreditCard> creditCards;
    private CreditCardsActivity creditCardsActivity;

    public CreditCardImageAdapter(CreditCardsActivity creditCardsActivity, List<CreditCard> creditCards) {
        this.creditCardsActivity = creditCardsActivity;
        this.creditCards = creditCards;
        inflater = LayoutInflater.from(creditCardsActivity);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so identity is a plain view
        // comparison.
        return view.equals(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Undoes the addView in instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Counts whatever list setList last set.
        return creditCards.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.credit_card_image_2, container, false);
        final CreditCard creditCard = creditCards.get(position);

        String number = "";

        //split the number into groups of four digits
        if (creditCard.getNumber() != null && creditCard.getNumber().length() >= 12) {
            // Applies only to numbers of 12 or more characters. A 12-digit number gets its first
            // space at the very end; for example, "411122223333" becomes "4111 2222 3333 ".
            StringBuilder sb = new StringBuilder(creditCard.getNumber());
            // Inserting from the highest index first keeps the earlier positions valid. For
            // example, "4111222233334444" becomes "4111 2222 3333 4444". A shorter number, such
            // as " " or "", is shown as it is, and a null one as empty text.
            sb.insert(12, " ");
            sb.insert(8, " ");
            sb.insert(4, " ");
            number = sb.toString();
        } else {
            number = creditCard.getNumber();
        }

        ((TextView) view.findViewById(R.id.textViewAlias)).setText(creditCard.getAlias());
        ((TextView) view.findViewById(R.id.textViewNumbers)).setText(number);
        ((TextView) view.findViewById(R.id.textViewOwner)).setText(creditCard.getName() != null ? creditCard.getName() : "");
        // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected cards
        // have the same layout.
        view.findViewById(R.id.priorLayout).setVisibility(creditCard.isSelected() ? View.VISIBLE : View.INVISIBLE);

        String cardNumber = creditCards.get(position).getNumber();
        final ImageView imageView = view.findViewById(R.id.imageView);
        // Hidden by default, so numbers starting with any digit other than 4, 5 or 3, and null
        // numbers, show no brand icon.
        imageView.setVisibility(View.GONE);

        if (cardNumber != null) {
            if (cardNumber.startsWith("4")) {
                //visa
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.credit_card_visa);
            } else if (cardNumber.startsWith("5")) {
                //mastercard
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.credit_card_master);
            } else if (cardNumber.startsWith("3")) {
                //amex
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.credit_card_amex);
            }
        }

        // Opens the activity's detail view for this card.
        view.findViewById(R.id.cardView).setOnClickListener(v -> showCardDetail(creditCard, v));

        // The view must be attached to the container before it is returned, as the pager contract
        // needs.
        container.addView(view, 0);
        final ImageView imageViewConfirm = view.findViewById(R.id.imageViewConfirm);
        final TextView textViewConfirm = view.findViewById(R.id.textViewConfirm);

        // Statuses 0 to 3 show the confirm controls and wire them to approve this card. Statuses 4
        // and 5 hide them. A null status or any other value leaves them as the freshly inflated
        // layout defines them.
        if (creditCard.getStatus() != null) {
            switch (creditCard.getStatus()) {
                case 0:
                case 1:
                case 2:
                case 3:
                    imageViewConfirm.setVisibility(View.VISIBLE);
                    textViewConfirm.setVisibility(View.VISIBLE);
                    // The image and the text both approve the same card id.
                    imageViewConfirm.setOnClickListener(v -> approveCardByImage(creditCard, v));
                    textViewConfirm.setOnClickListener(v -> approveCardByText(creditCard, v));
                    break;
                case 4:
                case 5:
                    imageViewConfirm.setVisibility(View.GONE);
                    textViewConfirm.setVisibility(View.GONE);
                    imageViewConfirm.setOnClickListener(null);
                    textViewConfirm.setOnClickListener(null);
                    break;
            }
        }

        return view;
    }

    private void showCardDetail(CreditCard creditCard, View v) {
        creditCardsActivity.showDetail(creditCard);
    }

    private void approveCardByImage(CreditCard creditCard, View view) {
        creditCardsActivity.approveCard(creditCard.getId());
    }

    private void approveCardByText(CreditCard creditCard, View view) {
        creditCardsActivity.approveCard(creditCard.getId());
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 92% of the pager width, leaving room for the neighbouring card to show.
        return 0.92f;
    }

    public void setList(List<CreditCard> list) {
        // Already built pages and the count change only after the caller notifies the adapter.
        this.creditCards = list;
    }
}
