/*
 * Exercises the cube settings screen. A drag rotates the shared CubeRenderer rotation only while
 * touch is on. The speed and size dialogs save the value at which the bar is released; speed also
 * sets the spin while the bar moves, and size recreates the screen with a new cube depth. The
 * touch button and the touch row each flip the touch preference and the row's colour.
 */
package jalmetia.my3dphotocubelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
	private ActivityController<MainActivityS2> controller;
	private MainActivityS2 activity;
	private SharedPreferences prefs;

	@Before
	public void open() {
		// The controller is kept so that the size test can tell whether the screen was recreated.
		controller = Robolectric.buildActivity(MainActivityS2.class).setup();
		activity = controller.get();
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	/** Drags 100 pixels right and 40 down on the screen. */
	private void drag() {
		// All three events share one timestamp; they start at (200, 300) and end 100 pixels right
		// and 40 pixels down.
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 300, 340, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300, 340, 0));
	}

	/**
	 * Opens a bar's dialog, checks where the bar starts, moves it through 4, 15 and 6 (the screen,
	 * and so the dialog, stays while it moves), then releases it.
	 */
	private Dialog slide(int button, int start) {
		activity.findViewById(button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		SeekBar bar = dialog.findViewById(R.id.SeekBar01);
		// Both bars open at 9 on a fresh screen.
		assertEquals(start, bar.getProgress());
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(bar);
		for (int value : new int[] { 4, 15, 6 }) {
			bar.setProgress(value);
		}
		// Running the queued work first, then checking that the activity is the same object, shows
		// that moving the bar alone does not recreate the screen.
		ShadowLooper.idleMainLooper();
		assertSame(activity, controller.get());
		listener.onStopTrackingTouch(bar);
		// The release may post its work, so the looper is run before the caller checks.
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	@Test
	public void dragRotatesThePreviewOnlyWhileTouchIsOn() {
		// rotationX and rotationY are static and shared between tests, so expected values are
		// taken relative to readings made before the drag.
		float x = CubeRenderer.rotationX;
		float y = CubeRenderer.rotationY;
		drag();
		// 100 pixels across turn rotationX by 100 × 0.5625 = 56.25, and 40 down turn rotationY by
		// 22.5.
		assertEquals(x + 100 * 0.5625f, CubeRenderer.rotationX, 0.001f);
		assertEquals(y + 40 * 0.5625f, CubeRenderer.rotationY, 0.001f);

		// This click turns touch off, as touchButtonAndRowFlipTouch shows, so the second drag
		// leaves rotationX unchanged.
		activity.findViewById(R.id.touch).performClick();
		drag();
		assertEquals(x + 100 * 0.5625f, CubeRenderer.rotationX, 0.001f);
	}

	@Test
	public void speedSavesTheReleasedValueAndSetsTheSpin() {
		Dialog dialog = slide(R.id.speed, 9);
		assertEquals(6, prefs.getInt("speed", -1));
		// The spin is (value + 1) × 0.25, so a release at 6 gives 1.75 on both axes.
		assertEquals(7 * 0.25f, CubeRenderer.spinSpeedX, 0);
		assertEquals(7 * 0.25f, CubeRenderer.spinSpeedY, 0);
		// While the bar moves, the spin follows it.
		((SeekBar) dialog.findViewById(R.id.SeekBar01)).setProgress(2);
		// Moving to 2 gives (2 + 1) × 0.25 = 0.75.
		assertEquals(3 * 0.25f, CubeRenderer.spinSpeedX, 0);
		dialog.findViewById(R.id.dialogButtonOK).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void sizeSavesTheReleasedValueAndRebuildsTheCube() {
		slide(R.id.size, 9);
		// Size released at 6 gives a depth of 0.12 × (6 + 1) = 0.84, the same formula that
		// CubeModel uses.
		assertEquals(6, prefs.getInt("size", -1));
		MainActivityS2 rebuilt = controller.get();
		// Saving the size recreates the activity, so the controller now holds a new instance.
		assertNotSame(activity, rebuilt);
		assertEquals(0.12f * 7, rebuilt.renderer.cubeShape.depth, 0.0001f);
	}

	@Test
	public void touchButtonAndRowFlipTouch() {
		View row = activity.findViewById(R.id.touchl);
		// Touch starts on, which shows as a red row; off shows as black.
		assertEquals(Color.RED, ((ColorDrawable) row.getBackground()).getColor());
		activity.findViewById(R.id.touch).performClick();
		assertFalse(prefs.getBoolean("touch", true));
		assertEquals(Color.BLACK, ((ColorDrawable) row.getBackground()).getColor());
		row.performClick();
		assertTrue(prefs.getBoolean("touch", false));
		assertEquals(Color.RED, ((ColorDrawable) row.getBackground()).getColor());
	}
}
