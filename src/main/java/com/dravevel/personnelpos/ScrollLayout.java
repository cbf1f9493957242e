/*
 * The sheet is moved only through this view's own scrollY, so the children keep their layout and
 * the content moves as one. The setters set offsets and flags before use. topOf turns a Status
 * into a top distance, and drags are clamped between minOffset and lowestTop.
 * onInterceptTouchEvent claims a drag and onTouchEvent applies it. On release, settle picks a
 * Status that smoothTo animates through the Scroller and computeScroll. Position is reported as
 * progress on each step and as onScrollFinished at rest, while ContentRecyclerView feeds list
 * offsets in through onChildScroll.
 */
package com.dravevel.personnelpos;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Bottom sheet over a map. Its content is shifted down (negative scrollY) to one of three
 * resting places, measured as the distance of the content's top from this layout's top:
 * OPENED = minOffset, CLOSED = maxOffset, EXIT = height - exitOffset (only exitOffset px
 * peek out). Dragging moves it, release snaps to a resting place. Touches above the content go
 * through to the views below. The background (dim) is drawn fixed over the whole layout.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private OnScrollChangedListener listener;

    private int minOffset;
    private int maxOffset;
    private int exitOffset;
    private boolean isSupportExit;
    private boolean allowHorizontalScroll;
    /**
     * The resting place chosen last. It is set when an animation starts, not when it ends, and
     * onSizeChanged re-seats the content to it.
     */
    private Status status = Status.CLOSED;

    private float downX, downY, lastY;
    private boolean dragging;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        // Four times the platform minimum, so only a clearly fast release counts as a fling in
        // settle.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
        if (getBackground() == null) {
            setBackground(new ColorDrawable(0x88000000));
        } else {
            // mutate() gives this view its own drawable state, so later changes to it do not reach
            // other views sharing the resource.
            setBackground(getBackground().mutate());
        }
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    private int topOf(Status s) {
        switch (s) {
            case OPENED:
                return minOffset;
            case EXIT:
                // With height 1000 and exitOffset 120 this is 880; the max keeps EXIT from sitting
                // above OPENED on a short layout.
                return Math.max(minOffset, getHeight() - exitOffset);
            default:
                return maxOffset;
        }
    }

    private int currentTop() {
        // Content is shifted down by a negative scrollY: scrollY -300 means the content's top sits
        // 300 px below this layout's top.
        return -getScrollY();
    }

    private int lowestTop() {
        // The lowest point a drag may reach: EXIT only when exiting is enabled, otherwise CLOSED.
        return isSupportExit ? topOf(Status.EXIT) : topOf(Status.CLOSED);
    }

    public void setToOpen() {
        jumpTo(Status.OPENED);
    }

    public void setToExit() {
        jumpTo(Status.EXIT);
    }

    public void scrollToExit() {
        smoothTo(Status.EXIT);
    }

    /**
     * Moves at once, so the finished callback fires right here; any running animation is stopped
     * first so computeScroll cannot move the content back.
     */
    private void jumpTo(Status s) {
        scroller.forceFinished(true);
        status = s;
        scrollTo(0, -topOf(s));
        notifyProgress();
        if (listener != null) {
            listener.onScrollFinished(s);
        }
    }

    private void smoothTo(Status s) {
        status = s;
        // Target scrollY minus current scrollY: going from top 500 (scrollY -500) to OPENED at 100
        // gives dy = -100 + 500 = 400, an upward move. The duration is 100 ms plus 1 ms per pixel,
        // capped at 400 ms, so 400 ms here and 150 ms for a 50 px move.
        int dy = -topOf(s) - getScrollY();
        scroller.forceFinished(true);
        scroller.startScroll(0, getScrollY(), 0, dy, Math.min(400, 100 + Math.abs(dy)));
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Called during drawing: each step applies the Scroller's current value and asks for
        // another frame until the Scroller finishes, then reports the status that smoothTo set,
        // once.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            notifyProgress();
            if (scroller.isFinished()) {
                if (listener != null) {
                    listener.onScrollFinished(status);
                }
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // resting places depend on the height: re-seat the content
        scroller.forceFinished(true);
        scrollTo(0, -topOf(status));
        notifyProgress();
    }

    private void notifyProgress() {
        // Progress is 0 at OPENED and 1 at CLOSED. With minOffset 100 and maxOffset 500, top 300
        // gives 0.5 and an EXIT top of 880 gives 1.95. Equal offsets skip the report to avoid
        // dividing by zero.
        if (listener != null && maxOffset != minOffset) {
            listener.onScrollProgressChanged((float) (currentTop() - minOffset) / (maxOffset - minOffset));
        }
    }

    /**
     * Package-private entry used by ContentRecyclerView to pass its vertical scroll offset on to
     * the listener.
     */
    void onChildScroll(int top) {
        if (listener != null) {
            listener.onChildScroll(top);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // a touch starting above the sheet belongs to whatever lies below it (the map)
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getY() < currentTop()) {
            // Returning false on the down event means this layout receives none of the rest of
            // that gesture.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                // A down during an animation stops the animation and claims the gesture at once,
                // so the finger catches the moving sheet.
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                return dragging;
            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the down point, so the slop check covers the whole
                // movement so far.
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                // Below the slop, or when the move is mostly sideways and horizontal scrolling is
                // allowed, the children keep the events.
                if (Math.abs(dy) < touchSlop || (allowHorizontalScroll && Math.abs(dx) > Math.abs(dy))) {
                    return false;
                }
                if (currentTop() <= minOffset) {
                    // fully open: upward drags and downward drags of a scrolled list go to the list
                    if (dy < 0 || canChildScrollUp(this)) {
                        return false;
                    }
                }
                dragging = true;
                // Restarting from the current point stops the sheet from jumping by the slop
                // distance on its first move.
                lastY = ev.getY();
                return true;
            default:
                return false;
        }
    }

    private static boolean canChildScrollUp(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ContentRecyclerView) {
                // canScrollVertically(-1) is true while the list is not at its top; the search is
                // depth-first, and any one such list is enough.
                if (child.canScrollVertically(-1)) return true;
            } else if (child instanceof ViewGroup && canChildScrollUp((ViewGroup) child)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Created lazily for each gesture and recycled on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Claiming the down lets this layout receive the rest of a gesture that no child
                // took.
                return true;
            case MotionEvent.ACTION_MOVE:
                int top = currentTop() + (int) (event.getY() - lastY);
                lastY = event.getY();
                // While dragging, the sheet never goes above OPENED or below lowestTop.
                top = Math.max(minOffset, Math.min(lowestTop(), top));
                scrollTo(0, -top);
                notifyProgress();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second; a negative value means upward.
                velocityTracker.computeCurrentVelocity(1000);
                float vy = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                smoothTo(settle(vy));
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Resting place after release: the next one in the fling direction, else the nearest. */
    private Status settle(float vy) {
        int top = currentTop();
        int open = topOf(Status.OPENED), close = topOf(Status.CLOSED), exit = topOf(Status.EXIT);
        if (Math.abs(vy) > minFlingVelocity) {
            if (vy < 0) {
                // With open 100, close 500 and exit 880, an upward fling from 700 stops at CLOSED,
                // and one from 300 goes to OPENED.
                return top > close ? Status.CLOSED : Status.OPENED;
            }
            return top < close ? Status.CLOSED : (isSupportExit ? Status.EXIT : Status.CLOSED);
        }
        // A slow release above the midpoint 300 opens. With exit enabled, one beyond 690 exits.
        // Otherwise the sheet closes.
        if (top < (open + close) / 2) {
            return Status.OPENED;
        }
        if (isSupportExit && top > (close + exit) / 2) {
            return Status.EXIT;
        }
        return Status.CLOSED;
    }
}
