/*
 * Holds the process-wide packaged and state database helpers in static fields. onCreate creates
 * them once, and activities then read them through the static getters, as ExamMenuActivity does
 * with getPkgdDatabase. onTerminate closes both helpers and clears the fields, so the getters
 * return null afterwards.
 */
package com.valralor.srt;

import android.app.Application;

import com.valralor.srt.helpers.PackagedDbHelper;
import com.valralor.srt.helpers.StateDbHelper;

public class EMT101Application extends Application {

	private static final String TAG = EMT101Application.class.getSimpleName();
	

	public static StateDbHelper stateDbHelper;
	public static PackagedDbHelper packagedDbHelper;

	public EMT101Application() {
		super();
	}

	
	@Override
	public void onCreate() {
		
		// initiate and load the DBs if not already loaded
		loadPkgdDatabase();
		// Both load methods skip creation when the field is already set, so repeated calls keep
		// the existing helper instead of opening a second one.
		loadStateDatabase();
		
		
		super.onCreate();
	}

	public void onLowMemory() {
		super.onLowMemory();
	}

	public void onTerminate() {
		// After this block both getters return null until the load methods run again.
		stateDbHelper.close();
		stateDbHelper = null;
		packagedDbHelper.close();
		packagedDbHelper = null;

		super.onTerminate();

	}
	
	
	public static StateDbHelper getStateDatabase() {
		return stateDbHelper;
	}

	public static PackagedDbHelper getPkgdDatabase() {
		return packagedDbHelper;
	}
	
	
	
	public void loadStateDatabase() {
		
		if (stateDbHelper == null) {
			stateDbHelper = new StateDbHelper(this);
		}
	}
	public void loadPkgdDatabase() {
		
		if (packagedDbHelper == null) {
			packagedDbHelper = new PackagedDbHelper(this);	
		}
	}
	
	
	


	

	
	
	
	

}
