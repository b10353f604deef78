/*
 * Each frame draws a flattened backdrop quad, then a textured cube scaled and rotated about X and
 * Y, then seven flower sprites. The sprites start near the centre at zero size, drift and grow by
 * fixed steps, and jump back to their start once they pass a bound. Spin speed and cube depth come
 * from the default shared preferences, read at construction and again by applySettings. Rotation,
 * scale, spin speeds, the context and the GL handle are static, so every instance and any other
 * class share them. Textures load in onSurfaceCreated, and onSurfaceChanged replaces the cube
 * model and loads all textures again, so a depth set by applySettings goes only to the model in
 * place at that moment.
 */
package jalmetia.my3dphotocubelivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.preference.PreferenceManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CubeRenderer implements GLSurfaceView.Renderer {

	@SuppressWarnings("unused")
	private Context activityContext;

	@SuppressWarnings("unused")
	private Context wallpaperContext;

	public static Context appContext;

	private BackgroundTexture backdrop;

	/**
	 * Angles in degrees passed to glRotatef, advanced by the spin speeds at the end of each frame.
	 */
	public static float rotationX = 0;
	public static float rotationY = 0;
	public static float scale = 0.6f;
	public static float spinSpeedX = 1.5f;
	public static float spinSpeedY = 1.5f;

	public static float cameraZ = -5.0f;

	private FlowerTexture flower;

	public static float initialOffset = 0.2f;

	public static float sprite1X = 0.2f;
	public static float sprite1Y = 0;
	public static float sprite2X = 0.2f;
	public static float sprite2Y = 0;

	/**
	 * Each sprite's scale grows by its step once per frame, starting from 0 after every reset.
	 */
	public static float sprite1ScaleStep = 0.002f;

	public static float sprite1Scale = 0;
	public static float sprite2ScaleStep = 0.002f;
	public static float sprite2Scale = 0;

	float sprite6Scale = 0;

	float sprite7X = 0.2f;
	float sprite7Y = 0;
	float sprite7ScaleStep = 0.002f;
	float sprite7Scale = 0;

	public float spin = 0;

	float sprite3X = 0.2f;
	float sprite3Y = 0;
	float sprite3ScaleStep = 0.002f;
	float sprite3Scale = 0;

	float sprite4X = 0.2f;
	float sprite4Y = 0;
	float sprite4ScaleStep = 0.002f;
	float sprite4Scale = 0;

	float sprite5X = 0.2f;
	float sprite5Y = 0;
	float sprite5ScaleStep = 0.002f;
	float sprite5Scale = 0;

	float sprite6X = 0.2f;
	float sprite6Y = 0;
	float sprite6ScaleStep = 0.002f;

	CubeModel cubeShape;

	public CubeRenderer(Context context) {
		activityContext = context;
		wallpaperContext = context;
		appContext = context;
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(appContext);
		int tmpVal = prefs.getInt("speed", 1);

		// With the default speed of 1, both spin speeds become 0.25 * 2 = 0.5 degrees per frame.
		spinSpeedX = 0.25f * (tmpVal + 1);
		spinSpeedY = 0.25f * (tmpVal + 1);

		backdrop = new BackgroundTexture();
		flower = new FlowerTexture();
		cubeShape = new CubeModel(activityContext);

	}

	public void applySettings() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(appContext);

		prefs.getInt("background", 0);
		int size = prefs.getInt("size", 9);
		int speed = prefs.getInt("speed", 1);

		spinSpeedX = 0.25f * (speed + 1);
		spinSpeedY = 0.25f * (speed + 1);

		// The default size of 9 gives a depth of 0.12 * 10 = 1.2, and each step of size adds 0.12.
		cubeShape.depth = (float) (0.12 * (size + 1));
	}

	@Override
	public void onDrawFrame(GL10 gl) {

		// Sprite 1 moves +0.02 in x per frame, so it takes about 90 frames to go from 0.2 past 2.0.
		// By then its scale has grown to about 0.18.
		if (sprite1X > 2.0f) {

			sprite1Scale = 0;
			sprite1X = 0.2f;
			sprite1Y = 0;
		}

		// Sprite 2 starts at 0.2 and moves -0.02 per frame, so it passes -2.0 after about 110
		// frames.
		if (sprite2X < -2.0f) {
			sprite2Scale = 0;
			sprite2X = 0.2f;
			sprite2Y = 0;
		}

		// Sprite 3 has a lower bound (1.0) and moves only 0.01 in x per frame, so it also cycles in
		// about 80 frames.
		if (sprite3X > 1.0f) {
			sprite3Scale = 0;
			sprite3X = 0.2f;
			sprite3Y = 0;
		}

		// Sprite 4 also needs about 110 frames, climbing 0.03 in y per frame to about 3.3 before
		// it resets.
		if (sprite4X < -2.0f) {
			sprite4Scale = 0;
			sprite4X = 0.2f;
			sprite4Y = 0;
		}

		// Sprite 5 moves -0.05 in x per frame, so it resets after about 44 frames.
		if (sprite5X < -2.0f) {

			sprite5Scale = 0;
			sprite5X = 0.2f;
			sprite5Y = 0;

		}

		// Sprite 6 passes 2.0 after about 90 frames, having dropped to about -2.7 in y.
		if (sprite6X > 2.0f) {
			sprite6Scale = 0;
			sprite6X = 0.2f;
			sprite6Y = 0;
		}

		// Sprite 7 moves only in y, so its reset tests y rather than x. At -0.03 per frame it takes
		// about 100 frames.
		if (sprite7Y < -3.0f) {

			sprite7Scale = 0;
			sprite7X = 0.2f;
			sprite7Y = 0;

		}

		gl.glDisable(GL10.GL_DITHER);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		// The modelview is reset every frame so the translations and rotations below never pile up
		// across frames.
		gl.glLoadIdentity();
		gl.glEnable(GL10.GL_BLEND);
		// Source colour is added unscaled and the destination is kept in proportion to one minus
		// source alpha, the blend used for textures with premultiplied alpha.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glPushMatrix();
		// At z -5.9 the backdrop sits behind the cube and sprites at -5.0, and the zero z scale
		// flattens it onto one plane.
		gl.glTranslatef(0, 0, -5.9f);
		gl.glScalef(1.8f, 2.8f, 0);
		backdrop.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();

		gl.glLoadIdentity();
		gl.glTranslatef(0, 0, -5.0f);
		gl.glScalef(scale, scale, scale);
		// In matrix order the Y rotation reaches the vertices first, so the cube turns about its
		// own Y axis and then about X.
		gl.glRotatef(rotationX, 1.0f, 0, 0);
		gl.glRotatef(rotationY, 0, 1.0f, 0);

		cubeShape.draw(gl);
		// Culling enabled here takes effect for the sprites drawn after it, and for the cube from
		// the next frame on.
		gl.glFrontFace(GL10.GL_CCW);
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glCullFace(GL10.GL_BACK);

		gl.glPopMatrix();

		gl.glPushMatrix();
		// This sets the colour of the next clear, so from the second frame on the buffer clears to
		// alpha 0 instead of the 0.5 set in onSurfaceCreated.
		gl.glClearColor(0f, 0f, 0f, 0f);

		// Each sprite is placed at the cube's depth of -5.0. Its scale is 0 on the first frame
		// after a reset, so it starts invisible.
		gl.glTranslatef(sprite1X, sprite1Y, -5.0F);

		gl.glScalef(sprite1Scale, sprite1Scale, sprite1Scale);

		gl.glRotatef(50, 1, 0, 0);
		flower.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(sprite2X, sprite2Y, -5.0F);

		gl.glScalef(sprite2Scale, sprite2Scale, sprite2Scale);

		gl.glRotatef(50, 1, 0, 0);
		flower.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(sprite3X, sprite3Y, -5.0F);

		gl.glScalef(sprite3Scale, sprite3Scale, sprite3Scale);

		// Sprite 3 is tilted 20 degrees about X, while the others are tilted 50.
		gl.glRotatef(20, 1, 0, 0);
		flower.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(sprite4X, sprite4Y, -5.0F);

		gl.glScalef(sprite4Scale, sprite4Scale, sprite4Scale);

		gl.glRotatef(50, 1, 0, 0);
		flower.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(sprite5X, sprite5Y, -5.0F);

		gl.glScalef(sprite5Scale, sprite5Scale, sprite5Scale);

		gl.glRotatef(50, 1, 0, 0);
		flower.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(sprite6X, sprite6Y, -5.0F);

		gl.glScalef(sprite6Scale, sprite6Scale, sprite6Scale);

		gl.glRotatef(50, 1, 0, 0);
		flower.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(sprite7X, sprite7Y, -5.0F);

		gl.glScalef(sprite7Scale, sprite7Scale, sprite7Scale);

		gl.glRotatef(50, 1, 0, 0);
		flower.draw(gl);
		gl.glPopMatrix();

		rotationX += spinSpeedX;
		rotationY += spinSpeedY;

		// Positions move after drawing, so the bound checks at the top of the next frame reset a
		// sprite before it is ever drawn past its bound.
		sprite1X = sprite1X + 0.02f;
		sprite1Y = sprite1Y + 0.01f;
		sprite1Scale = sprite1Scale + sprite1ScaleStep;
		sprite2X = sprite2X - 0.02f;
		sprite2Y = sprite2Y - 0.01f;
		sprite2Scale = sprite2Scale + sprite2ScaleStep;
		sprite3Scale = sprite3Scale + sprite3ScaleStep;
		sprite3X = sprite3X + 0.01f;
		sprite3Y = sprite3Y + 0.04f;
		sprite4Scale = sprite4Scale + sprite4ScaleStep;
		sprite4X = sprite4X - 0.02f;
		sprite4Y = sprite4Y + 0.03f;
		sprite5Scale = sprite5Scale + sprite5ScaleStep;

		sprite5X = sprite5X - 0.05f;

		sprite6Scale = sprite6Scale + sprite6ScaleStep;
		sprite6X = sprite6X + 0.02f;
		sprite6Y = sprite6Y - 0.03f;

		sprite7Scale = sprite7Scale + sprite7ScaleStep;
		sprite7Y = sprite7Y - 0.03f;

	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// A zero height becomes 1 so the aspect ratio below never divides by zero.
		height = (height == 0) ? 1 : height;
		gl.glViewport(0, 0, width, height);

		gl.glMatrixMode(GL10.GL_PROJECTION);

		gl.glLoadIdentity();
		// A 45 degree field of view with near 0.1 and far 100 keeps the objects at z -5.0 and -5.9
		// inside the view volume.
		GLU.gluPerspective(gl, 45.0f, (float) width / (float) height, 0.1f,
				100.0f);
		// Later transforms in onDrawFrame go to the modelview matrix selected here.
		gl.glMatrixMode(GL10.GL_MODELVIEW);

		gl.glLoadIdentity();

		PreferenceManager.getDefaultSharedPreferences(appContext);
		// Each size change builds a fresh cube model and loads its textures. Failures loading the
		// backdrop and flower textures are caught and ignored, so frames still draw.
		cubeShape = new CubeModel(appContext);
		cubeShape.loadTextures(gl);

		try {
			backdrop.loadTexture(gl, appContext);
		} catch (Exception e) {

		}
		try {
			flower.loadTexture(gl, appContext);
		} catch (Exception e) {

		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		GLU.gluPerspective(gl, 15.0f, 5.0f / 3.0f, 1, 100);
		GLU.gluLookAt(gl, 0, -10, 15, .5f, 0, 0, 0, 1, 1);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		backdrop.loadTexture(gl, appContext);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);

		// Stores the GL handle in a static field for other code; it stays null until this method
		// first runs.
		CubeRenderer.gl10 = gl;

		// With GL_LEQUAL, fragments at equal depth also pass.
		gl.glDepthFunc(GL10.GL_LEQUAL);
		// Only cube texture failures are caught here; exceptions from loading the backdrop or
		// flower textures leave this method.
		try {
			cubeShape.loadTextures(gl);
		} catch (Exception e) {

		}
		flower.loadTexture(gl, appContext);

	}

	public static GL10 gl10;
}
