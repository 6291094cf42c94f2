/*
 * Adapter that shows a list of product maps, reading their "name", "identifier" and "image" keys,
 * in rows that reuse a ViewHolder. setList swaps the list and refreshes the view. Each row's icon
 * is fetched through AQuery and drawn with corners rounded by cornerRound pixels.
 */
package com.valralor.srt.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.valralor.srtengine.lastminute.emt.R;

import net.infobridge.android.ImageHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductPageAdapter extends BaseAdapter {

	protected static final String TAG = "Storefront - ProductGridAdapter";

    public static class ViewHolder {
        TextView productNameView;
        ImageView icon;
    }    
    
	ArrayList<HashMap<String, String>> products = new ArrayList<HashMap<String, String>>();
	private Context context;
	
	/**
	 * Corner radius passed to ImageHelper.getRoundedCornerBitmap for every loaded icon.
	 */
	int cornerRound = 30;
	
	public ProductPageAdapter(Context context){
		super();
		this.context = context;
		// The context must be an Activity, since the cast used to read display metrics throws
		// ClassCastException otherwise.
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity)this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		switch (Math.round(metrics.density)) {

		case DisplayMetrics.DENSITY_HIGH:       // 240dpi
			cornerRound = 40;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:        // 160dpi
			cornerRound = 30;
			break;
        case DisplayMetrics.DENSITY_XHIGH:   // 320dpi
            cornerRound = 50;
            break;
		default:
			cornerRound = 20;
			break;
		}
		cornerRound = 10;
	}

	
	public void setList(ArrayList<HashMap<String, String>> objects) {
	    products = objects;
	    notifyDataSetChanged();
	}
	
	public int getCount() {
		return products.size();
	}

	public Object getItem(int position) {
		return products.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		ViewHolder holder;
	
		if (row == null) {
	        LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        row = vi.inflate(R.layout.product_item, null);
			holder = new ViewHolder();
			holder.productNameView = (TextView)  row.findViewById(R.id.product_name);
	        holder.icon = (ImageView) row.findViewById(R.id.product_icon);
	        // Inflated rows get fixed 140 by 160 pixel AbsListView layout params, and the holder
	        // is stored as the row's tag so recycled rows skip findViewById.
	        row.setLayoutParams(new AbsListView.LayoutParams(140, 160));
	        row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		if(position < products.size()){
			if (holder.productNameView != null) {
				holder.productNameView.setText(products.get(position).get("name"));
				// The product identifier is kept as the name view's tag, so code holding only that
				// view can read it back.
				holder.productNameView.setTag(products.get(position).get("identifier"));
			}
			
			
			AQuery aquery = new AQuery(row);
			
			// The two true flags ask AQuery to cache the downloaded image in memory and in files.
			aquery.id(R.id.product_icon).image(products.get(position).get("image"), true, true, 0, -1, new BitmapAjaxCallback() {

				 @Override
				 public void callback(String url, ImageView iv, Bitmap bm,
			                 AjaxStatus status) {

				     // A null bitmap means the load failed; invalidating the status keeps AQuery
				     // from caching that result, and the view is left as it was.
				     if (bm == null) {
				        status.invalidate();

				     } else {
				    	 iv.setImageBitmap(ImageHelper.getRoundedCornerBitmap(bm, cornerRound));
				     }
				 }

				});
		}
		
		return row;
	}



}
