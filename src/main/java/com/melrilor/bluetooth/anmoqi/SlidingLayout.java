/*
 * Slides its first child, a menu, by moving that child's left margin between closedMargin (hidden,
 * the negative of the menu width) and 0 (fully shown), and holds the second child at screen width.
 * onLayout sizes both children. onTouch drags the margin and, on release, picks a direction, and
 * SlideAnimationTask then finishes the move from a background thread. isOpen is shared between the
 * two paths: touch code reads it to know where a drag starts, and the task sets it only after
 * reaching an end.
 */
package com.melrilor.bluetooth.anmoqi;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class SlidingLayout extends LinearLayout implements View.OnTouchListener {

    ViewGroup.MarginLayoutParams menuParams;
    private ViewGroup.MarginLayoutParams contentParams;
	private VelocityTracker velocityTracker;
	boolean isOpen;
	int closedMargin;
	View menuView ;
	
	private int scrollOffset = 0;
	/**
	 * Replaced in the constructor by half the screen width, which also fixes the menu width in
	 * onLayout.
	 */
	private int openThreshold = 80;
	
	private View contentView;
	
	private float downX;
	private float moveX;
	private float upX;
	
    private int screenWidth;	
    
	public SlidingLayout(Context context,AttributeSet attrs) {
		super(context, attrs);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		openThreshold = screenWidth/2;
	}

	
	/**
	 * Gives the tracked horizontal speed in pixels per second with the direction dropped; it works
	 * only while velocityTracker is non-null, that is, before ACTION_UP recycles it.
	 */
	private int getFlingVelocity() {
		velocityTracker.computeCurrentVelocity(1000);
		int velocity = (int) velocityTracker.getXVelocity();
		return Math.abs(velocity);
	}
	
	
	private class SlideAnimationTask extends AsyncTask<Integer, Integer, Integer> {
        SlidingLayout slidingLayout;
        
        private SlideAnimationTask(SlidingLayout layout) {
                slidingLayout = layout;
        }
        @Override
        protected Integer doInBackground(Integer... speed) {
                // Moves speed[0] pixels every 20 ms and stops once clamped at 0 or closedMargin;
                // starting at -540 with speed 30, eighteen updates reach 0 in about 360 ms, and
                // the next step clamps and ends the loop.
                int leftMargin = slidingLayout.menuParams.leftMargin;
                while (true) {
                        leftMargin = leftMargin + speed[0];
                        if (leftMargin > 0) {
                                leftMargin = 0;
                                break;
                        }
                        if (leftMargin < closedMargin) {
                                leftMargin = closedMargin;
                                break;
                        }
                        publishProgress(leftMargin);
                        sleep(20);
                }
                // isOpen follows the sign of the speed and changes only after the margin has
                // reached its end.
                if (speed[0] > 0) {
                        isOpen = true;
                } else {
                        isOpen = false;
                }
                publishProgress(leftMargin);
                return leftMargin;
        }
        @Override
        protected void onProgressUpdate(Integer... leftMargin) {
                // AsyncTask runs this on the UI thread, where changing layout params is allowed.
                slidingLayout.menuParams.leftMargin = leftMargin[0];
                slidingLayout.menuView.setLayoutParams(slidingLayout.menuParams);
        }
    }
	public final void openMenu() {
		new SlideAnimationTask(this).execute(new Integer[] { 30 });
	}
	public final void closeMenu() {
		new SlideAnimationTask(this).execute(new Integer[] { -30 });
	}
	public final boolean isMenuOpen() {
		return isOpen;
	}
	
	
	/**
	 * Puts the thread in sleep mode for the given delay.
	 * 
	 * @param delay
	 */
	private void sleep(long delay) {
		try {
			Thread.sleep(delay);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	    super.onLayout(changed, l, t, r, b);
	    if (changed) {
		    menuView = getChildAt(0);
		    
	        menuParams = (MarginLayoutParams) menuView.getLayoutParams();
	        // With screenWidth 1080 the threshold is 540, so the menu is 540 px wide and
	        // closedMargin is -540; every layout pass with changed bounds puts the menu back at
	        // that closed position.
	        menuParams.width = screenWidth - this.openThreshold;
	        closedMargin = -menuParams.width;
	        menuParams.leftMargin = closedMargin;
	        menuView.setLayoutParams(menuParams);
	        
	        contentView = getChildAt(1);	        
	        contentParams = (MarginLayoutParams) contentView.getLayoutParams();
	        contentParams.width = screenWidth;
	        contentView.setLayoutParams(contentParams);
	    }
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			moveX = event.getRawX();
			// The margin follows the finger from the drag start: with the menu closed at -540,
			// dragging 200 px right gives -340, and the clamp below keeps the value within
			// [closedMargin, 0].
			int distanceX = (int) (moveX - downX);
			if (isOpen) {
				menuParams.leftMargin = distanceX;
			} else {
				menuParams.leftMargin = closedMargin + distanceX;
			}
			if (menuParams.leftMargin < closedMargin) {
				menuParams.leftMargin = closedMargin;
			} else if (menuParams.leftMargin > 0) {
				menuParams.leftMargin = 0;
			}
			menuView.setLayoutParams(menuParams);
			break;
		case MotionEvent.ACTION_UP:
			upX = event.getRawX();
			// A right swipe on a closed menu opens it if the swipe covered more than half the
			// screen or moved faster than 200 px/s; otherwise the menu slides back closed.
			if (upX - downX > 0 && !isMenuOpen()) {
			    boolean move = upX - downX > screenWidth / 2 || getFlingVelocity() > 200;
			    if(move){
			    	openMenu();
			    }else{
			    	closeMenu();
			    }
			} else if (upX - downX < 0 && isMenuOpen()) {
			    // Because openThreshold equals screenWidth / 2, any leftward release on an open
			    // menu passes this test (540 + distance > 540) and closes it. Other releases start
			    // no animation, since the clamped drag already left the menu at an end.
			    boolean move = downX - upX + openThreshold > screenWidth / 2 || getFlingVelocity() > 200;
			    if(move){
			    	closeMenu();
			    }else{
			    	openMenu();
			    }
			}
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		default:
			break;
		}
		// Returning false also leaves each event to the touched view's own handling.
		return false;
	}

}
