/*
 * Drives the multi-photo picker, which is opened from the settings screen. A local provider serves
 * one-colour PNG files, and results come back either as one uri or as ClipData. The tests check
 * the picker's grid, the newline-separated "photos" preference and the cube faces drawn from it.
 * Also covers a document with no file path, a cancelled pick and a uri that no provider answers.
 */
package jalmetia.my3dphotocubelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.GridView;

import jalmetia.my3dphotocubelivewallpaper.selectmultipleimagesgallery.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * FakeGL shadows GLUtils, so the cube faces' uploaded bitmaps can be read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGL.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private MainActivity picker;
	private Intent request;

	/**
	 * The gallery's provider: each image's uri gives its file's path in MediaStore's DATA column. A
	 * uri with no path is a document's, whose row has a name and no DATA column.
	 */
	public static class Gallery extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// Photo uris carry their file's path in the path query parameter; a uri without that
			// parameter is treated as a document.
			String path = uri.getQueryParameter("path");
			MatrixCursor cursor = new MatrixCursor(
					new String[] { path == null ? OpenableColumns.DISPLAY_NAME : MediaStore.Images.Media.DATA });
			// For a document the row holds the uri's last segment, for example document.png.
			cursor.addRow(new Object[] { path == null ? uri.getLastPathSegment() : path });
			return cursor;
		}

		public String getType(Uri uri) {
			// Every uri reports a PNG type.
			return "image/png";
		}

		/**
		 * The tests only read from this provider, so the write methods return nothing.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void openPickerFromTheSettingsScreen() {
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		MainActivityS2 settings = Robolectric.buildActivity(MainActivityS2.class).setup().get();
		// Tapping the photos row must show the six-photo hint and start the picker; the picker is
		// then built from that started intent.
		settings.findViewById(R.id.photos).performClick();
		assertEquals("Select 6 Photos for 3D Cube", ShadowToast.getTextOfLatestToast());
		picker = Robolectric.buildActivity(MainActivity.class, shadowOf(settings).getNextStartedActivity())
				.setup().get();
		// The picker's button starts a chooser for a result. The chooser must wrap a GET_CONTENT
		// intent for images that allows several picks.
		picker.findViewById(R.id.btn).performClick();
		// The request is kept so that each test can return its result to it.
		request = shadowOf(picker).getNextStartedActivityForResult().intent;
		Intent get = request.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
		assertEquals("image/*", get.getType());
		assertEquals(true, get.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
	}

	/** A one-colour photo file, and its uri in the gallery. */
	private Uri photo(int colour) throws Exception {
		// Makes a 64 by 64 PNG, so decodePhoto's sample size is max(1, 64 / 256) = 1.
		File file = folder.newFile();
		Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The file path goes into the query, so Gallery returns it in the DATA column.
		return Uri.parse("content://gallery/image?path=" + file.getPath());
	}

	private int pickedInGrid() {
		return ((GridView) picker.findViewById(R.id.gv)).getAdapter().getCount();
	}

	@Test
	public void pickedPhotosShowInTheGridAndOnTheCubeFaces() throws Exception {
		// A single uri given through setData shows as one photo.
		shadowOf(picker).receiveResult(request, Activity.RESULT_OK, new Intent().setData(photo(Color.RED)));
		assertEquals(1, pickedInGrid());

		ClipData two = ClipData.newRawUri("photos", photo(Color.GREEN));
		two.addItem(new ClipData.Item(photo(Color.BLUE)));
		Intent several = new Intent();
		several.setClipData(two);
		// The two ClipData photos replace the first pick: the grid shows 2 rather than 3, and the
		// preference holds two paths.
		shadowOf(picker).receiveResult(request, Activity.RESULT_OK, several);
		assertEquals(2, pickedInGrid());
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(picker).getString("photos", "").split("\n").length);

		// Face i shows photo i mod 2, so even faces are green and odd faces blue. The offset of 1
		// skips the backdrop draw.
		FakeGL fake = new FakeGL();
		CubeRenderer renderer = new CubeRenderer(picker);
		renderer.onSurfaceCreated(fake.gl, null);
		renderer.onDrawFrame(fake.gl);
		for (int face = 0; face < 6; face++) {
			assertEquals(face % 2 == 0 ? Color.GREEN : Color.BLUE, fake.centreOfDraw(1 + face));
		}
	}

	@Test
	public void documentsWithNoFilePathStillShowInTheGrid() throws Exception {
		// This uri has no path parameter, so Gallery answers it as a named document.
		Uri document = Uri.parse("content://gallery/document.png");
		shadowOf(picker).receiveResult(request, Activity.RESULT_OK, new Intent().setData(document));
		assertEquals(1, pickedInGrid());

		Uri red = photo(Color.RED);
		ClipData both = ClipData.newRawUri("photos", document);
		both.addItem(new ClipData.Item(red));
		Intent several = new Intent();
		several.setClipData(both);
		shadowOf(picker).receiveResult(request, Activity.RESULT_OK, several);
		assertEquals(2, pickedInGrid());
		// Only the red photo's path is saved: the document shows in the grid but adds nothing to
		// the preference.
		assertEquals(red.getQueryParameter("path"), PreferenceManager.getDefaultSharedPreferences(picker).getString("photos", ""));
	}

	@Test
	public void aCancelledOrUnreadablePickToasts() {
		// A cancelled result with no data must show its own toast.
		shadowOf(picker).receiveResult(request, Activity.RESULT_CANCELED, null);
		assertEquals("You haven't picked Image", ShadowToast.getTextOfLatestToast());

		shadowOf(picker).receiveResult(request, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://nowhere/image")));
		assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
	}
}
