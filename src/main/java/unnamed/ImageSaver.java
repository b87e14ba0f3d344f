/*
 * Writes a bitmap to a file as a JPEG at quality 100, creating the file if needed and logging I/O
 * errors instead of throwing. A null bitmap or path does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

	public static void saveBitmap(Bitmap bitmap, String filePath) {
		if (bitmap != null && filePath != null) {
			File file = new File(filePath);
			try {
				if (!file.exists()) {
					// FileOutputStream below also creates a missing file, so a false result here
					// is only logged.
					if (!file.createNewFile()) {
						LogUtils.e("create file failed: " + filePath);
					}
				}
				LogUtils.d("save to " + filePath);
				FileOutputStream out = new FileOutputStream(file);
				try {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
				} finally {
					out.close();
				}
			} catch (FileNotFoundException e) {
				LogUtils.e(Log.getStackTraceString(e));
			} catch (IOException e) {
				LogUtils.e(Log.getStackTraceString(e));
			}
		}
	}

}
