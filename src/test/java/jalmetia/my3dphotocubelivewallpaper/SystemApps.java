package jalmetia.my3dphotocubelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The other apps of a phone: from the first install on, only intents that some installed activity
 * resolves are started, as on a phone.
 */
class SystemApps {
	static void install(String action, String scheme) {
		Application app = RuntimeEnvironment.getApplication();
		ComponentName activity = new ComponentName("system", action);
		IntentFilter filter = new IntentFilter(action);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		if (scheme != null) {
			filter.addDataScheme(scheme);
		}
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(activity);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(activity, filter);
		shadowOf(app).checkActivities(true);
	}

	/**
	 * With the system's live wallpaper preview installed, checks that the screen opened it for this
	 * app's service. The intent recorded had the preview's action when it was sent, as only intents
	 * that resolve are started; the screens reuse the object afterwards.
	 */
	static void assertOpensPreviewOfTheService(ShadowActivity screen) {
		Intent preview = screen.getNextStartedActivityForResult().intent;
		assertEquals(new ComponentName("jalmetia.my3dphotocubelivewallpaper", MyWallpaperService2.class.getName()),
				preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}
}
