/*
 * Moves focus to a helper layout while the user drags the scroll view, so a focused field gives up
 * focus during the drag. A touch listener records in touched whether a drag is under way, and the
 * scroll-change observer calls removeFocus, which acts only while that flag is set.
 */
package com.CaldeTra.Tools;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ErrorFocusFixer {
	
	LinearLayout auxiliar;
	ScrollView scroll;
	boolean  touched;
	String TAG ="ErrorFocusFixer";
	
	public ErrorFocusFixer(ScrollView scroll, LinearLayout auxiliar){
		
		this.scroll = scroll;
		this.auxiliar = auxiliar;
		
		
		scroll.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				 switch (event.getAction()) {

                 case MotionEvent.ACTION_UP:
                 	Log.v(TAG,"MOTION EVENT UP");
                     touched = false;
                     

                     break;
                     
                 case MotionEvent.ACTION_MOVE:
                	 Log.v(TAG,"MOTION EVENT MOVE");
                     touched = true;

                     break;

                 default:
                     break;

             }
				 
				 
				// Returning false lets the scroll view still handle the touch and scroll as usual.
				return false;
			}
		});

	
		
		ViewTreeObserver observer  = scroll.getViewTreeObserver();

		// Scroll changes that happen with touched false, such as after the finger is lifted, leave
		// focus alone.
		observer.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
		      @Override
		      public void onScrollChanged() {
		         Log.v("scrolling","scrolliiiing ");
		         
		         removeFocus();
		        		
		      }
		});  

	}
	
	public void removeFocus() {
		
		if(touched){
			// auxiliar must be focusable, or requestFocus has no effect.
			auxiliar.requestFocus();
		}
		
		
		
	}
	
	
	

}
