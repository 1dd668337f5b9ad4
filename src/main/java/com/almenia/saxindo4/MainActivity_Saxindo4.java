/*
 * Plays a set of bundled audio/video tracks in a VideoView, chosen from a grid of nine labels, and
 * shows four banner ads and one interstitial ad. A grid tap goes to playSaxo, which either loops
 * one track or, for "Play All", hands off to playAll. playAll chains the tracks through a
 * completion listener, using judulSaxo2 as the next label. Shared fields link the pieces:
 * previousSelectedPosition keeps the amber highlight, and gridClick tells the interstitial's close
 * handler whether the back key opened it. The back key shows the interstitial if one is loaded,
 * otherwise the exit-or-share dialog.
 */
package com.almenia.saxindo4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity_Saxindo4 extends Activity {
	
	/**
	 * The four banners are handled as a group: each is loaded in onCreate, paused in onPause,
	 * resumed in onResume and destroyed in onDestroy.
	 */
	private AdView mAdView, mAdView2, mAdView3, mAdView4;
	private VideoView myVideoView1;
	private GridView gridView;
	private TextView tv_message, tvCLicked;
	private MediaController mediaControls1;
	private LinearLayout layoutInduk;
	private String judulSaxo, judulSaxo2;
	/**
	 * In these methods position is only read, not written, so with its start value of 0 each
	 * onPrepared seeks to 0 and starts at once; previousSelectedPosition starts at -1, which
	 * matches no adapter position, so no cell starts highlighted.
	 */
	private int position = 0, previousSelectedPosition = -1;
	private Handler handler = new Handler();
	private Animation animSlide;
	float posisiX = 0;
	private Drawable[] backgrounds = new Drawable[3];
	private int widthLayar, nomorJudul;
	/**
	 * True after a grid tap and false after the back key; onAdClosed reads it to decide whether
	 * closing the interstitial should open the exit dialog.
	 */
	private boolean gridClick;
	private InterstitialAd mInterstitialAd;
	
	 /**
	  * Index 0 is the "Play All" entry and indices 1 to 8 are tracks; the switch statements in
	  * playSaxo and playAll match these exact strings, so relabelling an entry without changing
	  * its case stops it from playing.
	  */
	 static final String[] numbers = new String[] {
		"Play All", "Music 1", "Music 2", "Music 3", "Music 4", 
		"Music 5", "Music 6", "Music 7", "Music 8"};
	
		@Override
	    protected void onCreate(Bundle savedInstanceState) {
	            super.onCreate(savedInstanceState);
	            setContentView(R.layout.activity_main_saxindo4);
	            
	            // Keeps the display on while tracks play, for as long as this window is showing.
	            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	            
	            nomorJudul = 1;
	            // Create an interstitial ad.
				mInterstitialAd = new InterstitialAd(getApplicationContext());
				
				// Set the ad unit ID
				mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
				
				// Load ads into Interstitial Ads
				if (!mInterstitialAd.isLoaded()) {
				    // A newly built interstitial has not loaded anything yet, so this check passes
				    // and the first request is sent here.
				    requestNewInterstitial();
				}
				
				// An interstitial is shown once per load, so every close sends a new request; the
				// exit dialog follows only when the back key opened the ad, not a grid tap.
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						requestNewInterstitial();
						if (!gridClick)	showDialogFinish();
					}
				});
	            
				// ADMOB
		        mAdView = findViewById(R.id.ad_view);
		        AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
				// ADMOB 2
		        mAdView2 = findViewById(R.id.ad_view2);
		        AdRequest adRequest2 = new AdRequest.Builder().build();
				mAdView2.loadAd(adRequest2);
				// ADMOB 3
		        mAdView3 = findViewById(R.id.ad_view3);
		        AdRequest adRequest3 = new AdRequest.Builder().build();
				mAdView3.loadAd(adRequest3);
				// ADMOB 4
		        mAdView4 = findViewById(R.id.ad_view4);
		        AdRequest adRequest4 = new AdRequest.Builder().build();
				mAdView4.loadAd(adRequest4);
	              
	            gridView = findViewById(R.id.gridView1);
	            tv_message = findViewById(R.id.tv_message);
	            
	            final List<String> numbersList = new ArrayList<String>(Arrays.asList(numbers)); 
	            gridView.setAdapter(new ArrayAdapter<String>(this,
	            android.R.layout.simple_list_item_1,numbersList) {
	            	
	            	@Override
	            	public View getView(int position, View convertView, ViewGroup parent) {
            	        // simple_list_item_1 has a TextView as its root, which is why the cast
            	        // from super.getView holds.
            	        TextView tv = (TextView) super.getView(position, convertView, parent); 

            	            // The colour is reset to white first because convertView may be a
            	            // recycled cell that was amber earlier.
            	            tv.setTextColor(Color.WHITE);
            	        
            	        // Colouring by stored position, not by view, keeps the highlight on the
            	        // right entry after scrolling brings the cell back.
            	        if(position == previousSelectedPosition) tv.setTextColor(Color.parseColor("#FFC107"));
            	             	        
	            	    tv.setGravity(Gravity.CENTER);
	            	    tv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
	            	    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
	            	    tv.setText(numbersList.get(position));
	            	    
	            	    return tv; 
	            	}
	            });
	               
	            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
						
						// The cell's text is the label that playSaxo switches on, for example
						// "Music 3" leads to the electric guitar resource.
						judulSaxo = ((TextView) view).getText().toString();
						
						tvCLicked = (TextView) view; 
					    tvCLicked.setTextColor(Color.parseColor("#FFC107"));
					    
					    // getChildAt counts from the first visible cell and returns null on the first
					    // click (-1) or when that cell is scrolled away; the check below skips that null.
					    TextView previousSelectedView = (TextView) gridView.getChildAt(previousSelectedPosition - gridView.getFirstVisiblePosition());
						
					    if (previousSelectedView != null) {
								 previousSelectedView.setSelected(false);
								 previousSelectedView.setTextColor(Color.WHITE);
					    }
						
						// The position is stored only after the old cell is cleared, so the next
						// tap turns this cell white again.
						previousSelectedPosition = position;
					
						playSaxo(judulSaxo);
						// This marks the interstitial as opened by a grid tap, so closing it skips
						// the exit dialog.
						gridClick = true;
						
						// When no ad has loaded yet the tap only plays the track; the request sent
						// in onCreate or onAdClosed keeps loading.
						if (mInterstitialAd.isLoaded()) {
							mInterstitialAd.show();
						}
					}
	             }); 
	            
	            myVideoView1 = findViewById(R.id.video_view1);
	                       
	            // On start-up the activity runs the whole playlist from the first track, the same
	            // as tapping "Play All".
	            judulSaxo = "Music 1";
	    		playAll(judulSaxo);
	    		
	    		tv_message.setText("Title : One call away - Saxophone 1");
	    }
	    
	    /**
	     * Converts dp to pixels with the screen density and truncates; for example 10 dp at
	     * density 2.0 gives 20 px, and 10 dp at 1.5 gives 15 px.
	     */
	    public static int getPixelsFromDPs(Activity activity, int dps){
	        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, activity.getResources().getDisplayMetrics());
	    }
	   
	    /**
	     * Takes a View so it fits the signature a layout onClick attribute needs; the argument is
	     * not read.
	     */
	    public void share (View view) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.exampledev.one.call.away");
			startActivity(Intent.createChooser(share, "Share ONE CALL AWAY"));
	    }
	    
	    /**
	     * The market: scheme asks the store app to run a search instead of opening a web page.
	     */
	    public void otherApps (View view) {
	    	Intent i = new Intent(Intent.ACTION_VIEW);
	    	i.setData(Uri.parse("market://search?q=exampledev"));
	    	startActivity(i);
	    }
	    
	    /**
	     * Each call builds a new request, so the ad can be loaded again after every close.
	     */
	    private void requestNewInterstitial() {
			AdRequest adRequest = new AdRequest.Builder()
	        .build();
	
			mInterstitialAd.loadAd(adRequest);
		}
	    
	    /**
	     * "Play All" is sent to playAll starting from "Music 1"; any other label plays that single
	     * track on a loop, and the one MediaController is created once and reused on later calls.
	     */
	    public void playSaxo(String judul) {
	    	if(judul.equals("Play All")) {
	    		judulSaxo = "Music 1";
	    		playAll(judulSaxo);
	    		
	    	} else {
		    	  
		    	  if (mediaControls1 == null) {
			    	    mediaControls1 = new MediaController(this);
			    	  }  
		    	  
		    	  try {
			    	    // Set the videoView that acts as the anchor for the MediaController.  
			    	    mediaControls1.setAnchorView(myVideoView1);  
			    	    // Set MediaController for VideoView  
			    	    myVideoView1.setMediaController(mediaControls1);
			    	    
			    	    // A label that matches no case falls to default, which leaves the previous
			    	    // video and title in place.
			    	    switch (judul) {
			    	    case "Music 1": myVideoView1.setVideoURI(Uri.parse("android.resource://"  
				    	                  + getPackageName() + "/" + R.raw.saxophone_1));
				    	  	  tv_message.setText("Title : One call away - Saxophone 1");
				    	  	  break;
				    	  	  
			    	    case "Music 2": myVideoView1.setVideoURI(Uri.parse("android.resource://"  
				    	                  + getPackageName() + "/" + R.raw.violin_1));
				    	  	  tv_message.setText("Title : One call away - Violin 1");
				    	  	  break;
				    	  	
			    	    case "Music 3": myVideoView1.setVideoURI(Uri.parse("android.resource://"  
				    	                  + getPackageName() + "/" + R.raw.electric_guitar));
				    	  	  tv_message.setText("Title : One call away - Electric guitar");
				    	  	  break;
			    	    case "Music 4": myVideoView1.setVideoURI(Uri.parse("android.resource://"  
				    	                  + getPackageName() + "/" + R.raw.saxophone_2));
				    	  	  tv_message.setText("Title : One call away - Saxophone 2");
				    	  	  break;
				    	  	
			    	    case "Music 5": myVideoView1.setVideoURI(Uri.parse("android.resource://"  
					    	                  + getPackageName() + "/" + R.raw.violin_2));
					    	  	  tv_message.setText("Title : One call away - Violin 2");
					    	  	  break;
					    	  	  
			    	    case "Music 6": myVideoView1.setVideoURI(Uri.parse("android.resource://"  
					    	                  + getPackageName() + "/" + R.raw.harmonica));
					    	  	  tv_message.setText("Title : One call away - Harmonica");
					    	  	  break;
					    	  	  
			    	    case "Music 7": myVideoView1.setVideoURI(Uri.parse("android.resource://"  
					    	                  + getPackageName() + "/" + R.raw.trumpet));
					    	  	  tv_message.setText("Title : One call away - Trumpet");
					    	  	  break;
					    	
			    	    case "Music 8": myVideoView1.setVideoURI(Uri.parse("android.resource://"  
					    	                  + getPackageName() + "/" + R.raw.acoustic_guitar));
					    	  	  tv_message.setText("Title : One call away - Acoustic guitar");
					    	  	  break;
					    	  	  
			    	    default: break;
			    	    }
			    	  } catch (Exception e) { }

			    	  myVideoView1.requestFocus();  
			    	  // This listener replaces any one set earlier on the VideoView, including the
			    	  // one from playAll, so the view stops chaining tracks once a single track is
			    	  // picked.
			    	  myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {  
			    	    @Override  
			    	    public void onPrepared(MediaPlayer mp) {
			    	    	// With looping on, the player does not report completion, so the
			    	    	// chosen track repeats until another one is tapped.
			    	    	mp.setLooping(true);
			    	      myVideoView1.seekTo(position);  
			    	      if (position == 0) {  
			    	    	myVideoView1.start();  
			    	      } else {  
			    	        // if we come from a resumed state we don't want the video  
			    	        // to start automatically  
			    	    	myVideoView1.pause();  
			    	      }  
			    	    }  
			    	  });
	    	}
	   }
	   
	   /**
	    * Each case plays one track and sets judulSaxo2 to the label after it. For example,
	    * playAll("Music 3") plays the electric guitar and sets judulSaxo2 to "Music 4", which is
	    * played when that track completes.
	    */
	   public void  playAll(String judul) {
		   if (mediaControls1 == null) {
			   mediaControls1 = new MediaController(this);
		   }  
		   
		   try {
			    
			   // Set the videoView that acts as the anchor for the MediaController.  
			   mediaControls1.setAnchorView(myVideoView1);  
			   // Set MediaController for VideoView  
			   myVideoView1.setMediaController(mediaControls1);
			   
			   // judulSaxo2 holds the next title to play when the current one completes
			   switch (judul) {
			   case "Music 1": 
				   judulSaxo2 = "Music 2";
				   myVideoView1.setVideoURI(Uri.parse("android.resource://"  
				                  + getPackageName() + "/" + R.raw.saxophone_1));
				  	  	  tv_message.setText("Title : One call away - Saxophone 1");
				  	  	  break;
				  	  	  
			   case "Music 2": 
				   judulSaxo2 = "Music 3";
				   myVideoView1.setVideoURI(Uri.parse("android.resource://"  
				                  + getPackageName() + "/" + R.raw.violin_1));
				  	  	  tv_message.setText("Title : One call away - Violin 1");
				  	  	  break;
				  	
			   case "Music 3":
				   judulSaxo2 = "Music 4";
				   myVideoView1.setVideoURI(Uri.parse("android.resource://"  
				                  + getPackageName() + "/" + R.raw.electric_guitar));
				  	  	  tv_message.setText("Title : One call away - Electric guitar");
				  	  	  break;
				  	  	  
			   case "Music 4":
				   judulSaxo2 = "Music 5";
				   myVideoView1.setVideoURI(Uri.parse("android.resource://"  
				                  + getPackageName() + "/" + R.raw.saxophone_2));
				  	  	  tv_message.setText("Title : One call away - Saxophone 2");
				  	  	  break;
				  	
			   case "Music 5": 
				   judulSaxo2 = "Music 6";
				   myVideoView1.setVideoURI(Uri.parse("android.resource://"  
						                  + getPackageName() + "/" + R.raw.violin_2));
						  	  	  tv_message.setText("Title : One call away - Violin 2");
						  	  	  break;
						  	  	  
			   case "Music 6": 
				   judulSaxo2 = "Music 7";
				   myVideoView1.setVideoURI(Uri.parse("android.resource://"  
						                  + getPackageName() + "/" + R.raw.harmonica));
						  	  	  tv_message.setText("Title : One call away - Harmonica");
						  	  	  break;
						  	  	  
			   case "Music 7": 
				   judulSaxo2 = "Music 8";
				   myVideoView1.setVideoURI(Uri.parse("android.resource://"  
						                  + getPackageName() + "/" + R.raw.trumpet));
						  	  	  tv_message.setText("Title : One call away - Trumpet");
						  	  	  break;
						
			   case "Music 8": 
				   // The last track names "Music 1" as its successor, so the playlist repeats
				   // without end.
				   judulSaxo2 = "Music 1";
				   myVideoView1.setVideoURI(Uri.parse("android.resource://"  
						                  + getPackageName() + "/" + R.raw.acoustic_guitar));
						  	  	  tv_message.setText("Title : One call away - Acoustic guitar");
						  	  	  break;
						  	  	  
			   default: break;
			   }
			  } catch (Exception e) { }

			  myVideoView1.requestFocus();  
			  myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {  
			    @Override  
			    public void onPrepared(MediaPlayer mp) {
			      // This listener does not turn on looping, so the player reports completion and
			      // the chain can move to the next track.
			      myVideoView1.seekTo(position);  
			      if (position == 0) {  
			    	myVideoView1.start();  
			      } else {  
			        // if we come from a resumed state we don't want the video  
			        // to start automatically  
			    	myVideoView1.pause();  
			      }  
			      // judulSaxo2 is read when the track completes, not when the listener is set; by
			      // then the current playAll call has already stored the successor of the track
			      // that is playing.
			      mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						playAll(judulSaxo2);
					}
				});
			    }  
			  });
	   }
	   
	   /**
	    * The banners are paused before super.onPause, and the null checks cover the case where a
	    * view was never assigned.
	    */
	   public void onPause() {
	        if (mAdView != null) {
	          mAdView.pause();
	        }
	        if (mAdView2 != null) {
	          mAdView2.pause();
	        }
	        if (mAdView3 != null) {
	          mAdView3.pause();
	        }
	        if (mAdView4 != null) {
	          mAdView4.pause();
	        }
	        super.onPause();
	      }

	      /**
	       * super.onResume runs first here and the banners resume after it, the reverse of the
	       * order in onPause.
	       */
	      public void onResume() {
	          super.onResume();
	          if (mAdView != null) {
	            mAdView.resume();
	          }
	          if (mAdView2 != null) {
		            mAdView2.resume();
		          }
	          if (mAdView3 != null) {
		            mAdView3.resume();
		          }
	          if (mAdView4 != null) {
		            mAdView4.resume();
		          }
	        }

	        /**
	         * Each banner is destroyed before super.onDestroy so its resources are released while
	         * the activity still exists.
	         */
	        @Override
	        public void onDestroy() {
	          if (mAdView != null) {
	            mAdView.destroy();
	          }
	          if (mAdView2 != null) {
		            mAdView2.destroy();
		          }
	          if (mAdView3 != null) {
		            mAdView3.destroy();
		          }
	          if (mAdView4 != null) {
		            mAdView4.destroy();
		          }
	          super.onDestroy();
	       }
	        
	        /**
	         * Clearing gridClick before showing the ad makes onAdClosed open the exit dialog
	         * afterwards; without a loaded ad, the dialog opens at once.
	         */
	        @Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {	
					gridClick = false;
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					} else {
						showDialogFinish();
					}
					// The key is used up here, so the activity stays open behind the ad or dialog.
					return true;
				}
				// Any other key gets the default Activity handling.
				return super.onKeyDown(keyCode, event);
			}
	        
	        /**
	         * The dialog can be cancelled, so pressing back or tapping outside it closes it and
	         * leaves the activity running; only EXIT calls finish.
	         */
	        private void showDialogFinish() {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
				builder1.setTitle("ONE CALL AWAY");
				builder1.setMessage("Do you want to EXIT or SHARE ?");
				builder1.setCancelable(true);
				
				builder1.setPositiveButton(
		        "SHARE",
		        new DialogInterface.OnClickListener() {
		        	@Override
			        public void onClick(DialogInterface dialog, int id) {
		        		// The dialog is closed before the share chooser opens, so it is not still
		        		// showing when the user returns.
		        		dialog.cancel();
		        		share2();
			        }
		        });
				
				builder1.setNegativeButton(
				"EXIT",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();
				    }
				});
				
				builder1.create().show();
			}
	        
	        /**
	         * Sends the same share intent as share, but without a View parameter, so the dialog's
	         * button can call it directly.
	         */
	        private void share2() {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.exampledev.one.call.away");
				startActivity(Intent.createChooser(share, "Share ONE CALL AWAY"));
		     }
	          
	}
