/*
 * Captures the current OpenGL ES frame to a JPEG in the bug folder. A caller arms it with
 * setScreenShot(true) and supplies a Context through setContext. The next takeScreenShot call,
 * made with the GL10 whose context is current, reads the pixels, reorders them into an Android
 * bitmap and writes it to a timestamped path from FileUtils. Each request is consumed by a single
 * call, and later calls return null until it is armed again.
 */
package com.tencent.bugly.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.tencent.bugly.sdk.helper.DeviceHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Takes screenshots of an OpenGL ES surface.
 */
public class GLSurfaceUtils {
	private Context context;
	/**
	 * One-shot request flag, set by setScreenShot and cleared at the start of takeScreenShot.
	 */
	private boolean isScreenShot = false;
	private static GLSurfaceUtils glSurfaceUtils = null;
	private static String TAG = "GLSurfaceUtils";

	public static GLSurfaceUtils getInstance() {
		if (glSurfaceUtils == null) {
			glSurfaceUtils = new GLSurfaceUtils();
		}
		return glSurfaceUtils;
	}

	public void destroy() {
		glSurfaceUtils = null;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setScreenShot(boolean isScreenShot) {
		this.isScreenShot = isScreenShot;
	}

	/**
	 * Saves the current GL frame as a JPEG if a screenshot was requested.
	 * Returns the file path, or null if nothing was taken.
	 */
	public String takeScreenShot(GL10 gl) {
		FileOutputStream fos = null;
		String file = null;

		if (!isScreenShot)
			return file;
		// Cleared before the context check, so a request made while no context is set is dropped,
		// not retried on the next frame.
		isScreenShot = false;

		if (context == null)
			return file;

		file = FileUtils.getInstance().getStorePicFile(context);
		DisplayMetrics dm = DeviceHelper.getDisplayMetrics(this.context);
		// The capture size is the display's pixel size, taken from DeviceHelper, not the GL
		// surface's own size.
		Bitmap bitmap = getBitmapFromGL(dm.widthPixels, dm.heightPixels, gl);

		File imagePath = new File(file);
		try {
			fos = new FileOutputStream(imagePath);
			// Quality 100 is the highest JPEG setting; a false return nulls the result even though
			// the file has already been opened on disk.
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos))
				file = null;
			fos.flush();
		} catch (FileNotFoundException e) {
			file = null;
			Utils.getInstance().log(TAG, e);
		} catch (IOException e) {
			file = null;
			Utils.getInstance().log(TAG, e);
		} catch (Exception e) {
			file = null;
			Utils.getInstance().log(TAG, e);
		} finally {
			try {
				fos.close();
				bitmap.recycle();
			} catch (IOException e) {
				Utils.getInstance().log(TAG, e);
			} catch (Exception e) {
				Utils.getInstance().log(TAG, e);
			}
		}
		return file;
	}

	private Bitmap getBitmapFromGL(int w, int h, GL10 gl) {
		// Each buffer holds w*h ints, e.g. 1080x1920 gives 2,073,600 ints, about 8 MB apiece;
		// glReadPixels fills the first and the loop writes into the second.
		int bitmapBuffer[] = new int[w * h];
		int bitmapSource[] = new int[w * h];
		IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
		intBuffer.position(0);
		gl.glReadPixels(0, 0, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE,
				intBuffer);
		// Swap red and blue and flip the rows vertically
		int offset1, offset2;
		for (int i = 0; i < h; i++) {
			for (int j = 0; j < w; j++) {
				offset1 = i * w + j;
				// Row i of the read lands at row h-1-i, e.g. with h=4 row 0 goes to row 3, because
				// GL rows start at the bottom and bitmap rows at the top.
				offset2 = (h - i - 1) * w + j;
				int texturePixel = bitmapBuffer[offset1];
				// Swaps bits 0-7 and 16-23 and keeps alpha and green, e.g. 0xFF3322AA becomes
				// 0xFFAA2233; the 0xff mask discards sign bits that >> copies in.
				int blue = (texturePixel >> 16) & 0xff;
				int red = (texturePixel << 16) & 0x00ff0000;
				int pixel = (texturePixel & 0xff00ff00) | red | blue;
				bitmapSource[offset2] = pixel;
			}
		}
		return Bitmap.createBitmap(bitmapSource, w, h,Bitmap.Config.ARGB_8888);
	}
}
