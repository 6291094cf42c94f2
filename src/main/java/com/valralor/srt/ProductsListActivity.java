/*
 * Lists products from the feed file named by the intent's xml_file extra. LimmerProductsFeedHelper
 * parses the file into maps, which ProductsListViewAdapter shows. Tapping a row opens the
 * installed app, or otherwise its store page, with Properties choosing the Amazon or Google Play
 * scheme.
 */
package com.valralor.srt;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.valralor.srt.helpers.LaunchHelper;
import com.valralor.srt.helpers.LimmerProductsFeedHelper;
import com.valralor.srt.helpers.ProductsListViewAdapter;
import com.valralor.srt.models.Properties;
import com.valralor.srtengine.lastminute.emt.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductsListActivity extends ListActivity {
    public static final String TAG = "Products List";

    /**
     * Kept so each row click can ask whether this is the Amazon build.
     */
    private Properties prop;

    private LimmerProductsFeedHelper feedHelper;

    private ArrayList<HashMap<String, String>> products;
    private ProductsListViewAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.products_list);
        prop = new Properties(this);
        
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
			feedHelper = new LimmerProductsFeedHelper(this, extras.getString("xml_file"));
        }
        
        setTitle(getString(R.string.products_title));

        // Each map's identifier key is the package name that is read on click.
        products = feedHelper.parseXml();

        // No adapter is set for a null or empty result, so the list stays empty.
        if (products != null && products.size() > 0) {
        	adapter = new ProductsListViewAdapter(products, this); 
        	setListAdapter(adapter);
        }
    }
    
    // creates the options menu from the info_menu resource
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
    	MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.menu.info_menu, menu);
    	return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean returnValue = true;
    	switch (item.getItemId()) {
    		case R.id.back:
    			finish();
    			break;
    		case R.id.about:
    			startActivity(new Intent(this,AboutViewActivity.class));
    			break;
    		default:
    			// Unhandled items return false so other handlers can run.
    			returnValue = false;
    			break;
    	}
    	return returnValue;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The position indexes the same list that was given to the adapter, so the row and the map
        // match.
        String identifier = products.get(position).get("identifier");

        // The adapter's check decides between launching the app and opening the store.
        if (adapter.isInstalled(identifier)) {
            Intent i = getPackageManager().getLaunchIntentForPackage(identifier);
            startActivity(i);
        } else if (prop.bundledForAmazon()) {
        	LaunchHelper.launchMarket(this, "amzn://apps/android?p="+identifier);
        } else {
        	LaunchHelper.launchMarket(this, "market://details?id="+identifier);
        }
    }
}
