/*
 * Downloads an APK from the URL passed in the starting intent into the app's private files
 * directory, shows its progress in a custom notification, and then opens the system installer.
 * onStartCommand removes any old file, posts the notification and starts DownLoadThread. That
 * thread runs downloadUpdateFile off the main thread, which updates the shared notification,
 * RemoteViews and manager fields as bytes arrive. The thread reports the result to the handler
 * with a message code. On the main thread, the handler updates the title and either deletes the
 * file or launches the installer, then stops the service.
 */
package com.torvodor.yoop.zdb.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.TempletApplication;
import com.torvodor.yoop.zdb.util.FileUtil;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews contentView;
    private String app_url;
    /**
     * Used only as text in notification titles; the saved file is named zdp.apk.
     */
    private String app_name = "ydxl_shop.apk";
    private static String save_url;
    private File update_file;

    /**
     * TIMEOUT, DOWN_ERROR and DOWN_OK are message codes read from msg.what by the handler;
     * TIMEOUT_MILLIS is a time in milliseconds, not one of them.
     */
    private static final int TIMEOUT = 0;// 超时
    private static final int TIMEOUT_MILLIS = 10 * 1000;// 连接与读取的超时时间
    private static final int DOWN_ERROR = 1;// 下载失败
    private static final int DOWN_OK = 2;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can receive a null intent; with no URL to fetch, it stops this start
        // request and asks not to be recreated.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        app_url = intent.getStringExtra("app_url");
        // This is the same path that openFileOutput("zdp.apk") writes to, so deleting it first
        // removes a file left from an earlier run.
        save_url = getFilesDir()+ File.separator +"zdp.apk";
        FileUtil.delFile(save_url);
        createNotification();
        new DownLoadThread().start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // 创建下载通知
    private void createNotification() {
        notification = new Notification(R.drawable.launcher_icon_80x80,
                app_name + "正在下载", System.currentTimeMillis());
        // Auto-cancel removes the notification when the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        contentView = new RemoteViews(getPackageName(),
                R.layout.download_apk_notify);
        contentView.setTextViewText(R.id.notificationTitle, app_name + "正在下载");
        contentView.setTextViewText(R.id.notificationPercent, "0%");

        contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
        notification.contentView = contentView;

        notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The layout id also serves as the notification id, so every later notify call here
        // replaces this notification instead of adding a new one.
        notificationManager.notify(R.layout.download_apk_notify, notification);
    }



    private class DownLoadThread extends Thread {
        public void run() {
            // DOWN_OK is sent only when more than zero bytes were read; any exception, including
            // the 404 case, sends DOWN_ERROR instead.
            Message message = new Message();
            try {
                long downLoadFileSize = downloadUpdateFile(app_url,
                        save_url);
                if (downLoadFileSize > 0) {
                    message.what = DOWN_OK;
                    handler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                message.what = DOWN_ERROR;
                handler.sendMessage(message);
            }
        }
    }

    public long downloadUpdateFile(String down_url, String file)
            throws Exception {
        int down_step = 1;// 提示step
        int totalSize;// 文件总大小
        int downloadCount = 0;// 已经下载好的大小
        URL url = new URL(down_url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url
                .openConnection();
        url.openConnection();
        // 创建连接时间
        httpURLConnection.setConnectTimeout(TIMEOUT_MILLIS);
        // 读取数据超时时间
        httpURLConnection.setReadTimeout(TIMEOUT_MILLIS);
        // 包装为M单位
        totalSize = httpURLConnection.getContentLength();
        // Whole megabytes by integer division: 5,000,000 bytes gives 4M.
        String MSize=totalSize/1024/1024+"M";
        if (httpURLConnection.getResponseCode() == 404) {
            throw new Exception("fail!");
        }
        InputStream is = httpURLConnection.getInputStream();
        // Writes to getFilesDir()/zdp.apk, the path the handler later checks or deletes;
        // MODE_PRIVATE replaces any existing file.
        OutputStream os = this.getApplicationContext().openFileOutput("zdp.apk",MODE_PRIVATE);
        byte[] buffer = new byte[1024];
        int readsize = 0;
        while ((readsize = is.read(buffer)) != -1) {
            os.write(buffer, 0, readsize);
            downloadCount += readsize;
            // 避免提示重复
            if (downloadCount * 100 / totalSize > down_step||totalSize==downloadCount) {
                down_step = downloadCount * 100 / totalSize;
                contentView.setTextViewText(R.id.notificationPercent, down_step
                        + "%" + "(" + MSize+")");
                // 第二个参数是下载进度条的最大值，第三个参数进度更新条位置，第四个参数表示是否为不确定进度
                contentView.setProgressBar(R.id.notificationProgress, 100,
                        down_step, false);
                notification.contentView = contentView;
                notificationManager.notify(R.layout.download_apk_notify,
                        notification);
            }
        }
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        is.close();
        os.close();
        // The thread tests this count of bytes read against zero, not the Content-Length.
        return downloadCount;
    }

    /**
     * Created along with the service on the main thread, so handleMessage runs there and can
     * update the notification, show a Toast and start activities, while the download thread only
     * posts messages.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_ERROR:
                    // Removes the partial file so no truncated APK is left at the install path.
                    FileUtil.delFile(getFilesDir()+File.separator +"zdp.apk");
                    contentView.setTextViewText(R.id.notificationTitle, app_name + "下载失败");
                    notification.contentView = contentView;

                    notificationManager.notify(R.layout.download_apk_notify,
                            notification);
                    // stopSelf() without a start id ends the service even if other start requests
                    // arrived in the meantime.
                    stopSelf();
                    break;
                case DOWN_OK:
                    // 下载完成提示安装并且打开apk文件
                    contentView.setTextViewText(R.id.notificationTitle, app_name + "下载完成");
                    notification.contentView = contentView;

                    notificationManager.notify(R.layout.download_apk_notify,
                            notification);

                    String path=getFilesDir()+File.separator +"zdp.apk";
                    File i=new File(path);
                    // Checks that the file exists before giving the installer a URI; if it does
                    // not, only a Toast is shown.
                    if(!i.isFile()){
                        Toast.makeText(TempletApplication.APPLICATION,"安装失败文件不存在",Toast.LENGTH_LONG).show();
                        break;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK is needed to start an activity from a service context, and the read
                    // grant lets the installer open the content URI from ApkFileProvider.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(ApkFileProvider.getApkUri(UpdateService.this), ApkFileProvider.APK_TYPE);
                    startActivity(intent);
                    stopSelf();
                    break;
                case TIMEOUT:
                    break;
            }
        }
    };
}
