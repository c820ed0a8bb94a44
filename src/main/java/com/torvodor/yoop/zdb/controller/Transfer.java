/*
 * Carries the parameters of one command, such as its key, target activity or fragment name,
 * payload objects, flags and display values, and makes them Parcelable so that a Bundle can hold
 * them. The parcel constructor reads the fields back in exactly the order that writeToParcel
 * writes them, and CREATOR is how Bundle rebuilds an instance on the receiving screen.
 */
package com.torvodor.yoop.zdb.controller;

import android.os.Parcel;
import android.os.Parcelable;

public class Transfer implements Parcelable {
	public int _cmdKey = 0;

	public int frm_content_id = -1;

	/**
	 * Boxed, but written with writeDouble, which unboxes them, so they must not be null when the
	 * object is parcelled.
	 */
	public Double _double = 0.0;

	public Double _double1 = 0.0;

	/**
	 * Written with Parcel.writeValue, so it must be null or a type that method supports, such as a
	 * String, a boxed primitive, a Parcelable or a Serializable.
	 */
	public Object _param = null;

	public Object _param1 = null;

	public String _stateCode = null;

	public boolean _isWaiting = true;

	public boolean _isCancel = false;

	public boolean isBackStack = false;

	/**
	 * Command sets this to its creation time in milliseconds.
	 */
	public long _id = -1;

	public int _waitingResId = -1;

	public String _title = null;

	public int _theme = -1;

	public String _venderName = null;

	public int _istateCode;

	/**
	 * Controller sets this to its FAILURE value when no Message is built for the command.
	 */
	public int _isSuccess;

	public String _target_activity_name;

	public String _target_fragment_name;

	public static final Parcelable.Creator<Transfer> CREATOR = new Parcelable.Creator<Transfer>() {
		@Override
		public Transfer createFromParcel(Parcel in) {
			return new Transfer(in);
		}

		@Override
		public Transfer[] newArray(int size) {
			return new Transfer[size];
		}
	};

	public Transfer() {
	}

	private Transfer(Parcel in) {
		_cmdKey = in.readInt();
		frm_content_id = in.readInt();
		_target_activity_name = in.readString();
		_target_fragment_name = in.readString();
		_double = in.readDouble();
		_double1 = in.readDouble();
		_isSuccess = in.readInt();
		// The fields are written with writeValue and read with readValue; both sides must
		// stay paired when either one changes.
		_param = in.readValue(Transfer.class.getClassLoader());
		_param1 = in.readValue(Transfer.class.getClassLoader());
		_stateCode = in.readString();
		_istateCode = in.readInt();
		// The three flags travel as one array, and readBooleanArray needs the array length to
		// match the written length of 3, so adding a flag means changing both sides.
		boolean[] _bool = new boolean[3];
		in.readBooleanArray(_bool);
		_isWaiting = _bool[0];
		_isCancel = _bool[1];
		isBackStack = _bool[2];
		_id = in.readLong();
		_waitingResId = in.readInt();
		_title = in.readString();
		_theme = in.readInt();
		_venderName = in.readString();
	}

	@Override
	public int describeContents() {
		// 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(_cmdKey);
		out.writeInt(frm_content_id);
		out.writeString(_target_activity_name);
		out.writeString(_target_fragment_name);
		out.writeDouble(_double);
		out.writeDouble(_double1);
		out.writeInt(_isSuccess);
		out.writeValue(_param);
		out.writeValue(_param1);
		out.writeString(_stateCode);
		out.writeInt(_istateCode);
		boolean[] _bool = new boolean[] { _isWaiting, _isCancel, isBackStack };
		out.writeBooleanArray(_bool);
		out.writeLong(_id);
		out.writeInt(_waitingResId);
		out.writeString(_title);
		out.writeInt(_theme);
		out.writeString(_venderName);
	}
}
