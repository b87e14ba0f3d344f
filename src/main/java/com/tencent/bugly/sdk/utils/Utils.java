/*
 * Gathers device diagnostics and formatting helpers behind a lazily created shared instance.
 * takeScreenShot renders the window's decor view into a JPEG, and seekLogcat dumps logcat to a
 * file; both take their target paths from FileUtils. Shell commands go through exec, which calls
 * isRooted on every call and so starts a separate su probe before each command. formatSize and
 * formatCpuSize scale a count by 1000 into a unit suffix, and every caught failure is handed to
 * log.
 */
package com.tencent.bugly.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.DecimalFormat;

/**
 * 工具类  主要放置工具类函数
 */
public class Utils {
	
	private static String TAG = "Utils";
	
	/**
	 * Shared instance; it stays null until the first getInstance call and again after destroy.
	 */
	private static Utils utils = null;
	/**
	 * Creates the instance lazily on first use; after destroy, the next call builds a fresh one.
	 */
	public static Utils getInstance() { 
		if (utils == null) {
			utils = new Utils();
		}
		return utils;
	} 
	
	public void destroy(){
		utils = null;
	}
	
	public Utils(){
	}
	
	/*
	 * 截图
	 * @param activity
	 * @return 返回存储文件路径
	 */
	public String takeScreenShot(Activity activity){  
		// This path is returned even when capture or writing fails, so callers should check that
		// the file exists.
		String filename = FileUtils.getInstance().getStorePicFile(activity);
		View view = activity.getWindow().getDecorView();  
		view.setDrawingCacheEnabled(true);  
		view.buildDrawingCache();  
		// The drawing cache only exists while caching is enabled and built, which is why the two
		// calls above come first.
		Bitmap bitmap = view.getDrawingCache();  
		File file = new File(filename);  
		FileOutputStream fos = null;  
		try {  
            fos = new FileOutputStream(file);	
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);  
            fos.flush();  
        } catch (FileNotFoundException e) {  
        	Utils.getInstance().log(TAG, e);
        } catch (IOException e) {  
        	Utils.getInstance().log(TAG, e);
        } catch (Exception e) {  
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
        	// Releasing the cache and then disabling it returns the view to normal drawing,
        	// whether or not the capture succeeded.
        	view.destroyDrawingCache();  
        	view.setDrawingCacheEnabled(false); //关闭view的cache
        }  
		return filename;  
	} 
	
	/*
	 * 系统日志文件获取
	 * @param context
	 * @return 返回存储文件路径
	 */
    public String seekLogcat(Context context){
    	String filename = FileUtils.getInstance().getStoreLogFile(context);
    	Process process = null;
    	BufferedReader reader = null;
    	FileWriter writer = null;
    	try {  
    	    // The -d flag dumps the current buffer and exits, so the read loop below ends at EOF
    	    // instead of following the log forever; -v time puts a timestamp on each line.
    	    process = exec("logcat -v time -d"); 
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()),8192);
            writer = new FileWriter(filename);
            String line;
            while ((line = reader.readLine()) != null) {
            	writer.write(line);
            	writer.write("\n");
            }
            writer.flush();
        } catch (IOException e) {
        	Utils.getInstance().log(TAG, e);
        } catch (Exception e) {
        	Utils.getInstance().log(TAG, e);
        } finally {  
            try {
				if (reader != null)
					reader.close();
				if (writer != null)
					writer.close();
				if (process != null) {
					process.destroy();  
	            }
			} catch (IOException e) {
				Utils.getInstance().log(TAG, e);
			} catch (Exception e) {
				Utils.getInstance().log(TAG, e);
			}
        }
    	// 未能写出日志文件时, 改用重定向方式再试一次
    	if (!FileUtils.getInstance().exists(filename)) {
	    	try {
	    		// The ">" redirect needs a shell: exec hands the command to sh, or to su when the
	    		// device is rooted. The process is awaited so the dump is written before destroy.
	    		process = exec("logcat -v time -d > " + filename);
	    		if (process == null) return filename;
	    		process.waitFor();
			} catch (IOException e) {
				Utils.getInstance().log(TAG, e);
			} catch (Exception e) {
				Utils.getInstance().log(TAG, e);
			} finally {
				if (process != null) {
	                process.destroy();  
	            }
			}
    	}
    	return filename;
    }
    
    /*
     * 调用shell 执行命令, 有root权限时通过su执行
     * @param cmd
     * @return 返回执行命令行处理
     * @exception IOException 抛到上一层处理
     */
	public Process exec(String cmd) throws IOException {
		Process process;
		if (isRooted()) {
			// When rooted, su is started with no arguments and the command is written to its
			// stdin; closing the stream in finally sends EOF, so the root shell runs that one line
			// and then exits.
			process = Runtime.getRuntime().exec("su");
			PrintStream out = null;
			try {  
			    OutputStream output = process.getOutputStream();   
			    out = new PrintStream(new BufferedOutputStream(output, 8192));
			    out.println(cmd);
			    out.flush();
			} finally {
				if (out != null) {  
		            out.close();  
		        }
			}
		} else {
			// With sh -c, the shell parses the whole command string, including redirects such as
			// ">", rather than Runtime.exec splitting it on spaces.
			process = Runtime.getRuntime().exec(new String[] {"sh", "-c", cmd});
		}
		return process;
	}
	
	/*
	 * 判断手机是否有root权限
	 * @return true 表示有root权限,反之则false
	 */
	public boolean isRooted(){
		boolean rooted = false;
		try{  
		   // The probe asks su to echo and exit; an exit code of 0 means su started and ran the
		   // commands, and any other code or any thrown exception yields false.
		   Process process = Runtime.getRuntime().exec("su");  
		   DataOutputStream os = new DataOutputStream(process.getOutputStream());  
		   os.writeBytes("echo hello\n");  
		   os.writeBytes("exit\n");  
		   os.flush();  
		   // Blocks until su exits, because exitValue may only be read after the process has
		   // finished.
		   process.waitFor();
		   if (process.exitValue() != 0) {
			 rooted = false;
		   } else {
			 rooted = true;  
		   }  
		   process.destroy();
		}catch (IOException ex){ 
			rooted = false;
			Utils.getInstance().log(TAG, ex);
		} catch ( InterruptedException ex ){
		    rooted = false;  
		    Utils.getInstance().log(TAG, ex);
		} catch (Exception ex) {
			rooted = false;
			Utils.getInstance().log(TAG, ex);
		}
		return rooted;
	}
	/*
	 * 格式化存储size单位
	 * @param size
	 * @return 转化后的size单位的字符串
	 */
	public String formatSize(long size){
		// For example, 1,500,000 becomes 1500 KB, then 1.5 MB, and is formatted as "1.5MB"; values
		// under 1000 stay in bytes, so 999 gives "999.0B".
		float result = size;
		String sign = "B";
		if (size >= 1000) {
			sign = "KB";
			result = result / 1000;
			if (result >= 1000) {
				sign = "MB";
				result = result / 1000;
			}
			// This check follows the MB check inside the same block, so one call can step from KB
			// to MB to GB; GB is the largest unit, so bigger values print as more than 1000GB.
			if (result >= 1000) {
				sign = "GB";
				result = result / 1000;
			}
		}
		// "#0.0" always prints one decimal and at least one integer digit, so 1234 gives "1.2KB".
		DecimalFormat dft = new DecimalFormat("#0.0");
		StringBuilder resultBuffer = new StringBuilder(dft.format(result));
		if (sign != null) {
			resultBuffer.append(sign);
		}
		return resultBuffer.toString();
	}
	
	/*
	 * 格式化频率单位格式化
	 * @param size
	 * @return 转化后的size单位的字符串
	 */
	public String formatCpuSize(long size){
		// The input is taken as KHz; for example, 2,400,000 scales to 2400 MHz and then 2.4 GHz,
		// giving "2.4GHz".
		float result = size;
		String sign = "KHz";
		if (size >= 1000) {
			sign = "MHz";
			result = result / 1000;
			if (result >= 1000) {
				sign = "GHz";
				result = result / 1000;
			}
			if (result >= 1000) {
				sign = "THz";
				result = result / 1000;
			}
		}
		DecimalFormat dft = new DecimalFormat("#0.0");
		StringBuilder resultBuffer = new StringBuilder(dft.format(result));
		if (sign != null) {
			resultBuffer.append(sign);
		}
		return resultBuffer.toString();
	}
	
	/*
	 * 判断当前应用程序是否有权限
	 * @param context 
	 * @param permission 权限信息
	 * @return true 为有权限,false 为无权限
	 */
	public boolean checkPermission(Context context,String permission){
		boolean result = false;
		try {
			PackageManager packageManager = context.getPackageManager();
			// Checks the permission against this app's own package name.
			if (packageManager.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
				result = true;
			} else {
				result = false;
			}
		} catch (Exception ex) {
			// Any exception, such as one from a null context, leaves result false.
			Utils.getInstance().log(TAG, ex);
		}
		return result;
	}
	
	/*
	 * 日志打印, 当前为空实现
	 * @param tag
	 * @param "error msg"
	 */
	public void log(String tag, String message){
	}
	
	/*
	 * 日志打印, 当前为空实现
	 * @param tag
	 * @param "error msg"
	 */
	public void log(String tag, Exception ex){
	}
	
}
