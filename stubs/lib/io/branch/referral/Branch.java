// Stand-in for Branch (io.branch.sdk.android:library), a deep-link and attribution service, with no
// network: a session init hands the app's callback the link data of the activity's intent (the data
// URI's query parameters, the intent extras, "~referring_link" and "+clicked_branch_link") and no error.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    private static Branch instance;

    private final Context context;

    private Branch(Context context) {
        this.context = context;
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch(context.getApplicationContext());
        }
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        private InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        /** Starts a session; the callback runs on the main thread. */
        public void init() {
            Intent intent = activity.getIntent();
            Uri link = data != null ? data : intent != null ? intent.getData() : null;
            JSONObject params = linkData(link, intent != null ? intent.getExtras() : null);
            if (callback != null) {
                BranchReferralInitListener listener = callback;
                new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinished(params, null));
            }
        }

        /** Starts a new session from the activity's current intent. */
        public void reInit() {
            data = null;
            init();
        }

        private static JSONObject linkData(Uri link, Bundle extras) {
            JSONObject params = new JSONObject();
            try {
                // Any data URI makes this true in this stub, even one that is not a Branch link,
                // whereas the real SDK sets it true only for a Branch link it resolves through its
                // servers.
                params.put("+clicked_branch_link", link != null);
                if (link != null) {
                    params.put("~referring_link", link.toString());
                    if (link.isHierarchical()) {
                        for (String name : link.getQueryParameterNames()) {
                            params.put(name, link.getQueryParameter(name));
                        }
                    }
                }
                if (extras != null) {
                    for (String key : extras.keySet()) {
                        params.put(key, JSONObject.wrap(extras.get(key)));
                    }
                }
            } catch (JSONException ignored) {
            }
            return params;
        }
    }
}
