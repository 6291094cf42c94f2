/*
 * Lists the entries of the about_list_values string array and opens a screen based on the tapped
 * row's position. Rows 0 and 1 open ProductsListActivity with different "xml_file" names. Row 2
 * opens AboutViewActivity. Every later row opens InformationViewActivity with the row's text as
 * its "title". The back item in the action bar finishes the activity.
 */
package com.valralor.srt;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valralor.srtengine.lastminute.emt.R;

public class InformationSelectionActivity extends ListActivity {

    final private static String TAG = InformationSelectionActivity.class.getSimpleName();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        // Each row uses the information_row layout, and the array's string is written into the
        // view with id label.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.information_row, R.id.label, this.getResources().getStringArray(R.array.about_list_values));
        setListAdapter(adapter);
        
        // Single-choice mode lets the list mark one row at a time as selected.
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.info_menu, menu);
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
        // Items other than back return false and are left for the platform.
        return handled;
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        
        // The cases depend on the order of the string array: moving an entry changes which screen
        // its row opens.
        switch (position) {
        case 0:
            
            Intent intent = new Intent(this, ProductsListActivity.class);
            intent.putExtra("xml_file", "limmer_products.xml");
            startActivity(intent);
            
            break;
        case 1:
            
            
            
            Intent intent2 = new Intent(this, ProductsListActivity.class);
            intent2.putExtra("xml_file", "ems1_products.xml");
            startActivity(intent2);
            
            break;
        case 2:
            
            startActivity(new Intent(this, AboutViewActivity.class));
            // Called straight after startActivity so the new screen slides in from the bottom
            // while this one fades out.
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_fade_out);
            
            break;
            
        default:
            
            // The tapped row's own text becomes the title; for example, the fourth entry in the
            // array is passed as the "title" extra.
            String item = (String) getListAdapter().getItem(position);
            Intent intent3 = new Intent(this, InformationViewActivity.class).putExtra("title", item);
            startActivity(intent3);
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_fade_out);
            
            break;
        }
    }
    

    
}
