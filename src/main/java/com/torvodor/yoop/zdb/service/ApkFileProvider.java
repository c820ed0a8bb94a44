package com.torvodor.yoop.zdb.service;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 把下载好的新版安装包(files/zdp.apk)以 content:// 地址只读地交给系统的安装程序; 文件本身私有,
 * 只有得到 FLAG_GRANT_READ_URI_PERMISSION 的程序读得到它, 其他文件一概不给。
 */
public class ApkFileProvider extends ContentProvider {
	public static final String APK_TYPE = "application/vnd.android.package-archive";

	/** 安装包的地址, 授权名与清单中本 provider 的 authorities 相同 */
	public static Uri getApkUri(Context context) {
		return Uri.parse("content://" + context.getPackageName() + ".apk/zdp.apk");
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// The uri and mode are not consulted, so every open returns zdp.apk read-only. If the
		// download has not written the file yet, open throws FileNotFoundException to the caller.
		return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), "zdp.apk"), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		return APK_TYPE;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// These four methods offer no rows and change nothing: null for query and insert, 0 for
		// delete and update.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
