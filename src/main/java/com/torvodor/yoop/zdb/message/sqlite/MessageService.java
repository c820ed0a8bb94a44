package com.torvodor.yoop.zdb.message.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvodor.yoop.zdb.util.CodeUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageService implements MessageInterface{
	private final String TAG = "MessageService";
	private SqliteHelper  sh = null;		
	public MessageService(Context ctx){
		sh = new SqliteHelper(ctx);	
	}
	
	@Override
	public List<MessageInfo> getAllMessageInfo() {
		SQLiteDatabase sdb = null;
		List<MessageInfo> list = new ArrayList<MessageInfo>();
		try {
			sdb = sh.getWritableDatabase();			
			Cursor cursor =sdb.rawQuery("select msid as _id,msgtype,sheetId,sheettype,mstext,status,opTime,expiredday,msstatus,acktime,retime from messageinfo order by opTime desc", null);
			while(cursor.moveToNext()){								
				int msid = cursor.getInt(cursor.getColumnIndex("_id"));
				int msgtype = cursor.getInt(cursor.getColumnIndex("msgtype"));
				String sheetId = cursor.getString(cursor.getColumnIndex("sheetId"));			
				int sheettype = cursor.getInt(cursor.getColumnIndex("sheettype"));
				String mstext = cursor.getString(cursor.getColumnIndex("mstext"));
				int status = cursor.getInt(cursor.getColumnIndex("status"));
				String opTime = cursor.getString(cursor.getColumnIndex("opTime"));
				String expiredday = cursor.getString(cursor.getColumnIndex("expiredday"));
				int msstatus = cursor.getInt(cursor.getColumnIndex("msstatus"));
				String acktime = cursor.getString(cursor.getColumnIndex("acktime"));
				String retime = cursor.getString(cursor.getColumnIndex("retime"));
				MessageInfo info = new MessageInfo();
				info.setMsid(msid);	
				info.setMsgtype(msgtype);	
				info.setSheetId(sheetId);
				info.setSheettype(sheettype);
				info.setMstext(mstext);
				info.setStatus(status);
				info.setOpTime(opTime);
				info.setExpiredDay(expiredday);
				info.setMsstatus(msstatus);
				info.setAcktime(acktime);
				info.setRetime(retime);
				
				list.add(info);							
			}
			
		} catch (Exception e) {			
			CodeUtil.dBug(TAG, e.toString());
		}finally{
			if(sdb!=null)sdb.close();
		}
		return list;
	}

	@Override
	public List<MessageInfo> getPageMessageInfo(int pageno, int pagesize, int pmsgtype,int pmsstatus,String msUser) {		
		SQLiteDatabase sdb = null;
		List<MessageInfo> list = new ArrayList<MessageInfo>();
		try {
			int from = pageno * pagesize;
			sdb = sh.getWritableDatabase();
			Cursor cursor = null;
			if(pmsgtype == -1 && pmsstatus == -1){
				 cursor =sdb.rawQuery("select msid as _id,msgtype,sheetId,sheettype,mstext,status,opTime,expiredday,msstatus,acktime,retime from messageinfo where msUser=? order by opTime desc limit ?,?", new String[]{msUser,String.valueOf(from),String.valueOf(pagesize)});
			}else if(pmsgtype != -1 && pmsstatus == -1){
				 cursor =sdb.rawQuery("select msid as _id,msgtype,sheetId,sheettype,mstext,status,opTime,expiredday,msstatus,acktime,retime from messageinfo where msUser=? and msgtype=? order by opTime desc limit ?,?", new String[]{msUser,String.valueOf(pmsgtype),String.valueOf(from),String.valueOf(pagesize)});
			}else if(pmsgtype != -1 && pmsstatus != -1){
				 cursor =sdb.rawQuery("select msid as _id,msgtype,sheetId,sheettype,mstext,status,opTime,expiredday,msstatus,acktime,retime from messageinfo where msUser=? and msgtype=? and msstatus=? order by opTime desc limit ?,?", new String[]{msUser,String.valueOf(pmsgtype),String.valueOf(pmsstatus),String.valueOf(from),String.valueOf(pagesize)});
			}else if(pmsgtype ==-1 && pmsstatus != -1){
				 cursor =sdb.rawQuery("select msid as _id,msgtype,sheetId,sheettype,mstext,status,opTime,expiredday,msstatus,acktime,retime from messageinfo where msUser=? and msstatus=? order by opTime desc limit ?,?", new String[]{msUser,String.valueOf(pmsstatus),String.valueOf(from),String.valueOf(pagesize)});
			}				
			while(cursor.moveToNext()){								
				int msid = cursor.getInt(cursor.getColumnIndex("_id"));
				int msgtype = cursor.getInt(cursor.getColumnIndex("msgtype"));
				String sheetId = cursor.getString(cursor.getColumnIndex("sheetId"));			
				int sheettype = cursor.getInt(cursor.getColumnIndex("sheettype"));
				String mstext = cursor.getString(cursor.getColumnIndex("mstext"));
				int status = cursor.getInt(cursor.getColumnIndex("status"));
				String opTime = cursor.getString(cursor.getColumnIndex("opTime"));
				String expiredday = cursor.getString(cursor.getColumnIndex("expiredday"));
				int msstatus = cursor.getInt(cursor.getColumnIndex("msstatus"));
				String acktime = cursor.getString(cursor.getColumnIndex("acktime"));
				String retime = cursor.getString(cursor.getColumnIndex("retime"));
				MessageInfo info = new MessageInfo();
				info.setMsid(msid);	
				info.setMsgtype(msgtype);	
				info.setSheetId(sheetId);
				info.setSheettype(sheettype);
				info.setMstext(mstext);
				info.setStatus(status);
				info.setOpTime(opTime);
				info.setExpiredDay(expiredday);
				info.setMsstatus(msstatus);
				info.setAcktime(acktime);
				info.setRetime(retime);				
				list.add(info);							
			}
			
		} catch (Exception e) {			
			CodeUtil.dBug(TAG, e.toString());
		}finally{
			if(sdb!=null)sdb.close();
		}
		return list;
	}

	@Override
	public boolean insertMessageInfo(MessageInfo info) {
		SQLiteDatabase sdb = null;
		boolean result = false;
		try{
			sdb = sh.getWritableDatabase();
			sdb.execSQL("insert into messageinfo(msgtype,sheetId,sheettype,mstext,status,opTime,expiredday,msstatus,acktime,retime,msUser) values (?,?,?,?,?,?,?,?,?,?,?)", 
					new Object[]{
					info.getMsgtype(),
					info.getSheetId(),
					info.getSheettype(),
					info.getMstext(),
					info.getStatus(),
					info.getOpTime(),
					info.getExpiredDay(),
					info.getMsstatus(),
					info.getAcktime(),
					info.getRetime(),					
					info.getMsUser()
			});
			result = true;
		}catch (Exception e) {			
			CodeUtil.dBug(TAG, e.toString());
			System.out.println("写入sql错误:" + e.toString());
		}finally{
			if(sdb!=null)sdb.close();
		}
		return result;
	}

	@Override
	public int getUnreadMessageInfoCount(String msUser) {
		SQLiteDatabase sdb = null;
		int qty = 0;
		try{
			sdb = sh.getWritableDatabase();
			Cursor cursor = sdb.rawQuery("select count(*) as qty from messageinfo where msstatus=0 and msUser=?", new String[]{msUser});
			if(cursor.moveToFirst()){
				qty = cursor.getInt(cursor.getColumnIndex("qty"));
			}			
		}catch (Exception e) {			
			CodeUtil.dBug(TAG, e.toString());
		}finally{
			if(sdb!=null)sdb.close();
		}
		return qty;
	}

	@Override
	public boolean deleteMessageInfo(int msid) {
		SQLiteDatabase sdb = null;
		boolean result = false;
		try{
			sdb = sh.getWritableDatabase();
			sdb.execSQL("delete from messageinfo where msid=?", new Object[]{String.valueOf(msid)});
			result = true;
		}catch (Exception e) {			
			CodeUtil.dBug(TAG, e.toString());
		}finally{
			if(sdb!=null)sdb.close();
		}
		return result;
	}

	@Override
	public boolean singleMessageInfoMarkRead(int msid) {
		SQLiteDatabase sdb = null;
		boolean result = false;
		try{
			sdb = sh.getWritableDatabase();
			sdb.execSQL("update messageinfo set msstatus=1,acktime=datetime('now','localtime') where msid=?", new Object[]{String.valueOf(msid)});
			result = true;
		}catch (Exception e) {			
			CodeUtil.dBug(TAG, e.toString());
		}finally{
			if(sdb!=null)sdb.close();
		}
		return result;
	}

	@Override
	public boolean allMessageInfoMarkRead() {
		SQLiteDatabase sdb = null;
		boolean result = false;
		try{
			sdb = sh.getWritableDatabase();
			sdb.beginTransaction();
			sdb.execSQL("update messageinfo set msstatus=1,acktime=datetime('now','localtime') where msid in (select msid as _id from messageinfo where msstatus=0)");
			sdb.setTransactionSuccessful();
			result = true;
		}catch (Exception e) {			
			CodeUtil.dBug(TAG, e.toString());
		}finally{
			if(sdb!=null){
				sdb.endTransaction();
				sdb.close();
			}
		}
		return result;			
	}
	
	@Override
	public boolean deleteAllMessageInfo() {
		SQLiteDatabase sdb = null;
		boolean result = false;
		try{
			sdb = sh.getWritableDatabase();
			sdb.execSQL("delete from messageinfo");
			result = true;
		}catch (Exception e) {			
			CodeUtil.dBug(TAG, e.toString());
		}finally{
			if(sdb!=null)sdb.close();
		}
		return result;
	}
}
