/*
 * Defines the stored record for one picture: its lowercased path is the primary key, and it
 * carries a business type, owner, reference fields, an upload and processing status code, a
 * confirm flag and a timestamp. The status codes come from PicStatus and ConfirmStatus, and the
 * int setters and enum setters both write the same int columns. createPicTime fills picTime from
 * the shared formatter as a 17-digit year-first number, so numeric order matches time order. Each
 * instance reports the same queue item type to ASlQueueItem.
 */
package com.torvodor.zdb.common.storage.entity;

import android.annotation.SuppressLint;

import com.torvodor.zdb.common.service.ASlQueueItem;

import framework.utils.db.annotation.Id;
import framework.utils.db.annotation.NotNull;
import framework.utils.db.annotation.Transient;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("DefaultLocale")
public class PictureInfo extends ASlQueueItem implements Serializable {
	/**
	 * One shared formatter is used, and SimpleDateFormat is not thread-safe, so createPicTime
	 * locks on it while formatting.
	 */
	@Transient@SuppressLint("SimpleDateFormat")
    protected static SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	
	/*---------- Enums ----------*/
	public enum PicStatus
	{
		/**
		 * Codes are not in declaration order and skip 4, 6 and 8, and ST_UPLOAD_SUCCESS and
		 * ST_BUSINESSING share one display name; 9 is the highest code, so a "picStatus < 9"
		 * filter leaves out ST_FINISH_SUCCESS and nothing else.
		 */
		ST_INIT(0, "等待上传"),
		ST_UPLOADING(1, "正在上传"),
		
		ST_UPLOAD_SUCCESS(2, "正在处理"),
		ST_UPLOAD_FAIL(3, "上传失败"),
		
		ST_BUSINESSING(5, "正在处理"),
		
		ST_FINISH_SUCCESS(9, "处理成功"),
		ST_FINISH_FAIL(7, "处理失败");

		final int status;
		final String statusName;
		PicStatus(int status, String statusName)
		{
			this.status = status;
			this.statusName = statusName;
		}
		
		public int getStatus()
		{
			return status;
		}

		public String getStatusName()
		{
			return statusName;
		}

		/**
		 * This is an overload taking an int, not an override of Object.equals; it compares only
		 * the numeric code, so ST_FINISH_FAIL.equals(7) is true.
		 */
		public boolean equals(int status)
		{
			return getStatus() == status;
		}
		
		/**
		 * Linear scan over all constants; an unknown code yields an empty string rather than null.
		 */
		public static String getName(int status) {
			for (PicStatus stType : PicStatus.values()) {
				if (stType.status == status) {
					return stType.statusName;
				}
			}
			return "";
		}
	}

	public enum ConfirmStatus
	{
		/**
		 * Only two codes exist; PictureStorage sets ST_CONFIRMED together with a status change.
		 */
		ST_INIT(0),
		ST_CONFIRMED(1);
		
		final int status;
		ConfirmStatus(int status)
		{
			this.status = status;
		}
		
		public int getStatus()
		{
			return status;
		}

		public boolean equals(int status)
		{
			return getStatus() == status;
		}
	}
	
	/*----------Database Fields------------*/
	@Id@NotNull
	protected String picUrl;
	
	@NotNull
	protected String picType;	// 图片业务类型(由各自应用定义)
	
	@NotNull
	protected String refId = "0";	// 图片引用业务ID(按需使用)
	
	@NotNull
	protected String picOwner;
	
	@NotNull
	protected int picStatus = PicStatus.ST_INIT.getStatus(); 	// 处理状态(0:未处理，5:正在处理，7:处理失败，9:处理成功)
	
	protected int confirmStatus = ConfirmStatus.ST_INIT.getStatus();	// 确认状态

	protected String refName = ""; // 引用名称(按需使用)

	protected String refContent;	// 引用描述(按需使用)

	protected String picFcPath;	// 图片文件位置
	
	protected String picFCPickcode;	// 图片文件取货码
		
	protected String picMemo;		// 图片备注

	/**
	 * Boxed Long so it can be null before createPicTime runs; 17 digits fits well inside Long's
	 * 19-digit range.
	 */
	@NotNull
	protected Long picTime;		// 图片时间(yyyyMMddHHmmssSSS)
	
	/*---------- Getter/Setter Methods ----------*/
	public String getPicUrl()
	{
		return picUrl;
	}
	public void setPicUrl(String picUrl)
	{
		// Lowercases with the default locale, so a stored key and later lookups through
		// getPictureByUrl agree whatever case the caller used; a null argument throws
		// NullPointerException.
		this.picUrl = picUrl.toLowerCase();
	}
	
	public String getPicType()
	{
		return picType;
	}
	public void setPicType(String picType)
	{
		this.picType = picType;
	}

	public String getRefId()
	{
		return refId;
	}
	public void setRefId(String refId)
	{
		this.refId = refId;
	}
	
	public String getPicOwner()
	{
		return picOwner;
	}
	public void setPicOwner(String picOwner)
	{
		this.picOwner = picOwner;
	}

	public int getPicStatus()
	{
		return picStatus;
	}
	public void setPicStatus(int picStatus)
	{
		this.picStatus = picStatus;
	}
	
	public int getConfirmStatus()
	{
		return confirmStatus;
	}
	public void setConfirmStatus(int confirmStatus)
	{
		this.confirmStatus = confirmStatus;
	}
		
	/**
	 * Enum overload stores only the constant's code, e.g. ST_UPLOADING becomes 1.
	 */
	public void setPicStatus(PicStatus picStatus)
	{
		this.picStatus = picStatus.getStatus();
	}

	public void setConfirmStatus(ConfirmStatus confirmStatus)
	{
		this.confirmStatus = confirmStatus.getStatus();
	}
	
	public String getRefName()
	{
		return refName;
	}
	public void setRefName(String refName)
	{
		this.refName = refName;
	}
	public String getRefContent()
	{
		return refContent;
	}
	public void setRefContent(String refContent)
	{
		this.refContent = refContent;
	}

	public String getPicFcPath()
	{
		return picFcPath;
	}
	public void setPicFcPath(String picFcPath)
	{
		this.picFcPath = picFcPath;
	}
	public String getPicFCPickcode()
	{
		return picFCPickcode;
	}
	public void setPicFCPickcode(String picFCPickcode)
	{
		this.picFCPickcode = picFCPickcode;
	}
	
	public String getPicMemo()
	{
		return picMemo;
	}
	public void setPicMemo(String picMemo)
	{
		this.picMemo = picMemo;
	}

	public Long getPicTime()
	{
		return picTime;
	}
	public void setPicTime(Long picTime)
	{
		this.picTime = picTime;
	}
	
	public void createPicTime() {
		// The time is taken before locking; only the formatting and parse run under the shared
		// formatter's lock.
		Date currentTime = new Date();
		synchronized (PictureInfo.formatter) {
			this.setPicTime(Long.valueOf(PictureInfo.formatter.format(currentTime)));
		}
	}
	
	public String getFileName()
	{	
		// With no path set the name is empty; otherwise it is the last path segment of the
		// lowercased path.
		if(this.picUrl == null){
			return "";
		}
		File file = new File(this.picUrl);
		return file.getName();
	}

	@Override
	public String getItemType() {
		return "UPLOAD";
	}
}
