// Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib): only the members this app calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps the activity's content in a frame that also holds the left menu and the right
 * (secondary) menu; a menu is showing when its view is visible over the content.
 */
public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int LEFT_RIGHT = 2;

	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	public static final int SLIDING_CONTENT = 1;

	private View menu;
	private View secondaryMenu;
	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_FULLSCREEN;
	private int shadowWidth;
	private int shadowDrawable;
	private int secondaryShadowDrawable;
	private int behindOffset;
	private float fadeDegree;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Stored but never read: nothing here answers swipes, while the library opens a menu when the
	 * content is dragged.
	 */
	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
	}

	/**
	 * Only stored: no shadow is drawn here, unlike the library.
	 */
	public void setShadowDrawable(int resId) {
		shadowDrawable = resId;
	}

	public void setSecondaryShadowDrawable(int resId) {
		secondaryShadowDrawable = resId;
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	/**
	 * Moves the views of the activity's content into this frame and puts the frame in their
	 * place, so the content stays showing under the menus.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		// slideStyle is ignored: the content is always moved, as the library does for
		// SLIDING_CONTENT.
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		for (int i = 0; contentParent.getChildCount() > 0; i++) {
			View content = contentParent.getChildAt(0);
			contentParent.removeViewAt(0);
			addView(content, i);
		}
		contentParent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutRes) {
		if (menu != null)
			removeView(menu);
		menu = addMenu(layoutRes, 0, behindOffset);
	}

	public void setSecondaryMenu(int layoutRes) {
		if (secondaryMenu != null)
			removeView(secondaryMenu);
		secondaryMenu = addMenu(layoutRes, behindOffset, 0);
	}

	private View addMenu(int layoutRes, int leftMargin, int rightMargin) {
		View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.leftMargin = leftMargin;
		params.rightMargin = rightMargin;
		// the open menu lies over the content and takes its touches
		view.setClickable(true);
		view.setVisibility(View.GONE);
		addView(view, params);
		return view;
	}

	public View getMenu() {
		return menu;
	}

	public View getSecondaryMenu() {
		return secondaryMenu;
	}

	/**
	 * True while either menu is open.
	 */
	public boolean isMenuShowing() {
		return isShowing(menu) || isShowing(secondaryMenu);
	}

	private boolean isShowing(View view) {
		return view != null && view.getVisibility() == View.VISIBLE;
	}

	/**
	 * Closes the open menu, or opens the left one when none is open.
	 */
	public void toggle() {
		if (isMenuShowing())
			show(null);
		else
			show(menu);
	}

	/**
	 * Does nothing when no secondary menu was set.
	 */
	public void showSecondaryMenu() {
		if (secondaryMenu != null)
			show(secondaryMenu);
	}

	/**
	 * Menus show and hide at once, where the library slides them in and out.
	 */
	private void show(View shown) {
		if (menu != null)
			menu.setVisibility(menu == shown ? View.VISIBLE : View.GONE);
		if (secondaryMenu != null)
			secondaryMenu.setVisibility(secondaryMenu == shown ? View.VISIBLE : View.GONE);
	}
}
