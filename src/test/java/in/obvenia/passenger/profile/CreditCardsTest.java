/*
 * Tests the credit-card screens reached from the menu: the saved cards in a pager, confirming a
 * pending card through the 3-D Secure bank page, the add form's checks in order, and deleting a
 * card. setBillingPaid decides the backend's answer to the bank page, so it must be called first
 * for a card to be confirmed or added. saveAndExpect saves the form, checks its alert and
 * dismisses it; countCards reads the pager's size.
 */
package in.obvenia.passenger.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

import in.obvenia.passenger.BuildConfig;
import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.activity.AddCreditCardActivity;
import in.obvenia.passenger.ui.activity.CreditCardsActivity;
import in.obvenia.passenger.ui.activity.DetailCreditCardActivity;
import in.obvenia.passenger.ui.fragment.ThreeDSecureFragment;

import org.junit.Test;

public class CreditCardsTest extends MenuScreens {
    @Test
    public void confirmPendingCardWithThreeDSecure() {
        signIn("5321234567");
        menu(R.id.menu_item_credit_cards);
        // The pager shows only once the cards have loaded, so the fields are read after it.
        device.waitUntil(() -> view(R.id.viewPager).isShown(), 30000);
        assertEquals("My Visa", text(R.id.textViewAlias));
        assertEquals("4111 11** **** 1111", text(R.id.textViewNumbers));
        assertEquals("ALI YILMAZ", text(R.id.textViewOwner));
        assertTrue(view(R.id.imageView).isShown());
        // This card is still pending, so the confirm button and its text are on its page.
        assertTrue(view(R.id.priorLayout).isShown());
        assertReadable(view(R.id.textView1));
        assertReadable(view(R.id.textViewConfirm));

        // Set before the bank page is sent, so the callback confirms the card.
        backend.setBillingPaid(true);
        click(R.id.textViewConfirm);
        sendBankPage(fragment(ThreeDSecureFragment.class));
        // The confirm button hides once the card is confirmed; by then the bank page's fragment is
        // gone.
        device.waitUntil(() -> !view(R.id.textViewConfirm).isShown(), 30000);
        assertNull(fragment(ThreeDSecureFragment.class));
        assertEquals("My Visa", text(R.id.textViewAlias));
    }

    @Test
    public void aCardWithoutItsNumberShows() {
        signIn("5447654321");
        menu(R.id.menu_item_credit_cards);
        device.waitUntil(() -> view(R.id.viewPager).isShown(), 30000);
        assertEquals("Old card", text(R.id.textViewAlias));
        // A second passenger's card without a number shows its alias and an empty number field.
        assertEquals("", text(R.id.textViewNumbers));
    }

    @Test
    public void theBankPageEndsWhileTheAppIsInTheBackground() {
        signIn("5321234567");
        menu(R.id.menu_item_credit_cards);
        device.waitUntil(() -> view(R.id.viewPager).isShown(), 30000);
        click(R.id.textViewConfirm);
        WebView page = fragment(ThreeDSecureFragment.class).requireView().findViewById(R.id.webView);

        // The passenger sends the bank's form and switches to another app; the callback page then finishes loading.
        device.home();
        shadowOf(page).getWebViewClient().onPageFinished(page, BuildConfig.BASE_URL + "/billing/callback3DSecure?card=1");
        device.reopen();
        // Back in front, the bank page is closed; billing was not set as paid, so the card stays
        // pending with its confirm button.
        assertNull(fragment(ThreeDSecureFragment.class));
        assertTrue(view(R.id.textViewConfirm).isShown());
    }

    @Test
    public void addCardWithItsChecksThenThreeDSecure() {
        signIn("5321234567");
        menu(R.id.menu_item_credit_cards);
        device.waitUntil(() -> view(R.id.viewPager).isShown(), 30000);
        Activity form = click(R.id.layoutNewCard);
        saveAndExpect(form.getString(R.string.please_enter_your_card_name));
        // Spaces around the name pass this check, so the next save moves on to the holder's name.
        type(R.id.editTextCardName, " Work ");
        saveAndExpect(form.getString(R.string.please_enter_credit_card_place_holder));
        type(R.id.editTextName, "Ali Yilmaz");
        // Twelve digits are rejected; sixteen are accepted and shown in groups of four.
        type(R.id.editTextCardNumber, "5555 5555 5555");
        saveAndExpect(form.getString(R.string.invalid_credit_card_number));
        type(R.id.editTextCardNumber, "5555555555554444");
        assertEquals("5555 5555 5555 4444", text(R.id.editTextCardNumber));
        // Saving here gives the CVV message; once only an expiry is picked, the next save gives
        // the terms message instead.
        saveAndExpect(form.getString(R.string.invalid_cvv));
        click(R.id.editTextExpired);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(text(R.id.editTextExpired).matches("\\d\\d/\\d\\d"));
        saveAndExpect(form.getString(R.string.please_confirm_terms_of_use));
        click(R.id.textView5);

        // The bank answers unpaid: the form closes and the list stays as it was.
        click(R.id.layoutButton);
        sendBankPage(fragment(ThreeDSecureFragment.class));
        // With billing unpaid the form closes without an alert and the list keeps its first card.
        device.waitUntil(() -> device.top() instanceof CreditCardsActivity, 30000);
        assertNull(alert());
        assertEquals("My Visa", text(R.id.textViewAlias));

        backend.setBillingPaid(true);
        click(R.id.layoutNewCard);
        type(R.id.editTextCardName, "Work");
        type(R.id.editTextName, "Ali Yilmaz");
        type(R.id.editTextCardNumber, "5555555555554444");
        click(R.id.editTextExpired);
        answer(DialogInterface.BUTTON_POSITIVE);
        click(R.id.textView5);
        click(R.id.layoutButton);
        sendBankPage(fragment(ThreeDSecureFragment.class));
        device.waitUntil(() -> device.top() instanceof CreditCardsActivity && alert() != null, 30000);
        assertEquals(form.getString(R.string.credit_card_successfully_added), alert());
        // After the success alert the list reloads; three cards in the pager mark the new card as
        // added.
        device.waitUntil(() -> view(R.id.textViewAlias) != null && countCards() == 3, 30000);
    }

    @Test
    public void deleteCardLeavesTheEmptyList() {
        signIn("5321234567");
        menu(R.id.menu_item_credit_cards);
        device.waitUntil(() -> view(R.id.viewPager).isShown(), 30000);
        Activity detail = click(R.id.cardView);
        assertTrue(detail instanceof DetailCreditCardActivity);
        assertEquals("My Visa", text(R.id.editTextCardName));
        assertEquals("411111******1111", text(R.id.editTextCardNumber));
        click(R.id.layoutButton);
        assertEquals(detail.getString(R.string.confirm_credit_card_will_be_removed), alert());
        answer(DialogInterface.BUTTON_POSITIVE);
        // After deletion the list screen shows the empty state and hides the pager.
        device.waitUntil(() -> device.top() instanceof CreditCardsActivity && view(R.id.layoutNotFound).isShown(), 30000);
        assertEquals(detail.getString(R.string.credit_card_successfully_deleted), alert());
        assertEquals(View.GONE, view(R.id.viewPager).getVisibility());
    }

    /**
     * Checks the form is still in front, saves, compares the alert, then dismisses it so the next
     * step starts with no alert open.
     */
    private void saveAndExpect(String message) {
        assertTrue(device.top() instanceof AddCreditCardActivity);
        click(R.id.layoutButton);
        assertEquals(message, alert());
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    private int countCards() {
        return ((androidx.viewpager.widget.ViewPager) view(R.id.viewPager)).getAdapter().getCount();
    }
}
