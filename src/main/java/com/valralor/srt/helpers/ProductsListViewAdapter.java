/*
 * Adapter that lists products from string maps keyed "name", "icon" and "identifier", reusing row
 * views through a ViewHolder. On every bind, each row's icon is decoded from the app's assets,
 * falling back to the market_icon drawable. The title is styled by asking PackageManager whether a
 * package with that identifier is installed. updateProducts replaces the list and triggers a
 * redraw.
 */
package com.valralor.srt.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valralor.srtengine.lastminute.emt.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ProductsListViewAdapter extends BaseAdapter {

	protected static final String TAG = "Products List Adapter";

    /**
     * Held by reference, so changes the caller makes to this list show after notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, String>> products;
    private LayoutInflater mInflater;
    /**
     * Loaded once in the constructor and reused as the fallback icon for every row whose asset
     * image cannot be read.
     */
    private Drawable paidAppIcon;
    private Context myContext;
 
    static class ViewHolder {
        TextView itemTitle;
        ImageView listIcon;
    }
 
    public ProductsListViewAdapter(ArrayList<HashMap<String, String>> products, Context context) {
        this.products = products;
        myContext = context;
        mInflater = LayoutInflater.from(context);
        
        paidAppIcon = context.getResources().getDrawable(R.drawable.market_icon);

    }
 
    @Override
    public int getCount() {
        return products.size();
    }
 
    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the product map.
        return position;
    }
 
    @Override
    public long getItemId(int position) {
        return position;
    }

	public void updateProducts(ArrayList<HashMap<String, String>> products) {
		this.products = products;
		notifyDataSetChanged();
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.products_list_item, null);
            holder = new ViewHolder();
            
            holder.listIcon = (ImageView) convertView.findViewById(R.id.list_icon);
            holder.itemTitle = (TextView) convertView.findViewById(R.id.item_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

    	boolean isInstalled = false;
    	String identifier = products.get(position).get("identifier");
    	
    	// A fresh decode runs on every bind; an IOException from the asset and a null bitmap from
    	// BitmapFactory both end in the fallback drawable.
    	if (holder.listIcon != null) {
			Bitmap bm = null;
			try {
				bm = getBitmapFromAsset(products.get(position).get("icon"));

			} catch (IOException e) {
				Log.e(TAG, "error reading image " + products.get(position).get("icon"));
			}

			if (bm != null) {
				holder.listIcon.setImageBitmap(bm);
			} else {
				holder.listIcon.setImageDrawable(paidAppIcon);
			}
    	}

    	if (holder.itemTitle != null) {
	        holder.itemTitle.setText(products.get(position).get("name"));
	        
	        isInstalled = isInstalled(identifier);
	        
	       	// Both branches set typeface and color because recycled rows keep the style of the
	       	// product they last showed.
	       	if (isInstalled) {
		        holder.itemTitle.setTypeface(null, Typeface.BOLD);
		        holder.itemTitle.setTextColor(myContext.getResources().getColor(R.color.lc_dk_blue));
	        } else {
		        holder.itemTitle.setTypeface(null, Typeface.NORMAL);
	        	holder.itemTitle.setTextColor(Color.BLACK);
	        }
    	}
    	
        return convertView;
    }

    /**
     * Any package that PackageManager can look up with flags 0 counts as installed;
     * NameNotFoundException is the only outcome that gives false.
     */
    public boolean isInstalled(String identifier) {
    	boolean returnVal = true;

    	try {
            myContext.getPackageManager().getPackageInfo(identifier, 0 );
        } 

        catch ( PackageManager.NameNotFoundException e ) {
        	returnVal = false;
        }
    	
    	return returnVal;
    }
    
    private Bitmap getBitmapFromAsset(String strName) throws IOException
   	{
    	AssetManager assetManager = myContext.getAssets();

    	Log.d(TAG, "reading image " + strName);

    	// open throws IOException for a missing asset name, which the caller turns into the
    	// fallback icon; decodeStream returns null for bytes it cannot decode.
    	InputStream istr = assetManager.open(strName);
   		Bitmap bitmap = BitmapFactory.decodeStream(istr);
   		istr.close();

   		return bitmap;
   	}

 }
