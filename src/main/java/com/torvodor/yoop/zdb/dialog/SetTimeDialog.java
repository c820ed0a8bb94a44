/*
 * Shows a dialog with two cyclic hour wheels for a daily start hour and a next-day end hour, and
 * returns the chosen pair through a callback. The constructor runs init(), which sizes the window,
 * inflates the layout and calls initView(), which in turn calls initWheelView() to seed both
 * wheels from stored preferences. startTime and endTime mirror the wheels: they are set after
 * seeding and again whenever either wheel stops scrolling, and they also drive the two labels.
 * Pressing OK hands both hours to the OnItemOKDate listener and closes the dialog.
 */
package com.torvodor.yoop.zdb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.ui.wheelview.NumericWheelAdapter;
import com.torvodor.yoop.zdb.ui.wheelview.OnWheelScrollListener;
import com.torvodor.yoop.zdb.ui.wheelview.WheelView;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.PreferManagerUtil;

public class SetTimeDialog extends Dialog{
	private Button ok,cancel;
	private TextView time_today,time_next_day;
	private WheelView wheel_start_time,wheel_end_time;
	/**
	 * Hour values 0–23. Because the adapter starts at 0, a wheel index equals the hour it shows.
	 */
	private int startTime;
	private int endTime;
	private Context context;
	  private OnItemOKDate onItemOKDateLister;
	  public SetTimeDialog(Context context) {
			super(context, R.style.DialogFilter);
			this.context=context;
			init();
		}
	  private void init(){
		try {
			Window localWindow = getWindow();
			WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
			// -1 is MATCH_PARENT, -2 is WRAP_CONTENT and 17 is Gravity.CENTER, giving a
			// full-width, content-height, centred window.
			localLayoutParams.width = -1;
			localLayoutParams.height = -2;
			localLayoutParams.gravity = 17;
			localWindow.setAttributes(localLayoutParams);
			setContentView(R.layout.dlg_choose_time);
			initView();
			
			
		} catch (Exception e) {
			CodeUtil.dBug("chooseTime", e+"弹出框异常");
		}
	  }

	
	private void initView() {
		ok=(Button) findViewById(R.id.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends the hours as plain decimal strings, for example "8" rather than "08", then
				// closes the dialog.
				onItemOKDateLister.onItemOKDate(startTime+"", endTime+"");
				cancel();
			}
		});
		cancel=(Button) findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		wheel_start_time=(WheelView) findViewById(R.id.wheel_start_time);
		wheel_end_time=(WheelView) findViewById(R.id.wheel_end_time);
		time_today=(TextView) findViewById(R.id.time_today);
		time_next_day=(TextView) findViewById(R.id.time_next_day);
		initWheelView();
	}
	
	private void initWheelView() {
		wheel_start_time.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
		// Cyclic, so scrolling past 23 wraps round to 0.
		wheel_start_time.setCyclic(true);
		wheel_start_time.addScrollingListener(scrollListener);
		// The stored string is parsed into the wheel index. The defaults are 22 for the start and
		// 8 for the end.
		String end_start_s = PreferManagerUtil.getPreferString("is_accept_message_start_time", "22");
		wheel_start_time.setCurrentItem(Integer.valueOf(end_start_s));
		wheel_end_time.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
		wheel_end_time.setCyclic(true);
		wheel_end_time.addScrollingListener(scrollListener);
		String end_time_s = PreferManagerUtil.getPreferString("is_accept_message_end_time", "8");
		wheel_end_time.setCurrentItem(Integer.valueOf(end_time_s));
		  // Reads the indices back so the fields and labels match the wheels. With the defaults,
		  // the labels read "每日22:00" and "次日8:00".
		  startTime=wheel_start_time.getCurrentItem();
		  endTime=wheel_end_time.getCurrentItem();
		  time_today.setText("每日"+startTime+":00");
		  time_next_day.setText("次日"+endTime+":00");
		  
	}
	
	
	

    /**
     * As a field initializer, this runs after super() but before the constructor calls init(), so
     * it already exists when both wheels register it. Both wheels share this one instance.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
		
		}
		
		public void onScrollingFinished(WheelView wheel) {
		      // Reads both wheels, whichever one stopped scrolling, so both fields and labels stay
		      // in step.
		      startTime=wheel_start_time.getCurrentItem();
			  endTime=wheel_end_time.getCurrentItem();
			  time_today.setText("每日"+startTime+":00");
			  time_next_day.setText("次日"+endTime+":00");
		}
	};

    
    public OnItemOKDate getOnItemOKDateLister() {
		return onItemOKDateLister;
	}

	/**
	 * Must be set before OK is pressed, because the click handler calls this listener directly.
	 */
	public void setOnItemOKDateLister(
			OnItemOKDate onItemOKDateLister) {
		this.onItemOKDateLister = onItemOKDateLister;
	}
	//接口-点击OK回调
	public interface OnItemOKDate{
		public void onItemOKDate(String start_paramVal1, String end_paramVal1);
	}

}
