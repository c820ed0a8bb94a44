/*
 * Returns an identifier for this install. On the first call it is a random UUID written to a file
 * in the app's private files directory; after that it is read back and cached in the static sID,
 * so it stays the same until the app's data is removed.
 */
package com.torvodor.yoop.zdb.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 设备号：首次调用时生成UUID存入应用私有文件INSTALLATION，之后一直沿用
 */
public class Installation {
	private static final String INSTALLATION = "INSTALLATION";
	private static String sID = null;

	/**
	 * synchronized, so two threads cannot both find the file missing and write different UUIDs.
	 */
	public static synchronized String id(Context context) {
		if (sID == null) {
			File installation = new File(context.getFilesDir(), INSTALLATION);
			try {
				if (!installation.exists()) {
					FileOutputStream out = new FileOutputStream(installation);
					out.write(UUID.randomUUID().toString().getBytes());
					out.close();
				}
				// The value is read back even right after writing, so the first call and later
				// calls take it from the same file.
				RandomAccessFile f = new RandomAccessFile(installation, "r");
				byte[] bytes = new byte[(int) f.length()];
				f.readFully(bytes);
				f.close();
				sID = new String(bytes);
			} catch (IOException e) {
				// An IO failure becomes an unchecked RuntimeException. sID stays null, so the next
				// call tries again.
				throw new RuntimeException(e);
			}
		}
		return sID;
	}
}
