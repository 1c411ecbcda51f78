/*
 * Wraps a ViewPager. At the start of each gesture it tells its parent not to intercept touches,
 * and it hands control back once the move turns more vertical than horizontal. setViewPager must
 * be called before touches arrive. Until then, or when keepSwipes is false, the layout only
 * forwards events.
 */
package com.zalvidor.appbase.ui.views.imageswitch;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A FrameLayout holding a ViewPager. When told to, it keeps a scrolling parent from taking the
 * pager's horizontal swipes while the pager has more than one page; a mostly vertical move is left
 * to the parent.
 */
public class PagerParentLayout extends FrameLayout {

    private ViewPager viewPager;
    private boolean keepSwipes;
    private float downX;
    private float downY;

    public PagerParentLayout(Context context) {
        super(context);
    }

    public PagerParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerParentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PagerParentLayout(Context context, ViewGroup.LayoutParams params) {
        super(context);
        setLayoutParams(params);
    }

    public void setViewPager(ViewPager viewPager, boolean keepSwipes) {
        this.viewPager = viewPager;
        this.keepSwipes = keepSwipes;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The page count is checked on every event, so a pager with no adapter or only one page
        // leaves the parent free to intercept.
        if (keepSwipes && getParent() != null && viewPager != null && viewPager.getAdapter() != null
                && viewPager.getAdapter().getCount() > 1) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
                // The parent clears the disallow flag at every new gesture, so the request has to
                // be made again on each down event.
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                    && Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
                // For example, a down at (100, 100) followed by a move to (110, 130) is 30
                // vertical against 10 horizontal, so the parent may take the gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
