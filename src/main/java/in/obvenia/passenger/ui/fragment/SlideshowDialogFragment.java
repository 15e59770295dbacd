/*
 * A full-screen, swipeable gallery that opens at a given index of an array of image strings and
 * shows an "(n/total)" counter. The array and index come from the arguments or saved state.
 * onCreateView connects the pager to an inner adapter that inflates one PhotoView per page and
 * loads its image through Helper.setImage. A page-change listener keeps selectedPosition and the
 * counter in step, and saved state stores both, so recreation returns to the same image.
 */
package in.obvenia.passenger.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.ViewPagerFixed;
import in.obvenia.passenger.utils.Helper;

public class SlideshowDialogFragment extends DialogFragment {

    private static final String TAG = SlideshowDialogFragment.class.getSimpleName();
    private ViewPagerFixed viewPager;
    private TextView lblCount;

    private String[] galleryImages;

    /**
     * The index of the image on screen. It starts from the arguments, is updated on every page
     * selection and is saved for recreation.
     */
    private int selectedPosition = 0;

    public static SlideshowDialogFragment newInstance(String[] images, int position) {
        SlideshowDialogFragment slideshowDialogFragment = new SlideshowDialogFragment();

        Bundle args = new Bundle();
        args.putStringArray("images", images);
        args.putInt("position", position);
        slideshowDialogFragment.setArguments(args);

        return slideshowDialogFragment;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A black, title-less, full-screen theme, so the gallery covers the whole screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        if (savedInstanceState == null)
            savedInstanceState = getArguments();

        if (savedInstanceState != null) {
            galleryImages = savedInstanceState.getStringArray("images");
            selectedPosition = savedInstanceState.getInt("position");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_slider, container, false);
        viewPager = v.findViewById(R.id.viewpager);
        lblCount = v.findViewById(R.id.lbl_count);

        v.findViewById(R.id.imageViewClose).setOnClickListener(this::onCloseClicked);

        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        // Only onPageSelected does anything. The other two callbacks are required by the
        // interface.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int pos) {
                selectedPosition = pos;
                displayMetaInfo(pos);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Called after the adapter is set, so the pager already knows the page count when it
        // jumps.
        setCurrentItem(selectedPosition);

        return v;
    }

    /**
     * Jumps without animation. The counter reads selectedPosition, which in the only call equals
     * position. For index 2 of 5 it shows "(3/5)".
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
        displayMetaInfo(selectedPosition);
    }

    private void displayMetaInfo(int pos) {
        // Converts to a one-based count. Index 0 of 4 images shows "(1/4)".
        lblCount.setText(String.format("(%s/%s)", pos + 1, galleryImages.length));
    }

    //	adapter
    public class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;

        MyViewPagerAdapter() {

        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The inflater is fetched from the host activity on each call, so this requires the
            // fragment to be attached.
            layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.image_fullscreen_preview, container, false);

            PhotoView imageViewPreview = view.findViewById(R.id.image_preview);
            // Each page loads galleryImages[position] through the shared image helper.
            Helper.setImage(getContext(), imageViewPreview, galleryImages[position], 0.5f);

            // The adapter must add the view to the container itself. Returning the view makes it
            // the key that isViewFromObject compares by identity.
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            // One page per array entry.
            return galleryImages.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the view itself, so it can be removed directly.
            View view = (View) object;
            container.removeView(view);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Saves the same keys onCreate reads, including the latest swiped position.
        outState.putStringArray("images", galleryImages);
        outState.putInt("position", selectedPosition);

        super.onSaveInstanceState(outState);
    }
}
