/*
 * Shows a simulated blood pressure readout. While the scan button is held, a handler loop writes
 * three random values from 1 to 100 into the digital text views every 100 ms, with looping sound
 * and vibration if those are switched on. The sound and vibrate buttons switch their feature off
 * at once. Switching one back on goes through an interstitial when one is loaded, and that ad's
 * close listener does the re-enable. Releasing the scan button stops sound, vibration and the
 * loop, either directly or from the third interstitial's close listener. The static do_random flag
 * is the only thing that ends the update loop.
 */
package com.elberio.pregnancy.test.meter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Blood_pressure extends Activity {
	
	TextView 	sys,dia,pul; //digital text of the blood pressure measurement.
	int 		sys_val,dia_val,pul_val; //blood pressure measurement	
	ImageButton sound,vibrate,scan;
	private MediaPlayer sound_play;
	boolean sound_enabled; //keep status of sound
	boolean vibrate_enabled; //keep status of vibrate
	Vibrator vibe;

	InterstitialAd mInterstitialAd,mInterstitialAd1,mInterstitialAd2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before any listener can post to it; RptUpdater reposts itself to this same
		// handler.
		repeatUpdateHandler = new Handler();
		setContentView(R.layout.activity_blood_pressure);	
		  		 
		AdView mAdView = findViewById(R.id.adView1);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);

	    mInterstitialAd = new InterstitialAd(this);
	    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    // Sound is re-enabled here only after the ad is dismissed, and the next ad is requested at
	    // once so a later toggle can show one again.
	    mInterstitialAd.setAdListener(new AdListener() {
	        @Override
	        public void onAdClosed() {
	            requestNewInterstitial();
	            //enable sound//
	            sound.setImageResource(R.drawable.sound_green);			
	    		sound_enabled=true;
	        }
	    });
	    requestNewInterstitial();
	    
	    mInterstitialAd1 = new InterstitialAd(this);
	    mInterstitialAd1.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    mInterstitialAd1.setAdListener(new AdListener() {
	        @Override
	        public void onAdClosed() {
	            requestNewInterstitial1();
	            //enable vibrate//
				vibrate_enabled=true;
				vibrate.setImageResource(R.drawable.vibrate_green);
	        }
	    });
	    requestNewInterstitial1();
	    
	    mInterstitialAd2 = new InterstitialAd(this);
	    mInterstitialAd2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    // Does the stop work that the scan release skips when this ad is shown, so the sound keeps
	    // looping and the readout keeps changing until the ad is dismissed.
	    mInterstitialAd2.setAdListener(new AdListener() {
	        @Override
	        public void onAdClosed() {
	            requestNewInterstitial2();
	           
	        	//stop sound//
				if(sound_play!=null){
				sound_play.pause();
				sound_play.release();
				sound_play=null;
					}
				//stop vibrate//
				if(vibe!=null){
					vibe.cancel();}
				//stop random//
				do_random=false;
	        }
	    });
	    requestNewInterstitial2();
	    
			// Both features start on; the toggle and scan listeners below read only these flags.
			sound_enabled=true;
			vibrate_enabled=true;
					
		// The font file must be in the assets folder; all three readouts share this one Typeface.
		Typeface digital = Typeface.createFromAsset(getAssets(),"digital-7.ttf");
		sys = findViewById(R.id.sys);
		dia = findViewById(R.id.dia);
		pul = findViewById(R.id.pul);
		sys.setTypeface(digital);
		dia.setTypeface(digital);
		pul.setTypeface(digital);
		
		sound = findViewById(R.id.btn_sound);
		 sound.setOnClickListener(new View.OnClickListener() {
		 public void onClick(View v) {
				
			 // Turning off takes effect at once and drops any current player, so a scan in
			 // progress falls silent. Turning on waits for the ad to close if one is loaded, and
			 // otherwise happens now.
			 if(sound_enabled){
				sound_enabled=false;
				sound.setImageResource(R.drawable.sound_red);
				 if (sound_play!=null){
				 sound_play.release();
				 sound_play=null;
				 }
				 }else{			 
			 if (mInterstitialAd.isLoaded()) {
			        mInterstitialAd.show();
			        
			    } else {				        
			        sound.setImageResource(R.drawable.sound_green);			
			 		sound_enabled=true;
			    }     		 
			 }
		 }
		});
		 
		 
		 vibrate = findViewById(R.id.btn_vibrate);
		 vibrate.setOnClickListener(new View.OnClickListener() {
		 public void onClick(View v) {
			if(vibrate_enabled)
			{
			vibrate_enabled=false;			
			vibrate.setImageResource(R.drawable.vibrate_red);
			// Nulling vibe makes the release path skip its cancel; the next press fetches the
			// service again.
			if(vibe!=null){
			vibe.cancel();
			vibe=null;
			}
			 }else{
				 
				 if (mInterstitialAd1.isLoaded()) {
				        mInterstitialAd1.show();
				        
				    } else {				        
				        vibrate_enabled=true;
						vibrate.setImageResource(R.drawable.vibrate_green);			  				
				    }   
			 }
			
			}
		});
		 
	
		scan = findViewById(R.id.scan_btn);		
		scan.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {		
			 
				// Runs for every touch event, moves included, and each one posts another updater;
				// all those chains share do_random and stop together when it is cleared.
				do_random=true;
				repeatUpdateHandler.post(new RptUpdater());
			 
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					
					//play vibrate//
					if(vibrate_enabled)
					{vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					// One 500 ms pulse per press, not repeated while the button is held.
					vibe.vibrate(500);
					}
					
					//play sound//
					if(sound_enabled)
					{sound_play = null;
					sound_play = MediaPlayer.create(Blood_pressure.this,R.raw.scan_sound);
					// Loops until released on ACTION_UP or ACTION_CANCEL, or when mInterstitialAd2 closes.
					sound_play.setLooping(true);
					sound_play.start();
					}	
				}else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
					
					 // When the ad is ready only vibration is cut here; the close listener of
					 // mInterstitialAd2 stops the sound and the loop after the ad is dismissed.
					 if (mInterstitialAd2.isLoaded()) {
					        if(vibe!=null){
					        	vibe.cancel();}
					        mInterstitialAd2.show();
					        
					    } else {				        
					        //stop sound//
							if(sound_play!=null){
							sound_play.pause();
							sound_play.release();
							sound_play=null;
								}
							//stop vibrate//
							if(vibe!=null){
								vibe.cancel();}
							//stop random//
							do_random=false;
					    }    		 
					 	
					}
				// Consuming every event keeps ACTION_UP and ACTION_CANCEL coming to this listener
				// after ACTION_DOWN.
				return true;
				}});
		 }//public void onCreate
	
	
		  /////////BP measurement randomly generation/////////
		public static int randInt(int min, int max) {

		    // NOTE: Usually this should be a field rather than a method
		    // variable so that it is not re-seeded every call.
		    Random rand = new Random();

		    // Both bounds are inclusive: for randInt(1,100), nextInt(100) gives 0 to 99, and
		    // adding 1 gives 1 to 100.
		    return rand.nextInt((max - min) + 1) + min;
		}
		
		 /**
		  * Called from RptUpdater on the main thread, so it can set the views directly; the three
		  * values are drawn independently, so systolic can come out lower than diastolic.
		  */
		 public void do_random(){
			 sys_val=randInt(1,100);
			 dia_val=randInt(1,100);
			 pul_val=randInt(1,100);

			 sys.setText(Integer.toString(sys_val));
			 dia.setText(Integer.toString(dia_val));
			 pul.setText(Integer.toString(pul_val));
			 
		 }
				  
		
		 /**
		  * Each loader refills one interstitial and is called once at startup and again from that
		  * ad's close listener, so each ad can be shown more than once.
		  */
		 private void requestNewInterstitial() {
			    AdRequest adRequest = new AdRequest.Builder().build();
			    mInterstitialAd.loadAd(adRequest);
			}
		 private void requestNewInterstitial1() {
			    AdRequest adRequest = new AdRequest.Builder().build();
			    mInterstitialAd1.loadAd(adRequest);
			}	
		 private void requestNewInterstitial2() {
			    AdRequest adRequest = new AdRequest.Builder().build();
			    mInterstitialAd2.loadAd(adRequest);
			}	
	//////////////////////////Repeating 0.1 sec for random bp generation//////////////////	 
		 Handler repeatUpdateHandler;
		 /**
		  * Static, so every instance of this activity shares it; each scan touch sets it, and it
		  * is cleared only by the release handling or the third ad's close listener.
		  */
		 static boolean do_random=false;
		 
		 class RptUpdater implements Runnable {			 
		        /**
		         * The flag is checked before each tick, so clearing it ends the chain within about
		         * 100 ms; each tick posts a fresh runnable rather than this one.
		         */
		        public void run() {
		        	 if(do_random){
		        		   do_random();
		                   repeatUpdateHandler.postDelayed(new RptUpdater(),100 );
		        	 }
		        } 
		    }	
	
	
}//end of the class
