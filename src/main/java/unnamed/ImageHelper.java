package unnamed;

import com.valnevo.miyuan.R;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.valnevo.miyuan.ui.BaseActivity;

import java.io.File;

public class ImageHelper
{
	private static BitmapUtils bitmapUtils = null;
	private static ImageLoader imageLoader = null;
	private static DisplayImageOptions displayOptions;
	private static DisplayImageOptions roundedOptions;

	public ImageHelper(BaseActivity activity)
	{
		if (bitmapUtils == null)
		{
			bitmapUtils = new BitmapUtils(activity);
			bitmapUtils.configDefaultLoadingImage(R.drawable.default_avatar);
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_avatar);
		}

		if (imageLoader == null)
		{
			imageLoader = ImageLoader.getInstance();
			displayOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.default_avatar)			// 设置图片下载期间显示的图片
			.showImageForEmptyUri(R.drawable.default_avatar)	// 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.default_avatar)			// 设置图片加载/解码过程中错误时候显示的图片
			.cacheInMemory().cacheOnDisc()						// 设置下载的图片缓存在内存和磁盘中
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)	// 设置图片以如何的编码方式显示
			.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading().build();

			roundedOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.default_avatar)			// 设置图片下载期间显示的图片
			.showImageForEmptyUri(R.drawable.default_avatar)	// 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.default_avatar)			// 设置图片加载/解码过程中错误时候显示的图片
			.cacheInMemory().cacheOnDisc()						// 设置下载的图片缓存在内存和磁盘中
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)	// 设置图片以如何的编码方式显示
			.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading()
			.displayer(new RoundedBitmapDisplayer(10))			// 设置成圆角图片
			.build();
		}
	}

	public static void initImageLoader()
	{
		File cacheDir = StorageUtils.getOwnCacheDirectory(AppConfig.context, "imageloader/Cache");
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(AppConfig.context)
		.threadPoolSize(3)
		.threadPriority(Thread.NORM_PRIORITY - 2)
		.denyCacheImageMultipleSizesInMemory()
		.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
		.memoryCacheSize(2 * 1024 * 1024)
		.discCacheSize(50 * 1024 * 1024)
		.discCacheFileNameGenerator(new Md5FileNameGenerator())
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.discCacheFileCount(100) // 缓存的文件数量
		.discCache(new TotalSizeLimitedDiscCache(cacheDir, 50 * 1024 * 1024))
		.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
		.imageDownloader(new BaseImageDownloader(AppConfig.context, 5 * 1000, 30 * 1000)).build();

		ImageLoader.getInstance().init(config);
	}

	public void clearCache()
	{
		if (bitmapUtils != null) bitmapUtils.clearCache();
		if (imageLoader != null) imageLoader.clearMemoryCache();
	}

	public void displayImage(String picUrl, View view, boolean isRoundedCorner)
	{
		if (view == null || picUrl == null || picUrl.length() <= 4 || picUrl.indexOf(".") <= 0) return;

		if (new File(picUrl).exists())
			bitmapUtils.display(view, picUrl);
		else if (view instanceof ImageView)
		{
			if (isRoundedCorner)
				imageLoader.displayImage(picUrl, (ImageView)view, roundedOptions);
			else
				imageLoader.displayImage(picUrl, (ImageView)view, displayOptions);
		}
		else
			bitmapUtils.display(view, picUrl);
	}
}
