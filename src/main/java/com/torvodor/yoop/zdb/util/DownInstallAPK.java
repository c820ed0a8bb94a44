/*
 * Downloads an APK from a URL into the app's private files on a background thread, shows a
 * horizontal progress dialog while it runs, and opens the finished file with an ACTION_VIEW
 * intent. Call beginDown first, because it creates the dialog that the handler later updates. The
 * worker thread writes the file and the shared fileSize and downLoadFileSize fields. It then posts
 * codes to the handler: 0 at start, 1 per chunk, 2 when done and -1 on error. The handler reads
 * those fields on its own thread to update the dialog.
 */
package com.torvodor.yoop.zdb.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torvodor.yoop.zdb.service.ApkFileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.client.ClientProtocolException;

public class DownInstallAPK {
	private Activity activity;
	private String mainUrl = "";
	private String title;
	private ProgressDialog proDialog;
	private int downLoadFileSize;
	private String TAG = DownInstallAPK.class.getName();
	private int fileSize;
	public DownInstallAPK() {
	}

	/**
	 * The no-argument constructor leaves activity null, so beginDown needs an instance built with
	 * this constructor.
	 */
	public DownInstallAPK(Activity activity, String title, String downloadUrl) {
		super();
		this.activity = activity;
		this.title = title;
		this.mainUrl = downloadUrl;
	}

	public void beginDown() {
		proDialog = new ProgressDialog(activity);
		proDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		proDialog.setTitle(title);
		proDialog.setProgress(0);
		// 设置点击对话框以外区域，对话框不消失
		proDialog.setCanceledOnTouchOutside(false);
		proDialog.show();
		new Thread() {
			public void run() {
				try {
					down_file(mainUrl);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 下载智店宝
	 * 
	 * @param url
	 * @throws IOException
	 */
	private void down_file(String url) throws IOException {
		URL myURL = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			myURL = new URL(url);
			URLConnection conn = myURL.openConnection();
			conn.connect();
			is = conn.getInputStream();
			fileSize = conn.getContentLength();
			// A content length of zero or less (unknown or empty) counts as failure. The body is
			// read as text, decoded through StringUtil.getDecodeVal and reported with a -1
			// message, and no file is written.
			if (fileSize <= 0) {
				StringBuffer out = new StringBuffer();
				byte[] b = new byte[512];
				int n;
				while ((n = is.read(b)) != -1) {
					out.append(new String(b, 0, n));
				}
				Message msg = new Message();
				msg.getData().putString("error", "下载失败01-->" + StringUtil.getDecodeVal(out.toString(), null));
				sendMsg(-1, msg);
				return;
			}
			// MODE_PRIVATE overwrites any earlier zdp.apk. openFile later looks up the same name
			// under getFilesDir.
			fos = activity.getApplicationContext().openFileOutput("zdp.apk",
					Context.MODE_PRIVATE);
			byte[] buf = new byte[1024];
			downLoadFileSize = 0;
			sendMsg(0);
			while (true) {
				int numread = is.read(buf);
				if (numread == -1) {
					break;
				}
				fos.write(buf, 0, numread);
				downLoadFileSize += numread;

				// One message is posted per read chunk. For example, a 1,048,576-byte file read in
				// chunks of at most 1024 bytes posts at least 1024 progress messages.
				sendMsg(1);
			}

			sendMsg(2);
		} catch (Exception e) {
			Message msg = new Message();
			msg.getData().putString("error", e.getMessage());
			sendMsg(-1, msg);
			CodeUtil.dBug(TAG, e + "下载智店宝异常" + url);
		} finally {
			if (is != null) {
				is.close();
			}
			if (fos != null) {
				fos.close();
			}
		}
	}

	/**
	 * new Handler() binds to the looper of the thread that constructs this object. The instance
	 * must therefore be created on the UI thread for the dialog and Toast calls to work.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (Thread.currentThread().isInterrupted()) {
			} else {
				switch (msg.what) {
				case 0:
					proDialog.setMax(fileSize);
					proDialog.setProgress(downLoadFileSize);
					break;
				case 1:
					proDialog.setProgress(downLoadFileSize);
					break;
				case 2:
					proDialog.dismiss();
					openFile();
					break;
				case -1:
					String error = msg.getData().getString("error");
					Toast.makeText(activity, "下载失败01-->" + error, Toast.LENGTH_LONG).show();
					proDialog.dismiss();
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * A null msg gets a fresh Message, and flag always overwrites what.
	 */
	private void sendMsg(int flag, Message msg) {
		if (msg == null) {
			msg = new Message();
		}
		msg.what = flag;
		handler.sendMessage(msg);
	}

	private void sendMsg(int flag) {
		sendMsg(flag, null);
	}

	private void openFile() {
		try {
			String path = activity.getFilesDir() + File.separator + "zdp.apk";
			File file = new File(path);
			if (!file.isFile()) {
				Toast.makeText(activity, "安装失败文件不存在", Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent();
				// The read-URI grant lets the receiving activity open the file through the
				// provider URI.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setAction(android.content.Intent.ACTION_VIEW);
				intent.setDataAndType(ApkFileProvider.getApkUri(activity),
						ApkFileProvider.APK_TYPE);
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			Toast.makeText(activity, "安装失败-->" + e.getMessage(),
					Toast.LENGTH_LONG).show();
			proDialog.dismiss();
			CodeUtil.dBug(TAG, e + "安装智店宝异常");
		}
	}
}
