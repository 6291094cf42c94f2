package com.valralor.srt.helpers;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ImageHelper {
	
	/** The Constant TAG. */
	private static final String TAG = ImageHelper.class.getSimpleName();
	
	/**
	 * Gets the image.
	 *
	 * @param ctx the ctx
	 * @param dataFileName the data file name
	 * @param dataContentType the content type of the image
	 * @return the image, or null if it could not be loaded
	 */
	public static Bitmap getImage(Context ctx, String dataFileName, String dataContentType) {		
		Bitmap bitmap = null;		
				
		// Any .jpg, .png or .gif in the name is removed so that the extension can be rebuilt from
		// the content type.
		String filenameBase = dataFileName.replace(".jpg", "").replace(".png", "")
				.replace(".gif", "");
		
		// Content types other than gif and png fall back to the .jpg extension.
		String extension = ".jpg";
		// The file extension is chosen from the content type
		if (dataContentType.equalsIgnoreCase("image/gif")) extension = ".gif";
		if (dataContentType.equalsIgnoreCase("image/png")) extension = ".png";
		
		// A missing asset is ignored and the method returns null instead of throwing.
		try {        	 
			bitmap = getBitmapFromAsset(ctx, "images/" + filenameBase + extension);
		} catch (IOException e) {
		}
		
		return bitmap;
	}
	
	/**
	 * Gets the bitmap from asset.
	 *
	 * @param ctx the ctx
	 * @param strName the str name
	 * @return the bitmap from asset
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private static Bitmap getBitmapFromAsset(Context ctx, String strName) throws IOException{	
		
	    AssetManager assetManager = ctx.getAssets();
	    InputStream istr = assetManager.open(strName);
	    // decodeStream returns null if the data is not an image it can decode.
	    Bitmap bitmap = BitmapFactory.decodeStream(istr);
	    istr.close();
	    return bitmap;    
	}
}
