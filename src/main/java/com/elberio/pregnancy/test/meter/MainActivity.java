/*
 * Start screen where the user picks one of two gender images before the next button opens the
 * blood pressure screen. The two selection flags exclude each other and only gate that navigation.
 * When the first interstitial is loaded, the next button shows it and its close listener starts
 * the next screen; otherwise the screen opens at once. Pressing back opens an exit screen, shows
 * an ad from the second SDK and finishes this activity.
 */
package com.elberio.pregnancy.test.meter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MainActivity extends Activity {

	ImageButton female,male; 	
	boolean fem_sel=false;
	boolean male_sel=false;
	
	/**
	 * Built at field initialisation with this activity, before onCreate runs.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	private InterstitialAd mInterstitialAd,mInterstitialAd1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialised before the layout is set and before onKeyUp can ask this SDK for an ad.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		setContentView(R.layout.activity_main);
		
		AdView mAdView = findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    
	    mInterstitialAd = new InterstitialAd(this);
	    // Both interstitials read the same unit id from resources.
	    mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));
	    mInterstitialAd.setAdListener(new AdListener() {
	        @Override
	        public void onAdClosed() {
	        	// When the ad was shown, navigation waits until here, so the ad is dismissed
	        	// before the next screen appears.
	        	startActivity(new Intent(MainActivity.this, Blood_pressure.class));
	            requestNewInterstitial();
	            
	        }
	    });
	    requestNewInterstitial();
		
	    mInterstitialAd1 = new InterstitialAd(this);
	    mInterstitialAd1.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));
	    mInterstitialAd1.setAdListener(new AdListener() {
	        @Override
	        public void onAdClosed() {
	      
	            	requestNewInterstitial1();
	        }
	    });
		requestNewInterstitial1();
		
		male = findViewById(R.id.male);
		male.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting both flags keeps exactly one choice active, and the two images swap to
				// show which one.
				fem_sel=false;
				male_sel=true;
				female.setImageDrawable(getResources().getDrawable(R.drawable.female));
				male.setImageDrawable(getResources().getDrawable(R.drawable.male_clicked));
				
			}
		});
		
		female = findViewById(R.id.female);
		female.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fem_sel=true;
				male_sel=false;
				female.setImageDrawable(getResources().getDrawable(R.drawable.female_clicked));
				male.setImageDrawable(getResources().getDrawable(R.drawable.male));
			}
		});
		
		ImageButton next = findViewById(R.id.next);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Either selection allows moving on; with neither, only the toast is shown.
				if((fem_sel)||(male_sel)){
					
					if (mInterstitialAd.isLoaded()) {
				        mInterstitialAd.show();
				    } else {
					startActivity(new Intent(MainActivity.this, Blood_pressure.class));
				}
				}else{
					Toast.makeText(getApplicationContext(), "Select female image first to proceed next", Toast.LENGTH_LONG).show();
				}
				}
		});
	
	
	}// end of the on create method
	
	
	 private void requestNewInterstitial() {
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mInterstitialAd.loadAd(adRequest);
		}
	 private void requestNewInterstitial1() {
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mInterstitialAd1.loadAd(adRequest);
		}
	 
	 /**
	  * Shows the same ad whose close listener opens the blood pressure screen, so closing it also
	  * starts that screen on top of the tips screen.
	  */
	 public void click_tips(View v){
			mInterstitialAd.show();
			startActivity(new Intent(this, Activity_tips.class));
		}
	
		@Override
		public boolean onKeyUp(int keyCode, KeyEvent msg)
		{
		    switch(keyCode){
		        case KeyEvent.KEYCODE_BACK:
		        // Back is handled on key release; returning true skips the default back handling,
		        // and finish removes this screen so the exit screen takes its place.
		        startActivity(new Intent(this,ExitPanel.class));
		        startAppAd.showAd();
		        finish();
		        return true;
		        
		    } 
		    // Any other key is left to the default handling.
		    return false; 
		} 

}// end of the main activity class
