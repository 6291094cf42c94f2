/*
 * Shows a full-screen page of link buttons. Each link handler builds an ACTION_VIEW intent for a
 * fixed web address, so the system picks the app that opens it. There are two groups of three
 * links, a studio group and a partner group, plus a logo link. menuButtonPressed just closes the
 * screen.
 */
package com.valralor.srt;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valralor.srtengine.lastminute.emt.R;

public class FollowUsActivity extends Activity {

    private static final String TAG = FollowUsActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        // remove the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.follow_us_view);
    }
    
    
    public void onlineButtonPressed(View target) {
        
        Uri uri = Uri.parse("http://studio.example/");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);
        
    }
    
    public void twitterButtonPressed(View target) {
        
        Uri uri = Uri.parse("http://twitter.com/studioexample");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);
        
    }
    
    public void facebookButtonPressed(View target) {
        
        Uri uri = Uri.parse("http://facebook.com/studioexample");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);
        
    }
    
    public void onlineEMSButtonPressed(View target) {
        
        Uri uri = Uri.parse("http://partner.example");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);
        
    }
    
    public void twitterEMSButtonPressed(View target) {
        
        Uri uri = Uri.parse("http://twitter.com/partnerexample");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);
        
    }
    
    public void facebookEMSButtonPressed(View target) {
        
        Uri uri = Uri.parse("http://facebook.com/partnerpage");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);
        
    }
    
    public void menuButtonPressed(View target) {
        // Finishing returns to whichever screen opened this one.
        finish();
    }
    
    
    public void logoButtonPressed(View target) {
        
        // Opens the same site as onlineButtonPressed, tapped through the logo instead.
        Uri uri = Uri.parse("http://studio.example");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);
        
        
    }
    

}
