/*
 * Asks the system for an image through ACTION_GET_CONTENT. Crop extras ask for the result to be
 * written as a JPEG to tempPhoto.jpg in external storage. When a successful result with extras and
 * an action comes back, it starts SettingActivity. The activity finishes after every result, so it
 * only passes the user from the picker on to the settings screen.
 */
package jalmetia.my3dphotocubelivewallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class PhoneGallery_Activity extends Activity {

	/**
	 * These flags are passed as intent extras. With returnData false, the request asks for the
	 * image in the output file rather than as a bitmap in the result.
	 */
	protected boolean returnData = false;
	protected boolean scaleCrop = true;
	protected boolean cropEnabled = true;
	protected boolean circleCrop = true;

	private Uri getOutputUri() {
		return Uri.fromFile(getTempFile());
	}

	/**
	 * createNewFile returns false without error when the file already exists, so every pick reuses
	 * the same path. Only an IOException shows the toast, and the File is returned in both cases.
	 */
	private File getTempFile() {
		File file = new File(Environment.getExternalStorageDirectory(),
				"tempPhoto.jpg");
		try {
			file.createNewFile();
		} catch (IOException e) {
			Toast.makeText(this, "File Not Found", Toast.LENGTH_LONG).show();
		}
		return file;
	}

	/**
	 * Only request code 0 is handled. RESULT_OK, non-null data, extras and an action are all
	 * needed to move on. A cancelled pick or missing extras just falls through to finish(), and
	 * null data shows a toast first.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				if (data == null) {
					Toast.makeText(this, "No Photo Picked", Toast.LENGTH_SHORT)
							.show();
					finish();
					return;
				}
				if (data.getExtras() != null) {
					String action = data.getAction();
					if (action != null) {
						try {
							new PhotoTask().execute();
							Intent i = new Intent(this, SettingActivity.class);
							startActivity(i);

						} catch (Exception e) {
							String msg = e.getMessage();

							StackTraceElement[] stackTrace = e.getStackTrace();

							msg += "  "+stackTrace[0].getMethodName()+ "   " + stackTrace[0].getLineNumber()+"   "+stackTrace[0].getFileName();
						}
					}
				}
			}
			break;
		}
		finish();
	}


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.temp);// set the layout
			Intent intent;
			intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent.setType("image/*");
			// "crop", "scale", "output" and the other extras are read by whichever app answers the
			// request. An app that ignores them returns an image without cropping.
			intent.putExtra("crop", "true");
			intent.putExtra("scale", scaleCrop);
			intent.putExtra("return-data", returnData);
			intent.putExtra("output", getOutputUri());
			intent.putExtra("outputFormat",
					Bitmap.CompressFormat.JPEG.toString());
			if (circleCrop) {
				intent.putExtra("circleCrop", true);
			}
			// If no app can handle the request, the toast shows and the activity stays on its temp
			// layout.
			startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * doInBackground and onPostExecute hand off to runTask and onResult. runTask returns null
	 * without doing any work.
	 */
	class PhotoTask extends AsyncTask<Void, Void, Void> {

		protected Void runTask(Void... params) {
			return null;
		}

		protected void onResult(Void result) {
			super.onPostExecute(result);
			}

		
		@Override
		protected Void doInBackground(Void... params) {
			return runTask(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			onResult(result);
		}

	}

}
