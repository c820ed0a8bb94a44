package com.torvodor.yoop.zdb.message.sqlite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteHelper extends SQLiteOpenHelper{
	private static final String DATABASE_NAME = "message_db";
    private static final int VERSION =  3;
   
	public SqliteHelper(Context context) {		
		this(context,DATABASE_NAME,null,VERSION);
	}	
	
	@SuppressLint("NewApi")
	public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version, DatabaseErrorHandler errorHandler) {
		super(context, name, factory, version, errorHandler);
	}

	/**
	 * 
	 * @param context 上下文
	 * @param name  数据名
	 */
	public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);		
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {		
		String deletesql = "drop table if exists messageinfo";
		String sql = "create table messageinfo (msid integer primary key autoincrement,msgtype int,sheetId varchar(25),sheettype int,mstext varchar(255),status int,opTime varchar(25),expiredday varchar(10),msstatus int,acktime varchar(25),retime varchar(25),msUser varchar(30))"; 
		db.execSQL(deletesql);
		db.execSQL(sql);		
	}
	

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String deletesql = "drop table if exists messageinfo";
		String sql = "create table messageinfo (msid integer primary key autoincrement,msgtype int,sheetId varchar(25),sheettype int,mstext varchar(255),status int,opTime varchar(25),expiredday varchar(10),msstatus int,acktime varchar(25),retime varchar(25),msUser varchar(30))"; 
		db.execSQL(deletesql);
		db.execSQL(sql);	
	}
}
