/*
 * Taps the fourth cell on each of the three image grids. Each tap must open the live wallpaper
 * preview for the service and save the index 3 under that grid's key: flowerbg as a string,
 * framebg and background as ints.
 */
package jalmetia.my3dphotocubelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridScreensTest {
	private SharedPreferences prefs;

	@Before
	public void installPreview() {
		// From here on only resolvable intents start, so the preview intent that the tap sends
		// must match the installed preview.
		SystemApps.install(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, null);
	}

	/** Opens the grid screen, checks its cell count and taps the cell at position 3. */
	private void tapFourthCell(Class<? extends Activity> screen, int cells) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		GridView grid = activity.findViewById(R.id.gridview);
		assertEquals(cells, grid.getAdapter().getCount());
		// A freshly made view for position 3 stands in for the tapped cell; the tests expect the
		// index 3 to be saved.
		grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 0);
		SystemApps.assertOpensPreviewOfTheService(shadowOf(activity));
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	@Test
	public void starsSaveTheFlowerAsAString() {
		tapFourthCell(MainActivityF.class, 16);
		assertEquals("3", prefs.getString("flowerbg", null));
	}

	@Test
	public void framesSaveTheFrame() {
		tapFourthCell(MainActivityFrm.class, 15);
		assertEquals(3, prefs.getInt("framebg", -1));
	}

	@Test
	public void themesSaveTheBackground() {
		tapFourthCell(MainActivityT.class, 15);
		assertEquals(3, prefs.getInt("background", -1));
	}
}
