/*
 * Runs one daemon worker thread that loops: it rereads the settings, connects and subscribes with
 * StompClient, then blocks in listen until the connection fails. onDestroy stops the loop by
 * clearing running, closing the live client to break the blocked read, and interrupting the sleep.
 */
package com.torvodor.yoop.zdb.message.libs.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.torvodor.yoop.zdb.message.libs.StompClient;
import com.torvodor.yoop.zdb.message.stomp.MyStompMessageListener;
import com.torvodor.yoop.zdb.message.stomp.StompMessageListener;

import java.io.IOException;

/**
 * 类名: PushService <br>
 * 描述: 推送服务(在自己的进程中)：按登录后 MessageSetUtil 存下的"messageseting"(host、port、login、passcode、destination)
 * 连上 STOMP 消息服务器并订阅，收到的每条消息交给 MyStompMessageListener；还没有设置或连接断开时，隔一会儿重连 <br>
 */
public class PushService extends Service {
	private static final String TAG = "PushService";
	/** 重连间隔 */
	private static final long RETRY_MILLIS = 3000;

	/**
	 * Volatile because onDestroy, on the main thread, reads what the worker thread writes.
	 */
	private volatile boolean running;
	private volatile StompClient client;
	private Thread thread;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Repeated start commands find the thread already set and start no second one.
		if (thread == null) {
			running = true;
			thread = new Thread(new Runnable() {
				@Override
				public void run() {
					receive();
				}
			}, TAG);
			thread.setDaemon(true);
			thread.start();
		}
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		running = false;
		StompClient c = client;
		if (c != null) {
			c.close();
		}
		if (thread != null) {
			thread.interrupt();
		}
		super.onDestroy();
	}

	private void receive() {
		StompMessageListener listener = new MyStompMessageListener();
		while (running) {
			// 设置由主进程写入，每次重新读文件
			SharedPreferences sp = getSharedPreferences("messageseting", Context.MODE_MULTI_PROCESS);
			String host = sp.getString("host", "");
			// Without a host nothing connects; the loop just waits and reads the settings again.
			if (host != null && host.length() > 0) {
				try {
					client = new StompClient(host, sp.getInt("port", 61613));
					client.connect(sp.getString("login", ""), sp.getString("passcode", ""));
					client.subscribe(sp.getString("destination", ""));
					Log.i(TAG, "subscribed " + sp.getString("destination", "") + " at " + host);
					client.listen(this, listener);
				} catch (IOException e) {
					// A failure caused by onDestroy closing the socket is not logged.
					if (running) {
						Log.w(TAG, "STOMP " + host + ": " + e);
					}
				} finally {
					if (client != null) {
						client.close();
						client = null;
					}
				}
			}
			// The pause also follows every failure, so a server that is down is retried every
			// three seconds rather than in a tight loop; an interrupt ends the thread.
			try {
				Thread.sleep(RETRY_MILLIS);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
