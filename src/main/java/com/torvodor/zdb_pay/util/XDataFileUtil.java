/*
 * Reads a whole text file into one string and writes strings to a file one per line. Each call
 * opens and closes its own streams, so callers hold no open handles. The single-string write wraps
 * its text in a one-item list and goes through the list write, so both write paths end every entry
 * with a line break.
 */
package com.torvodor.zdb_pay.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据或文件相关处理类
 */
public class XDataFileUtil {
	private static final String TAG = XDataFileUtil.class.getName();

	/**
	 * 缓存路径(默认)
	 */
	public static String getCacheDir() {
		return null;
	}

	/**
	 * 文件根路径(默认)
	 */
	public static String getFileDir() {
		return null;
	}

	/**
	 * 读取文件全部内容
	 * 
	 * @param fileName
	 *            文件路径
	 * @return String数据,文件不存在时返回null
	 */
	public static String readFile(String fileName) throws Exception {
		FileInputStream is = null;
		InputStreamReader in = null; // 文本读取流
		BufferedReader bufnr = null;// 缓冲读取流
		// Collects the lines, each with a trailing newline added back.
		StringBuffer data = new StringBuffer();
		try {
			File mFile = new File(fileName);
			// A directory or a missing path both fail isFile, so either gives null rather than an
			// exception.
			if (!mFile.isFile()) {
				Log.d(TAG, "文件不存在:" + fileName, null);
				return null;
			}
			is = new FileInputStream(mFile);
			if (null != is) {
				in = new InputStreamReader(is);
				bufnr = new BufferedReader(in);
				String line;
				// readLine strips "\n", "\r\n" or "\r", and each line is re-joined with "\n", so
				// "a\r\nb" comes back as "a\nb\n" and an empty file comes back as "".
				while ((line = bufnr.readLine()) != null) {
					data.append(line + "\n");
				}
				return data.toString();
			}
			return null;
		} catch (Exception e) {
			throw e;
		} finally {
			// The outer reader is closed first, and any close failure here propagates out of
			// readFile.
			if (null != bufnr)
				bufnr.close();
			if (null != in)
				in.close();
			if (null != is)
				is.close();

		}
	}

	/**
	 * 文件写
	 */
	public static void writeFile(String content, String fileName, boolean append) throws Exception {
		List<String> list = new ArrayList<String>();
		list.add(content);
		writeFile(list, fileName, append);
	}

	/**
	 * 文件写,每条内容占一行
	 */
	public static void writeFile(List<String> contentList, String fileName, boolean append) throws Exception {

		File file = null;
		FileWriter fWriter = null;
		BufferedWriter bufWriter = null;
		try {
			file = new File(fileName);
			// With append false the file is truncated when it is opened, and with true new text
			// goes after the existing content.
			fWriter = new FileWriter(file, append);
			bufWriter = new BufferedWriter(fWriter);
			for (String em : contentList) {
				bufWriter.write(em);
				// newLine writes the platform line separator after every entry, including the last
				// one.
				bufWriter.newLine();
			}

		} catch (Exception e) {
			throw e;
		} finally {
			// Closing bufWriter also flushes buffered text, and close errors here are only logged,
			// not rethrown to the caller.
			if (null != bufWriter) {
				try {
					bufWriter.close();
				} catch (Exception e) {
					Log.e(TAG, "写日志失败,关闭流失败:bufWriter.close()", e);
				}
			}
			if (null != fWriter) {
				try {
					fWriter.close();
				} catch (Exception e) {
					Log.e(TAG, "写日志失败,关闭流失败:filerWriter.close()", e);
				}
			}
		}
	}

}
