package com.valralor.srt.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.valralor.parser.BaseSaxParser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.ByteArrayBuffer;

/**
 * Handles obtaining feed info from network.
 */
public abstract class BaseFeedHelper {
	private final static String TAG = "Base Feed Helper";
	
	/** The m ctx. */
	protected Context mCtx;
	
	/** The url string. */
	protected String urlString;
	
	/** The stored file name. */
	protected String storedFileName;
	
	/** The download file name. */
	protected String downloadFileName;
	
	/** The sax parser. */
	protected BaseSaxParser saxParser;
	
	/**
	 * Instantiates a new base feed helper.
	 * 
	 * @param ctx the ctx
	 */
	public BaseFeedHelper(Context ctx) {
		mCtx = ctx;
	}
	
	/**
	 * Checks if is existing feed.
	 * 
	 * @return true, if there is a stored feed that exists.
	 */
	public boolean isExistingFeed() {
		File f = mCtx.getFileStreamPath(storedFileName);
		return  f.exists();
	}
	
	/**
	 * Parses the existing feed.
	 * 
	 * @return the array list>
	 */
	public ArrayList<HashMap<String, String>> parseExistingFeed() {
		ArrayList<HashMap<String, String>> products = null;
		try {
			// Returns null when the stored file does not exist; callers may check isExistingFeed
			// first.
			products = 	saxParser.parse(mCtx.openFileInput(storedFileName));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		return products;		
	}
	
	/**
	 * Copies the XML from network to internal memory
	 * return true if successful.
	 * @return true, if successful
	 */	
	public boolean downloadNewFeed() {
        boolean returnVal = false;
        // URL connection settings
        URLConnection conn = getConnection();       

        // A null connection means a bad URL, no network, an open failure or a non-200 response,
        // and the method then returns false with no file written.
        if (conn != null) {        
			try {					
				InputStream is = conn.getInputStream();
				
				BufferedInputStream bis = new BufferedInputStream(is, 128);
				// write downloaded file to internal memory
				ByteArrayBuffer baf = new ByteArrayBuffer(128);
				int current = 0;
				// The whole response is held in memory before anything is written, so a read that
				// fails partway leaves the download file untouched.
				while((current = bis.read()) != -1){
					 baf.append((byte) current);
				}
				// The download goes to a separate file first, so the stored feed is only replaced
				// after the new one parses.
				FileOutputStream fos = mCtx.openFileOutput(downloadFileName, Context.MODE_PRIVATE);
				fos.write(baf.toByteArray());
				fos.flush();
				fos.close();
				is.close();
				
				// Verify that file is parseable before saving to the files internal memory.
				if (isNewFeedParseable()) {
					returnVal = saveNewFeed();
				}
	        } catch (IOException e) {			
				e.printStackTrace();
			}
        }
      
		return returnVal;
	}
	
	/**
	 * Verify that file is parseable
	 * 
	 * @return true, if the downloaded file parses into a non-empty list
	 */
	public boolean isNewFeedParseable() {
		
		try {
			ArrayList<HashMap<String, String>> products = saxParser.parse(mCtx.openFileInput(downloadFileName));
			// if parse failed it should return null or have a product list with zero size
			if (products != null && products.size() > 0) {
				return true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * After it has been verified that downloaded file is parseable copy it to the
	 * name that the store and search parsers are looking for
	 * 
	 * @return true if successful
	 */
	protected boolean saveNewFeed() {
		boolean returnVal = false;
		
		int current = 0;
		FileOutputStream fos;
		InputStream is;
		BufferedInputStream bis;
		
		try {
			is = mCtx.openFileInput(downloadFileName);
			bis = new BufferedInputStream(is, 128);
			// write downloaded file to internal memory
			ByteArrayBuffer baf = new ByteArrayBuffer(128);
			 // The download file is read back and rewritten in full under the stored name, so the
			 // two files hold the same bytes when this returns true.
			 while((current = bis.read()) != -1){
				 baf.append((byte) current);
			}
			 // write from downloaded file to file name parsers are looking for
			 fos = mCtx.openFileOutput(storedFileName, Context.MODE_PRIVATE);
			 fos.write(baf.toByteArray());
			 fos.flush();
			 fos.close();
			 is.close();	
			 returnVal = true;
		} catch (IOException e) {
			Log.d(TAG, storedFileName + " copy to internal memory UNSUCCESSFUL");
			e.printStackTrace();
		}	
		
		return returnVal;
	}
	
	/**
	 * Gets the conn.
	 * 
	 * @return the conn
	 */
	private URLConnection getConnection() {
		URL url;
		URLConnection conn = null;
		try {
			url = new URL(urlString);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return conn;
		}
		
		// is there a network connection
		if (!isConnectivity()) {
			return conn;
		}			
		try{
			conn = url.openConnection();
		} catch (IOException e) {			
			e.printStackTrace();
			return null;
		}
		
		// check if server is up
		if (!checkHttpResponseCode(conn)) {
			conn = null;
		}
		return conn;
	}
	
	/**
	 * Checks for an active, available network connection.
	 * 
	 * @return true, if connected
	 */
	private boolean isConnectivity() {
		ConnectivityManager connMgr = (ConnectivityManager) mCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// is there a network connection
		NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected() && netInfo.isAvailable();	
	}
	
	/**
	 * Check http response code. Response 200 is a valid http response code.
	 * 
	 * @param conn the conn
	 * @return true, if successful
	 */
	private boolean checkHttpResponseCode(URLConnection conn) {
		boolean returnVal = false;
		// This cast assumes the URL uses http or https; other schemes produce a connection of
		// another type.
		HttpURLConnection httpConnection = (HttpURLConnection) conn;
		try {
			// Asking for the response code sends the request, so the same connection is later read
			// from in downloadNewFeed.
			if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
			   returnVal = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return returnVal;
	}
}
