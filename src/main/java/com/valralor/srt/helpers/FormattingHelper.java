package com.valralor.srt.helpers;

import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * Handles formating Dates & times for the history screen.
 */
public class FormattingHelper {
	
	/** The Constant TAG. */
	private static final String TAG = FormattingHelper.class.getSimpleName();	
	
	/**
	 * Format start time for history list.
	 * 
	 * @param milliseconds
	 *            the milliseconds
	 * 
	 * @return the string
	 */
	public static String formatStartTime(long milliseconds) {

		// Uses the device's default time zone, so the same milliseconds can show a different clock
		// time on another device.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(milliseconds);
		// The hh pattern is a 12 hour clock followed by AM or PM.
		String startTmeStr = "MM/dd/yy hh:mm aaa";
		return (String) DateFormat.format(startTmeStr, c);
	}
	
	/**
	 * Format duration for history list.
	 * 
	 * @return the string
	 */
	public static String formatDuration(long startTime, long endTime) {
		// Integer division drops any leftover milliseconds, so 1999 ms counts as 1 second.
		long lInDurationSeconds = (endTime - startTime) / 1000;  // milliseconds converted to seconds
		int SECONDS_PER_MINUTE = 60;
		int MINUTES_PER_HOUR = 60;
		String minsStr = null, secsStr = null, hoursStr = null;
		String digitFormat = String.format("%%0%dd", 2);
		// Example: 3725 seconds leaves 125 after whole hours, which gives 2 minutes and 5 seconds,
		// shown as "01:02:05".
		minsStr  = String.format(digitFormat, (lInDurationSeconds % (SECONDS_PER_MINUTE * MINUTES_PER_HOUR) ) / SECONDS_PER_MINUTE );
		secsStr = String.format(digitFormat, (lInDurationSeconds % (SECONDS_PER_MINUTE * MINUTES_PER_HOUR) ) % SECONDS_PER_MINUTE);		
		// Hours are not wrapped at 24; 90061 seconds gives "25:01:01".
		hoursStr = String.format(digitFormat, lInDurationSeconds / (SECONDS_PER_MINUTE * MINUTES_PER_HOUR));
		String durationStr = hoursStr + ":" + minsStr + ":" + secsStr;
		return durationStr;	    
	}
}
