/*
 * Starts the app as a launcher does, by turning the package's launch intent into its activity
 * class. It then checks the start screen: the banner and cube preview, the storage permission
 * request, and the rate, share, set-wallpaper and settings buttons. It also checks the
 * confirmation that back asks for before leaving.
 */
package jalmetia.my3dphotocubelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	private MainActivityH activity;
	private ShadowActivity shadow;

	@Before
	public void launch() throws Exception {
		// The launch intent comes from the manifest, so the cast below fails unless the launcher
		// activity is a MainActivityH.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("jalmetia.my3dphotocubelivewallpaper");
		Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		activity = (MainActivityH) Robolectric.buildActivity(screen, launcher).setup().get();
		shadow = shadowOf(activity);
		// Drops whatever was started during setup, so each test's getNextStartedActivity sees only
		// what its own clicks start.
		shadow.clearNextStartedActivities();
	}

	private static void answer(int button) {
		// Clicks a button on the latest dialog, then runs the main looper so the click's effects
		// happen before the caller checks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void opensWithBannerCubePreviewAndStorageRequest() {
		ViewGroup root = activity.findViewById(R.id.rootViewGroup);
		// The banner is the root's first child, and the GL preview is the cube layout's first
		// child.
		assertTrue(root.getChildAt(0) instanceof AdView);
		ViewGroup cube = activity.findViewById(R.id.cude_layout);
		assertTrue(cube.getChildAt(0) instanceof GLSurfaceView);
		// The permission request is checked with the code and permission that the screen sends.
		assertEquals(444, shadow.getLastRequestedPermission().requestCode);
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				shadow.getLastRequestedPermission().requestedPermissions[0]);
	}

	@Test
	public void rateOpensTheStoreAppOrElseTheWebPage() {
		String page = "details?id=jalmetia.my3dphotocubelivewallpaper";
		activity.findViewById(R.id.rateit).performClick();
		// Until anything is installed, every intent starts, so the first tap records the market
		// uri.
		assertEquals(Uri.parse("market://" + page), shadow.getNextStartedActivity().getData());

		// With an https viewer installed, only resolvable intents start. Nothing handles market,
		// so the tap must fall back to the web page.
		SystemApps.install(Intent.ACTION_VIEW, "https");
		activity.findViewById(R.id.rateit).performClick();
		assertEquals(Uri.parse("https://play.google.com/store/apps/" + page),
				shadow.getNextStartedActivity().getData());
	}

	@Test
	public void shareOffersTheTextInAChooser() {
		activity.findViewById(R.id.shareit).performClick();
		Intent chooser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(activity.getString(R.string.share_title), share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text is the prefix, a space, then the content string with the package name directly
		// after it.
		assertEquals(activity.getString(R.string.share_text_prefix) + " "
				+ activity.getString(R.string.share_text_content) + "jalmetia.my3dphotocubelivewallpaper",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void setWallpaperAsksThenOpensThePreviewOfTheService() {
		// Installing the preview makes started intents resolvable only through it, so the positive
		// answer's intent is checked against it.
		SystemApps.install(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, null);
		activity.findViewById(R.id.setwall).performClick();
		// Answering with the negative button starts nothing.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadow.getNextStartedActivity());

		activity.findViewById(R.id.setwall).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		SystemApps.assertOpensPreviewOfTheService(shadow);
	}

	@Test
	public void settingsOpenTheSettingsScreen() {
		activity.findViewById(R.id.setting).performClick();
		assertEquals(MainActivityS2.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backAsksBeforeExiting() {
		// Back shows a dialog; the negative button keeps the screen, and the positive one finishes
		// it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
