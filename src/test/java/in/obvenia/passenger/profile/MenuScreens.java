package in.obvenia.passenger.profile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import in.obvenia.passenger.AppTest;
import in.obvenia.passenger.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/** The screens of the side menu: how the passenger reaches them and answers their dialogs. */
abstract class MenuScreens extends AppTest {
    @Before
    public void forgetFileProviderPaths() throws ReflectiveOperationException {
        // A new process starts with no cached FileProvider paths; the ones of an earlier test name
        // that test's data folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Opens the side menu (the map's menu button, or the menu icon of other screens) and taps the item. */
    protected Activity menu(int item) {
        click(view(R.id.cardViewMenu) != null ? R.id.cardViewMenu : R.id.backView);
        assertTrue(view(item).isShown());
        return click(item);
    }

    /** The message of the alert on screen, or null. */
    protected String alert() {
        AlertDialog dialog = shownAlert();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps a button of the alert on screen and runs until the screen waits. */
    protected Activity answer(int button) {
        assertTrue(shownAlert().getButton(button).performClick());
        return device.run();
    }

    private static AlertDialog shownAlert() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof AlertDialog && dialogs.get(i).isShowing()) {
                return (AlertDialog) dialogs.get(i);
            }
        }
        return null;
    }

    /** The dialog fragment of that class open on the screen in front, or null. */
    protected <T extends DialogFragment> T fragment(Class<T> type) {
        for (Fragment f : ((FragmentActivity) device.top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
        }
        return null;
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The passenger enters the SMS password on the bank's 3-D Secure page and sends it: the page in
     * the WebView goes to its form's target, which the WebView loads.
     */
    protected void sendBankPage(DialogFragment page) {
        WebView webView = page.getView().findViewById(R.id.webView);
        Matcher form = Pattern.compile("action=\"([^\"]+)\"><input type=\"hidden\" name=\"(\\w+)\" value=\"(\\d+)\"")
                .matcher(shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertTrue(form.find());
        String url = form.group(1) + "?" + form.group(2) + "=" + form.group(3) + "&code=123456";
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(response.isSuccessful());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        device.run();
    }
}
