/*
 * Sets up an EditText as a phone number field. A platform formatting watcher inserts separators. A
 * length filter caps the text at 14 characters. A custom filter drops typed "(", ")", " " and "-"
 * and blocks a "1" in two places. A key listener consumes the numpad left-paren key.
 */
package com.CaldeTra.Tools;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public class PhoneFilters {
EditText PHONE_NUMBER;
String TAG = "PhoneFilters";
	public PhoneFilters(EditText view)
	{
		PHONE_NUMBER = view;
		PHONE_NUMBER.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
		InputFilter filter = new InputFilter() {
		        
		    @Override
		    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		     
		    // The filter returns "" to drop the input, a string to replace it, or null to accept
		    // it unchanged.
		    String prefixCharacter = "";
		    String s = dest.toString();
		    // Applies when the field already has text and its first character is "1". One typed
		    // character is dropped. A longer insert, such as a paste, is replaced by the current
		    // text minus that "1", so "1555" plus a pasted "23" inserts "555".
		    if(s.length() >= 1)
		    {
		    	prefixCharacter  = s.substring(0,1);
		    	s = s.substring(1,s.length());
		    	
		    	if(prefixCharacter.equals("1"))
		    	{
		    		if(source.length() == 1)
		    		{
		    			return "";
		    		}
		    		else if(source.length() > 1)
		    		{
		    			return s;
		    		}
		    		
		    		
		    	}			    	
		    	// A single typed separator character is rejected whether or not the field is
		    	// empty.
		    	if ( source.toString().equals( ")" ) || source.toString().equals( " " )  || source.toString().equals( "-" )  || source.toString().equals( "(" ))
		        {
		            return "";
		           
		        }
		    	Log.v("PHONE FILTER*********", source + " " + start + "  " + end + " " + dest.toString() + " ");
		    }
		    else
		    {
		    	if ( source.toString().equals( ")" ) || source.toString().equals( " " )  || source.toString().equals( "-" )  || source.toString().equals( "(" ))
		        {
		    		
		            return "";
		           
		        }
		    	
		    }	        
		    	    	   
		    
		    
		    s = dest.toString();
		    // The same rule applies when the field holds exactly four characters and the fourth is
		    // "1". For example, with "(551", typing "2" is dropped.
		    if(s.length() == 4)
		    {
		    	prefixCharacter  = s.substring(3,4);
		    	s = s.substring(0,s.length() - 1 );
		    	
		    	if(prefixCharacter.equals("1"))
		    	{
		    		if(source.length() == 1)
		    		{
		    			return "";
		    		}
		    		else if(source.length() > 1)
		    		{
		    			return s;
		    		}
		    		
		    		
		    	}
		    	if ( source.toString().equals( ")" ) || source.toString().equals( " " )  || source.toString().equals( "-" )  || source.toString().equals( "(" ))
			        {
			            return "";
			           
			        }
		    	Log.v("PHONE FILTER*********", source + " " + start + "  " + end + " " + dest.toString() + " PREFIX" + prefixCharacter);
		    }
		    else
		    {
		    	if ( source.toString().equals( ")" ) || source.toString().equals( " " )  || source.toString().equals( "-" )  || source.toString().equals( "(" ))
		        {
		    		
		            return "";
		           
		        }
		    	
		    }	
		    
		    // Null means the input passed every check and is inserted as typed.
		    return null;
	        
		    }
		};
		// setFilters replaces any filters already on the field. The length cap runs before the
		// custom filter.
		InputFilter[] FilterArray = new InputFilter[2];
		FilterArray[0] = new InputFilter.LengthFilter(14);
	    FilterArray[1] = filter;
		PHONE_NUMBER.setFilters(FilterArray);
		
		PHONE_NUMBER.setOnKeyListener(new View.OnKeyListener()
	     {
	         @Override
	         public boolean onKey(View v,int keyCode,KeyEvent event) 
	         {
	        	 boolean backpress = false;
	             //You can identify which key pressed buy checking keyCode value with KeyEvent.KEYCODE_
	             if( event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_NUMPAD_LEFT_PAREN )
	             {
	            	 backpress = true;
	                Log.d(TAG, "Delete key clicked !");
	             }
	             
	             return backpress;
	         }
	     });
		
	}

}
