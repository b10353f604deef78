/*
 * Runs the main settings screen. It shows a banner ad at the top, a speed row that opens
 * MainActivityS2, and a background row that offers the gallery picker or the theme grid. Each
 * creation adds one to a rate count kept in AppPreferences. The back key finishes the screen when
 * the app is marked rated or the count is odd.
 */
package jalmetia.my3dphotocubelivewallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SettingActivity extends Activity {

	public RelativeLayout speedLayout;


	public RelativeLayout backgroundLayout;

	public AppPreferences prefs;
	AdView bannerAd;

	public void flower(View v)
	{
		Intent f = new Intent(SettingActivity.this, MainActivityF.class);
        startActivity(f);
	}

	
	

	
	
	public TextView speedText;
	
	public TextView backgroundText;
	public static int defaultSize = 50;
	
	/**
	 * Flipped on every onCreate, so it alternates within one process: the first creation sets it
	 * to false, the next back to true.
	 */
	static boolean firstLaunch = true;

	String adProvider = "chartboost";

	Context context = this;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_screen);

		bannerAd = new AdView(this);
		bannerAd.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
		bannerAd.setAdSize(AdSize.BANNER);
		bannerAd.setAdListener(new AdStatusListener(SettingActivity.this));
		LinearLayout layoutAds= findViewById(R.id.rootViewGroup) ;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutAds.addView(bannerAd, params);
		bannerAd.loadAd(new AdRequest.Builder().build());
		
		speedLayout = findViewById(R.id.SpeedSeekbarId);
		
	
		
		backgroundLayout = findViewById(R.id.BackgroundLayoutId);
		
		speedText = findViewById(R.id.settingspeedTxtViewId);
		
		backgroundText = findViewById(R.id.backgroundTxtViewId);
		
		// Raising the count on every creation is what the back-key check below depends on.
		prefs = new AppPreferences(context);
	    prefs.setRateCount(prefs.getRateCount()+1);
		
		
		// The speed row opens the speed settings in MainActivityS2.
		speedLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				Intent intent = new Intent(SettingActivity.this,MainActivityS2.class);
				startActivity(intent);

			}
		});

		
		// The background row offers the phone's gallery or the theme grid in MainActivityT.
		backgroundLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String items[] = {"Phone Gallery","Choose Background"};
				new AlertDialog.Builder(SettingActivity.this).setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// which is 0 for "Phone Gallery", so any other index opens the theme grid.
						Intent intent = new Intent(SettingActivity.this,
								which == 0 ? PhoneGallery_Activity.class : MainActivityT.class);
						startActivity(intent);
					}
				}).show();
				
			}
		});
	
		
		
		
		if(firstLaunch)
		{
			firstLaunch=false;
			
		}
		else
		{
			firstLaunch=true;
			
		}
		
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// For example, a count of 3 finishes here, while an unrated count of 4 does not. In
			// both cases the event still goes on to super.onKeyDown.
			if (prefs.isRated()||prefs.getRateCount()%2!=0) {
				finish();
			}
			
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		// The banner is destroyed before the parent's teardown runs.
		bannerAd.destroy();
		super.onDestroy();
	}
	
}
