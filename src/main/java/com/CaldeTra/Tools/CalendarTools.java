/*
 * Date helpers for appointment and message screens: they parse timestamp text into Date, count
 * whole days between now and a date, and turn dates into labels such as Today, Tomorrow, Yesterday
 * or a weekday name. FormatDateForAppointmentDetail and DateForMessages both take the day count
 * from DifferentBetweenDays and pick a format by its size, and their text is passed through
 * toTitleCase. Every method is static and builds its own formatter or Calendar per call, so no
 * state is shared apart from the log tag.
 */
package com.CaldeTra.Tools;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarTools {

	
	static String TAG ="CalendarTools";
	
	/**
	 * The count from DifferentBetweenDays is absolute, so past dates get the same labels as future
	 * ones: 0 gives Today, 1 Tomorrow, 2 to 6 the full English weekday name, and 7 or more the
	 * abbreviated weekday, month, day and year.
	 */
	public static String FormatDateForAppointmentDetail(Date date){
		
		
		String response=null;
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM d, yyyy", Locale.ENGLISH);
	    Calendar calendar = Calendar.getInstance(); // creates calendar
	    calendar.setTime(date);
	    String dayOfTheWeek = dateFormat.format(date);
	    
	    
	   String day = "Today";
	   String tomorrow_day = "Tomorrow";
	   
	   int days = DifferentBetweenDays(date);
	   Log.d(TAG,"Days Between current day"+days);
	   		if(days ==0){
	   			response = day;
	   		}
	   		else
	   		if(days ==1){
	   			response  =tomorrow_day;
	   		}
	   		else
	   		if(days <7){
	   			response = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);
	   		}
	   		else{
	   			response =dayOfTheWeek;
	   		}
		
		return  response;
	}
	
	
	/**
	 * Expects a numeric zone offset after the seconds, such as +0000; text that does not fit
	 * prints a stack trace and gives null.
	 */
	public static Date datePraser(String date){
		
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		 Date dateParse = null;
		 
		 
		 
		try {
		    dateParse= formatter.parse(date);
		
		} catch (ParseException e) {
			e.printStackTrace();
			dateParse =null;
		}
		return dateParse;
	
	}
	
	
	public static String dateToString(Date date){
		
		DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.LONG,
		         DateFormat.LONG, Locale.ENGLISH);
		
		 String dateParse;
		 
		

		     dateParse= formatter.format(date);
		     
   
		return dateParse;
	
	}
	
	
	/**
	 * Same pattern as datePraser without a zone field, so the text is read in the device's default
	 * time zone; a failed parse gives null.
	 */
	public static Date dateHour(String date){
		
		Date _date = null;
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		try {
			_date = formatter.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			_date =null;
		}
		return _date;
	}

	
	
	public static String DateFormatForUpcommingAppointments(Date date){
		
		
		DateFormat formatter = new SimpleDateFormat("EEE, MMM d");
		String dateParse;
		 
		 dateParse= formatter.format(date);
		 return dateParse;
	}
	
	/**
	 * type picks the format: detail gives the relative label, row the short weekday, month and day
	 * form, and any other value returns null; type must not be null.
	 */
	public static String setDateFormat(Date date,String type){
		
		String dateFormat = null;
		
		
		if(type.equals("detail")){
			
			dateFormat = toTitleCase(FormatDateForAppointmentDetail(date));
			
		}else if(type.equals("row")){
			
			dateFormat =toTitleCase(DateFormatForUpcommingAppointments(date));

		}
		
		return dateFormat;
	}
	
	
	
	/**
	 * Only the hour of now is set to 0, so its minutes, seconds and milliseconds stay; the
	 * difference is truncated toward zero and then made positive. Example: an appointment 36 hours
	 * after that reference gives -36h / 24h, truncated to -1, returned as 1.
	 */
	public static int DifferentBetweenDays(Date appointmentDate){
		
		Calendar c = Calendar.getInstance(); 
		c.setTime(Calendar.getInstance().getTime());
		c.set(Calendar.HOUR_OF_DAY,0);
	
		
		int days=0;
		
		// One day in milliseconds, 86,400,000, which still fits in an int before the cast.
		long Days = (long)(86400 * 1000);
		
		 days = (int) ((c.getTimeInMillis()- appointmentDate.getTime()) / (Days));
		
		
		return Math.abs(days);
	}
	
	
	/**
	 * Like DifferentBetweenDays, but measured from start exactly as given, with no change to its
	 * time of day.
	 */
	public static int DifferentBetween2Days(Date start,Date appointmentDate){
		
		Calendar c = Calendar.getInstance(); 
		c.setTime(start);
	
		
		int days=0;
		
		long Days = (long)(86400 * 1000);
		
		 days = (int) ((c.getTimeInMillis()- appointmentDate.getTime()) / (Days));
		
		
		return Math.abs(days);
	}
	
	
	/**
	 * Upper-cases the first character and each character after a space, leaving the rest as they
	 * are, so mon becomes Mon; an empty input returns an empty string.
	 */
	public static String toTitleCase(String input) {
	    StringBuilder titleCase = new StringBuilder();
	    boolean nextTitleCase = true;

	    for (char c : input.toCharArray()) {
	        if (Character.isSpaceChar(c)) {
	            nextTitleCase = true;
	        } else if (nextTitleCase) {
	            c = Character.toTitleCase(c);
	            nextTitleCase = false;
	        }

	        titleCase.append(c);
	    }

	    return titleCase.toString();
	}
	
	
	public static String getCurrentDateAndTime(){
	
		
		DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.LONG,
		         DateFormat.LONG, Locale.ENGLISH);
		
		 String date=null;
		 
		try {
				
			// getDate(0) is the current moment; the catch exists only because getDate declares
			// ParseException.
			date = formatter.format(getDate(0));
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
	
		
		return date;
	}
	
	/**
	 * increase is a day count, negative to move back; adding to DAY_OF_YEAR carries over into
	 * month and year.
	 */
	public static Date getDate(int increase) throws ParseException{
		
		Calendar calendar = Calendar.getInstance();
		Date myDate = calendar.getTime();
		calendar.setTime(myDate);
		calendar.add(Calendar.DAY_OF_YEAR, increase);
	
		return calendar.getTime();
		
		
	}

	
	/**
	 * Rounding a value in [0, range) makes both ends reachable, so the result lies in
	 * lowerBound..upperBound inclusive, with the ends half as likely. Example random(1, 3): 1 has
	 * a chance of 1/4, 2 of 1/2 and 3 of 1/4.
	 */
	public static int random(int lowerBound, int upperBound){

			return  (int)Math.round((Math.random() * (upperBound - lowerBound))) +lowerBound;

	}
	
	
	/**
	 * Only year and day of year are random; the time of day stays the current one, and day 366 is
	 * never drawn.
	 */
	public static Date generateRandomDate(){
	
		int randomYear = random(2000, 2013);
		int dayOfYear = random(1, 365);

		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, randomYear);
		calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);
		Date randomDoB = calendar.getTime();
		
		return randomDoB;
	}
	
	/**
	 * Setting HOUR_OF_DAY to the date's own hour keeps date2 at the same instant; the output is
	 * 12-hour with an AM/PM marker, e.g. 14:05 becomes 02:05 PM.
	 */
	public static String getTime(Date date){
		
		Calendar c = Calendar.getInstance(); 
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, date.getHours());
		
		Date date2 = c.getTime();
		
		System.out.println("Hour: hour"+ date.getHours());
		
		
		DateFormat  df = new SimpleDateFormat("hh:mm a");
		String hour = df.format(date2);
		
		System.out.println("Hour: "+ hour);
	
			return hour;
		
		
	}
	
	
	
	public static String getDayOfTheWeek(Date date) 
	 {

	  Calendar calendar = Calendar.getInstance(); 
	  calendar.setTime(date);
	
	  // Weekday name in English whatever the device locale is.
	  String response = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);

	  
	  return response;
	  
	 } 
	
	
	
	public static String SimpleDate(){

		String formattedDate ="";
		// Same pattern that dateHour reads back.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		try {
			formattedDate = sdf.format(getDate(0));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		
		return formattedDate;
	}

	
	
	
	public static String MoreThanAYearFormat(Date date) 
	 {

		DateFormat formatter = new SimpleDateFormat("MMM d yyyy",Locale.ENGLISH);
		
		String response = formatter.format(date); 
		 
	  return response;
	  
	 } 


		public static String LessThanAYearFormat(Date date) 
		 {

		DateFormat formatter = new SimpleDateFormat("MMM d",Locale.ENGLISH);
		
		String response = formatter.format(date); 
		 
		  return response;
		  
		 } 
		
		/**
		 * The count is absolute, so 1 reads Yesterday whether the date lies behind or ahead. 0
		 * gives the time of day, 1 Yesterday, 2 to 6 a weekday, 7 to 364 month and day, and 365 or
		 * more month, day and year. Any exception leaves the empty string.
		 */
		public static String DateForMessages(Date _parse){

			String response ="";
			Date ParserDate = null;
			DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
			try {
			    ParserDate= _parse;
			int Tdays = DifferentBetweenDays(ParserDate);
			
			Log.v(TAG,"Days Between"+Tdays);

				if(Tdays ==0){
					response = getTime(ParserDate);
				}
				else
				if(Tdays ==1){
					response  ="Yesterday";
				}
				else
				if(Tdays <7){
					response = getDayOfTheWeek(ParserDate);
				}
				else{
					if(Tdays <365){
						response = LessThanAYearFormat(ParserDate);
					}
					else{
						response = MoreThanAYearFormat(ParserDate);
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			return toTitleCase(response);
		}
		
			
		}
