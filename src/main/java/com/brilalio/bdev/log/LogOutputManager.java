/*
 * Builds an error log entry and appends it to a file in the log folder under the app's data
 * directory. writeLog collects the caller's message and the full stack trace chain through
 * getLogMesses. It then places a timestamped begin marker before them and an end marker after
 * them. If the target file is still empty, it also puts device and package details from
 * getMobileBaseInfo at the front. getLogPath reuses the first regular file it finds in the folder;
 * otherwise it builds a new name from the login name, device model, date and a random number.
 */
package com.brilalio.bdev.log;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.brilalio.bdev.BaseDevApplication;
import com.brilalio.bdev.util.XDataFileUtil;
import com.brilalio.bdev.util.XDateUtil;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogOutputManager {
	private final String TAG = LogOutputManager.class.getName();
	/**
	 * 获取简单的异常信息和调试信息，错误码这些调试日志信息有时一些客户端没写没写清楚也不算异常，所以logMesses自定义填写
	 * @param th
	 * @param logMesses
	 * @return
	 */
	private List<String> getLogMesses(Throwable th,String logMesses){
		List<String> list = new ArrayList<String>();
		Writer writer = null;
		PrintWriter printWriter = null;
		try {
			// A null or empty message is skipped, so the list stays empty when th is also null.
			if (logMesses != null && !"".equals(logMesses)) {
				list.add(logMesses);
			}
			if (th != null) {
				StackTraceElement[] stes = th.getStackTrace();
				// A throwable with no stack frames adds nothing, even if it has a cause.
				if (stes != null && stes.length != 0) {
					writer = new StringWriter();
					printWriter = new PrintWriter(writer);
					th.printStackTrace(printWriter);
					// 循环着把所有的异常信息写入writer中
					Throwable cause = th.getCause();
					// Each cause is printed again in full after the main trace. The main trace's
					// own output already includes its Caused by sections.
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					list.add(writer.toString());
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "日志转换为List失败", e);
			// On failure the method returns null instead of a partial list.
			return null;
		} finally {
			// Each close is attempted on its own and its errors are swallowed, so a failed close
			// cannot change the returned list.
			if (printWriter != null) {
				try {
					printWriter.close();
				} catch (Exception e) {
				}
			}
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
				}
			}
		}
		return list;
	}
	
	private List<String> getMobileBaseInfo() {
        List<String> infoMap = new ArrayList<>();
        infoMap.add("=========BEGIN 手机基本信息===========");
        try {
            //获得包管理器
            PackageManager pm = BaseDevApplication.getInstance().getPackageManager();
            //得到该应用的信息
            PackageInfo pi = pm.getPackageInfo(BaseDevApplication.getInstance().getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A null versionName is written as the text null. versionCode is the int value
                // converted to a string.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                infoMap.add("versionName="+versionName);
                infoMap.add("versionCode="+versionCode);
            }
            // Reflection reads every declared field of Build as a static value. If a read fails or
            // a value is null, toString throws, the loop stops at that field, and the catch adds
            // the exception message as a line.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                infoMap.add(field.getName()+"="+field.get(null).toString());
            }
        } catch (Exception e) {
        	infoMap.add("获取手机基本信息异常="+e.getMessage());
            Log.e(TAG, "an error occured when collect package info", e);
        }
        infoMap.add("=========END 手机基本信息===========");
        return infoMap;
    }
	
	
	/**
	 * 写日志
	 * 
	 * @param th
	 * @param logMesses
	 *            调试输出信息
	 * @param loginName
	 * @throws Exception
	 */
	public void writeLog(Throwable th,String logMesses, String loginName)throws Exception{
		List<String> list = getLogMesses(th, logMesses);
		// The timestamp marker goes in at index 0 so that it comes before the message and the
		// trace.
		list.add(0, XDateUtil.toDateTimeString(new Date(), "yyyy-MM-dd HH:mm:ss") + "==========err begin============");
		list.add("==========err end============");
		if (list != null && !list.isEmpty()) {
			String logPath = getLogPath(loginName);
			// getLogPath returns null when building the path threw, for example when the log
			// folder cannot be listed.
			if (logPath == null) {
				Log.e(TAG, "写日志失败手机不允许访问外部存储卡");
			} else {
				File file = new File(logPath);
				// File.length is 0 for both an empty file and a missing one, so every new file
				// begins with the device information block.
				if (file.length() == 0) {
					// 为第一次存储存入系统信息
					List<String> baseMess = getMobileBaseInfo();
					list.addAll(0, baseMess);
				}
				XDataFileUtil.writeFile(list, logPath , true);
			}
		}
	}
	
	private static String getLogPath(String loginName) {
		try {
			String fileLogPathRoot = XDataFileUtil.getFileDir() + "/log";
			File fileRoot = new File(fileLogPathRoot);
			if (!fileRoot.exists()) {
				fileRoot.mkdirs();
			}
			// 已有日志文件时沿用第一个
			File[] files = fileRoot.listFiles();
			// listFiles returns names in no fixed order, so with several files the one chosen may
			// differ between runs. A null listing throws into the catch, and the method then
			// returns null.
			for (File file : files) {
				if (file.isFile()) {
					return file.getPath();
				}
			}
			if (loginName == null) {
				loginName = "";
			}
			// A null login name produces a file name that starts with the underscore.
			loginName += "_";
			// The random part is Math.random() times 1,000,000, cut to an int, so it falls between
			// 0 and 999999. For example, 0.1234567 gives 123456.
			Double d = Math.random()*1000*1000;
			return fileLogPathRoot + "/" + loginName +Build.MODEL+"_"+ XDateUtil.toDateTimeString(new Date(), "yyyyMMDD") + "_" +d.intValue()+ ".log";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
