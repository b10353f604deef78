/*
 * Gives a grid one cell per image Uri in the list passed in. Each cell is inflated fresh from
 * pic_gv_item, with convertView ignored, and its ImageView loads the Uri directly.
 */
package jalmetia.my3dphotocubelivewallpaper.selectmultipleimagesgallery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import jalmetia.my3dphotocubelivewallpaper.R;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
	private int selectedPosition;
	private Context context;
	private LayoutInflater inflater;
	private ImageView imageView;
	ArrayList<Uri> uris;

	public GalleryAdapter(Context context, ArrayList<Uri> uris) {
		this.context = context;
		this.uris = uris;
	}

	@Override
	public int getCount() {
		return uris.size();
	}

	@Override
	public Object getItem(int position) {
		return uris.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holds the last position drawn, not a choice the user made.
		selectedPosition = position;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.pic_gv_item, parent, false);

		imageView = view.findViewById(R.id.ivGallery);
		imageView.setImageURI(uris.get(position));
		return view;
	}

}
