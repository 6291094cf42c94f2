/*
 * Shows a screen with two buttons and a back item in the action bar. aboutButtonPressed opens
 * AboutViewActivity. appsButtonPressed opens ProductsListActivity with an "xml_file" extra naming
 * the product list to show. The back item finishes the activity.
 */
package com.valralor.srt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.valralor.srtengine.lastminute.emt.R;

public class ChooseAboutActivity extends Activity {

	final protected static String TAG = ChooseAboutActivity.class.getSimpleName();
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_about_view);
		
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.info_menu, menu);
        // Forces the back item to always show in the action bar rather than in the overflow menu.
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.back), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
        case R.id.back:
        	this.finish();
        	return true;
        default:
            break;
        }
        // Any other item falls through here and returns false, so the platform handles it; super
        // is not consulted.
        return handled;
    }
    
    
    

	
	
	
	public void aboutButtonPressed(View target) {
		
		Intent intent = new Intent(ChooseAboutActivity.this, AboutViewActivity.class);
		
		startActivity(intent);	
	}
	
	
	public void appsButtonPressed(View target) {
		
		Intent intent = new Intent(ChooseAboutActivity.this, ProductsListActivity.class);
		// InformationSelectionActivity's first list entry sends the same key and value, so both
		// paths open the same product list.
		intent.putExtra("xml_file", "limmer_products.xml");
		startActivity(intent);
	}
	
	
	
	

}
