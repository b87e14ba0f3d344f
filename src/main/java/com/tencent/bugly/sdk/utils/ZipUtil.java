package com.tencent.bugly.sdk.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Lazily created singleton, not synchronized; destroy only drops the static reference.
 */
public class ZipUtil {
	private static ZipUtil zipUtil = null;

	public static ZipUtil getInstance() {
		if (zipUtil == null) {
			zipUtil = new ZipUtil();
		}
		return zipUtil;
	}

	public void destroy() {
		zipUtil = null;
	}

	/*
	 * 压缩文件
	 * Each plain file becomes an entry under its own name; null entries and directories are
	 * skipped, so a null or empty array gives an empty zip.
	 * @param files 要压缩的文件
	 * @param zipPath 生成的zip文件路径
	 */
	public void compress(File[] files, String zipPath) throws Exception {
		// The output is opened before the try, so a failure here leaves nothing to close. An
		// existing file at zipPath is overwritten.
		ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipPath)));
		try {
			byte[] buffer = new byte[8192];
			if (files != null) {
				for (File file : files) {
					if (file == null || !file.isFile()) {
						continue;
					}
					// Entries are named only by file name. Two files with the same name in
					// different folders make putNextEntry throw a ZipException.
					zos.putNextEntry(new ZipEntry(file.getName()));
					FileInputStream fis = new FileInputStream(file);
					try {
						int len;
						while ((len = fis.read(buffer)) != -1) {
							zos.write(buffer, 0, len);
						}
					} finally {
						// The input is closed even if writing the entry fails.
						fis.close();
					}
					zos.closeEntry();
				}
			}
		} finally {
			// Closing writes the zip's central directory; before this the file is not a readable
			// zip.
			zos.close();
		}
	}
}
