/*
 * Runs the cube renderer through one frame against FakeGL, after saving a backdrop, flower and
 * frame choice. It then checks each draw's uploaded texture against a pixel of the drawable that
 * the choice should pick. The draws are one backdrop, then six cube faces, then seven flower
 * sprites.
 */
package jalmetia.my3dphotocubelivewallpaper;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * FakeGL shadows GLUtils, so every texImage2D lands in its uploads map. Native graphics mode lets
 * the uploaded bitmaps be read back pixel by pixel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGL.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CubeRendererTest {

	@Test
	public void drawsTheBackdropCubeAndSevenSpritesFromThePreferences() {
		Context context = RuntimeEnvironment.getApplication();
		// flowerbg is saved as a string, because FlowerTexture parses it with Integer.parseInt;
		// background and framebg are saved as ints.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("background", 2)
				.putString("flowerbg", "5").putInt("framebg", 4).commit();
		FakeGL fake = new FakeGL();
		CubeRenderer renderer = new CubeRenderer(context);
		// The renderer is created, sized and drawn in that order, as a GL host would call it.
		renderer.onSurfaceCreated(fake.gl, null);
		renderer.onSurfaceChanged(fake.gl, 480, 800);
		renderer.onDrawFrame(fake.gl);

		// Draw 0 is the backdrop, draws 1 to 6 are the faces and draws 7 to 13 are the sprites.
		assertEquals(1 + 6 + 7, fake.drawnTextures.size());
		assertEquals(FakeGL.colour(R.drawable.bgp3, 32), fake.centreOfDraw(0));
		for (int face = 1; face <= 6; face++) {
			assertEquals(FakeGL.colour(R.drawable.frame5a, 2), fake.edgeOfDraw(face));
			// With no photos saved, each face is the frame over a fresh ARGB bitmap, so a centre
			// of 0 means the frame leaves its middle fully transparent.
			assertEquals(0, fake.centreOfDraw(face));
		}
		for (int sprite = 7; sprite < 14; sprite++) {
			assertEquals(FakeGL.colour(R.drawable.flower6, 32), fake.centreOfDraw(sprite));
		}
	}
}
