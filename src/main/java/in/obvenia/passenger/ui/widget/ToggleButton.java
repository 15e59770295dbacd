package in.obvenia.passenger.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import in.obvenia.passenger.R;

/**
 * One vehicle-type toggle of layout_toggle_button: a click target with an icon and a label, found
 * by id. It is not a View itself. Clicking does not change the state; the owner decides and calls
 * setSelected. A selected toggle is black with a white icon and label, an unselected one white
 * with black, like the gender choice on the profile screen.
 */
public class ToggleButton {

    private final Context context;
    private final int typeId;
    private final View layout;
    private final ImageView imageView;
    private final TextView textView;
    private boolean selected;

    public ToggleButton(Activity activity, int typeId, int layoutId, int imageViewId, int textViewId) {
        this(activity, activity.getWindow().getDecorView(), typeId, layoutId, imageViewId, textViewId);
    }

    public ToggleButton(Context context, View parent, int typeId, int layoutId, int imageViewId, int textViewId) {
        this.context = context;
        this.typeId = typeId;
        this.layout = parent.findViewById(layoutId);
        this.imageView = parent.findViewById(imageViewId);
        this.textView = parent.findViewById(textViewId);
        setSelected(false);
    }

    /**
     * The vehicle type: 0 van, 1 minibus, 2 midibus, 3 bus.
     */
    public int getTypeId() {
        return typeId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        int background = ContextCompat.getColor(context, selected ? R.color.black : R.color.white);
        int foreground = ContextCompat.getColor(context, selected ? R.color.white : R.color.black);
        layout.setSelected(selected);
        layout.setBackgroundColor(background);
        imageView.setColorFilter(foreground, PorterDuff.Mode.SRC_IN);
        textView.setTextColor(foreground);
    }

    /**
     * The listener gets the clicked layout.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        layout.setOnClickListener(listener);
    }
}
