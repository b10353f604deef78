package jalmetia.my3dphotocubelivewallpaper;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * The listener the screens give their ads. It keeps the screen's context; the callbacks do nothing
 * unless a screen overrides them.
 */
public class AdStatusListener extends AdListener {
	Context context;

	public AdStatusListener(Context context) {
		this.context = context;
	}
}
