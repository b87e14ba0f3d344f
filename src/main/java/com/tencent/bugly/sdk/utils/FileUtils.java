/*
 * Picks and creates the folders where bug-report files live, builds timestamped file names inside
 * them, and lists, deletes, loads and saves files there. getBasePath chooses the root once and
 * caches it in fullPath. It prefers the first external storage candidate whose folder can be made,
 * else the app's private files folder. getStorePath nests a "bug" folder under that root, and the
 * name builders append a yyyyMMddHHmmss stamp. One shared instance comes from getInstance, and
 * destroy drops it so the next caller starts with no cached path.
 */
package com.tencent.bugly.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

public class FileUtils {
	private static FileUtils fileUtil = null;
	/**
	 * Cached root; null until the first getBasePath call, after which that result is returned even
	 * if the storage state later changes.
	 */
	private String fullPath = null;
	private String basePath = "bugly_sdk";
	private String storePath = "bug";
	public final String IMG_EXT = ".jpg";
	public final String LOG_EXT = ".log";
	public final String ATTACH_EXT = ".txt";
	public final String ZIP_EXT = ".zip";
	public final String PROP_FILE = "bug.properties";

	public static FileUtils getInstance() {
		if (fileUtil == null) {
			fileUtil = new FileUtils();
		}
		return fileUtil;
	}

	public void destroy() {
		fileUtil = null;
	}

	public String getStoreLogFile(Context context) {
		return this.getStoreFile(context, LOG_EXT);
	}

	public String getStorePicFile(Context context) {
		return this.getStoreFile(context, IMG_EXT);
	}
	
	public String getStorePropFile(Context context){
		String file = getStorePath(context) + File.separator + PROP_FILE;
		return file;
	}
	
	/**
	 * Zip files go in the base folder, not the bug subfolder, so emptying the subfolder with
	 * deleteSubFiles leaves them in place.
	 */
	public String getStoreZipFile(Context context) {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss",Locale.US);
		String datetime = df.format(new Date());
		String file_name = datetime + ZIP_EXT;
		String file = getBasePath(context) + File.separator + file_name;
		return file;
	}

	/**
	 * Names have one-second resolution: two calls with ".log" in the same second return the same
	 * path, a 14-digit stamp followed by ".log".
	 */
	public String getStoreFile(Context context, String ext) {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss",Locale.US);
		String datetime = df.format(new Date());
		String file_name = datetime + ext;
		String file = getStorePath(context) + File.separator + file_name;
		return file;
	}

	public String getStorePath(Context context) {
		String path = getBasePath(context) + File.separator + storePath;
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return path;
	}

	/**
	 * The private-files path is assigned first so it stays the result when external storage is
	 * mounted but no candidate folder can be made; in that case the private folder is not created
	 * here.
	 */
	public String getBasePath(Context context) {
		if (fullPath != null) {
			return fullPath;
		}
		fullPath = context.getFilesDir().getPath() + File.separator + basePath;
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			// Candidates are tried in order, and the first whose folder exists after mkdirs wins,
			// so an existing bugly_sdk folder is reused without creating anything.
			String[] files = {
					Environment.getExternalStorageDirectory().getAbsolutePath(),
					"/sdcard",
					"/mnt/sdcard", 
					"/mnt/sdcard2",
					"/mnt/ext_sdcard",
					"/storage/sdcard0",
					"/storage/sdcard1",
					"/mnt/sdcard/tencent"
			};
			for (int i = 0; i < files.length; i++) {
				String temp = files[i] + File.separator + basePath;
				File file = new File(temp);
				file.mkdirs();
				if (file.exists()) {
					fullPath = temp;
					break;
				}
			}
		} else {
			File file = new File(fullPath);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		return fullPath;
	}

	public boolean exists(String path) {
		boolean isexists = false;
		try {
			File file = new File(path);
			isexists = file.exists();
		} catch (Exception e) {
		}
		return isexists;
	}

	/**
	 * Empties a folder but keeps the folder itself; a missing path or a plain file is left
	 * untouched.
	 */
	public void deleteSubFiles(String path) {
		File file = new File(path);
		if (file == null || !file.exists() || file.isFile()) {
			return;
		}
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				deleteFile(files[i]);
			}
		}
	}

	public void deleteFile(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		// Children are deleted first because File.delete cannot remove a folder that still has
		// contents.
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				deleteFile(files[i]);
			}
		}
		file.delete();
	}

	/**
	 * Returns absolute paths of direct children whose name ends with ext (case sensitive); a
	 * missing or empty folder gives an empty list.
	 */
	public List<String> getFilePathByExt(String strPath, String ext) {
		List<String> vecFile = new ArrayList<String>();
		String filename = "";
		File dir = new File(strPath);
		File[] files = dir.listFiles();
		if (files == null || files.length == 0) {
			return vecFile;
		}
		for (File file : files) {
			filename = file.getName();
			if (filename.endsWith(ext)) {
				vecFile.add(file.getAbsolutePath());
			}
		}
		return vecFile;
	}
	
	public void deleteFileByExt(String strPath, String ext){
		List<String> vecFile = getFilePathByExt(strPath, ext);
		if(vecFile == null || vecFile.size() <=0){
		  return;
		}
		for(int i=0,j=vecFile.size();i<j;i++){
			deleteFile(new File(vecFile.get(i)));
		}
	}
	
	/**
	 * Same case-sensitive suffix match as getFilePathByExt, but returns bare names; a missing
	 * folder gives an empty list.
	 */
	public List<String> getFileNameByExt(String strPath, String ext){
		List<String> vecFile = new ArrayList<String>();
		String filename = "";
		File dir = new File(strPath);
		File[] files = dir.listFiles();
		if(files != null){
			for (File file : files) {
				filename = file.getName();
				if (filename.endsWith(ext)) {
					vecFile.add(file.getName());
				}
			}
		}
		return vecFile;
	}

	/**
	 * Puts ";" after every name, e.g. ["a.log", "b.jpg"] gives "a.log;b.jpg;", and an empty list
	 * gives "".
	 */
	public String getFileNameByExt(List<String> vecFile) {
		StringBuffer sb = new StringBuffer();
		for (String str : vecFile) {
			sb.append(str);
			sb.append(";");
		}
		return sb.toString();
	}

	/**
	 * A missing file and a read error both yield an empty Properties, so callers cannot tell them
	 * apart.
	 */
	public Properties loadPropertiesFromFile(String path) {
		Properties prop = new Properties();
		if (path != null && exists(path)) {
			try {
				// The Reader overloads of load and store exist only from API level 9; the stream
				// form uses ISO-8859-1 with escapes, while FileReader and FileWriter use the
				// platform default charset.
				if (Build.VERSION.SDK_INT < 9) {
					FileInputStream fis = new FileInputStream(path);
					try {
						prop.load(fis);
					} finally {
						fis.close();
					}
				} else {
					FileReader reader = new FileReader(path);
					try {
						prop.load(reader);
					} finally {
						reader.close();
					}
				}
			} catch (Exception e) {
			}
		}
		return prop;
	}

	/**
	 * Returns false when the file could not be written.
	 */
	public boolean storePropertiesToFile(String path, Properties prop) {
		try {
			if (Build.VERSION.SDK_INT < 9) {
				FileOutputStream fos = new FileOutputStream(path);
				try {
					prop.store(fos, "");
				} finally {
					fos.close();
				}
			} else {
				FileWriter writer = new FileWriter(path);
				try {
					prop.store(writer, "");
				} finally {
					writer.close();
				}
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
