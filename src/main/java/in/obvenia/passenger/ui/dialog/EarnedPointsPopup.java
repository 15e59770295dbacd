/*
 * Pops up the given points text; tapping the detail link opens PointsActivity from the passed
 * activity and dismisses the popup.
 */
package in.obvenia.passenger.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.activity.PointsActivity;

public class EarnedPointsPopup extends Dialog {
    public EarnedPointsPopup(Activity activity, String points) {
        super(activity);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_popup_earned_points);
        findViewById(R.id.textViewDetail).setOnClickListener(v -> openPointsActivity(activity, v));
        ((TextView) findViewById(R.id.textViewPoints)).setText(points);
    }

    /**
     * The activity is started before the popup is dismissed, with the activity given to the
     * constructor as the launch context.
     */
    private void openPointsActivity(Activity activity, View v) {
        activity.startActivity(new Intent(activity, PointsActivity.class));
        dismiss();
    }
}
