package jalmetia.my3dphotocubelivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.preference.PreferenceManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The backdrop: a square from -1 to 1 in x and y, facing the viewer, textured with the image that
 * "background" picks from MainActivityT's list.
 */
public class BackgroundTexture {
	// Bottom left, bottom right, top left, top right: counter-clockwise as a triangle strip.
	private final FloatBuffer corners = floatBuffer(new float[] { -1, -1, 0, 1, -1, 0, -1, 1, 0, 1, 1, 0 });
	private final FloatBuffer textureCorners = floatBuffer(new float[] { 0, 1, 1, 1, 0, 0, 1, 0 });
	private int texture;

	int imageId(SharedPreferences prefs) {
		return MainActivityT.backgroundImages[prefs.getInt("background", 0)];
	}

	public void loadTexture(GL10 gl, Context context) {
		int id = imageId(PreferenceManager.getDefaultSharedPreferences(context));
		texture = loadTexture(gl, BitmapFactory.decodeResource(context.getResources(), id));
	}

	public void draw(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, corners);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureCorners);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/** Uploads the bitmap to a new texture, then recycles it. */
	static int loadTexture(GL10 gl, Bitmap bitmap) {
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
		return ids[0];
	}

	static FloatBuffer floatBuffer(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}
}
