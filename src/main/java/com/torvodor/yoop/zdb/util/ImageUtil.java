/*
 * Handles local image files: reads a file into a hex string for upload, copies and deletes files,
 * names photos by time, and writes a Bitmap as JPEG. Each method is independent and shares no
 * state.
 */
package com.torvodor.yoop.zdb.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 拍照/相册图片的本地文件处理，以及上传前把图片转为十六进制字符串
 */
public class ImageUtil {

	/**
	 * 读取图片文件，内容转为十六进制字符串(文件服务 format 为 "hex")；读取失败返回null
	 */
	public static String bitmapToString(String filePath) {
		try {
			InputStream in = new FileInputStream(filePath);
			StringBuilder sb = new StringBuilder();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				for (int i = 0; i < n; i++) {
					// Each byte becomes two lowercase hex digits, high nibble first. Masking with
					// 0xf after the shift drops the sign extension, so byte -1 gives "ff" and 10
					// gives "0a". The result is twice as many characters as the file has bytes.
					sb.append(Character.forDigit((buf[i] >> 4) & 0xf, 16)).append(Character.forDigit(buf[i] & 0xf, 16));
				}
			}
			in.close();
			return sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 复制文件；目标已存在且rewrite为true时覆盖
	 */
	public static void copyfile(File fromFile, File toFile, boolean rewrite) {
		// The method returns without copying when the source is missing, is a directory or cannot
		// be read. It also returns when the target exists and rewrite is false.
		if (!fromFile.exists() || !fromFile.isFile() || !fromFile.canRead()) {
			return;
		}
		if (toFile.exists()) {
			if (!rewrite) {
				return;
			}
			toFile.delete();
		}
		try {
			InputStream in = new FileInputStream(fromFile);
			OutputStream out = new FileOutputStream(toFile);
			byte[] buf = new byte[8192];
			int n;
			// The loop stops when read returns -1 at end of file.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			out.close();
		} catch (IOException e) {
			// A failure only prints the stack trace. The caller gets no signal, and the target may
			// be left partly written.
			e.printStackTrace();
		}
	}

	/**
	 * 删除图片文件
	 */
	public static void deleteImage(String path) {
		FileUtil.delFile(path);
	}

	/**
	 * 按拍摄时间命名的照片文件名，如 IMG_20240305_140709.jpg
	 */
	public static String getPhotoFileName() {
		// The quoted IMG is literal text and the rest follows the clock to the second, so two
		// photos taken in the same second get the same name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(new Date()) + ".jpg";
	}

	/**
	 * 图片以JPEG保存到指定路径
	 */
	public static void saveFile(Bitmap bm, String filePath) throws IOException {
		FileOutputStream out = new FileOutputStream(filePath);
		// Quality 100 is the highest JPEG setting. The output is JPEG whatever extension filePath
		// has.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.flush();
		out.close();
	}
}
