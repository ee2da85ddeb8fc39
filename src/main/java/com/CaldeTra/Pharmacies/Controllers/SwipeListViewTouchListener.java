/*
 * Handles one gesture at a time. ACTION_DOWN records the row under the finger and starts a
 * VelocityTracker, ACTION_MOVE turns the gesture into a swipe once it is clearly horizontal, and
 * ACTION_UP finishes the swipe through performSwipe, springs the row back, or reports a tap. reset
 * clears the per-gesture state after every UP and CANCEL. The paused flag changes only if the
 * listener from makeScrollListener is attached to the same list. openPosition is the only state
 * that outlives a gesture.
 */
package com.CaldeTra.Pharmacies.Controllers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Horizontal swipe on the rows of a ListView. A swiped row either slides out (dismissLeft /
 * dismissRight) or springs back and stays "open"; either way the callback is told. A tap on a row
 * reports onOpenClick for the open row (and closes it), onCloseClick for any other.
 */
public class SwipeListViewTouchListener implements View.OnTouchListener {

	private int slop, minFlingVelocity, maxFlingVelocity;
	private long animationTime;

	private ListView listView;
	private OnSwipeCallback callback;
	private ViewClickListener clickListener;
	private boolean dismissLeft, dismissRight;
	/**
	 * Starts at 1 so that it is never zero before the first touch. onTouch replaces it with the
	 * list width while it is below 2, because a list that has not been laid out yet reports a
	 * width of 0.
	 */
	private int viewWidth = 1;

	private float downX, downY;
	private boolean swiping;
	private VelocityTracker velocityTracker;
	private int downPosition;
	private View downView;
	/**
	 * Adapter position of the row that a swipe in a non-dismissing direction left open. It
	 * survives reset and is cleared only by a tap on that same row.
	 */
	private int openPosition = ListView.INVALID_POSITION;
	private boolean paused;

	/**
	 * The swipe callback gets the row's index among the visible rows (as getChildAt takes it),
	 * the click listener the adapter position.
	 */
	public interface OnSwipeCallback {
		void onSwipeLeft(ListView listView, int[] reverseSortedPositions);

		void onSwipeRight(ListView listView, int[] reverseSortedPositions);
	}

	public interface ViewClickListener {
		void onOpenClick(int position);

		void onCloseClick(int position);
	}

	public SwipeListViewTouchListener(ListView listView, OnSwipeCallback callback, ViewClickListener clickListener, boolean dismissLeft, boolean dismissRight) {
		ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
		slop = vc.getScaledTouchSlop();
		// These thresholds are already scaled for the screen density. The fling minimum is raised
		// to sixteen times the platform value, so only a fast flick counts as a swipe.
		minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		animationTime = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
		this.listView = listView;
		this.callback = callback;
		this.clickListener = clickListener;
		this.dismissLeft = dismissLeft;
		this.dismissRight = dismissRight;
	}

	/**
	 * No swipes start while the list is being scrolled.
	 */
	public AbsListView.OnScrollListener makeScrollListener() {
		return new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				paused = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
			}

			@Override
			public void onScroll(AbsListView absListView, int first, int visible, int total) {
			}
		};
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (viewWidth < 2)
			viewWidth = listView.getWidth();

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: {
			if (paused)
				return false;
			downX = event.getX();
			downY = event.getY();
			// pointToPosition gives the adapter position, and subtracting the first visible
			// position turns it into a child index. A touch that lands on no row starts no
			// tracker, so the MOVE and UP events that follow are ignored.
			downPosition = listView.pointToPosition((int) downX, (int) downY);
			if (downPosition != ListView.INVALID_POSITION) {
				downView = listView.getChildAt(downPosition - listView.getFirstVisiblePosition());
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}
			// Returning false leaves the DOWN event to the list, so its own scrolling and item
			// clicks keep working.
			return false;
		}

		case MotionEvent.ACTION_MOVE: {
			if (velocityTracker == null || paused)
				break;
			velocityTracker.addMovement(event);
			float deltaX = event.getX() - downX;
			float deltaY = event.getY() - downY;
			// A swipe starts once the finger has moved past the slop and the vertical travel is
			// under half the horizontal. With a slop of 8 and a horizontal move of 20, a vertical
			// move of 9 starts a swipe and a vertical move of 10 does not.
			if (!swiping && Math.abs(deltaX) > slop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
				swiping = true;
				listView.requestDisallowInterceptTouchEvent(true);
				// the list must not take this gesture as a press or a scroll
				MotionEvent cancelEvent = MotionEvent.obtain(event);
				cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
				listView.onTouchEvent(cancelEvent);
				cancelEvent.recycle();
			}
			if (swiping) {
				downView.setTranslationX(deltaX);
				if ((deltaX < 0 && dismissLeft) || (deltaX > 0 && dismissRight))
					downView.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / viewWidth)));
				return true;
			}
			break;
		}

		case MotionEvent.ACTION_UP: {
			if (velocityTracker == null)
				break;
			float deltaX = event.getX() - downX;
			float deltaY = event.getY() - downY;
			if (swiping) {
				velocityTracker.addMovement(event);
				velocityTracker.computeCurrentVelocity(1000);
				float velocityX = velocityTracker.getXVelocity();
				float absVelocityX = Math.abs(velocityX);
				float absVelocityY = Math.abs(velocityTracker.getYVelocity());
				boolean swiped = false;
				boolean right = deltaX > 0;
				// A drag past half the width (integer half, so 300 for a width of 600) is a swipe
				// whatever its speed. Otherwise a fling counts only if its speed is within the
				// velocity range, it is more horizontal than vertical, and it points the same way
				// as the drag.
				if (Math.abs(deltaX) > viewWidth / 2) {
					swiped = true;
				} else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
						&& absVelocityY < absVelocityX && (velocityX > 0) == right) {
					swiped = true;
				}
				if (swiped)
					performSwipe(downView, downPosition, right);
				else
					downView.animate().translationX(0).alpha(1).setDuration(animationTime).setListener(null);
				reset();
				return true;
			}
			// A tap is an UP within the slop on both axes that began on a row. A gesture that went
			// further without becoming a swipe reports nothing.
			if (downView != null && Math.abs(deltaX) < slop && Math.abs(deltaY) < slop && clickListener != null) {
				if (downPosition == openPosition) {
					openPosition = ListView.INVALID_POSITION;
					clickListener.onOpenClick(downPosition);
				} else {
					clickListener.onCloseClick(downPosition);
				}
			}
			reset();
			break;
		}

		case MotionEvent.ACTION_CANCEL: {
			if (swiping && downView != null)
				downView.animate().translationX(0).alpha(1).setDuration(animationTime).setListener(null);
			reset();
			break;
		}
		}
		return false;
	}

	private void performSwipe(final View row, final int position, final boolean right) {
		// The callback receives one child index relative to the first visible row, and it is
		// computed now, before any scroll can shift the rows.
		final int[] positions = new int[] { position - listView.getFirstVisiblePosition() };
		// In a dismissing direction the row slides a full width out and fades. The callback fires
		// only when the animation ends, and then the row is put back so it can show another item.
		if ((right && dismissRight) || (!right && dismissLeft)) {
			row.animate().translationX(right ? viewWidth : -viewWidth).alpha(0).setDuration(animationTime)
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							notifySwipe(positions, right);
							// the row view may be reused for another item
							row.setTranslationX(0);
							row.setAlpha(1);
						}
					});
		} else {
			// In a non-dismissing direction the row springs back and is remembered as open, and
			// the callback is told at once rather than after the animation.
			openPosition = position;
			row.animate().translationX(0).alpha(1).setDuration(animationTime).setListener(null);
			notifySwipe(positions, right);
		}
	}

	private void notifySwipe(int[] positions, boolean right) {
		if (callback == null)
			return;
		if (right)
			callback.onSwipeRight(listView, positions);
		else
			callback.onSwipeLeft(listView, positions);
	}

	/**
	 * A recycled tracker must never be used again, so the field is nulled, and the next DOWN
	 * obtains a new one.
	 */
	private void reset() {
		if (velocityTracker != null)
			velocityTracker.recycle();
		velocityTracker = null;
		downView = null;
		downPosition = ListView.INVALID_POSITION;
		swiping = false;
	}
}
