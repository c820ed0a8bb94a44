/*
 * Loads the message sound into one MediaPlayer when constructed and plays it on each
 * playMessageSound call; any failure while starting is printed, not thrown.
 */
package com.torvodor.yoop.zdb.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.torvodor.yoop.zdb.R;

public class PlaySoundUtil {

	private Context _context;
	
	
	private SoundPool pool;
	private MediaPlayer mp= null;
	public PlaySoundUtil(Context context)
	{
		_context = context;
		mp = MediaPlayer.create(context,R.raw.message);
	}
	
    public void playMessageSound() {
    	try {
			mp.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
    } 

}
