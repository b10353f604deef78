/*
 * Lets the user pick one or more images through a system chooser, shows them in a grid, and saves
 * their file paths to the default shared preferences under "photos", joined with newlines. The
 * button launches ACTION_GET_CONTENT with multiple selection allowed. onActivityResult reads a
 * single pick from getData and several from ClipData, queries each Uri for the MediaStore DATA
 * column, and rebuilds the grid's adapter. Any exception in that handling is logged and shown as a
 * toast.
 */
package jalmetia.my3dphotocubelivewallpaper.selectmultipleimagesgallery;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import jalmetia.my3dphotocubelivewallpaper.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	private Button pickButton;
	private GridView gridView;
	private GalleryAdapter adapter;
	/**
	 * The result handler reads this field as this.requestCode because its parameter has the same
	 * name.
	 */
	int requestCode = 6;
	String currentPath;
	List<String> selectedPaths;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		try {
			if (requestCode == this.requestCode && resultCode == RESULT_OK
					&& null != data) {
				final String[] all_path = { MediaStore.Images.Media.DATA };
				// A fresh list is made on every result, so a new pick replaces the saved paths
				// rather than adding to them. Two paths p and q are saved as "p\nq", and if no
				// item yields a path an empty string is saved.
				selectedPaths = new ArrayList<>();
				// A single pick arrives in getData; ClipData is read only when getData is null.
				if (data.getData() != null) {
					Uri mImageUri = data.getData();
					// Get the cursor
					Cursor cursor = getContentResolver().query(mImageUri,
							all_path, null, null, null);
					// Move to first row. A provider with no file path column still shows in the grid.
					int pathColumn = cursor.getColumnIndex(all_path[0]);
					if (cursor.moveToFirst() && pathColumn >= 0) {
						currentPath = cursor.getString(pathColumn);
						selectedPaths.add(currentPath);
					}
					cursor.close();
					ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
					mArrayUri.add(mImageUri);
					adapter = new GalleryAdapter(getApplicationContext(),
							mArrayUri);
					gridView.setAdapter(adapter);
					// Rows get the same gap as columns, and the grid's top margin is set to match
					// it.
					gridView.setVerticalSpacing(gridView.getHorizontalSpacing());
					ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gridView
							.getLayoutParams();
					mlp.setMargins(0, gridView.getHorizontalSpacing(), 0, 0);
				} else {
					if (data.getClipData() != null) {
						
						ClipData mClipData = data.getClipData();
						ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
						// The adapter is rebuilt on each pass; the one left after the last pass
						// holds every Uri.
						for (int i = 0; i < mClipData.getItemCount(); i++) {
							ClipData.Item item = mClipData.getItemAt(i);
							Uri uri = item.getUri();
							mArrayUri.add(uri);
							Cursor cursor = getContentResolver().query(uri,
									all_path, null, null, null);
							// Move to first row. A provider with no file path column still shows in
							// the grid.
							int pathColumn = cursor.getColumnIndex(all_path[0]);
							if (cursor.moveToFirst() && pathColumn >= 0) {
								currentPath = cursor.getString(pathColumn);
								selectedPaths.add(currentPath);
							}
							cursor.close();
							adapter = new GalleryAdapter(getApplicationContext(),
									mArrayUri);
							gridView.setAdapter(adapter);
							gridView.setVerticalSpacing(gridView
									.getHorizontalSpacing());
							ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gridView
									.getLayoutParams();
							mlp.setMargins(0, gridView.getHorizontalSpacing(), 0,
									0);
						}
						Log.v("LOG_TAG", "Selected Images" + mArrayUri.size());
					}
				}
				// The cube's faces show the kept photos.
				PreferenceManager.getDefaultSharedPreferences(this).edit()
						.putString("photos", TextUtils.join("\n", selectedPaths)).commit();
			} else {
				// Reached when the request code differs, the result is not RESULT_OK, or no data
				// came back.
				Toast.makeText(this, "You haven't picked Image",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Covers failures such as a null cursor returned by the query.
			Log.e("LOG_TAG", "Picked images could not be read", e);
			Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG)
					.show();
		}

		// super runs on every path, after the catch.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pic_activity_main);

		pickButton = findViewById(R.id.btn);
		gridView = findViewById(R.id.gv);

		pickButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent i = new Intent();
				i.setType("image/*");
				// With this extra the picker may return several items, which then arrive as
				// ClipData.
				i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
				i.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(
						Intent.createChooser(i, "Select Picture"), requestCode);

			}
		});

	}
}
