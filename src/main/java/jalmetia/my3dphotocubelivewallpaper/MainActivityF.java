/*
 * Shows a grid of 16 drawable images. Tapping one announces the choice by text-to-speech, records
 * the position in the static selectedIndex and in default shared preferences under "flowerbg", and
 * builds a WallpaperImageApplier from the decoded bitmap with a random speed. It then calls
 * setwall to open the system live-wallpaper screen for MyWallpaperService2. onCreate sets up the
 * speech engine, a banner ad and an interstitial ad before the grid. A back press shows the
 * interstitial when one is loaded, and the activity finishes when that ad closes, or at once if no
 * ad is loaded.
 */
package jalmetia.my3dphotocubelivewallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;
import java.util.Random;

public class MainActivityF extends Activity {
	/**
	 * These are static, so the last tapped position and the pending flag outlive this activity
	 * instance and can be read through the class. Each tap sets them to the position and true.
	 */
	public static int selectedIndex=0;
	public static boolean applyPending = true;
	TextToSpeech tts ;
	private InterstitialAd interstitialAd = null ;
	
	AdView bannerAd ;

	/**
	 * exitState becomes 11 on a back press, and adCountdown becomes 100 when that press shows the
	 * interstitial.
	 */
	int exitState = 0 ;
	int adCountdown = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // This must run before setContentView, because window features cannot be requested once
		 // content has been set.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gridlayout);
	    
	  // Text-to-speech engine used to announce the selection
	    tts = new TextToSpeech(getApplicationContext(),
	          new TextToSpeech.OnInitListener() {
	       @Override
	       public void onInit(int status) {
	          // A language is set only when initialization did not report ERROR.
	          if(status != TextToSpeech.ERROR){
	             tts.setLanguage(Locale.ENGLISH);
	          }				
	       }
	    });
	    
	    bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdListener(new AdStatusListener(this));

        LinearLayout rootLayout = findViewById(R.id.rootViewGroup);
        // RelativeLayout params handed to a LinearLayout are converted, keeping the MATCH_PARENT
        // width and WRAP_CONTENT height, so the banner spans the row at its natural height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Add the AdView
        rootLayout.addView(bannerAd, params);

        // Start loading the ad in the background.
        bannerAd.loadAd(new AdRequest.Builder().build());

        
        // Create the interstitial.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));
        
        // Begin loading your interstitial.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Set the adListener.
        interstitialAd.setAdListener(new AdStatusListener(this) {
          @Override
          public void onAdLoaded() {
            super.onAdLoaded();
          }

          @Override
          public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            // Each failure triggers a fresh request, so loading repeats until an ad arrives.
            interstitialAd.loadAd(new AdRequest.Builder().build());
          }

          @Override
          public void onAdClosed() {
        	  
        	  finish();
          }
        });
	    
		GridView gridView = findViewById(R.id.gridview);
		gridView.setAdapter(new GridImageAdapter(this));
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	
				
				// QUEUE_FLUSH drops any utterance still queued, so rapid taps voice only the
				// latest one.
				tts.speak("Selected Star Style Applies", TextToSpeech.QUEUE_FLUSH, null);
				 try {
					 
					 
					 selectedIndex = position;
						applyPending = true ;
						Random rnd = new Random();
						// nextInt(9000) yields 0 to 8999 inclusive. For example, a draw of 4200
						// becomes the speed passed with this bitmap.
						int speed = rnd.nextInt(9000);
						// The index stays in range because position comes from this grid, whose
						// adapter count is imageIds.length. An exception here is swallowed, and
						// the preference write below still runs.
						WallpaperImageApplier awiWall = new WallpaperImageApplier( BitmapFactory.decodeResource(getResources(), imageIds[selectedIndex]) , speed);
				        
				         Toast.makeText(MainActivityF.this, "SELECTED Star Applies",
				                 Toast.LENGTH_SHORT).show();
				       
				        
				        } catch (Exception e) {

				        }
				 
				 try {

						PreferenceManager
								.getDefaultSharedPreferences(MainActivityF.this);
						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());

						SharedPreferences.Editor edt = prefs.edit();
						
						// The index is stored as a string, so tapping the third cell stores "2".
						// Readers must use getString and parse it, not getInt.
						edt.putString("flowerbg", String.valueOf(position));

						// commit writes synchronously, so the value is stored before setwall opens
						// the wallpaper screen.
						edt.commit();

						// Any exception escaping setwall, including one from its own fallback,
						// lands in the catch below and is dropped.
						setwall();

					} catch (Exception e) {

					}
				 
				
			}
		});

	}
	
	@Override
	public void onDestroy(){
	   tts.shutdown();
	   bannerAd.destroy();
	   super.onDestroy();
	}
	/**
	 * The count comes from the outer imageIds, so the grid always has one cell per entry. getItem
	 * and getItemId return fixed values, so callers work from the position alone, as onItemClick
	 * does.
	 */
	public class GridImageAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater = null;

		public GridImageAdapter(Context ctx) {
			context = ctx;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			return imageIds.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			// Recycled cells are reused and only get a new image. Inflation, with a null parent,
			// happens only for new cells.
			if (convertView == null) {
				vi = inflater.inflate(R.layout.flowergridview_item, null);
			}

			ImageView imageView = vi.findViewById(R.id.image);
			imageView.setImageResource(imageIds[position]);

			return vi;
		}
	}

	// Load images
	public static Integer[] imageIds = { R.drawable.flower1a,
			R.drawable.flower2a, R.drawable.flower3, R.drawable.flower4, 
			R.drawable.flower5, R.drawable.flower6, R.drawable.flower7,R.drawable.flower8a,
			 R.drawable.flower9, R.drawable.flower10, R.drawable.flower11,R.drawable.flower12a,
			R.drawable.flower13a, R.drawable.flower14a, R.drawable.flower15a,R.drawable.flower16a };
			
	private String[] animalNames = { "alligator", "baboon", "bear",
			"bear polar", "bob cat", "buffalo", "bull", "camel", "capuchin monkey",
			"cat", "cheetah", "chimpanzee", "chipmonk", "cobra", "cougar", "cow",
			"coyote", "crocodile", "deer", "dinosaur", "dog", "dolphin",
			"donkey", "elephant", "elk", "fox", "frogs", "giraffe", "goat",
			"golden lion tamarin", "gorilla", "guineapig", "hippopotamus",
			"hoggrunts", "horse", "hyena", "jaguar", "kangaroo", "koala",
			"kitten", "komodo dragon", "lamb", "lemur", "leopard", "lion",
			"lioness", "long hern", "lynx", "monkey", "monkey colobus",
			"monkey howler", "mountain lion", "otter", "panda", "panther",
			"penguin", "pig", "pony", "prairiedog", "puma", "raccoon", "rat",
			"rattlesnake", "rhinoceros", "rottweiler dog", "seal", "sheep",
			"spider monkey", "squirrel", "squirrel monkey", "tiger", "warthog",
			"whale", "wildebeest", "wolf", "zebra", "", "", "", "" };

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is acted on, and every key returns false.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			exitState = 11 ;
			if (interstitialAd.isLoaded()) {
	            interstitialAd.show();
	            adCountdown = 100;
	        } else {
	          finish();
	        }
			break;
			
		}
		return false;
	}
	public void setwall() {

		Intent intent = new Intent();

		try {

			// From JELLY_BEAN on, the preview screen for this app's MyWallpaperService2 opens
			// directly. Earlier releases get the generic chooser.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

				intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				// The package part is this class's Java package, so the component resolves only
				// while that equals the application id.
				intent.putExtra(
						WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
						new ComponentName(MainActivityF.class.getPackage()
								.getName(), MyWallpaperService2.class
								.getCanonicalName()));
				startActivityForResult(intent, 0);
				intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);

			} else {

				try {
					Intent inten = new Intent();

					// Older Android versions: open the live wallpaper chooser

					inten.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);

					// An ActivityNotFoundException from here is swallowed, so nothing opens on a
					// device without a chooser.
					startActivity(inten);
					Toast.makeText(getApplicationContext(),
							"Set Live Wallpaper", Toast.LENGTH_SHORT).show();

				} catch (ActivityNotFoundException ex) {

				}

			}

		}

		catch (Exception e) {
			// No preview for this wallpaper: the live wallpaper chooser instead.
			startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
		}
	}
}
