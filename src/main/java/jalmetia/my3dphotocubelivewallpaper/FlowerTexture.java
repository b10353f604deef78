package jalmetia.my3dphotocubelivewallpaper;

import android.content.SharedPreferences;

/**
 * A flower sprite: the backdrop's square, textured with the flower that "flowerbg" (a string)
 * picks from MainActivityF's list.
 */
public class FlowerTexture extends BackgroundTexture {
	@Override
	int imageId(SharedPreferences prefs) {
		return MainActivityF.imageIds[Integer.parseInt(prefs.getString("flowerbg", "0"))];
	}
}
