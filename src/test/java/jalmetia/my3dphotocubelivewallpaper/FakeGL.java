package jalmetia.my3dphotocubelivewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * A GL10 that records the texture bound at each glDrawArrays, and, as the shadow of GLUtils, a
 * copy of each bitmap uploaded to a texture.
 */
@Implements(GLUtils.class)
public class FakeGL {
	static final Map<Integer, Bitmap> uploads = new HashMap<>();
	static int bound;
	private int lastTexture;
	final List<Integer> drawnTextures = new ArrayList<>();

	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> {
				if (method.getName().equals("glGenTextures")) {
					for (int i = 0; i < (Integer) args[0]; i++) {
						((int[]) args[1])[(Integer) args[2] + i] = ++lastTexture;
					}
				} else if (method.getName().equals("glBindTexture")) {
					bound = (Integer) args[1];
				} else if (method.getName().equals("glDrawArrays")) {
					drawnTextures.add(bound);
				}
				return null;
			});

	FakeGL() {
		uploads.clear();
	}

	@Implementation
	protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
		uploads.put(bound, bitmap.copy(bitmap.getConfig(), false));
	}

	/** The colour at the middle of the texture drawn in the given glDrawArrays call. */
	int centreOfDraw(int draw) {
		Bitmap texture = uploads.get(drawnTextures.get(draw));
		return texture.getPixel(texture.getWidth() / 2, texture.getHeight() / 2);
	}

	/** The colour near the left edge of the texture drawn in the given glDrawArrays call. */
	int edgeOfDraw(int draw) {
		Bitmap texture = uploads.get(drawnTextures.get(draw));
		return texture.getPixel(2, texture.getHeight() / 2);
	}

	/** The colour of a drawable's placeholder at (x, 32): its middle at x 32, its edge at x 2. */
	static int colour(int drawable, int x) {
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable)
				.getPixel(x, 32);
	}
}
