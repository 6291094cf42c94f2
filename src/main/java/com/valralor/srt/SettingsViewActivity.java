/*
 * Settings screen offering two destructive resets, of mastered cards and of session history, each
 * behind a confirmation dialog, plus a link to the information screen. Both resets act on the
 * state database held by EMT101Application. On create it hides the mastered-cards section unless
 * the bundle type read from Properties is one of four listed values. The menu adds back and about
 * actions.
 */
package com.valralor.srt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.valralor.srt.models.Properties;
import com.valralor.srtengine.lastminute.emt.R;

// This is the Settings screen.
public class SettingsViewActivity extends Activity {
	private static final String TAG = SettingsViewActivity.class.getSimpleName();
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settings_view);
		
		Properties props = new Properties(this);
		Integer bundleType = props.getBundled();
		// The mastered section stays only for ALL_BUNDLED, STUDY_ONLY, STUDY_AND_REVIEW and
		// EXAM_AND_STUDY; any other bundle value hides it. equals compares the Integer values
		// rather than object identity.
		if (!bundleType.equals(Properties.ALL_BUNDLED) 
				&& !bundleType.equals(Properties.STUDY_ONLY) 
				&& !bundleType.equals(Properties.STUDY_AND_REVIEW) 
				&& !bundleType.equals(Properties.EXAM_AND_STUDY)) {

			View mastered_layout = findViewById(R.id.mastered_layout);
			// The settings layout may not contain this section, so it is hidden only when found.
			if (mastered_layout != null) {
				mastered_layout.setVisibility(View.GONE);
			}
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.settings_menu, menu);
        // About always sits in the action bar; back appears there only when there is room.
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.about), MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.back), MenuItem.SHOW_AS_ACTION_IF_ROOM);

        return true;
    }
	
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
        case R.id.back:
            finish();
            handled = true;
            break;
        case R.id.about:
            // Reuses the button handler, which ignores its view argument, so null is passed.
            aboutButtonPressed(null);
            handled = true;
            break;
        default:
            // Items other than back and about return false without consulting the superclass.
            handled = false;
        }
        return handled;
    }
	
	public void resetMasteredButtonPressed(View view) {
		
		// The dialog cannot be dismissed with the back key, so the user must pick reset or cancel.
		// Only the positive button deletes mastered cards; cancel just closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.reset_mastered_dialog))
               .setCancelable(false)
               .setPositiveButton(getResources().getString(R.string.reset_button),
                                  new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                       EMT101Application.getStateDatabase().deleteMasteredCards();
                   }
               })
               .setNegativeButton(getResources().getString(R.string.cancel_button),
                                  new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                        // do nothing
                   }
               });
        builder.show();
	}
	
	public void resetHistoryButtonPressed(View view) {
		
		// Same confirmation pattern as the mastered reset, but the positive button clears the
		// stored session history.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.reset_history_dialog))
               .setCancelable(false)
               .setPositiveButton(getResources().getString(R.string.reset_button),
                                  new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                       EMT101Application.getStateDatabase().clearSessionHistory();
                   }
               })
               .setNegativeButton(getResources().getString(R.string.cancel_button),
                                  new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                        // do nothing
                   }
               });
        builder.show();
	}
	
	public void aboutButtonPressed(View view) {
		startActivity(new Intent(this, InformationSelectionActivity.class));
	}
	
}
