package jalmetia.my3dphotocubelivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rate count and rated flag, kept in their own SharedPreferences file.
 */
public class AppPreferences {
	private final SharedPreferences prefs;

	public AppPreferences(Context context) {
		prefs = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
	}

	public int getRateCount() {
		return prefs.getInt("rate_count", 0);
	}

	public void setRateCount(int count) {
		prefs.edit().putInt("rate_count", count).commit();
	}

	public boolean isRated() {
		return prefs.getBoolean("rated", false);
	}
}
