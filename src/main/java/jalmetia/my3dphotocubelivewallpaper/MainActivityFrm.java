/*
 * Shows a grid of 15 frame drawables. Tapping one speaks a confirmation, stores the position in
 * the static selectedIndex and in default shared preferences under "framebg", and builds a
 * WallpaperImageApplier from the decoded bitmap with a random speed. It then calls setwall to open
 * the live-wallpaper screen for MyWallpaperService2. onCreate sets up text-to-speech, a banner ad
 * and an interstitial ad, whose close callback finishes the activity. A back press shows that
 * interstitial when it is loaded and otherwise finishes immediately.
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

public class MainActivityFrm extends Activity {
	/**
	 * These are static, so the chosen position and the pending flag are reachable through the
	 * class after this instance is gone. Every tap resets them to the position and true.
	 */
	public static int selectedIndex=0;
	public static boolean applyPending = true;
	TextToSpeech tts ;
	private InterstitialAd interstitialAd = null ;
	
	AdView bannerAd ;

	/**
	 * exitState turns 11 on a back press, and adCountdown turns 100 when the press actually shows
	 * the interstitial.
	 */
	int exitState = 0 ;
	int adCountdown = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Window features must be requested before setContentView, or the request is rejected.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gridlayout);
	    
	  // Text-to-speech engine used to announce the selection
	    tts = new TextToSpeech(getApplicationContext(),
	          new TextToSpeech.OnInitListener() {
	       @Override
	       public void onInit(int status) {
	          // English is applied only if initialization did not report ERROR.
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
        // A LinearLayout converts these RelativeLayout params into its own, keeping the full width
        // and wrap-content height for the banner.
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
            interstitialAd.loadAd(new AdRequest.Builder().build());
          }

          @Override
          public void onAdClosed() {
        	  
        	  // Reached when the ad shown from onKeyDown is dismissed.
        	  finish();
          }
        });
	    
		GridView gridView = findViewById(R.id.gridview);
		gridView.setAdapter(new GridImageAdapter(this));
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	
				
				// QUEUE_FLUSH discards earlier queued speech, so only the most recent tap is
				// heard.
				tts.speak("Selected Photo Frame Style Applies", TextToSpeech.QUEUE_FLUSH, null);
				 try {
					 
					 
					 selectedIndex = position;
						applyPending = true ;
						Random rnd = new Random();
						// The speed is drawn from 0 to 8999 inclusive. For example, 512 is passed
						// with the bitmap of the tapped frame.
						int speed = rnd.nextInt(9000);
						// The position is a valid index because the adapter's count is
						// imageIds.length. A decode or constructor exception is dropped, and the
						// preference write below still runs.
						WallpaperImageApplier awiWall = new WallpaperImageApplier( BitmapFactory.decodeResource(getResources(), imageIds[selectedIndex]) , speed);
				        
				         Toast.makeText(MainActivityFrm.this, "SELECTED Photo Frame Applies",
				                 Toast.LENGTH_SHORT).show();
				       
				        
				        } catch (Exception e) {

				        }
				 
				 try {

						PreferenceManager
								.getDefaultSharedPreferences(MainActivityFrm.this);
						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());

						SharedPreferences.Editor edt = prefs.edit();
						
						// The index is stored as an int, so the fifth cell stores 4. Readers must
						// use getInt under "framebg".
						edt.putInt("framebg", position);

						// commit is synchronous, so the key is saved before setwall opens the
						// wallpaper screen.
						edt.commit();

						// Failures escaping setwall, including its fallback, are caught and
						// dropped by the catch below.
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
	 * The cell count is taken from the outer imageIds. getItem returns null and getItemId returns
	 * 0, so only the position identifies a cell.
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
			// A recycled view keeps its inflated layout and only has its image swapped. New cells
			// are inflated with no parent.
			if (convertView == null) {
				vi = inflater.inflate(R.layout.flowergridview_item, null);
			}

			ImageView imageView = vi.findViewById(R.id.image);
			imageView.setImageResource(imageIds[position]);

			return vi;
		}
	}

	// Load images
	public static Integer[] imageIds = {  R.drawable.frame1a, R.drawable.frame2a, R.drawable.frame3a, R.drawable.frame4a, 
	R.drawable.frame5a, R.drawable.frame6a, R.drawable.frame7a,R.drawable.frame8a,
	R.drawable.frame9a, R.drawable.frame10a, R.drawable.frame11a,R.drawable.frame12a,
	R.drawable.frame13a,R.drawable.frame14a, R.drawable.frame15a };
	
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
		// Only the back key has handling, and false is returned for every key.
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

			// On JELLY_BEAN and later, this app's MyWallpaperService2 preview opens directly.
			// Earlier systems get the general chooser.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

				intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				// The component's package is taken from this class's Java package, which must
				// equal the application id for the preview to resolve.
				intent.putExtra(
						WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
						new ComponentName(MainActivityFrm.class.getPackage()
								.getName(), MyWallpaperService2.class
								.getCanonicalName()));
				startActivityForResult(intent, 0);
				intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);

			} else {

				try {
					Intent inten = new Intent();

					// Older Android versions: open the live wallpaper chooser

					inten.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);

					// Without a chooser, the ActivityNotFoundException is swallowed and nothing
					// opens.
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
