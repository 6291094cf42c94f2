package com.valralor.srt.helpers;

import android.content.Context;

import com.valralor.parser.ProductsListingSaxParser;
import com.valralor.srt.models.Properties;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class LimmerProductsFeedHelper extends BaseFeedHelper {
	private final static String TAG = "Products List Storage Helper";	
	
	/**
	 * Instantiates a new products storage helper.
	 * 
	 * @param mCtx the ctx
	 */
	public LimmerProductsFeedHelper(Context mCtx, String fileName) {
		super(mCtx);
		storedFileName = fileName;		
		urlString = new Properties(mCtx).getRelatedProductsUrl();
		downloadFileName = "download_" + fileName;
		saxParser = new ProductsListingSaxParser();
	}
	
	/**
	 * Parse xml.
	 *
	 * @return the array list
	 */
	public ArrayList<HashMap<String, String>> parseXml() {
		ArrayList<HashMap<String, String>> products = null;

        try {

    		// A feed that BaseFeedHelper downloaded and stored under the same name is read before the
    		// app's bundled asset.
    		InputStream fis = isExistingFeed() ? mCtx.openFileInput(storedFileName)
    				: mCtx.getResources().getAssets().open(storedFileName);
    		
            products = saxParser.parse(fis);
            fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return products;		
	}
}
