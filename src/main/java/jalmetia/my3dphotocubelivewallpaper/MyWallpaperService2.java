/*
 * Runs the cube as a live wallpaper. Each engine owns a CubeRenderer that draws continuously, and
 * touch moves on the wallpaper turn it. The service listens to the default shared preferences, so
 * flipping "touch" in the app reaches a running wallpaper. touchEnabled and the last finger
 * position are fields of the service, so all engines it creates share them.
 */
package jalmetia.my3dphotocubelivewallpaper;

import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class MyWallpaperService2 extends GLWallpaperService  implements SharedPreferences.OnSharedPreferenceChangeListener,GestureDetector.OnGestureListener{
	private float lastX;
    private float lastY;
    /**
     * Uses the same scale as the preview, so a 100-pixel drag turns the cube by 56.25.
     */
    private final float ratio = 0.5625F;
    boolean touchEnabled = true;

	@Override
	public WallpaperService.Engine onCreateEngine() {
		// The listener is registered before "touch" is read, so later changes to it update
		// touchEnabled. The default of true matches onSharedPreferenceChanged.
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		sharedPrefs.registerOnSharedPreferenceChangeListener(this);

		sharedPrefs.getString("leaf_falling_speed","20");
		sharedPrefs.getString("leaf_number","50");
		touchEnabled = sharedPrefs.getBoolean("touch", true);
		
				return new WallpaperEngine();
		
	}

	class WallpaperEngine extends GLWallpaperService.GLWallpaperEngine
	{
		CubeRenderer renderer;
		public WallpaperEngine()
		{
			super();
			renderer = new CubeRenderer(MyWallpaperService2.this);
			setRenderer(renderer);
			// Continuous rendering keeps the cube spinning without touch events having to ask for
			// frames.
			setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
			setTouchEventsEnabled(true);
		}
		public void onDestroy() {
			super.onDestroy();
            if (renderer != null)
            {
            }
            this.renderer =null;
       }
		
		/**
		 * Vertical motion feeds rotationY and horizontal motion feeds rotationX, as in the
		 * preview. The finger position is saved after every event, whether or not touch is on.
		 */
		public void onTouchEvent(final MotionEvent e) {  
			
			super.onTouchEvent(e);
			float x = e.getX();
		     float y = e.getY();
		
		    switch (e.getAction()){          
		        case MotionEvent.ACTION_MOVE:  
		        	
		             float dx = x - lastX;
		             float dy = y - lastY;      
		             
		            if (touchEnabled)
					{
		            	if (renderer.equals(null))
		            	{
		            		
		            	}
		            	else
		            	{
		            		try {
		            			renderer.rotationY += dy * ratio;
		            			renderer.rotationX += dx * ratio;
		            		
		            		}catch(Exception ex)
							{
								
							}
		            			
		            	}
		            	
						
					}
		        	         
		       }

		     lastX = x;
		     lastY = y;     

		
		}
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		
		// Only the "touch" key is acted on, and all other keys are ignored.
		if (key.equals("touch"))
		{
			this.touchEnabled = sharedPreferences.getBoolean(key, true);
			
		
		}
		
	}

	/**
	 * These gesture callbacks all return false or do nothing. Rotation is handled only in the
	 * engine's onTouchEvent.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
