package jalmetia.my3dphotocubelivewallpaper;

import android.graphics.Bitmap;

/**
 * The image picked on a grid screen, with the random speed drawn for it.
 */
public class WallpaperImageApplier {
	final Bitmap image;
	final int speed;

	public WallpaperImageApplier(Bitmap image, int speed) {
		this.image = image;
		this.speed = speed;
	}
}
