package in.obvenia.passenger.ui.widget.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

/**
 * Side menu behind an activity's content. attachToActivity moves the content view into this
 * layout, above the menu. Opening slides the content to the right so the menu on the left shows,
 * while a strip of content (the behind offset) stays visible; a tap on that strip closes the menu.
 * The content can also be dragged open from its left edge (TOUCHMODE_MARGIN) or from anywhere
 * (TOUCHMODE_FULLSCREEN). While sliding, the menu is darkened by the fade degree as far as it is
 * still covered, and the shadow drawable is drawn at the content's left edge.
 */
public class SlidingMenu extends RelativeLayout {

    /** The menu is at the left; the only mode there is here. */
    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    /** Only the activity's content slides (the title and status bars stay). */
    public static final int SLIDING_CONTENT = 1;

    private static final int MARGIN_DP = 48;
    private static final int DURATION_MS = 250;

    private final FrameLayout behind;
    private final FrameLayout above;
    private final Paint fadePaint = new Paint();
    private final int touchSlop;
    private final int margin;

    private int touchModeAbove = TOUCHMODE_MARGIN;
    private Drawable shadowDrawable;
    private int shadowWidth;
    private float fadeDegree;
    private boolean menuShowing;

    private float downX;
    private float downOffset;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        // The content comes first in the tree, so the activity's findViewById finds its own views
        // before the menu's views of the same id; getChildDrawingOrder still puts the menu beneath.
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setChildrenDrawingOrderEnabled(true);
        // Hidden while closed, so it neither draws nor takes touches under the content.
        behind.setVisibility(INVISIBLE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        margin = (int) (MARGIN_DP * getResources().getDisplayMetrics().density);
    }

    public void setMode(int mode) {
        if (mode != LEFT) {
            throw new IllegalArgumentException("Only LEFT is supported");
        }
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    /**
     * Width of the content strip that stays visible while the menu is open; the menu takes the
     * rest.
     */
    public void setBehindOffsetRes(int resID) {
        LayoutParams params = (LayoutParams) behind.getLayoutParams();
        params.rightMargin = getResources().getDimensionPixelSize(resID);
        behind.setLayoutParams(params);
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    /**
     * Takes the activity's content view (set before this call) and puts this layout in its place,
     * with the content above the menu.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        if (slideStyle != SLIDING_CONTENT) {
            throw new IllegalArgumentException("Only SLIDING_CONTENT is supported");
        }
        ViewGroup parent = activity.findViewById(android.R.id.content);
        View content = parent.getChildAt(0);
        parent.removeView(content);
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A content view without a background would let the menu show through it.
        if (content.getBackground() == null) {
            TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            content.setBackground(a.getDrawable(0));
            a.recycle();
        }
        above.addView(content);
    }

    public void setMenu(int res) {
        behind.removeAllViews();
        inflate(getContext(), res, behind);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showContent(boolean animate) {
        slideTo(0, animate);
    }

    public void toggle() {
        slideTo(menuShowing ? 0 : behind.getWidth(), true);
    }

    private void slideTo(float offset, boolean animate) {
        menuShowing = offset > 0;
        behind.setVisibility(VISIBLE);
        above.animate().cancel();
        if (animate) {
            above.animate().translationX(offset).setDuration(DURATION_MS)
                    .setUpdateListener(animation -> invalidate())
                    .withEndAction(this::onSlideEnd)
                    .start();
        } else {
            above.setTranslationX(offset);
            onSlideEnd();
        }
    }

    private void onSlideEnd() {
        if (!menuShowing) {
            behind.setVisibility(INVISIBLE);
        }
        invalidate();
    }

    private boolean canOpenFrom(float x) {
        return touchModeAbove == TOUCHMODE_FULLSCREEN || (touchModeAbove == TOUCHMODE_MARGIN && x <= margin);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downOffset = above.getTranslationX();
                dragging = false;
                // With the menu open, the visible strip of content is not usable; it closes the menu.
                return menuShowing && downX >= downOffset;
            case MotionEvent.ACTION_MOVE:
                if (!menuShowing && canOpenFrom(downX) && ev.getX() - downX > touchSlop) {
                    dragging = true;
                    behind.setVisibility(VISIBLE);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downOffset = above.getTranslationX();
                dragging = false;
                return menuShowing ? x >= downOffset : canOpenFrom(x);
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    dragging = true;
                    behind.setVisibility(VISIBLE);
                }
                if (dragging) {
                    above.setTranslationX(Math.max(0, Math.min(behind.getWidth(), downOffset + x - downX)));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A drag settles on the nearer side; a tap on the open menu's content strip closes it.
                if (dragging) {
                    slideTo(above.getTranslationX() > behind.getWidth() / 2f ? behind.getWidth() : 0, true);
                } else if (menuShowing) {
                    showContent(true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                slideTo(menuShowing ? behind.getWidth() : 0, true);
                return true;
        }
        return true;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        return childCount - 1 - drawingPosition;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float offset = above.getTranslationX();
        if (offset <= 0) {
            return;
        }
        float covered = 1 - offset / behind.getWidth();
        fadePaint.setColor(Color.argb((int) (255 * fadeDegree * covered), 0, 0, 0));
        canvas.drawRect(0, 0, offset, getHeight(), fadePaint);
        if (shadowDrawable != null) {
            shadowDrawable.setBounds((int) offset - shadowWidth, 0, (int) offset, getHeight());
            shadowDrawable.draw(canvas);
        }
    }
}
