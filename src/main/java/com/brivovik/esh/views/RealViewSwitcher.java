/*
 * A horizontal pager. onLayout puts child i at i times the width and scrolls to currentScreen, and
 * onTouchEvent drags the scroll with the finger. On release, snapToScreen moves at most one screen
 * and tells the listener when the screen changed.
 */
package com.brivovik.esh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lays its children side by side, each as large as itself, and shows one at a time. A horizontal
 * swipe moves to the next or the previous screen, never past the first or the last.
 */
public class RealViewSwitcher extends ViewGroup {

	public static interface OnScreenSwitchListener {
		void onScreenSwitched(int screen);
	}

	private OnScreenSwitchListener onScreenSwitchListener;
	/**
	 * Index of the shown child; it changes only through snapToScreen.
	 */
	private int currentScreen = 0;
	private float downX;
	private final int touchSlop;

	public RealViewSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnScreenSwitchListener(OnScreenSwitchListener onScreenSwitchListener) {
		this.onScreenSwitchListener = onScreenSwitchListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(w, h);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// With a width of 480, child 2 spans 960 to 1440 and is shown when scrollX is 960.
			child.layout(i * w, 0, (i + 1) * w, b - t);
		}
		// Scrolling again after each layout keeps the current screen in view when the width
		// changes.
		scrollTo(currentScreen * w, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			// The scroll follows the finger with no bound while dragging: a finger 200 pixels left
			// of where it went down shows 200 pixels of the next screen.
			scrollTo(currentScreen * getWidth() + (int) (downX - ev.getX()), 0);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float dx = ev.getX() - downX;
			int screen = currentScreen;
			// A swipe must pass touchSlop to count, and a leftward one, dx below -touchSlop, goes
			// to the next screen. For width 480 on screen 0, down at 250 and up at 50 gives dx
			// -200, screen 1 and scrollX 480.
			if (dx < -touchSlop && screen < getChildCount() - 1)
				screen++;
			else if (dx > touchSlop && screen > 0)
				screen--;
			// Called even when the screen stays, so a short or out-of-range drag springs back.
			snapToScreen(screen);
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void snapToScreen(int screen) {
		scrollTo(screen * getWidth(), 0);
		if (screen != currentScreen) {
			currentScreen = screen;
			if (onScreenSwitchListener != null)
				onScreenSwitchListener.onScreenSwitched(screen);
		}
	}
}
