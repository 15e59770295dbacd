/*
 * A dialog that renders the given HTML content in a WebView for 3D Secure verification, with
 * JavaScript on. It closes itself as soon as the WebView starts or finishes loading any URL
 * containing "callback3DSecure". The content comes through the arguments and is kept in saved
 * state, so recreation reloads the same page. Each page event also stops the host BaseActivity's
 * progress wheel.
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

public class ThreeDSecureFragment extends DialogFragment {
    private static final String TAG = "ThreeDSecureFragment";

    public static ThreeDSecureFragment newInstance(String content) {
        ThreeDSecureFragment fragment = new ThreeDSecureFragment();

        Bundle args = new Bundle();
        args.putString("content", content);
        fragment.setArguments(args);

        return fragment;
    }

    private BaseActivity baseActivity;

    private String content;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException when the host is not a BaseActivity.
        baseActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LightStyle);

        // The arguments fill in for saved state on first creation, and both use the "content" key.
        if (savedInstanceState == null)
            savedInstanceState = getArguments();

        if (savedInstanceState != null) {
            this.content = savedInstanceState.getString("content");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_payment_verify, container, false);
        view.findViewById(R.id.backView).setOnClickListener(this::onCloseClicked);

        ((TextView) view.findViewById(R.id.textViewTitle)).setText("3D Secure");

        WebView webView = view.findViewById(R.id.webView);

        // Without this, scripts in the loaded HTML or in the pages it leads to would not run.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Guards against page callbacks that arrive after the fragment has detached.
                if (baseActivity != null)
                    baseActivity.getAlerts().stopWheelingProcess();

                // The check runs in both callbacks, so the dialog closes on whichever event sees
                // the callback URL first. dismissAllowingStateLoss avoids an exception if this
                // happens after state was saved.
                if (url.contains("callback3DSecure"))
                    dismissAllowingStateLoss();

                Logger.i(TAG, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (baseActivity != null)
                    baseActivity.getAlerts().stopWheelingProcess();

                if (url.contains("callback3DSecure"))
                    dismissAllowingStateLoss();
            }
        });

        // With a null base URL the HTML loads without a site origin. Any relative links in it do
        // not resolve against a server.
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

        super.onSaveInstanceState(outState);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }
}
