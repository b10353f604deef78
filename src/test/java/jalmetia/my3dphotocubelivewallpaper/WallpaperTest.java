/*
 * Covers the wallpaper engine's renderer and its touch rotation. It also covers the settings hub's
 * links to each other screen and its launch count, and the phone gallery screen's crop request and
 * its handling of a photo result and an empty one.
 */
package jalmetia.my3dphotocubelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	/**
	 * Only x changes between events; y stays 0.
	 */
	private static void move(MyWallpaperService2.WallpaperEngine engine, int action, float x) {
		long now = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, 0, 0));
	}

	@Test
	public void engineDrawsTheCubeAndADragRotatesItWhileTouchIsOn() {
		MyWallpaperService2 service = Robolectric.setupService(MyWallpaperService2.class);
		// onCreateEngine is called directly, and the result is cast to the engine class to reach
		// its renderer.
		MyWallpaperService2.WallpaperEngine engine = (MyWallpaperService2.WallpaperEngine) service.onCreateEngine();
		assertTrue(engine.renderer instanceof CubeRenderer);

		float x = CubeRenderer.rotationX;
		move(engine, MotionEvent.ACTION_DOWN, 100);
		move(engine, MotionEvent.ACTION_MOVE, 200);
		// Moving from 100 to 200 turns rotationX by 100 × 0.5625 = 56.25, measured from the static
		// value read before the drag.
		assertEquals(x + 100 * 0.5625f, CubeRenderer.rotationX, 0.001f);

		// Touch is turned off after the engine exists, and the next move must not rotate; so the
		// engine reads the setting as touches arrive.
		PreferenceManager.getDefaultSharedPreferences(service).edit().putBoolean("touch", false).commit();
		move(engine, MotionEvent.ACTION_MOVE, 300);
		assertEquals(x + 100 * 0.5625f, CubeRenderer.rotationX, 0.001f);
		// The engine is destroyed so that it does not outlive the test.
		engine.onDestroy();
	}

	private static String next(ShadowActivity screen) {
		return screen.getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void settingsReachEveryScreenAndCountLaunches() {
		Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		ShadowActivity screen = shadowOf(settings);
		ViewGroup ads = settings.findViewById(R.id.rootViewGroup);
		assertTrue(ads.getChildAt(0) instanceof AdView);
		// Opening the hub once must leave a rate count of 1, starting from the default of 0.
		assertEquals(1, new AppPreferences(settings).getRateCount());

		settings.findViewById(R.id.SpeedSeekbarId).performClick();
		assertEquals(MainActivityS2.class.getName(), next(screen));
		settings.findViewById(R.id.flower).performClick();
		assertEquals(MainActivityF.class.getName(), next(screen));
		// The background row asks in a dialog: item 0 opens the phone gallery and item 1 the theme
		// grid.
		settings.findViewById(R.id.BackgroundLayoutId).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(PhoneGallery_Activity.class.getName(), next(screen));
		settings.findViewById(R.id.BackgroundLayoutId).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(MainActivityT.class.getName(), next(screen));

		// Back finishes this screen at once, without the start screen's dialog.
		settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(settings.isFinishing());
	}

	@Test
	public void phoneGalleryAsksForACroppedPhotoThenOpensTheSettings() {
		Activity gallery = Robolectric.buildActivity(PhoneGallery_Activity.class).setup().get();
		// The gallery screen asks for an image as soon as it opens. Its request sets crop as the
		// string "true" and points output at tempPhoto.jpg.
		ShadowActivity.IntentForResult request = shadowOf(gallery).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
		assertEquals("image/*", request.intent.getType());
		assertEquals("true", request.intent.getStringExtra("crop"));
		assertEquals("tempPhoto.jpg", ((Uri) request.intent.getParcelableExtra("output")).getLastPathSegment());

		// A result carrying a data extra counts as a picked photo: the screen must open the hub
		// and finish.
		Intent cropped = new Intent("inline-data").putExtras(new Bundle());
		cropped.putExtra("data", "photo");
		shadowOf(gallery).receiveResult(request.intent, Activity.RESULT_OK, cropped);
		assertEquals(SettingActivity.class.getName(), next(shadowOf(gallery)));
		assertTrue(gallery.isFinishing());

		Activity empty = Robolectric.buildActivity(PhoneGallery_Activity.class).setup().get();
		// A null result must show the no-photo toast and still finish the screen.
		shadowOf(empty).receiveResult(shadowOf(empty).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertEquals("No Photo Picked", ShadowToast.getTextOfLatestToast());
		assertTrue(empty.isFinishing());
	}
}
