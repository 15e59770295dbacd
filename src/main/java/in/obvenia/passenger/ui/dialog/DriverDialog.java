/*
 * Shows a driver's details in a full-screen, bottom-anchored dialog: photo, name, rating, spoken
 * languages and a list of comments. Everything is bound once in the constructor from the passed
 * Driver, comment list and language ids, and nothing is reloaded later. Tapping the avatar opens a
 * SingleImageDialog with the same picture. The close icon dismisses the dialog, and the back area
 * goes through onBackPressed.
 */
package in.obvenia.passenger.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.obvenia.passenger.R;
import in.obvenia.passenger.model.Comment;
import in.obvenia.passenger.model.Driver;
import in.obvenia.passenger.model.Language;
import in.obvenia.passenger.ui.adapter.CommentAdapter;
import in.obvenia.passenger.utils.Helper;

import java.util.ArrayList;
import java.util.List;

public class DriverDialog extends Dialog {

    public DriverDialog(Activity activity, final Driver driver, List<Comment> comments, Long[] languages, boolean filterName) {
        super(activity, R.style.LightStyle);
        final Window window = getWindow();

        // When the dialog has no window, the constructor stops here, so no layout is set and no
        // views are bound.
        if (window == null) {
            return;
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestFeature must run before setContentView below, because Android rejects it once
        // content has been set.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the other window settings, so only size and
        // gravity change.
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.fragment_driver_detail);
        findViewById(R.id.imageViewClose).setOnClickListener(this::onCloseClicked);
        findViewById(R.id.backView).setOnClickListener(this::onBackClicked);

        // Without a picture, the avatar keeps its layout default and tapping it does nothing.
        if (driver.getProfilePic() != null) {
            ImageView imageViewProfile = findViewById(R.id.imageViewProfile);
            Helper.setImage(getContext(), imageViewProfile, driver.getProfilePic());
            findViewById(R.id.cardViewAvatar).setOnClickListener(v -> showProfilePic(driver, v));
        }

        TextView textViewDriverName = findViewById(R.id.textViewDriverName);
        String name = driver.getFirstName() + " " + driver.getLastname();
        // The name is the first name, a space and the last name; when filterName is true, it goes
        // through Helper.filterName before display.
        textViewDriverName.setText(filterName ? Helper.filterName(name) : name);
        Helper.point(getContext(), driver.getPoint(), findViewById(R.id.layoutRating), true);
        TextView textViewLangsLabel = findViewById(R.id.textView3);
        TextView textViewLangs = findViewById(R.id.textViewLangs);
        List<Language> languageList = Helper.prepareLanguages(activity, languages);

        // An empty prepared list hides both the label and the value. Otherwise only entries with
        // checked set are joined; for example, checked "A" and "B" give "A, B". If none is
        // checked, the views stay visible with empty text.
        if (languageList.size() == 0) {
            textViewLangsLabel.setVisibility(View.GONE);
            textViewLangs.setVisibility(View.GONE);
        } else {
            List<String> languagesSelected = new ArrayList<>();

            for (Language lang : languageList) {
                if (lang.checked) {
                    languagesSelected.add(lang.name);
                }
            }

            textViewLangs.setText(TextUtils.join(", ", languagesSelected));
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(new CommentAdapter(getContext(), comments));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onBackClicked(View view) {
        // Dialog's default onBackPressed cancels the dialog, because setCancelable(true) was set
        // in the constructor.
        onBackPressed();
    }

    private void showProfilePic(Driver driver, View view) {
        new SingleImageDialog(getContext(), driver.getProfilePic()).show();
    }
}
