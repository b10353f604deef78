// Replacement for the GLWallpaperService library, which no registry serves: a wallpaper service
// whose engine runs a GLSurfaceView's GL thread on the wallpaper's own surface.
package jalmetia.my3dphotocubelivewallpaper;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class GLWallpaperService extends WallpaperService {

	/**
	 * Draws its renderer on the wallpaper's surface in the render mode given, paused while the
	 * wallpaper is hidden and stopped when the engine is destroyed.
	 */
	public class GLWallpaperEngine extends Engine {
		private final WallpaperSurfaceView surfaceView = new WallpaperSurfaceView();

		public void setRenderer(GLSurfaceView.Renderer renderer) {
			surfaceView.setRenderer(renderer);
		}

		public void setRenderMode(int renderMode) {
			surfaceView.setRenderMode(renderMode);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			if (visible) {
				surfaceView.onResume();
			} else {
				surfaceView.onPause();
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			surfaceView.stop();
		}

		/** A GLSurfaceView that draws on the engine's surface holder instead of its own. */
		class WallpaperSurfaceView extends GLSurfaceView {
			WallpaperSurfaceView() {
				super(GLWallpaperService.this);
			}

			@Override
			public SurfaceHolder getHolder() {
				return getSurfaceHolder();
			}

			void stop() {
				onDetachedFromWindow();
			}
		}
	}
}
