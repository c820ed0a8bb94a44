/*
 * Deletes the file at a path only when it exists, ignoring whether the delete succeeded.
 */
package com.torvodor.yoop.zdb.util;

import java.io.File;

public class FileUtil {
	/**
	 * 删除文件(不存在时不处理)
	 */
	public static void delFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}
}
