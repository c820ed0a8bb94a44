/*
 * Loads an image file reduced to roughly des_w*des_h pixels, returning it either as a Bitmap or as
 * JPEG bytes. Both decode methods first read only the bounds. They turn the ratio of source pixels
 * to target pixels into a sample size through computeSampleSize and computeInitialSampleSize, and
 * decode in RGB_565. They then rescale the sampled bitmap by getScaling so its area lands near the
 * target. They return null for a missing file, a failed decode or an IOException, and call
 * System.gc once a decode has been tried.
 */
package com.torvodor.zdb.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtil {
	/**
	 * Returns quality-100 JPEG bytes, with both bitmaps recycled first. Example: a 4000x3000 file
	 * with an 800x600 target is sampled by 8 to 500x375, then scaled by 1.6 to 800x600.
	 */
	public static byte[] decodeBitmapToBytes(String imgFile, int des_w, int des_h) {
		if (!FileUtil.existsFile(imgFile)) {
			return null;
		}
		// 直接加载图片 源图会占用很多内存
		BitmapFactory.Options options = new BitmapFactory.Options();

		// 设置为true 后，返回的图片是空的 （仅仅可以获取bitmap的高、宽信息），但是可以读取
		// Bitmap的一些参数 例如：图片的大小
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgFile, options);
		int despix = des_w * des_h;
		// Passing -1 drops the side-length limit, so only the pixel budget sets the sample size.
		int sample = computeSampleSize(options, -1, despix);
		// 设置大于1 则表示缩放
		options.inSampleSize = sample;
		// Must be reset before the real decode, or that decode would again fill in only the bounds
		// and return no bitmap.
		options.inJustDecodeBounds = false;
		// 请注意：这一点至关重要： 如果您的activity调用了recyle（）方法，并且你的UI仍然有可能要显示位图。
		// 您必须确保当这个位图正在显示时，调用它的方法“isRecyled（）方法”返回为false。否则，
		// 你就可能会有抛出一个异常的风险。
		options.inPurgeable = true;
		// 使得系统可以回收内存
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		// Bitmap 解码出来遵循的图片颜色策略
		options.inInputShareable = true;
		// 表示这个BitmapFactory可以分享输入内存。
		options.inDither = false;
		// 自动抖动设置为不自动抖动
		options.inTempStorage = new byte[32 * 1024];
		// 解码期间暂时存储的32KB大小的空间
		// 创建一个 byte[] 作为解码暂用的存储空间，让我们能够 复用这个byte[]
		// 使用decode* 或缩放 创建bitmao时，填充options的属性 -- inDensity, inTargetDensity
		// -- 如果它们都非0的话，返回过滤后的位图
		FileInputStream fs = null;
		ByteArrayOutputStream baos = null;
		try {
			fs = new FileInputStream(imgFile);
			Bitmap bmp = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
			if (bmp == null) {
				return null;
			}
			// 按采样后的实际尺寸计算缩放比例
			double scaling = getScaling(options.outWidth * options.outHeight, despix);
			// The cast truncates, so a side can fall a pixel short. When the sampled image has
			// fewer pixels than despix, the factor exceeds 1 and the bitmap is enlarged.
			Bitmap scaled = Bitmap.createScaledBitmap(bmp, (int) (options.outWidth * scaling), (int) (options.outHeight * scaling),true);
			// 尺寸不变时 createScaledBitmap 会返回同一个位图
			if (scaled != bmp) {
				bmp.recycle();
			}
			baos = new ByteArrayOutputStream();
			scaled.compress(Bitmap.CompressFormat.JPEG,100, baos);
			scaled.recycle();
			return baos.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if(fs!=null){
					fs.close();
				}
				if(baos!=null){
					baos.close();
				}
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Runs on every exit from the try, including the early null return and the success
			// return.
			System.gc();
		}
		return null;
	}

	/**
	 * Same steps as decodeBitmapToBytes but with a 16KB temp buffer. The returned bitmap is not
	 * recycled here, so releasing it falls to the caller.
	 */
	public static Bitmap decodeBitmap(String imgFile, int des_w, int des_h) {
		if (!FileUtil.existsFile(imgFile)) {
			return null;
		}
		// 直接加载图片 源图会占用很多内存
		BitmapFactory.Options options = new BitmapFactory.Options();

		// 设置为true 后，返回的图片是空的 （仅仅可以获取bitmap的高、宽信息），但是可以读取
		// Bitmap的一些参数 例如：图片的大小
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgFile, options);
		int despix = des_w * des_h;
		int sample = computeSampleSize(options, -1, despix);
		// 设置大于1 则表示缩放
		options.inSampleSize = sample;
		options.inJustDecodeBounds = false;
		// 请注意：这一点至关重要： 如果您的activity调用了recyle（）方法，并且你的UI仍然有可能要显示位图。
		// 您必须确保当这个位图正在显示时，调用它的方法“isRecyled（）方法”返回为false。否则，
		// 你就可能会有抛出一个异常的风险。
		options.inPurgeable = true;
		// 使得系统可以回收内存
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		// Bitmap 解码出来遵循的图片颜色策略
		options.inInputShareable = true;
		// 表示这个BitmapFactory可以分享输入内存。
		options.inDither = false;
		// 自动抖动设置为不自动抖动
		options.inTempStorage = new byte[16 * 1024];
		// 解码期间暂时存储的16KB大小的空间
		// 创建一个 byte[] 作为解码暂用的存储空间，让我们能够 复用这个byte[]
		// 使用decode* 或缩放 创建bitmao时，填充options的属性 -- inDensity, inTargetDensity
		// -- 如果它们都非0的话，返回过滤后的位图
		FileInputStream fs = null;
		try {
			fs = new FileInputStream(imgFile);
			Bitmap bmp = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
			if (bmp == null) {
				return null;
			}
			// 按采样后的实际尺寸计算缩放比例
			double scaling = getScaling(options.outWidth * options.outHeight, despix);
			Bitmap scaled = Bitmap.createScaledBitmap(bmp, (int) (options.outWidth * scaling), (int) (options.outHeight * scaling),true);
			// 尺寸不变时 createScaledBitmap 会返回同一个位图
			if (scaled != bmp) {
				bmp.recycle();
			}
			return scaled;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if(fs!=null){
					fs.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			System.gc();
		}
		return null;
	}

	/**
	 * @param src
	 *            图片实际像素数
	 * @param des
	 *            目标要转换的像素数
	 * @return 每边的缩放比例
	 * */
	private static double getScaling(int src, int des) {
		// Scaling both sides by s scales the area by s squared, so 480000 target pixels over
		// 187500 source pixels gives 2.56 and a side factor of 1.6.
		double res = (double) des/src;
		double scale = Math.sqrt(res);
		return scale;

	}

	private static int computeSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		// 原始图片大小。如果要求最终是200x200的图片，那么原始图片为使用2*2个像素来表示一个最终的像素，
		// 采样率就是2，相应压缩为原来的四分之一
		int initialSize = computeInitialSampleSize(options, minSideLength,
				maxNumOfPixels);

		int roundedSize;
		// Sizes up to 8 round up to a power of two (3 to 4, 5 to 8); larger ones round up to a
		// multiple of 8 (9 to 16, 17 to 24).
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	/**
	 * 计算图片的缩放值
	 * 
	 * @param options
	 * @param minSideLength
	 * @param maxNumOfPixels
	 * @return
	 */
	private static int computeInitialSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {

		double w = options.outWidth;
		double h = options.outHeight;

		// 设置没有最大范围限制
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		// 设置了固定尺寸
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

		// With minSideLength -1, as both callers pass, every branch ends up returning lowerBound,
		// even when it is above the 128 cap.
		if (upperBound < lowerBound) {
			return lowerBound;
		}

		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}
}
