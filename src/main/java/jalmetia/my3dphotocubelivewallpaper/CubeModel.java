package jalmetia.my3dphotocubelivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A cube from -depth to depth on each axis. Face i shows photo i mod n of the n photos that the
 * picker kept under "photos", under the frame that "framebg" picks from MainActivityFrm's list;
 * with no photo kept, a face shows the frame alone.
 */
public class CubeModel {
	private static final int FACE_SIZE = 256;

	// Each face's bottom left, bottom right, top left and top right corners, seen from outside:
	// front, back, left, right, top, bottom.
	private static final FloatBuffer CORNERS = BackgroundTexture.floatBuffer(new float[] {
			-1, -1, 1, 1, -1, 1, -1, 1, 1, 1, 1, 1,
			1, -1, -1, -1, -1, -1, 1, 1, -1, -1, 1, -1,
			-1, -1, -1, -1, -1, 1, -1, 1, -1, -1, 1, 1,
			1, -1, 1, 1, -1, -1, 1, 1, 1, 1, 1, -1,
			-1, 1, 1, 1, 1, 1, -1, 1, -1, 1, 1, -1,
			-1, -1, -1, 1, -1, -1, -1, -1, 1, 1, -1, 1 });
	private static final FloatBuffer TEXTURE_CORNERS = BackgroundTexture.floatBuffer(new float[] {
			0, 1, 1, 1, 0, 0, 1, 0, 0, 1, 1, 1, 0, 0, 1, 0, 0, 1, 1, 1, 0, 0, 1, 0,
			0, 1, 1, 1, 0, 0, 1, 0, 0, 1, 1, 1, 0, 0, 1, 0, 0, 1, 1, 1, 0, 0, 1, 0 });

	public float depth;
	private final Context context;
	private final int[] textures = new int[6];

	public CubeModel(Context context) {
		this.context = context;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		depth = (float) (0.12 * (prefs.getInt("size", 9) + 1));
	}

	public void loadTextures(GL10 gl) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Bitmap frame = BitmapFactory.decodeResource(context.getResources(),
				MainActivityFrm.imageIds[prefs.getInt("framebg", 0)]);
		String[] photos = TextUtils.split(prefs.getString("photos", ""), "\n");
		Rect whole = new Rect(0, 0, FACE_SIZE, FACE_SIZE);
		for (int i = 0; i < textures.length; i++) {
			Bitmap face = Bitmap.createBitmap(FACE_SIZE, FACE_SIZE, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(face);
			if (photos.length > 0) {
				Bitmap photo = decodePhoto(photos[i % photos.length]);
				if (photo != null) {
					canvas.drawBitmap(photo, null, whole, null);
				}
			}
			canvas.drawBitmap(frame, null, whole, null);
			textures[i] = BackgroundTexture.loadTexture(gl, face);
		}
	}

	/** Decodes the photo at about the face's size, or returns null if it can't be read. */
	private static Bitmap decodePhoto(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / FACE_SIZE);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glScalef(depth, depth, depth);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, CORNERS);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, TEXTURE_CORNERS);
		for (int i = 0; i < textures.length; i++) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[i]);
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, i * 4, 4);
		}
		gl.glPopMatrix();
	}
}
