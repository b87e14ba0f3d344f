package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.lidroid.xutils.util.LogUtils;
import com.valnevo.miyuan.model.UserInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PhotoPicker
{
	protected Activity activity;
	protected int sourceType;
	private static String tempPhotoPath;
	private static String tempCropPath;
	protected static String photoDir = null;

	public PhotoPicker(Activity activity)
	{
		this.activity = activity;
		// 图片缓存目录
		if (photoDir == null) photoDir = PathUtil.getDir(activity, "photo");
	}

	public static void clearPhotoDir()
	{
		if (photoDir != null)
		{
			File pdir = new File(photoDir);
			if (pdir.isDirectory())
			{
				File[] files = pdir.listFiles();
				for (File file : files)
				{
					file.delete();
				}
			}
		}
	}

	private String createTempPhotoPath()
	{
		tempPhotoPath = photoDir + "/temp_" + PhoneUtil.currentTimestamp() + ".jpg";
		return tempPhotoPath;
	}

	private String createTempCropPath()
	{
		tempCropPath = photoDir + "/temp_cutted_" + PhoneUtil.currentTimestamp() + ".jpg";
		return tempCropPath;
	}

	public String saveBitmapFromUri(Uri uri, UserInfo userInfo, boolean saveHis)
	{
		String filepath = null;
		if (activity == null || uri == null) return filepath;

		ContentResolver resolver = activity.getContentResolver();
		try (InputStream in = resolver.openInputStream(uri))
		{
			Bitmap bmp = BitmapFactory.decodeStream(in);

			if (bmp != null)
			{
				filepath = photoDir + "/" + PathUtil.generateName() + ".jpg";
				ImageSaver.saveBitmap(bmp, filepath);
			}
		}
		catch (IOException e)
		{
		}

		return filepath;
	}

	public void takePhoto(boolean fromCamera)
	{
		String imagepath;
		Activity act = activity;
		if (act == null) return;

		try
		{
			if (fromCamera)
				sourceType = 0;
			else
				sourceType = 1;

			// 调用系统相机
			Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			imagepath = createTempPhotoPath();
			File imgDir = new File(imagepath);
			if (imgDir.exists()) imgDir.delete();
			Uri imgUri = Uri.fromFile(imgDir);

			imageCaptureIntent.putExtra("orientation", 1);
			imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
			imageCaptureIntent.putExtra("android.intent.extra.LOCAL_ONLY", true);

			activity.startActivityForResult(imageCaptureIntent, 1);
		}
		catch (Exception e)
		{
			AnalyticsUtil.logError(Log.getStackTraceString(e));
			LogUtils.e("take photo error", e);
		}
	}

	public boolean cropPhoto(Uri uri, int width, int height)
	{
		boolean success = true;
		if (activity == null || uri == null) return !success;

		try
		{
			// 剪裁
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", width);
			intent.putExtra("outputY", height);
			intent.putExtra("scale", true);
			File imgf = new File(createTempCropPath());
			imgf.delete();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgf));
			intent.putExtra("return-data", false);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", true);
			activity.startActivityForResult(intent, 2);
			return success;
		}
		catch (ActivityNotFoundException anfe)
		{
			AnalyticsUtil.logError(Log.getStackTraceString(anfe));
		}

		return !success;
	}

	public String getTempPhotoPath()
	{
		return tempPhotoPath;
	}

	public void pickPhoto(boolean fromCamera)
	{
		String imagepath;
		Activity act = activity;
		if (act == null) return;

		try
		{
			if (fromCamera)
				sourceType = 0;
			else
				sourceType = 1;

			imagepath = createTempPhotoPath();
			File imgDir = new File(imagepath);
			if (imgDir.exists()) imgDir.delete();

			// 调用系统相册
			Intent imageIntent = new Intent(Intent.ACTION_PICK);
			imageIntent.setType("image/*");

			imageIntent.putExtra("android.intent.extra.LOCAL_ONLY", true);
			activity.startActivityForResult(imageIntent, 0);
		}
		catch (Exception e)
		{
			AnalyticsUtil.logError(Log.getStackTraceString(e));
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			Intent chooserIntent = Intent.createChooser(intent, "选择照片");
			activity.startActivityForResult(chooserIntent, 0);
		}
	}

	public String getTempCropPath()
	{
		return tempCropPath;
	}

}
