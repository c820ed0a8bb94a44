/*
 * Resolves the app's cache and files directories, and reads or writes whole text files line by
 * line. Both directory getters prefer external storage when it is mounted and otherwise use
 * internal storage. The single-string writeFile wraps its text in a list and delegates to the list
 * version.
 */
package com.brilalio.bdev.util;

import android.os.Environment;
import android.util.Log;

import com.brilalio.bdev.BaseDevApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class XDataFileUtil {
	private static final String TAG = XDataFileUtil.class.getName();
	/**
	 * 取缓存路径
	 * @return
	 */
	public static String getCacheDir(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
				BaseDevApplication.getInstance().getExternalCacheDir().getAbsolutePath() :
				BaseDevApplication.getInstance().getCacheDir().getAbsolutePath();
	}

	/**
	 * 取文件路径
	 * @return
	 */
	public static String getFileDir(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
				BaseDevApplication.getInstance().getExternalFilesDir("").getAbsolutePath() :
				BaseDevApplication.getInstance().getFilesDir().getAbsolutePath();
	}

	/**
	 * 读取文件
	 * filePath 文件名;
	 * @throws Exception
	 */
	public static String readFile(String filePath) throws Exception {
		InputStream is = null;
		InputStreamReader isr = null;
		BufferedReader reader = null;
		StringBuffer buffer = new StringBuffer();
		String lineStr;
		try{
			File file = new File(filePath);
			// Anything that is not an existing regular file, including a directory, returns null
			// rather than throwing.
			if(!file.isFile()){
				Log.d(TAG,"文件不存在:" + filePath, null);
				return null;
			}
			else{
				is = new FileInputStream(file);
				if(is == null){
					return null;
				}
			}
			// No charset is given, so bytes are decoded with the platform default.
			isr = new InputStreamReader(is);
			reader = new BufferedReader(isr);
			while((lineStr = reader.readLine()) != null){
				// readLine strips each line ending and a "\n" is appended after every line, so
				// "a\r\nb" reads back as "a\nb\n".
				buffer.append(new StringBuilder(lineStr).append("\n"));
			}
			is.close();
			return buffer.toString();
		}catch(Exception ex){
			throw ex;
		}finally{
			if (reader != null) {
				reader.close();
			}
			if (isr != null) {
				isr.close();
			}
			if (is != null) {
				is.close();
			}
		}
	}

	/**
	 *
	 * @param context 内容
	 * @param filePath 存盘路径
	 * @param append 是否追加内容
	 * @throws Exception
	 */
	public static void writeFile(String context,String filePath, boolean append) throws Exception{
		List<String> contexts = new ArrayList<String>();
		contexts.add(context);
		XDataFileUtil.writeFile(contexts,filePath,append);
	}

	public static void writeFile(List<String> contexts,String filePath, boolean append) throws Exception{
		FileWriter filerWriter = null;
		BufferedWriter bufWriter = null;
		try{
			// FileWriter throws when the parent directory does not exist, and that exception is
			// rethrown to the caller.
			File writeFile = new File(filePath);
			// 后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖
			filerWriter = new FileWriter(writeFile, append);
			bufWriter = new BufferedWriter(filerWriter);
			for(String mess : contexts){
				bufWriter.write(mess);
				// Each string is followed by the system line separator, so writing ["a","b"]
				// produces two lines, whether appended or overwriting.
				bufWriter.newLine();
			}
		}catch(Exception ex){
			throw ex;
		}finally{
			// Close failures are only logged, so an exception from writing is not replaced by one
			// from closing.
			if(bufWriter != null){
				try {
					bufWriter.close();
				} catch (Exception ex) {
					Log.e(TAG,"写日志失败,关闭流失败:bufWriter.close()",ex);
				}
			}
			if(filerWriter != null){
				try {
					filerWriter.close();
				} catch (Exception ex) {
					Log.e(TAG,"写日志失败,关闭流失败:filerWriter.close()",ex);
				}
			}
		}
	}
}
