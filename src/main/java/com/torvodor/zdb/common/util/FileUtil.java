/*
 * Static helpers that test whether a path exists and delete it if it does; the result of delete is
 * ignored.
 */
package com.torvodor.zdb.common.util;

import java.io.File;

public class FileUtil {
	public static boolean existsFile(String path) {
		return new File(path).exists();
	}

	public static void deleteFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}
}
