/*
 * Application object that, only in the app's main process, reads manifest metadata and then sets
 * up the map SDK, request queue, image cache, package name, screen size, version info and local
 * storage, publishing them through static fields and getInstance. It also holds session data such
 * as the phone, order query and shop info, and binds and unbinds a message service through one
 * ServiceConnection. It keeps the last map SDK error broadcast for isKeyOk and saves and reads
 * Serializable objects in private app files. In other processes only the context and APPLICATION
 * are set, and the other statics are left untouched.
 */
package com.torvodor.yoop.zdb;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.baidu.mapapi.SDKInitializer;
import com.torvodor.yoop.proto.zdb.common.response.LoadStoreResponse;
import com.torvodor.yoop.zdb.analysis.request.OrderQueryBean;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.service.MessageBinder;
import com.torvodor.yoop.zdb.storage.ShopServerStorage;
import com.torvodor.yoop.zdb.storage.db.DBOperator;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.ImageCacheInstance;
import com.torvodor.yoop.zdb.util.StringUtil;
import com.torvodor.yoop.zdb.util.business.LoginUtil;
import com.torvodor.yoop.zdb.util.business.RequestQueueInstance;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.util.ApplicationUtil;

import framework.utils.volley.RequestQueue;
import framework.utils.volley.VolleyLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>apk启动时 用到的 application 模块
 * */
public class TempletApplication extends Application {

	/**
	 * Starts at 6, the value isStandardAppType tests for; onCreate replaces it with the appType
	 * metadata and keeps the current value when that entry is absent.
	 */
	public static int appType=6;

	String mobilePhone;
	public static TempletApplication APPLICATION;
	public static String APPLICATION_VERSION;
	public static int APPLICATION_VERSION_CODE;
	public static int SCREENWIDTH;
	public static int SCREENHEIGHT;
	public static int STATUSBARHEIGHT;
	/**
	 * Used both as the Intent action for binding and as the name checked by isServiceRunning;
	 * onCreate overwrites it with the settingServiceName metadata.
	 */
	public static String settingServiceClassName="com.torvodor.yoop.zdb.service.MessageService";
	public static String pushServiceClassName="com.torvodor.yoop.zdb.message.libs.service.PushService";
	
	MessageBinder msgBinder;
	ServiceConnection messageserviceconn  =new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
		}

		// The binder is cast to MessageBinder and flagged as bound, and unbindMessageService
		// depends on that flag; onServiceDisconnected does nothing, so msgBinder keeps its last
		// value.
		public void onServiceConnected(ComponentName name, IBinder service) {
			msgBinder = (MessageBinder) service;
			if (msgBinder != null)
				msgBinder.setBindered(true);
		}
	};
	
	/**
	 * Relative page path, replaced at startup by the spreadIndexUrl metadata when that entry
	 * exists.
	 */
	public static String spreadIndexUrl="home/spreaddata/index.html";

	private OrderQueryBean oqb;
	private LoadStoreResponse registeShopInfo;
	public static TempletApplication getInstance() {
		return APPLICATION;
	}

	public void setSetkeys(ArrayList<String> setkeys) {
		this.setkeys = setkeys;
	}

	/**
	 * Starts as an empty list; setSetkeys replaces the whole list reference rather than its
	 * contents.
	 */
	private ArrayList<String> setkeys=new ArrayList<String>();

	public ArrayList<String> getSetkeys() {
		return setkeys;
	}

	public void bindMessageService(){
		if(messageserviceconn!=null)
			bindService(new Intent(settingServiceClassName).setPackage(getPackageName()), messageserviceconn, Context.BIND_AUTO_CREATE);
	}
	
	public void unbindMessageService(){
		LoginUtil.CheckLogin();
		boolean isServiceRunning = CodeUtil.isServiceRunning(this,settingServiceClassName);
		// Unbinds only when a binder was received and flagged, the service is running and the
		// connection exists; clearing msgBinder afterwards turns a second call into a no-op.
		if (msgBinder != null && msgBinder.isBindered() && isServiceRunning && messageserviceconn != null) {
			unbindService(messageserviceconn);
			msgBinder = null;
		}
	}
	
	public OrderQueryBean getOqb() {
		return oqb;
	}

	public void setOqb(OrderQueryBean oqb) {
		this.oqb = oqb;
	}
	
	public static  boolean isStandardAppType(){
		return appType==6;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public LoadStoreResponse getRegisteShopInfo() {
		return registeShopInfo;
	}

	public void setRegisteShopInfo(LoadStoreResponse registeShopInfo) {
		this.registeShopInfo = registeShopInfo;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// These two run in every process, so getInstance returns this object even in service
		// processes.
		ApplicationUtil.setContext(this);
		APPLICATION = this;
		// ### 仅在主进程中初始化
		String processName = ApplicationUtil.getProcessName(APPLICATION,
				android.os.Process.myPid());
		// Setup runs only when the process name equals the package name, which marks the main
		// process; other processes skip SDK, cache and database setup.
		if (processName != null) {
			boolean defaultProcess = processName != null
					&& processName.equals(APPLICATION.getPackageName());
			if (defaultProcess) {
				// ### 初始化动作
				String pkg=null;
				try {
					ApplicationInfo appInfo = this.getPackageManager()
							.getApplicationInfo(getPackageName(),
									PackageManager.GET_META_DATA);
					if(null!=appInfo){
						pkg = appInfo.metaData.getString("basePackageName");
						String tmpSpreadIndexUrl = appInfo.metaData.getString("spreadIndexUrl");
						if(null != tmpSpreadIndexUrl){
							spreadIndexUrl = tmpSpreadIndexUrl;
						}	
						String defaultDefaultAppServerUrl = appInfo.metaData.getString("defaultDefaultAppServerUrl");
						if(null != defaultDefaultAppServerUrl){
							ShopServerStorage.defaultDefaultAppServerUrl = defaultDefaultAppServerUrl;
						}	
						// getInt falls back to the current appType, so a missing entry leaves 6.
						appType = appInfo.metaData.getInt("appType",appType);
						settingServiceClassName =  appInfo.metaData.getString("settingServiceName");
						pushServiceClassName =  appInfo.metaData.getString("pushServiceProcessName");
					} 
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				// The SDK is initialised before its receiver is registered, so the key-check and
				// network error broadcasts that follow can be caught.
				SDKInitializer.initialize(this);
				initBaiDuSDKReceiver();
				
				RequestQueueInstance.getInstance(this);
				ImageCacheInstance.getInstance().initImageCache();
				
				// basePackageName from metadata takes priority, so Constant.PACKAGENAME may name a
				// package other than this app's own.
				if (pkg != null) {
					Constant.PACKAGENAME = pkg;
				} else {
					Constant.PACKAGENAME = getPackageName();
				}
			
				
				
				APPLICATION = this;
				SCREENWIDTH = Integer.valueOf(APPLICATION.getApplicationContext().getResources().getDisplayMetrics().widthPixels);
				SCREENHEIGHT = Integer.valueOf(APPLICATION.getApplicationContext().getResources().getDisplayMetrics().heightPixels);
				VolleyLog.DEBUG = isApkDebugable(APPLICATION);
				try{				
					// Reads the version of Constant.PACKAGENAME, so it must follow the assignment
					// above; if that package is not found, the version fields keep null and 0.
					PackageInfo localPackageInfo = APPLICATION.getPackageManager().getPackageInfo(Constant.PACKAGENAME, 0);
					APPLICATION_VERSION = localPackageInfo.versionName;
					APPLICATION_VERSION_CODE = localPackageInfo.versionCode;
				}catch (PackageManager.NameNotFoundException e) {
				}
				
				try {
					// The database is set up first, then server storage, and that storage is then
					// handed to the remote service; a HobbyException skips whatever steps remain.
					DBOperator.initialize();
					ShopServerStorage.instance().initialize();
					ShopRemoteService.instance().setServerStorage(ShopServerStorage.instance());
				} catch (HobbyException e) {
					e.printStackTrace();
				}
				
				
			}
		}
	}
	
	public RequestQueue getRequestQueue() {
		return RequestQueueInstance.getInstance(this).getRequestQueue();
	}


	public static class MyGeneralListener {
		public void onGetNetworkState(int error) {
		}

		public void onGetPermissionState(int iError) {
		}
	}

	/**
	 * Last action received by SDKReceiver; it stays null until a broadcast arrives.
	 */
	public static String ABIDU_BROADCAST_ACTION;

	private void initBaiDuSDKReceiver(){
		// 注册 SDK 广播监听者
		IntentFilter iFilter = new IntentFilter();
		// These action strings must match the ones isKeyOk compares against.
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");
		mReceiver = new SDKReceiver();
		registerReceiver(mReceiver, iFilter);
	}

	/**
	 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
	 */
	public class SDKReceiver extends BroadcastReceiver {

		/**
		 * 百度key错误广播 permission check error / network error
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			ABIDU_BROADCAST_ACTION = intent.getAction();
			CodeUtil.dBug(TempletApplication.class.getSimpleName(), "action: " + ABIDU_BROADCAST_ACTION);
		}
	};

	SDKReceiver mReceiver;

	/**
	 * 百度key是否错误
	 * @return
	 */
	public static boolean isKeyOk(){
		boolean is = false;
		// Returns true only for "permission check error", after showing a key toast. "network
		// error" shows its own toast but returns false, and a blank or unset action returns false
		// with no toast.
		if (!StringUtil.isBlank(ABIDU_BROADCAST_ACTION)) {
			if (ABIDU_BROADCAST_ACTION.equals("permission check error")) {
				is = true;
				ToastShow.showMyToast(APPLICATION,  "key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置",2000);
			} else if (ABIDU_BROADCAST_ACTION.equals("network error")) {
				ToastShow.showMyToast(APPLICATION,  "网络出错",2000);
			}
		}
		return is;
	}
	
	public static boolean isApkDebugable(Context context) {   
        boolean debuggable = false;   
        try {   
            ApplicationInfo appInfo = context.getApplicationInfo();  
            
            // Tests the FLAG_DEBUGGABLE bit in the manifest flags, so only debuggable builds turn
            // on Volley debug logging.
            if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {  
                debuggable = true;  
            } else {  
                debuggable = false;  
            }  
        } catch (Exception e) {   
        }   
        return debuggable;   
    }  
	
	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	

	/**
	 * 保存对象
	 */
	public boolean saveObject(Serializable ser, String file) {
		boolean saved = false;
		FileOutputStream fos = null;  
        ObjectOutputStream oos = null;  
        try {  
        	// MODE_PRIVATE writes into the app's private storage and replaces any earlier contents
        	// of the file; any exception makes the method return false.
        	fos = this.openFileOutput(file, Context.MODE_PRIVATE);
        	oos = new ObjectOutputStream(fos);  
            oos.writeObject(ser);  
            oos.flush();  
            saved = true;  
        } catch (Exception e) {  
            e.printStackTrace();  
            saved = false;  
        }finally{
        	// Each close has its own try, so a stream left null by a failed open, or an error
        	// while closing, neither hides the result nor skips the other close.
        	try { oos.close(); } catch (Exception e) { }  
        	try { fos.close(); } catch (Exception e) { }
        }
		
        return saved;
	}

	private boolean isExistDataCache(String cachefile) {
		boolean exist = false;
		// Looks only in the app's private file directory, the same place saveObject writes to.
		File data = this.getFileStreamPath(cachefile);
		if (data.exists())
			exist = true;
		return exist;
	}

	private boolean isReadDataCache(String cachefile) 
	{
		// Decides by deserializing the whole file, so it costs a full read, and a failed read
		// counts as false.
		return readObject(cachefile) != null;
	}

	/**
	 * 读取对象
	 */
	public Serializable readObject(String file){
		// A missing file returns null without opening any stream.
		if (!isExistDataCache(file))
            return null;
		Serializable data = null;
        FileInputStream fis = null;  
        ObjectInputStream ois = null;  
        
        try {  
        	fis = this.openFileInput(file);
            ois = new ObjectInputStream(fis);  
            data = (Serializable) ois.readObject();  
        } catch (FileNotFoundException e) {  
        } catch (Exception e) {  
            e.printStackTrace();  
            //如果读取cash数据失败则删除缓存文件，防止再度读取失败
            if(e instanceof InvalidClassException){
            	File data_file = this.getFileStreamPath(file);  
            	data_file.delete();
            }		
        }finally{
        	try { ois.close(); } catch (Exception e) {}  
        	try { fis.close(); } catch (Exception e) {}
        }  
		return data;
	}
}
