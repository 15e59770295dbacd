/*
 * Shows a full-screen, untitled dialog whose WebView renders an HTML string handed to newInstance,
 * with JavaScript enabled. While a page loads, the host activity's progress wheel runs:
 * onPageStarted restarts it and onPageFinished stops it. As soon as a page whose URL contains
 * "callbackBkm" starts or finishes loading, the dialog closes itself. The HTML and entityId come
 * from the arguments on first creation and from the saved state after recreation, so
 * onSaveInstanceState must keep writing both keys.
 */
package in.obvenia.passenger.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.activity.BaseActivity;
import in.obvenia.passenger.utils.Logger;

public class BkmPaymentFragment extends DialogFragment {
    private final String TAG = "BkmPaymentFragment";

    private String content;
    private Long entityId;
    private BaseActivity baseActivity;

    public BkmPaymentFragment() {
    }

    /**
     * putLong unboxes entityId, so it must not be null here.
     */
    public static BkmPaymentFragment newInstance(String content, Long entityId) {
        BkmPaymentFragment fragment = new BkmPaymentFragment();
        Bundle arguments = new Bundle();
        arguments.putString("content", content);
        arguments.putLong("entityId", entityId);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void closeDialog(View view) {
        dismiss();
    }

    public Long getEntityId() {
        return entityId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other host fails this cast with a
        // ClassCastException.
        baseActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LightStyle);
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getArguments();
        }
        if (bundle != null) {
            content = bundle.getString("content");
            // Bundle.getLong returns 0 for a missing key, so a saved state written while entityId
            // was null restores it as 0 rather than null.
            entityId = bundle.getLong("entityId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_payment_verify, container, false);

        view.findViewById(R.id.backView).setOnClickListener(this::closeDialog);
        ((TextView) view.findViewById(R.id.textViewTitle)).setText("BKM Express ile \u00d6deme");

        WebView webView = view.findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (baseActivity != null) {
                    baseActivity.getAlerts().stopWheelingProcess();
                }

                if (url.contains("callbackBkm")) {
                    // dismissAllowingStateLoss is used because page callbacks can arrive after the
                    // activity has saved its state, when plain dismiss() would throw an
                    // IllegalStateException.
                    dismissAllowingStateLoss();
                }
                Logger.i(TAG, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (baseActivity != null) {
                    // The wheel is stopped and then shown again on every page start, so each
                    // navigation, including redirects, restarts it; onPageFinished stops it.
                    baseActivity.getAlerts().stopWheelingProcess();
                    baseActivity.getAlerts().showWheelingProcess();
                }

                if (url.contains("callbackBkm")) {
                    dismissAllowingStateLoss();
                }
            }
        });
        // The HTML string is loaded directly rather than fetched, with no base URL; every later
        // navigation from it passes through the client above.
        webView.loadDataWithBaseURL(null, content, "text/html; charset=utf-8", "UTF-8", null);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("content", content);
        // Skipped when entityId is null; see the restore in onCreate for what that yields.
        if (entityId != null) {
            outState.putLong("entityId", entityId);
        }
        super.onSaveInstanceState(outState);
    }
}
