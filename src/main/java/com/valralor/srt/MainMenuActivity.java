/*
 * Shows the main menu with exam, review and study buttons and a paged grid of related products
 * read from an XML feed. At creation the feed is first read from AQuery's cached copy of the
 * products URL, or from a bundled asset when no cached file exists, and then fetched from the
 * server. Each parse through parseXML replaces the shared products list and rebuilds the pager
 * pages three products at a time. Tapping a product launches it when installed, or otherwise opens
 * its store page, with Properties choosing the Amazon or Google Play scheme.
 */
package com.valralor.srt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.AQUtility;
import com.androidquery.util.XmlDom;
import com.valralor.srt.helpers.LaunchHelper;
import com.valralor.srt.helpers.ProductPageAdapter;
import com.valralor.srt.helpers.ProductPagerAdapter;
import com.valralor.srt.models.Properties;
import com.valralor.srtengine.lastminute.emt.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xml.sax.SAXException;

public class MainMenuActivity extends Activity implements AdapterView.OnItemClickListener {
	private static final String TAG = MainMenuActivity.class.getSimpleName();

	/**
	 * Set in onCreate from Properties; it decides which store URI onItemClick opens for a product
	 * that is not installed.
	 */
	private boolean isAmazonApp = false;

	private AQuery aQuery;
	private ProgressBar indicator;
	
	/**
	 * Shared by parseXML, which clears and refills it, and loadProductsView, which pages it. Each
	 * map holds the keys name and identifier and, when the feed gives an icon, image.
	 */
	ArrayList<HashMap<String, String>> products = new ArrayList<HashMap<String,String>>();

	private CirclePageIndicator pageIndicator;
	private ViewPager viewPager;
	private ProductPagerAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// no window title for this activity
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// Content is set only after the no-title request, because Android rejects window features
		// requested once content exists.
		setContentView(R.layout.pyramid_view);
		
		aQuery = new AQuery(this);
		indicator = (ProgressBar) findViewById(R.id.indicator);
		showIndicator();
		
		viewPager = (ViewPager) findViewById(R.id.pager);
		adapter = new ProductPagerAdapter(this);
		viewPager.setAdapter(adapter);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.page_indicator);
		// The pager adapter is attached before setViewPager, because the indicator library needs
		// the pager to already have an adapter.
		pageIndicator.setViewPager(viewPager);

		Properties props = new Properties(this);
		isAmazonApp = props.bundledForAmazon();
		String productsUrl = props.getRelatedProductsUrl();
		// Gives the file AQuery saved for this URL on an earlier fetch. When there is no such
		// file, the bundled asset is read instead.
		File file = aQuery.getCachedFile(productsUrl);

		if (file != null && file.exists()) {
			// load from file
			try {
				FileInputStream fis = new FileInputStream(file);
				XmlDom xml = null;
				try {
					xml = new XmlDom(fis);
				} catch (SAXException e) {
					Log.w(TAG, "error parsing local file");
				} finally {
					// Closed in finally so the stream is released even when parsing fails. A parse
					// error leaves xml null, so the list is not touched.
					fis.close();
				}
				if (xml != null) {
					parseXML(xml);
				}
			} catch (FileNotFoundException e) {
				Log.e(TAG, "file not found - " + file.getAbsolutePath());
			} catch (IOException e) {
				Log.e(TAG, "error closing local file");
			}
			// Runs even when parsing failed, so the pager shows whatever products holds, which may
			// mean no pages.
			loadProductsView();
		} else {
			// load from assets
			try {
				InputStream fis = getResources().getAssets().open("limmer_products.xml");
				XmlDom xml = null;
				try {
					xml = new XmlDom(fis);
				} catch (SAXException e) {
					Log.w(TAG, "error parsing assets file");
				} finally {
					fis.close();
				}
				if (xml != null) {
					parseXML(xml);
				}
			} catch (Exception e) {
			}
			loadProductsView();
		}
		
		// load from server; an expiry below zero always fetches anew and keeps the file for the next start
		aQuery.progress(R.id.indicator).ajax(productsUrl, XmlDom.class, -1, new AjaxCallback<XmlDom>() {
			@Override
			public void callback(String url, XmlDom xml, AjaxStatus status) {
				// A null result means the fetch failed, and the cached or bundled products already
				// shown stay in place.
				if (xml != null) {
					parseXML(xml);
				} else {
					Log.w(TAG,"Failed to load" + status.toString());
				}
			}
		});

		// hide the middle and top buttons in the pyramid view
		Button hideButton = (Button) findViewById(R.id.pyramid_middle);
		if (hideButton != null) {
			hideButton.setVisibility(View.GONE);
		}

		hideButton = (Button) findViewById(R.id.pyramid_top);
		if (hideButton != null) {
			hideButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (isTaskRoot()) {
			// AQuery's cache cleanup is started in the background only when this activity is the
			// root of its task.
			AQUtility.cleanCacheAsync(this);
		}
	}

	public void testButtonPressed(View target) {
		Intent i = new Intent(this, ExamMenuActivity.class);
		startActivity(i);
	}

	public void reviewButtonPressed(View target) {
		Intent i = new Intent(this, ReviewMenuActivity.class);
		startActivity(i);
	}

	public void studyButtonPressed(View target) {
		Intent i = new Intent(this, StudyMenuActivity.class);
		startActivity(i);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.pyramid_menu, menu);
		
		// MenuItemCompat applies the action-bar mode on older platform versions too. Follow always
		// shows as an action, and about shows only when there is room.
		MenuItemCompat.setShowAsAction(menu.findItem(R.id.follow), MenuItem.SHOW_AS_ACTION_ALWAYS);
		MenuItemCompat.setShowAsAction(menu.findItem(R.id.about), MenuItem.SHOW_AS_ACTION_IF_ROOM);
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		switch (item.getItemId()) {
			case R.id.exit:
				finish();
				break;
			case R.id.follow:
				startActivity(new Intent(MainMenuActivity.this,FollowUsActivity.class));
				break;
			case R.id.about:
				startActivity(new Intent(MainMenuActivity.this,InformationSelectionActivity.class));
				break;
			default:
				// Unknown items return false so the platform keeps looking for a handler.
				returnValue = false;
				break;
		}
		return returnValue;
	}

	public void showIndicator() {
		indicator.setVisibility(View.VISIBLE);
	}

	public void hideIndicator() {
		indicator.setVisibility(View.INVISIBLE);
	}

	public void toggleIndicator() {
		// isShown is also false when a parent view is hidden, and in that case this shows the bar.
		if (indicator.isShown()) {
			hideIndicator();
		} else {
			showIndicator();
		}
	}

	public void loadProductsView() {
		if (products != null) {
			ArrayList<View> pageViews = new ArrayList<View>();

			// Products are split into pages of three. For 7 products, i takes 0, 3 and 6, giving
			// pages of 3, 3 and 1 items. With no products no page is built, and the pager is
			// emptied.
			for (int i = 0; i < products.size(); i += 3) {
				final ProductPageAdapter adapter = new ProductPageAdapter(this);

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v = inflater.inflate(R.layout.product_grid, null);
				GridView gridview = (GridView) v.findViewById(R.id.product_grid);
				gridview.setAdapter(adapter);
				int end = i + 3;
				if (end > products.size()) {
					end = products.size();
				}
				// The sublist is copied because parseXML later clears products, which would
				// invalidate a live subList view.
				adapter.setList(new ArrayList<HashMap<String, String>>(products.subList(i, end)));
				gridview.setOnItemClickListener(this);
				gridview.clearFocus();

				pageViews.add(v);
			}
			// This is the field pager adapter; the loop's grid adapter is out of scope here.
			adapter.setList(pageViews);
			// The indicator is told about the new page count so its dots match the pages.
			pageIndicator.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		View productNameView = v.findViewById(R.id.product_name);
		if (productNameView != null) {
			// The tag is read as the product's package identifier and used both for the installed
			// check and for the store URI.
			String identifier = (String) productNameView.getTag();
			if (isInstalled(identifier)) {
				Intent i = getPackageManager().getLaunchIntentForPackage(identifier);
				startActivity(i);
			} else if (isAmazonApp) {
				LaunchHelper.launchMarket(this, "amzn://apps/android?p="+identifier);
			} else {
				LaunchHelper.launchMarket(this, "market://details?id="+identifier);
			}
		}
	}

	public boolean isInstalled(String identifier) {
		boolean installed = false;
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed,
			// which leaves installed false.
			getPackageManager().getPackageInfo(identifier, 0);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return installed;
	}
	
	public void parseXML(XmlDom xml) {
      List<XmlDom> entries = xml.tags("product");
      // Clearing first makes each call replace the list rather than append to it, so cached,
      // bundled and server copies never mix.
      products.clear();
		
		for (XmlDom entry : entries) {
			HashMap<String, String> product = new HashMap<String, String>();
			product.put("name", entry.text("name"));
			product.put("identifier", entry.text("identifier"));
			String icon = entry.text("icon");
			// Only products with an icon get an image entry. For example, icon a.png gives the
			// fixed icon prefix followed by a.png.
			if (icon != null) {
				product.put("image", "http://icons.example/products/icons/"+icon);
			}
			products.add(product);
		}
		
      if (products != null) {
      	// Rebuilds the pages, so a server result replaces the pages loaded from the cache or the
      	// assets.
      	loadProductsView();             
      }
	}
}
