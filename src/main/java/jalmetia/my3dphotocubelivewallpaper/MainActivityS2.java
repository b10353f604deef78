/*
 * Hosts a full-screen preview of the cube. onCreate puts a GLSurfaceView driven by a CubeRenderer
 * into the cube layout, and finger drags turn the cube by adding to the renderer's rotation
 * fields. Two slider dialogs edit the "speed" and "size" entries in the default shared
 * preferences. A speed change goes straight into the renderer's spin speeds through speed(). A
 * size change calls refreshCube, which applies the renderer's settings and rebuilds the activity.
 * A "touch" preference, shown as a red or black strip, turns drag rotation on or off. The
 * View-taking handlers open the photo, star, frame and theme screens.
 */
package jalmetia.my3dphotocubelivewallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import jalmetia.my3dphotocubelivewallpaper.selectmultipleimagesgallery.MainActivity;

public class MainActivityS2 extends Activity {
    Context context = this;
    /**
     * Static, so the last slider value outlives recreate() and is shared by every instance.
     * speed() adds one before scaling, so a value of 0 still spins.
     */
    public static int speedValue = 10;
    CubeRenderer renderer; // Renderer object
	float lastX;
    float lastY;
    /**
     * Turns a drag measured in pixels into rotation. For example, a 100-pixel horizontal drag adds
     * 56.25 to rotationX.
     */
    private final float aspectRatio = 0.5625F;
    RelativeLayout cubeLayout;
	public GLSurfaceView glView;
    /**
     * Mirrors the "touch" preference. It is set from the stored value in onCreate and flipped
     * together with it by both toggles.
     */
    boolean touchEnabled = true;
    LinearLayout touchLayout;
    /**
     * Holds the slider of whichever dialog was opened last. The listeners read the position back
     * through MainActivityS2.this rather than through their own parameter.
     */
    private SeekBar seekBar;
    
    
    
    /**
     * recreate() tears this activity down and runs onCreate again, which builds a new
     * GLSurfaceView and CubeRenderer.
     */
    public void refreshCube()
    {
    	this.renderer.applySettings();
    	this.recreate();
    }
    
    /**
     * Seekid picks a slider inside the speed dialog's layout. Only R.id.SeekBar01 is made visible,
     * titled and given a listener. The slider starts at the stored "speed", or 9 if none is
     * stored.
     */
    public void showSpeedDialog(int Seekid)
    {
    	 final Dialog dialog = new Dialog(this, R.style.Transparent);
         dialog.setContentView(R.layout.custom_seekbar_screen_speed);
         
         seekBar = dialog.findViewById(Seekid);  
         
         SharedPreferences myPreference=PreferenceManager.getDefaultSharedPreferences(this);
         seekBar.setProgress(myPreference.getInt("speed", 9));
         
         if (Seekid==(R.id.SeekBar01))
         {
         	 seekBar.setVisibility(View.VISIBLE);
         	 Log.i("seekbar1","one is active");
         	 dialog.setTitle("Speed Controller");
                  	 
         }
       
          
          if (Seekid==(R.id.SeekBar01)) {
              seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {  
                  
                  // On release, the final position is stored under "speed" with commit(), which
                  // writes before returning, and is then applied to the renderer. Any exception
                  // thrown while applying it is dropped.
                  public void onStopTrackingTouch(SeekBar seekBar) { 
                	  speedValue = MainActivityS2.this.seekBar.getProgress();
                    SharedPreferences myPreference=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = myPreference.edit();
               	    editor.putInt("speed", speedValue);
               	    editor.commit();
               	    try
               	    {
               	    	speed();
               	    }
               	    catch(Exception exp)
               	    {
               	    	
               	    }
                  }
                  
                  public void onStartTrackingTouch(SeekBar seekBar) {
                  }
                  
                  @Override
                  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                	  try
                  	{
                      
                  		speedValue = progress;
                  		speed();
                  	}
                  	catch(Exception exp)
                  	{
                  		
                  	}
                	  
                  }
              });
          	
          }            
         
         Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
         
         dialogButton.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
         
         
         
         
         dialog.show();
    }
    
    
    /**
     * Builds the same kind of dialog from the size layout, starting at the stored "size" (default
     * 9). Moving the slider has no effect until the finger lifts.
     */
    public void showSeekBarDialog(int Seekid)
    {
    	 final Dialog dialog = new Dialog(this, R.style.Transparent);
         dialog.setContentView(R.layout.custom_seekbar_screen);
         
         seekBar = dialog.findViewById(Seekid);  
         
         SharedPreferences myPreference=PreferenceManager.getDefaultSharedPreferences(this);
         seekBar.setProgress(myPreference.getInt("size", 9));
         
         if (Seekid==(R.id.SeekBar01))
         {
         	 seekBar.setVisibility(View.VISIBLE);
         	 Log.i("seekbar1","one is active");
         	 dialog.setTitle("Speed Controller");
                  	 
         }
       
          
          if (Seekid==(R.id.SeekBar01)) {
              seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {  
                  
                  // On release, the position is committed under "size", and the activity is
                  // rebuilt through refreshCube so the new size takes effect.
                  public void onStopTrackingTouch(SeekBar seekBar) { 
                	  speedValue = MainActivityS2.this.seekBar.getProgress();
                    SharedPreferences myPreference=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = myPreference.edit();
               	    editor.putInt("size", speedValue);
               	    editor.commit();
               	    // recreate() below would leak the dialog's window if it were still showing.
               	    dialog.dismiss();
               	    try
               	    {
               	    	refreshCube();
               	    }
               	    catch(Exception exp)
               	    {
               	    	
               	    }
                  }
                  
                  public void onStartTrackingTouch(SeekBar seekBar) {
                  }
                  
                  @Override
                  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                  }
              });
          	
          }            
         
         Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
         
         dialogButton.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
         
         
         
         
         dialog.show();
    }
    
    /**
     * The GL setup sits in a try block, so if it fails the activity still shows, but without a
     * cube. In that case renderer may stay null, which is why onPause and onResume check it.
     */
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_mainss2);
		try
		{
		    cubeLayout = findViewById(R.id.cude_layout);
			glView=new GLSurfaceView(this);  
	        renderer=new CubeRenderer(this); 
	        // Asks for 8 bits per red, green, blue and alpha channel, a 16-bit depth buffer and no
	        // stencil. The holder format below is set to RGBA_8888 to match.
	        glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0); 
	        glView.getHolder().setFormat(PixelFormat.RGBA_8888);
	  	    glView.setRenderer(renderer);
	  	    cubeLayout.addView(glView); 
	    	
        }
    	catch(Exception exp)
    	{
    		
    	}
    	
        LinearLayout settings = findViewById(R.id.settings);
        settings.setVisibility(View.VISIBLE);
        LinearLayout titleLayout = findViewById(R.id.title);
        titleLayout.setVisibility(View.VISIBLE);
        
        SharedPreferences mySharePreference=PreferenceManager.getDefaultSharedPreferences(this);
        touchLayout = findViewById(R.id.touchl);
        
        // The strip colour shows the state: red means drag rotation is on, black means off. When
        // the preference is missing, touch counts as on.
        if (mySharePreference.getBoolean("touch", true))
        {
        	touchLayout.setBackgroundColor(Color.RED);
        	touchEnabled = true;
        }
        else
        {
        	touchLayout.setBackgroundColor(Color.BLACK);
        	touchEnabled = false;
        }
        
        // Reads the stored "touch" value, flips it, and updates the strip colour and touchEnabled
        // in the same step. touch(View) performs the same toggle.
        touchLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				SharedPreferences mySharPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				SharedPreferences.Editor editor = mySharPreferences.edit();
				if (mySharPreferences.getBoolean("touch", true))
		        {
		        	touchLayout.setBackgroundColor(Color.BLACK);
		        	editor.putBoolean("touch", false);
		        	touchEnabled = false;
		        	editor.commit();
		        }
		        else
		        {
		        	touchLayout.setBackgroundColor(Color.RED);
		        	editor.putBoolean("touch", true);
		        	touchEnabled = true;
		        	editor.commit();
		        }
				
			}
		});
        
    }
    
    // The preview's GL thread stops drawing while the screen is hidden.
    @Override
    protected void onPause() {
        super.onPause();
        if (renderer != null) glView.onPause();
    }
    
    @Override
    protected void onResume() {
        // Resumes the GL thread paused in onPause, under the same renderer check.
        super.onResume();
        if (renderer != null) glView.onResume();
    }
    
    public void photos(View v)
    {
    	// The toast asks for six photos just before the picker opens.
    	Toast.makeText(MainActivityS2.this, "Select 6 Photos for 3D Cube", Toast.LENGTH_SHORT).show();
    	Intent i1 = new Intent(MainActivityS2.this, MainActivity.class);
        startActivity(i1);
    }
    
    public void stars(View v)
    {
    	Intent i1 = new Intent(MainActivityS2.this, MainActivityF.class);
        startActivity(i1);
    	
    }
    public void frames(View v)
    {
    	Intent i1 = new Intent(MainActivityS2.this, MainActivityFrm.class);
        startActivity(i1);
    	
    }
    
    public void theme(View v)
    {
    	Intent i1 = new Intent(MainActivityS2.this, MainActivityT.class);
        startActivity(i1);
    	
    }
    
    public void speed(View v)
    {
    	MainActivityS2.this.showSpeedDialog(R.id.SeekBar01);
    	
    }
    
    /**
     * Spin speed on both axes is (speedValue + 1) × 0.25. For example, a value of 9 gives 2.5 and
     * a value of 0 gives 0.25.
     */
    public void speed()
    {
    	int val = speedValue + 1;
    	this.renderer.spinSpeedX = (float) ((val)*0.25);
    	this.renderer.spinSpeedY = (float) ((val)*0.25);
    }
    
    public void size(View v)
    {
    	MainActivityS2.this.showSeekBarDialog(R.id.SeekBar01);
    	
    }
    
    
    /**
     * Performs the same toggle as the click listener that onCreate sets on touchLayout.
     */
    public void touch(View v)
    {
    	SharedPreferences mySharPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = mySharPreferences.edit();
		if (mySharPreferences.getBoolean("touch", true))
        {
        	touchLayout.setBackgroundColor(Color.BLACK);
        	editor.putBoolean("touch", false);
        	touchEnabled = false;
        	editor.commit();
        }
        else
        {
        	touchLayout.setBackgroundColor(Color.RED);
        	editor.putBoolean("touch", true);
        	touchEnabled = true;
        	editor.commit();
        }
    	
    	
    }
    
	/**
	 * Only ACTION_MOVE turns the cube. Horizontal motion feeds rotationX and vertical motion feeds
	 * rotationY. Because every event, including a touch-down, updates lastX and lastY, the first
	 * move of a gesture is measured from where the finger landed.
	 */
	public boolean onTouchEvent (MotionEvent e) {  
     float x = e.getX();
	     float y = e.getY();
	
	    switch (e.getAction()){          
	        case MotionEvent.ACTION_MOVE:  
	        	
	             float dx = x - lastX;
	             float dy = y - lastY;      
	             
	            if (touchEnabled)
				{
					renderer.rotationX += dx * aspectRatio;          
					renderer.rotationY += dy * aspectRatio;           
					glView.requestRender();   
				}
	        	         
	       }

	     // These are stored even while touch is off, so turning touch back on does not make the
	     // cube jump by the distance moved in the meantime.
	     lastX = x;
	     lastY = y;     

	     return true;
	}
    
}
