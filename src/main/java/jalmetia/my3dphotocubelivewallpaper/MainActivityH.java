/*
 * Main screen that hosts a GLSurfaceView drawing CubeRenderer on a translucent surface inside the
 * cude_layout view, plus a banner ad and an interstitial ad. onCreate builds the ads, asks for
 * storage permission on Android M and later, and then builds the GL view. onPause and onResume
 * forward to that view only once the renderer exists. The View-taking handlers open the store
 * page, the MainActivityS2 settings screen, the live wallpaper preview after a confirmation
 * dialog, and a text share chooser. The settings handler and the interstitial's close callback
 * coordinate through settingRequested and exitCode.
 */
package jalmetia.my3dphotocubelivewallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MainActivityH extends Activity {
	AdView bannerAd ;
	public GLSurfaceView glView; 
	
	CubeRenderer renderer;
	RelativeLayout cubeLayout; 
	
    InterstitialAd interstitialAd  = null ;
	
	/**
	 * This is 0 until the exit dialog's Yes sets it to 11. setting shows the ad only while it is
	 * 0.
	 */
	int exitCode = 0 ;
	/**
	 * This is set to 1 once the interstitial reports a loaded ad, and nothing here resets it.
	 */
	int adLoaded = 0;
	/**
	 * This starts at 0, becomes 1 when setting runs with a loaded ad, and becomes 233 after any ad
	 * closes. onAdClosed opens settings only when it is 1.
	 */
	int settingRequested = 0 ;
	private final float aspectRatio = 9f / 16f;
	
	String placeholder1="h";
	String placeholder2="h";
	String placeholder3="h";
	String placeholder4="h";
	String placeholder5="h";
	String imageUrlOne= "http://photos.example/one.jpg";
	String imageUrlTwo= "http://photos.example/two.jpg";
	String imageUrlThree= "http://photos.example/three.jpg";
	String imageUrlFour= "http://photos.example/four.jpg";
	String imageUrlFive= "http://photos.example/five.jpg";
	// Required permissions
	String[] requiredPermissions = new String[]{
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			};

	/**
	 * Request storage permissions
	 *
	 * @return Returns true if storage permission granted
	 */
	private boolean requestStoragePermissions() {
		List<String> ungrantedPermission = new ArrayList<>();
		// Collect all ungranted permissions
		for (String permission : requiredPermissions) {
			// Each required permission is checked, and only the ones not yet granted are
			// requested.
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				ungrantedPermission.add(permission);
			}
		}

		// If there are permissions which are not granted we request those permissions.
				if (!ungrantedPermission.isEmpty()) {
					// The answer arrives later in onRequestPermissionsResult under code 444, so
					// false means a request is pending, not that it was refused.
					ActivityCompat.requestPermissions(MainActivityH.this, ungrantedPermission.toArray(new String[ungrantedPermission.size()]), 444);
					return false;
				}
				return true;
			}

			/**
			 * Open GooglePlay page for specified applicationId
			 *
			 * @param applicationId Application ID to open
			 */
			void openStorePage(String applicationId) {
				try {
					// The market scheme targets the Play Store app. If nothing handles it,
					// startActivity throws and the catch opens the web page over https instead.
					// That second start is not wrapped, so its failure reaches the caller.
					String url = "market://details?id=" + applicationId;
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url)); // Set Uri to intent
					startActivity(intent); // Start activity
				} catch (Exception e) {
					String url = "https://play.google.com/store/apps/details?id=" + applicationId;
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url)); // Set Uri to intent
					startActivity(intent); // Start activity
				}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // This must precede setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
               
      //   set the Content View 
		setContentView(R.layout.activity_main5d);
       
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdListener(new AdStatusListener(this));
        
        LinearLayout rootLayout = findViewById(R.id.rootViewGroup);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Add the AdView
        rootLayout.addView(bannerAd, params);

        // Start loading the ad in the background.
        bannerAd.loadAd(new AdRequest.Builder().build());

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));
	    interstitialAd.loadAd(new AdRequest.Builder().build());


	    // Unlike the banner, this ad uses a plain AdListener, so only the callbacks written here
	    // run.
	    interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            	if (interstitialAd.isLoaded()) {
            		// adLoaded records that an interstitial became available.
            		adLoaded = 1 ;
            	}

            }

           
            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
            	if (settingRequested == 1){
	    			Intent settingsIntent = new Intent().setClass(MainActivityH.this, MainActivityS2.class);

	    			startActivity(settingsIntent);

	    			}
            	// Every close moves the flag off 1 and requests the next ad, so a later setting
            	// call needs a newly loaded ad to show one.
            	settingRequested = 233;
            	interstitialAd.loadAd(new AdRequest.Builder().build());

            }
            
            @Override
            public void onAdFailedToLoad(int errorCode) {
            	
            }

            
            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            
            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }
        });
		    
		    
 /* Check for Android M Permission */
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

					// Ask for storage permissions if not yet granted
					requestStoragePermissions();
				}

    	 // An exception anywhere in this block is swallowed and the view is not added. renderer is
    	 // assigned after glView, so a non-null renderer implies a non-null glView, which onPause
    	 // and onResume rely on.
    	 try{
    		
    		  cubeLayout = findViewById(R.id.cude_layout);

    			 glView = new GLSurfaceView(this);

    		 	// Create our Renderer
    			 renderer = new CubeRenderer(this);

    			 // Placing the surface above the window, together with an alpha channel below,
    			 // lets transparent pixels of the cube show the layout behind it.
    			 glView.setZOrderOnTop(true);

    			 // The config asks for 8 bits each of red, green, blue and alpha, a 16-bit depth
    			 // buffer and no stencil. GLSurfaceView requires this to be set before
    			 // setRenderer.
    			 glView.setEGLConfigChooser(8,8,8,8,16,0);

    			 // Use a surface format with an alpha channel.

    			 glView.getHolder().setFormat(PixelFormat.RGBA_8888);

    			 // Set the renderer on our object
    			 glView.setRenderer (renderer);
    			 cubeLayout.addView(glView);
    	 }catch(Exception e){
					}
		
	}

	

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			// Back opens a confirmation. Yes sets exitCode to 11 and finishes, No just dismisses
			// it, and the key handler returns false either way.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Do you want set  Exit App");
			builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {
					exitCode = 11 ;
					finish();
					
				}
			});
			builder.setNegativeButton("No",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {

				}
			});

			/* Display the alert dialog. */
			builder.show();



			break;

		}
		return false;
	}

	
	@Override
    protected void onPause() {
		
        super.onPause();
        // The preview's GL thread stops drawing while the screen is hidden.
        if (renderer != null) glView.onPause();
    }
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		/* 444 is the request code of the storage permission request */
		switch(requestCode){
			// Only the 444 request from requestStoragePermissions is handled. With one required
			// permission, both arrays hold one entry, so grantResults[0] is its result.
			case 444:
				if(grantResults.length > 0){
					String permissionsDenied = "";
					for (String per : permissions){
						if(grantResults[0] == PackageManager.PERMISSION_DENIED){
							permissionsDenied += "\n" + per;

						}
						if(permissionsDenied.equals("")){
			
						}
					}
				}
				break;
		}
	}
	@Override
    protected void onResume() {
        super.onResume();
        // The GL thread resumes drawing, mirroring onPause.
        if (renderer != null) glView.onResume();
    }
	
	@Override
	protected void onDestroy() {
		// The banner is released before the superclass teardown.
		bannerAd.destroy();
		super.onDestroy();
	}
	
	
	
	
	public void rateit(View v){
		// The package name serves as the store application id, so the page shown is this app's own
		// listing.
		final String appName = getPackageName();// this application's package name
    	
        openStorePage(appName);
	}
	public void setting(View v) {
		   
	    	// There are three paths. A loaded ad with exitCode 0 shows the ad, and settings open
	    	// on close. A loaded ad with a nonzero exitCode only sets the flag. No loaded ad opens
	    	// settings at once.
	    	if (interstitialAd.isLoaded()) {
        		
        		if( exitCode == 0 ){
	                interstitialAd.show();
				}
        		settingRequested = 1 ;
              } else {
            	  Intent settingsIntent = new Intent().setClass(this, MainActivityS2.class);				

  					startActivity(settingsIntent);
              }
	}
	public void setwall(View v) {
			
		          
		          // Asks for confirmation first. Only Yes opens the wallpaper preview, or the
		          // chooser on systems before JELLY_BEAN or without the preview.
		          AlertDialog.Builder builder = new AlertDialog.Builder(this);
		          // The title includes the app_name resource, so the dialog names this wallpaper.
		          builder.setTitle("Do you want set " + getString(R.string.app_name) + " as live wallpaper");
		          builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
		          public void onClick(DialogInterface dialog,int which) {
		        	 					 
		        	  Intent intent = new Intent();

		    			  try {

		    				// From JELLY_BEAN on, the preview of this app's MyWallpaperService2
		    				// opens directly, with a component whose package is this class's Java
		    				// package.
		    				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
		    					
		    					  intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		    					  intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
		    					  new ComponentName(MainActivityH.class.getPackage().getName(),
		    					  MyWallpaperService2.class.getCanonicalName()));
		    					  startActivityForResult(intent,0);
		    					  intent.setAction(WallpaperManager.
		    					 
		    					  ACTION_LIVE_WALLPAPER_CHOOSER);
		    					
		    				}
		    				else{
		    				
		    				
		    					// Systems before JELLY_BEAN lack the direct preview, so the
		    					// general chooser opens with a hint toast, and a missing chooser
		    					// is ignored.
		    					try {
		    						Intent intent1 = new Intent();
		    						
		    		                // Older Android versions: open the live wallpaper chooser


		    		                intent1.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		    		        
		    		            
		    		                startActivity(intent1);
		    		                Toast.makeText(getApplicationContext(), "Set Live Wallpaper", Toast.LENGTH_SHORT).show();
		    		              
		    		            } catch (ActivityNotFoundException ex) {
		    		            

		    		            }
		    				
		    				}

		    		}

		    		     catch(Exception e) {
		    			// No preview for this wallpaper: the live wallpaper chooser instead.
		    			try {
		    				// Unlike the direct path, this fallback is guarded, so a device with
		    				// neither screen simply gets nothing.
		    				startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
		    			} catch (ActivityNotFoundException ex) {
		    			}

		    		}
		          
		         }
		         });
		          builder.setNegativeButton("No",new DialogInterface.OnClickListener() {
		          public void onClick(DialogInterface dialog,int which) {
		        	  
		         }
		         });

		        /*Display the alert dialog. */
		              builder.show();
		
	}
    public void shareit(View v){     	
	
		
		String shareSub = getString(R.string.share_title);
		// The package name is appended with no separator, so share_text_content must end with any
		// spacing it needs.
		String shareText = getString(R.string.share_text_prefix)+" "+getString(R.string.share_text_content)+getPackageName();
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
		// createChooser shows the app picker on every share, titled with this activity's title.
		startActivity(Intent.createChooser(shareIntent, getTitle()));
	
    }    

}
