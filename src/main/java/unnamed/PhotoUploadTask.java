package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lidroid.xutils.util.LogUtils;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.photo.upyun.UpYunException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PhotoUploadTask extends AsyncTask<List<String>, Void, String>
{
	private List callbacks;
	private Context context;
	private List<String> uploaded;

	public PhotoUploadTask(Context context)
	{
		this.context = context;
	}

	@Override
	protected String doInBackground(List<String>... param)
	{
		String url = null;

		try
		{
			if (param == null || param.length == 0)
			{
				LogUtils.e("picture upload list is empty.");
				return url;
			}

			List<String> urls = new ArrayList<String>();
			for (String imgPath : param[0])
			{
				String imagepath = imgPath;
				if (imagepath.toLowerCase(Locale.getDefault()).startsWith("http://"))
				{
					urls.add(imagepath);
				}
				else
				{
					File imgf = new File(imagepath);
					if (imgf.exists())
					{
						// each photo gets its own save path, so a list of photos is not stored under one name
						String prefix = File.separator + "photo" + File.separator + System.currentTimeMillis() + ".jpg";
						UserInfo userInfo = AppSession.getInstance().getUserInfo();
						// 设置保存路径
						if (userInfo != null && userInfo.getUserID() > 0)
							prefix = File.separator + "photo" + File.separator + userInfo.getUserID() + "_" + System.currentTimeMillis() + ".jpg";
						String policy = PolicyEncoder.buildPolicy(prefix, UpYunConfig.formApiKey, "YOUR_UPYUN_BUCKET");
						String sign = PolicyEncoder.encode(policy + "&" + "YOUR_UPYUN_FORM_SECRET");
						url = AppConfig.serverUrl("http://upyun-bucket.example") + UpYunSigner.sign(policy, sign, "YOUR_UPYUN_BUCKET", imagepath);
						urls.add(url);
					}
				}
			}

			// handed to the callbacks on the main thread, in onPostExecute
			uploaded = urls;
		}
		catch (UpYunException e)
		{
			AnalyticsUtil.logError(Log.getStackTraceString(e));
			LogUtils.e("upload pics error", e);
			uploaded = new ArrayList<String>();
		}

		return url;
	}

	public void addCallback(DataListener listener)
	{
		if (listener != null)
		{
			if (callbacks == null) callbacks = new ArrayList();
			if (!callbacks.contains(listener)) callbacks.add(listener);
		}
	}

	public void uploadPicture(String picPath)
	{
		if (picPath != null)
		{
			List<String> list = new ArrayList<String>();
			list.add(picPath);

			startUpload(list);
		}
	}

	public void startUpload(List<String> list)
	{
		this.execute(list);
	}

	protected void handleResult(String result)
	{
		super.onPostExecute(result);
	}

	protected void notifyCallbacks(List<String> results)
	{
		if (callbacks != null && callbacks.size() > 0)
		{
			for (Object obj : callbacks)
			{
				DataListener listener = (DataListener)obj;
				try
				{
					listener.onUploadComplete(results);
				}
				catch (Exception ex)
				{
					LogUtils.e("handle upload pics error", ex);
				}
			}
		}
	}

	@Override
	protected void onPostExecute(String result)
	{
		handleResult(result);
		if (uploaded != null) notifyCallbacks(uploaded);
	}

}
