/*
 * Reads and writes PictureInfo rows through DbUtils and moves pictures through their status codes.
 * New rows get picTime stamped on save, upload results and confirmations update only the named
 * columns of the row matched by picUrl, and the recover methods reset interrupted states in bulk.
 * clearFinishedPicture removes finished records more than ten days old together with their files.
 * The list queries filter by type and owner, optionally reference id and unfinished status,
 * ordered by picTime. Every DbException is printed and rethrown as HobbyException carrying its
 * message.
 */
package com.torvodor.zdb.common.storage.impl;

import android.annotation.SuppressLint;

import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.storage.IPictureStorage;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import com.torvodor.zdb.common.util.FileUtil;

import framework.utils.DbUtils;
import framework.utils.db.sqlite.Selector;
import framework.utils.db.sqlite.WhereBuilder;
import framework.utils.exception.DbException;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PictureStorage  extends BaseStorage implements IPictureStorage
{
	/**
	 * Hides BaseStorage's field of the same name; the overridden accessors and all methods here
	 * use this one, so BaseStorage.dbUtils stays unset through them.
	 */
	protected DbUtils dbUtils = null;
	@Override
	public DbUtils getDbUtils(){
		return dbUtils;
	}
	@Override
	public void setDbUtils(DbUtils dbUtils){
		this.dbUtils = dbUtils;
	}
	
	/**
	 * 写入一条图片信息
	 * @param picture - 图片信息
	 * @throws HobbyException
	 */
	protected void addPicture(PictureInfo picture) throws HobbyException  {
		try {
			// 设置拍摄时间
			picture.createPicTime();
			// createPicTime runs first, so any picTime already on the object is replaced with the
			// current time.
			dbUtils.save(picture);
		} catch (DbException ex) {
			ex.printStackTrace();
			throw new HobbyException("", ex.getMessage(), "");
		}
	}
	
	public void updatePicture(PictureInfo picture, String... updateColumnNames) throws HobbyException  {
		try {
			// Only the listed columns are written, to the row whose picUrl key matches the
			// object's.
			dbUtils.update(picture, updateColumnNames);
		} catch (DbException ex) {
			ex.printStackTrace();
			throw new HobbyException("", ex.getMessage(), "");
		}
	}

	public void deletePicture(String picUrl) throws HobbyException  {
		// A stub holding only the key is enough for the delete; setPicUrl lowercases it to match
		// the stored key.
		PictureInfo picture = new PictureInfo();
		picture.setPicUrl(picUrl);
		deletePicture(picture);
	}

	public void deletePicture(PictureInfo picture) throws HobbyException  {
		try {
			// The file is handed to FileUtil.deleteFile before the row is deleted, and that step
			// is not undone if the row delete fails.
			FileUtil.deleteFile(picture.getPicUrl());
			dbUtils.delete(picture);
		} catch (DbException ex) {
			ex.printStackTrace();
			throw new HobbyException("", ex.getMessage(), "");
		}
	}
	
	/**
	 * 清除已处理成功的历史图片
	 */
	public void clearFinishedPicture() throws HobbyException  {
		try {
			// Only rows with code 9 (ST_FINISH_SUCCESS) are considered.
			java.util.List<PictureInfo>  pictureInfos = dbUtils.findAll(Selector.from(PictureInfo.class).
					where("picStatus", "=",PictureInfo.PicStatus.ST_FINISH_SUCCESS.getStatus()));
			if (pictureInfos != null) {	
				for(PictureInfo picture:pictureInfos){
					Long pictime= picture.getPicTime();
					
					// A local formatter per picture needs no lock, unlike the shared one in
					// PictureInfo.
					SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
					Date currentTime = new Date();
					// picTime 是格式化的时间数字，需先解析为日期再比较
					Date picDate = formatter.parse(String.valueOf(pictime), new ParsePosition(0));
					// Ten days is 10 × 24 × 60 × 60 × 1000 = 864,000,000 ms; the L suffix keeps
					// the product in long arithmetic.
					if (picDate != null && currentTime.getTime() - picDate.getTime() > 10L * 24 * 60 * 60 * 1000) {
						// A HobbyException from this delete is not caught by the DbException
						// handler, so it leaves the loop and skips the remaining rows.
						deletePicture(picture);
					}
					
				}
			}
		} catch (DbException ex) {
			ex.printStackTrace();
			throw new HobbyException("", ex.getMessage(), "");
		}
	}

	/**
	 * 恢复未处理完毕图片
	 */
	public void recoverUnfinishedPicture() throws HobbyException  {
		try {
			// 恢复未完成图片
			PictureInfo picture = new PictureInfo();
			// The template carries only the new status; the update writes just picStatus onto
			// every matching row.
			picture.setPicStatus(PictureInfo.PicStatus.ST_UPLOAD_SUCCESS);
			// Rows at code 7 (ST_FINISH_FAIL) or 5 (ST_BUSINESSING) both go back to 2
			// (ST_UPLOAD_SUCCESS).
			dbUtils.update(picture,WhereBuilder.b("picStatus", "=",PictureInfo.PicStatus.ST_FINISH_FAIL.getStatus())
									.or("picStatus", "=",PictureInfo.PicStatus.ST_BUSINESSING.getStatus()),"picStatus");
		} catch (DbException ex) {
			ex.printStackTrace();
			throw new HobbyException("", ex.getMessage(), "");
		}
	}

	/**
	 * 恢复上传失败图片
	 */
	public void recoverUploadfailedPicture() throws HobbyException  {
		try {
			// 将上传中的图片标记为上传失败
			PictureInfo picture = new PictureInfo();
			picture.setPicStatus(PictureInfo.PicStatus.ST_UPLOAD_FAIL);
			// Every row still at code 1 (ST_UPLOADING) is set to 3 (ST_UPLOAD_FAIL).
			dbUtils.update(picture,WhereBuilder.b("picStatus", "=",PictureInfo.PicStatus.ST_UPLOADING.getStatus()),"picStatus");
		} catch (DbException ex) {
			ex.printStackTrace();
			throw new HobbyException("", ex.getMessage(), "");
		}

	}

	/**
	 * 上传图片完成后处理
	 * @param picUrl 图片URL	
	 * @param picFcPath 图片路径
	 * @param picFcPickcode 图片取货码
	 * @throws HobbyException
	 */
	public void uploadSuccess(String picUrl, String picFcPath, String picFcPickcode) throws HobbyException  {
		PictureInfo picture = new PictureInfo();
		picture.setPicUrl(picUrl);
		picture.setPicFcPath(picFcPath);
		// A missing pickcode is stored as an empty string rather than null.
		picture.setPicFCPickcode(picFcPickcode == null? "" : picFcPickcode);
		picture.setPicStatus(PictureInfo.PicStatus.ST_UPLOAD_SUCCESS);
		// Only these three columns change; type, owner, reference and time on the stored row stay
		// as they were.
		updatePicture(picture,"picFcPath","picFCPickcode","picStatus");
	}

	/**
	 * 更新图片上传状态
	 */
	public void uploadPictureStatus(String picUrl, PictureInfo.PicStatus status) throws HobbyException  {
		// Stub with only the key, lowercased by setPicUrl, so only picStatus is written.
		PictureInfo picture = new PictureInfo();
		picture.setPicUrl(picUrl);
		picture.setPicStatus(status);	
		updatePicture(picture,"picStatus");
	}
	
	public void uploadPictureStatus(PictureInfo picture, PictureInfo.PicStatus status) throws HobbyException {
		picture.setPicStatus(status);
		updatePicture(picture,"picStatus");
	}

	/**
	 * 更新图片确认状态
	 * @param picture 图片信息
	 */
	public void uploadPictureConfirmStatus(PictureInfo picture) throws HobbyException  {
		// Confirming also moves the picture to code 1 (ST_UPLOADING); both columns go out in one
		// update.
		picture.setConfirmStatus(PictureInfo.ConfirmStatus.ST_CONFIRMED);
		picture.setPicStatus(PictureInfo.PicStatus.ST_UPLOADING);
		updatePicture(picture,"picStatus","confirmStatus");
	}

	public void uploadPictureMemo(PictureInfo picture) throws HobbyException  {
		updatePicture(picture,"picMemo");
	}

	@SuppressLint("DefaultLocale")
	public PictureInfo getPictureByUrl(String picUrl) throws HobbyException  {
		try {
			// Lowercased to match keys stored through setPicUrl; a null picUrl throws
			// NullPointerException.
			return dbUtils.findById(PictureInfo.class, picUrl.toLowerCase());
		} catch (DbException ex) {
			ex.printStackTrace();
			throw new HobbyException("", ex.getMessage(), "");
		}
	}

	/**
	 * 根据refid获取图片列表
	 * @param picType 图片类型
	 * @param picOwner 图片账号
	 * @param refId 图片引用编号
	 * @return 找到的图片列表（PictureInfo列表），按拍摄时间先后排序
	 * @throws HobbyException
	 */
	public List<PictureInfo> getPicturesByRefidAndOwner(String picType, String picOwner, String refId) throws HobbyException  {
		// true means no status filter, so finished pictures are included.
		return getPicturesByRefidAndOwner(picType,picOwner,refId,true);
	}

	/**
	 * 根据账号获取图片列表
	 * @param picType 图片类型
	 * @param picOwner 图片账号
	 * @return 找到的图片列表（PictureInfo列表），按拍摄时间先后排序
	 * @throws HobbyException
	 */
	public List<PictureInfo> getPicturesByOwner(String picType, String picOwner) throws HobbyException  {
		return getPicturesByRefidAndOwner(picType,picOwner,true);
	}

	/**
	 * 根据refid获取待重做图片列表
	 * @param picType 图片类型
	 * @param picOwner 图片账号
	 * @param refId 图片引用编号
	 * @return 找到的图片列表（PictureInfo列表），按拍摄时间先后排序
	 * @throws HobbyException
	 */
	public List<PictureInfo> getRedoPicturesByRefidAndOwner(String picType, String picOwner, String refId) throws HobbyException  {
		// false adds the filter picStatus < 9, leaving out only ST_FINISH_SUCCESS rows.
		return getPicturesByRefidAndOwner(picType,picOwner,refId,false);
	}

	/**
	 * 根据账号获取待重做图片列表
	 * @param picType 图片类型
	 * @param picOwner 图片账号
	 * @return 找到的图片列表（PictureInfo列表），按拍摄时间先后排序
	 * @throws HobbyException
	 */
	public List<PictureInfo> getRedoPicturesByOwner(String picType, String picOwner) throws HobbyException  {
		return getPicturesByRefidAndOwner(picType, picOwner, false);
	}

	/**
	 * 根据refid和账号获取图片列表
	 */
	private List<PictureInfo> getPicturesByRefidAndOwner(String picType, String picOwner, String refId,boolean usable) throws HobbyException  {
		try {
			java.util.List<PictureInfo>  pictureInfos = null;
			// Both branches match the same type, owner and refId; they differ only in the status
			// filter.
			if (usable) {
				pictureInfos = dbUtils.findAll(Selector.from(PictureInfo.class)
								.where("picType", "=",picType)
								.and("picOwner", "=",picOwner)
								.and("refId", "=",refId)
								.orderBy("picTime"));
			} else {
				pictureInfos = dbUtils.findAll(Selector.from(PictureInfo.class)
								.where("picType", "=",picType)
								.and("picOwner", "=",picOwner)
								.and("refId", "=",refId)
								.and(WhereBuilder.b("picStatus", "<", PictureInfo.PicStatus.ST_FINISH_SUCCESS.getStatus()))
								 .orderBy("picTime"));
			}
			
			return (List<PictureInfo> )pictureInfos;
		} catch (DbException ex) {
			ex.printStackTrace();
			throw new HobbyException("", ex.getMessage(), "");
		}
	}
	
	/**
	 * 根据账号和图片类型获取图片列表
	 */
	private List<PictureInfo> getPicturesByRefidAndOwner(String picType, String picOwner, boolean usable) throws HobbyException  {
		// Same as the four-argument form, but with no refId filter, so rows for every reference id
		// come back.
		try {
			java.util.List<PictureInfo>  pictureInfos = null;
			
			if (usable) {
				pictureInfos = dbUtils.findAll(Selector.from(PictureInfo.class)
						.where("picType", "=",picType)
						.and("picOwner", "=",picOwner)
						.orderBy("picTime"));
			} else {
				pictureInfos = dbUtils.findAll(Selector.from(PictureInfo.class)
						.where("picType", "=",picType)
						.and("picOwner", "=",picOwner)
						.and(WhereBuilder.b("picStatus", "<", PictureInfo.PicStatus.ST_FINISH_SUCCESS.getStatus()))
						.orderBy("picTime"));
			}
			
			return (List<PictureInfo> )pictureInfos;
		} catch (DbException ex) {
			ex.printStackTrace();
			throw new HobbyException("", ex.getMessage(), "");
		}
	}
	
	
}
