/*
 * Shows a waiting dialog for a passenger call: a ripple animation runs in the background while a
 * text view cycles through helper texts from a string array. Four alpha animations form an endless
 * ring (fade out, short blank delay, fade in, hold), where each one's end listener starts the next
 * and the fade-in's start listener advances to the next text. Tapping the cancel button or
 * pressing back reports the call id to the host through NewCallListener. The id comes from the
 * arguments or saved state; the text position is not saved, so a recreated dialog restarts from
 * the first text.
 */
package in.obvenia.passenger.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.skyfishjy.library.RippleBackground;

import in.obvenia.passenger.R;

public class CallFragment extends DialogFragment {
    public static final String TAG = "CallFragment";

    /**
     * Durations are in milliseconds, so one full ring lasts 1000 + 50 + 2000 + 2000 = 5050 ms per
     * text.
     */
    private int fadeInEffectDuration = 2000;
    private int fadeOutEffectDuration = 1000;
    private int delayDuration = 50;
    private int displayFor = 2000;

    private long passengerCallId;

    private Animation inAnimation;
    private Animation displayLength;
    private Animation outAnimation;
    private Animation delayAnimation;

    /**
     * Index of the helper text shown now; only the fade-in start listener changes it.
     */
    private int position = 0;

    /**
     * Set only when the host activity implements NewCallListener, and cleared on detach.
     */
    private NewCallListener newCallListener;

    public static CallFragment newInstance(long passengerCallId) {
        CallFragment fragment = new CallFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("passengerCallId", passengerCallId);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void onCancelClicked(View view) {
        // Relies on newCallListener having been set in onAttach.
        newCallListener.cancelCall(passengerCallId);
    }

    private boolean onKeyCancel(View v, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            newCallListener.cancelCall(passengerCallId);
            // Returning true marks the back key as handled; every other key is left to default
            // handling.
            return true;
        }
        return false;
    }

    public long getCallId() {
        return passengerCallId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NewCallListener) {
            newCallListener = (NewCallListener) context;
        }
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
            passengerCallId = bundle.getLong("passengerCallId");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call, container, false);
        TextView textView = view.findViewById(R.id.textView);

        view.findViewById(R.id.layoutButton).setOnClickListener(this::onCancelClicked);
        RippleBackground rippleBackground = view.findViewById(R.id.content);

        // The root view must be focusable in touch mode to receive the key events passed to
        // onKeyCancel.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(this::onKeyCancel);

        final String[] texts = getResources().getStringArray(R.array.call_helper_texts);

        if (texts.length > 0) {
            // The first text is shown before any animation runs; the guard keeps an empty array
            // from being indexed here.
            textView.setText(texts[0]);
        }

        inAnimation = new AlphaAnimation(0f, 1f);
        inAnimation.setDuration(fadeInEffectDuration);

        displayLength = new AlphaAnimation(1f, 1f);
        displayLength.setDuration(displayFor);

        // Fully transparent for delayDuration, which gives a short blank gap between the fade-out
        // and the next fade-in.
        delayAnimation = new AlphaAnimation(0f, 0f);
        delayAnimation.setDuration(delayDuration);

        outAnimation = new AlphaAnimation(1f, 0f);
        outAnimation.setDuration(fadeOutEffectDuration);

        inAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Advances and wraps around: with three texts the index goes 1, 2, 0, 1 and so on,
                // and the new text is set just as it starts fading in.
                position++;
                if (position >= texts.length) {
                    position = 0;
                }
                textView.setText(texts[position]);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textView.startAnimation(displayLength);
            }
        });

        displayLength.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textView.startAnimation(outAnimation);
            }
        });

        outAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textView.startAnimation(delayAnimation);
            }
        });

        delayAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textView.startAnimation(inAnimation);
            }
        });

        rippleBackground.startRippleAnimation();
        // The ring begins with a fade-out, so the first text set above fades away before the first
        // advance: texts[0] fades out, then texts[1] fades in.
        textView.startAnimation(outAnimation);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached dialog no longer holds the activity.
        newCallListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the id across recreation; onCreate prefers this saved value over the arguments.
        outState.putLong("passengerCallId", passengerCallId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Implemented by the host activity to cancel the call identified by the id this dialog was
     * created with.
     */
    public interface NewCallListener {
        void cancelCall(long passengerCallId);
    }
}
