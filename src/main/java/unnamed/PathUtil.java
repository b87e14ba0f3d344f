package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Folders of the app's files and names for new ones.
 */
public class PathUtil {

	/**
	 * A folder of the app's own storage, made when missing.
	 */
	public static String getDir(Context context, String name) {
		File base = context.getExternalFilesDir(null);
		if (base == null) {
			base = context.getFilesDir();
		}
		File dir = new File(base, name);
		dir.mkdirs();
		return dir.getPath();
	}

	/**
	 * The folder for files downloaded from the given server, one folder a host.
	 */
	public static String getDownloadDir(Context context, String serverUrl) {
		return getDir(context, "download" + File.separator + Uri.parse(serverUrl).getHost());
	}

	public static String generateName() {
		return PhoneUtil.currentTimestamp() + PhoneUtil.randomInt(100, 999);
	}

	/**
	 * Deletes a file, or a folder with all it holds.
	 */
	public static void deleteFile(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		file.delete();
	}
}
