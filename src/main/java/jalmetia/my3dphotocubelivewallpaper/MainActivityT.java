/*
 * Shows a grid of the fifteen background drawables. On a tap it records the chosen index in static
 * fields and under the "background" preference, then opens the system live-wallpaper screen for
 * MyWallpaperService2. A banner ad is added when the screen is created. An interstitial is also
 * set up: closing it finishes the activity, and a failed load starts another load. Text-to-speech
 * announces each selection once its engine has started.
 */
package jalmetia.my3dphotocubelivewallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class MainActivityT extends Activity {
    /**
     * Holds the index into backgroundImages of the last tapped tile. It is static, so it outlives
     * this activity.
     */
    public static int selectedTheme;
	/**
	 * Set to true on every pick, and it also starts as true.
	 */
	public static boolean themeChanged=true;
	AdView bannerAd;
	TextToSpeech tts;
	/**
	 * Grid position n shows backgroundImages[n], and that same n is what gets stored as the
	 * selection.
	 */
	public static Integer[] backgroundImages = {
			R.drawable.bgp1,
			R.drawable.bgp2,
			R.drawable.bgp3,
			R.drawable.bgp4,
			R.drawable.bgp5,
			R.drawable.bgp6,
			R.drawable.bgp7,
			R.drawable.bgp8,
			R.drawable.bgp9,
			R.drawable.bgp10,
			R.drawable.bgp11,
			R.drawable.bgp12,
			R.drawable.bgp13,
			R.drawable.bgp14,
			R.drawable.bgp15

	};
	private String[] animalNames = { "alligator", "baboon", "bear", "bear polar",
	        "bob cat", "buffalo", "bull", "camel", "capuchin monkey", "cat",
	        "cheetah", "chimpanzee", "chipmonk", "cobra", "cougar", "cow" , "coyote", "crocodile", "deer", "dinosaur"
	        , "dog", "dolphin", "donkey", "elephant", "elk", "fox", "frogs" ,"giraffe", "goat", "golden lion tamarin", "gorilla"
	        , "guineapig", "hippopotamus", "hoggrunts", "horse", "hyena", "jaguar", "kangaroo", "koala", "kitten", "komodo dragon"
	        , "lamb", "lemur", "leopard", "lion", "lioness", "long hern", "lynx", "monkey", "monkey colobus", "monkey howler", "mountain lion", "otter", "panda", "panther", "penguin", "pig", "pony", "prairiedog", "puma", "raccoon", "rat", "rattlesnake", "rhinoceros", "rottweiler dog", "seal", "sheep", "spider monkey", "squirrel", "squirrel monkey", "tiger", "warthog", "whale", "wildebeest", "wolf", "zebra", "", "", "", "" };
	
	private InterstitialAd interstitialAd = null;
	
	/**
	 * getCount sizes the grid from backgroundImages, so adding a drawable there adds a tile.
	 * getItem and getItemId return fixed placeholders, because the click handler works from the
	 * position alone.
	 */
	public class ThemeAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater = null;

		public ThemeAdapter(Context context) {
			this.context = context;
			inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return backgroundImages.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * convertView is reused when the grid supplies one, and a layout is inflated only for new
		 * cells. Either way the image is set again, so a recycled cell shows the right background
		 * for its position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null)
				view = inflater.inflate(R.layout.frgridview_item, null);
			ImageView imageView = view.findViewById(R.id.image);
			imageView.setImageResource(backgroundImages[position]);
			return view;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gridlayout);
		
		tts = new TextToSpeech(getApplicationContext(), 
	            new TextToSpeech.OnInitListener() {
	        @Override
	        public void onInit(int status) 
	        {
	            // The language is set only when initialisation did not report ERROR.
	            if(status != TextToSpeech.ERROR)
	            {
	                tts.setLanguage(Locale.ENGLISH);
	            }             
	        }
	    });
		
		bannerAd = new AdView(this);
		bannerAd.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
		bannerAd.setAdSize(AdSize.BANNER);
		bannerAd.setAdListener(new AdStatusListener(MainActivityT.this));
		LinearLayout layoutAds= findViewById(R.id.rootViewGroup) ;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutAds.addView(bannerAd, params);
		bannerAd.loadAd(new AdRequest.Builder().build());
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));

		// Closing the interstitial ends this screen, and a failed load immediately requests a new
		// ad.
		interstitialAd.setAdListener(new AdStatusListener(MainActivityT.this){
			@Override
			public void onAdClosed() {
				finish();
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}
			
		});
		
		GridView gv = findViewById(R.id.gridview);
		gv.setAdapter(new ThemeAdapter(this));
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// The selection is written both to the static fields and, with commit(), to
			// "background" before setwall() runs. That way the value is already saved when the
			// wallpaper screen opens. Exceptions in either block are dropped.
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				tts.speak("Selected Theme Applies", TextToSpeech.QUEUE_FLUSH, null);
					
					try
					{
						selectedTheme = position;
						themeChanged = true;
						
						Toast.makeText(MainActivityT.this, "Theme Selected", Toast.LENGTH_SHORT).show();
					}catch(Exception exp)
					{
						
					}
					
					try
					{
						SharedPreferences mySharedPreferences = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor editor = mySharedPreferences.edit();
						editor.putInt("background",
								position);// change the value
						editor.commit();
						setwall();
						
						}catch(Exception exp){}
			}
		});

	}
	
	
	
	@Override
	public void onDestroy()
	{
		// Shuts the text-to-speech engine down before the activity goes away.
		this.tts.shutdown();
		bannerAd.destroy();
		super.onDestroy();
	}
	int backKeyCode=0;
	int counter=0; 
	
	/**
	 * Back finishes the activity directly. The method returns false for every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			backKeyCode=11;
			finish();
		}
		return false;
	}
	/**
	 * On Jelly Bean and later, this opens the system preview for MyWallpaperService2 through
	 * ACTION_CHANGE_LIVE_WALLPAPER, naming the service by this class's package and the service's
	 * canonical name. Older versions get the generic live-wallpaper chooser plus a toast, and the
	 * method returns quietly if no chooser activity exists.
	 */
	public void setwall(){
		Intent mIntent = new Intent();	
		try{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {


				mIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);

				ComponentName mComponent = new ComponentName(MainActivityT.class.getPackage().getName(),
						MyWallpaperService2.class.getCanonicalName());
				mIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, mComponent);
				startActivityForResult(mIntent, 0);
				mIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			}else {
				try {
					Intent intent = new Intent();
					intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
					startActivity(intent);
					Toast.makeText(getApplicationContext(), "Set Live Wallpaper", Toast.LENGTH_SHORT).show();
				} catch (ActivityNotFoundException e) {
					return;
				}
			}

			}catch(Exception ex){
				// No preview for this wallpaper: the live wallpaper chooser instead.
				startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
		}

	}
}
