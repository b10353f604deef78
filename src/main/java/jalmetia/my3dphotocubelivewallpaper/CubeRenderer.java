package jalmetia.my3dphotocubelivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.preference.PreferenceManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a flat backdrop, a spinning textured cube and seven flower sprites. Each sprite starts
 * near (0.2, 0) at scale 0, drifts and grows every frame, and is reset once it passes its own
 * bound.
 */
public class CubeRenderer implements GLSurfaceView.Renderer {

	@SuppressWarnings("unused")
	private Context activityContext;

	@SuppressWarnings("unused")
	private Context wallpaperContext;

	/**
	 * Static, so the context from the most recently built renderer is the one every renderer uses.
	 */
	public static Context appContext;

	private BackgroundTexture backdrop;

	public static float rotationX = 0;
	public static float rotationY = 0;
	public static float scale = 0.6f;
	public static float spinSpeedX = 1.5f;
	public static float spinSpeedY = 1.5f;

	public static float cameraZ = -5.0f;

	private FlowerTexture cubeModel;

	public static float initialOffset = 0.2f;

	public static float cube1X = 0.2f;
	public static float cube1Y = 0;
	public static float cube2X = 0.2f;
	public static float cube2Y = 0;

	public static float cube1ScaleStep = 0.002f;

	public static float cube1Scale = 0;
	public static float cube2ScaleStep = 0.002f;
	public static float cube2Scale = 0;

	float cube6Scale = 0;

	float cube7X = 0.2f;
	float cube7Y = 0;
	float cube7ScaleStep = 0.002f;
	float cube7Scale = 0;

	public float spin = 0;

	float cube3X = 0.2f;
	float cube3Y = 0;
	float cube3ScaleStep = 0.002f;
	float cube3Scale = 0;

	float cube4X = 0.2f;
	float cube4Y = 0;
	float cube4ScaleStep = 0.002f;
	float cube4Scale = 0;

	float cube5X = 0.2f;
	float cube5Y = 0;
	float cube5ScaleStep = 0.002f;
	float cube5Scale = 0;

	float cube6X = 0.2f;
	float cube6Y = 0;
	float cube6ScaleStep = 0.002f;

	CubeModel cubeShape;

	public CubeRenderer(Context context) {
		activityContext = context;
		wallpaperContext = context;
		appContext = context;
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(appContext);
		int tmpVal = prefs.getInt("speed", 1);

		// Speed maps to 0.25 * (n + 1) degrees per frame, so the default 1 gives 0.5.
		spinSpeedX = 0.25f * (tmpVal + 1);
		spinSpeedY = 0.25f * (tmpVal + 1);

		backdrop = new BackgroundTexture();
		cubeModel = new FlowerTexture();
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

		// Size maps to 0.12 * (n + 1), so the default 9 gives a depth of 1.2.
		cubeShape.depth = (float) (0.12 * (size + 1));
	}

	@Override
	public void onDrawFrame(GL10 gl) {

		// Cube 1 moves +0.02 in x per frame, so it takes about 90 frames to go from 0.2 past 2.0.
		// By then its scale has grown to about 0.18.
		if (cube1X > 2.0f) {

			cube1Scale = 0;
			cube1X = 0.2f;
			cube1Y = 0;
		}

		if (cube2X < -2.0f) {
			cube2Scale = 0;
			cube2X = 0.2f;
			cube2Y = 0;
		}

		// Cube 3 has a lower bound (1.0) and moves only 0.01 in x per frame, so it also cycles in
		// about 80 frames.
		if (cube3X > 1.0f) {
			cube3Scale = 0;
			cube3X = 0.2f;
			cube3Y = 0;
		}

		if (cube4X < -2.0f) {
			cube4Scale = 0;
			cube4X = 0.2f;
			cube4Y = 0;
		}

		// Cube 5 moves -0.05 in x per frame, so it resets after about 44 frames.
		if (cube5X < -2.0f) {

			cube5Scale = 0;
			cube5X = 0.2f;
			cube5Y = 0;

		}

		if (cube6X > 2.0f) {
			cube6Scale = 0;
			cube6X = 0.2f;
			cube6Y = 0;
		}

		// Cube 7 moves only in y, so its reset tests y rather than x. At -0.03 per frame it takes
		// about 100 frames.
		if (cube7Y < -3.0f) {

			cube7Scale = 0;
			cube7X = 0.2f;
			cube7Y = 0;

		}

		gl.glDisable(GL10.GL_DITHER);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl.glLoadIdentity();
		gl.glEnable(GL10.GL_BLEND);
		// Source colour is added unscaled, and the destination is scaled by (1 - source alpha).
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// The backdrop sits at z -5.9, behind the cube and sprites at -5.0. A z scale of 0
		// flattens it.
		gl.glPushMatrix();
		gl.glTranslatef(0, 0, -5.9f);
		gl.glScalef(1.8f, 2.8f, 0);
		backdrop.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();

		gl.glLoadIdentity();
		gl.glTranslatef(0, 0, -5.0f);
		gl.glScalef(scale, scale, scale);
		gl.glRotatef(rotationX, 1.0f, 0, 0);
		gl.glRotatef(rotationY, 0, 1.0f, 0);

		cubeShape.draw(gl);
		// Culling is switched on only after the cube is drawn. It then applies to the sprites and
		// to the next frame's backdrop and cube.
		gl.glFrontFace(GL10.GL_CCW);
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glCullFace(GL10.GL_BACK);

		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glClearColor(0f, 0f, 0f, 0f);

		gl.glTranslatef(cube1X, cube1Y, -5.0F);

		// Scale is 0 right after a reset, so each sprite grows out of a point.
		gl.glScalef(cube1Scale, cube1Scale, cube1Scale);

		gl.glRotatef(50, 1, 0, 0);
		cubeModel.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(cube2X, cube2Y, -5.0F);

		gl.glScalef(cube2Scale, cube2Scale, cube2Scale);

		gl.glRotatef(50, 1, 0, 0);
		cubeModel.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(cube3X, cube3Y, -5.0F);

		gl.glScalef(cube3Scale, cube3Scale, cube3Scale);

		gl.glRotatef(20, 1, 0, 0);
		cubeModel.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(cube4X, cube4Y, -5.0F);

		gl.glScalef(cube4Scale, cube4Scale, cube4Scale);

		gl.glRotatef(50, 1, 0, 0);
		cubeModel.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(cube5X, cube5Y, -5.0F);

		gl.glScalef(cube5Scale, cube5Scale, cube5Scale);

		gl.glRotatef(50, 1, 0, 0);
		cubeModel.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(cube6X, cube6Y, -5.0F);

		gl.glScalef(cube6Scale, cube6Scale, cube6Scale);

		gl.glRotatef(50, 1, 0, 0);
		cubeModel.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(cube7X, cube7Y, -5.0F);

		gl.glScalef(cube7Scale, cube7Scale, cube7Scale);

		gl.glRotatef(50, 1, 0, 0);
		cubeModel.draw(gl);
		gl.glPopMatrix();

		// Motion is advanced after drawing, so each frame shows the values from before this step.
		rotationX += spinSpeedX;
		rotationY += spinSpeedY;

		cube1X = cube1X + 0.02f;
		cube1Y = cube1Y + 0.01f;
		cube1Scale = cube1Scale + cube1ScaleStep;
		cube2X = cube2X - 0.02f;
		cube2Y = cube2Y - 0.01f;
		cube2Scale = cube2Scale + cube2ScaleStep;
		cube3Scale = cube3Scale + cube3ScaleStep;
		cube3X = cube3X + 0.01f;
		cube3Y = cube3Y + 0.04f;
		cube4Scale = cube4Scale + cube4ScaleStep;
		cube4X = cube4X - 0.02f;
		cube4Y = cube4Y + 0.03f;
		cube5Scale = cube5Scale + cube5ScaleStep;

		cube5X = cube5X - 0.05f;

		cube6Scale = cube6Scale + cube6ScaleStep;
		cube6X = cube6X + 0.02f;
		cube6Y = cube6Y - 0.03f;

		cube7Scale = cube7Scale + cube7ScaleStep;
		cube7Y = cube7Y - 0.03f;

	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// A zero height would divide by zero in the aspect ratio below.
		height = (height == 0) ? 1 : height;
		gl.glViewport(0, 0, width, height);

		gl.glMatrixMode(GL10.GL_PROJECTION);

		gl.glLoadIdentity();
		GLU.gluPerspective(gl, 45.0f, (float) width / (float) height, 0.1f,
				100.0f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);

		gl.glLoadIdentity();

		PreferenceManager.getDefaultSharedPreferences(appContext);
		// This replaces the CubeModel that applySettings writes depth to.
		cubeShape = new CubeModel(appContext);
		cubeShape.loadTextures(gl);

		// Texture load failures here are ignored, and drawing carries on without them.
		try {
			backdrop.loadTexture(gl, appContext);
		} catch (Exception e) {

		}
		try {
			cubeModel.loadTexture(gl, appContext);
		} catch (Exception e) {

		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		GLU.gluPerspective(gl, 15.0f, 5.0f / 3.0f, 1, 100);
		GLU.gluLookAt(gl, 0, -10, 15, .5f, 0, 0, 0, 1, 1);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		// Unlike in onSurfaceChanged, a failure here is not caught.
		backdrop.loadTexture(gl, appContext);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);

		// Exposes the current GL object to other classes. GL calls on it are only valid on the GL
		// thread while this surface lives.
		CubeRenderer.gl10 = gl;

		gl.glDepthFunc(GL10.GL_LEQUAL);
		try {
			cubeShape.loadTextures(gl);
		} catch (Exception e) {

		}
		cubeModel.loadTexture(gl, appContext);

	}

	public static GL10 gl10;
}
