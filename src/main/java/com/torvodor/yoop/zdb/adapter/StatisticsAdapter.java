/*
 * Shows statistics entries as a label and a value per row, recycling rows through a holder kept in
 * the view tag. The business type passed to the constructor decides the value format. Type 1 sends
 * the Double through CodeUtil.formatNum, and every other type cuts it to an int.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.model.StatisticsInfo;
import com.torvodor.yoop.zdb.util.CodeUtil;

import java.util.ArrayList;

public class StatisticsAdapter extends BaseAdapter{

	ArrayList<StatisticsInfo> _alisInfos;
	Context _cxt;
	/**
	 * The constructor always overwrites the -1 default, and only the value 1 selects the formatted
	 * branch.
	 */
	private int businessType = -1;
	public StatisticsAdapter(Context c,ArrayList<StatisticsInfo> al,int type)
	{
		_cxt = c;
		_alisInfos = al;
		businessType =type;
	}
	
	@Override
	public int getCount() 
	{
		return _alisInfos.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return _alisInfos.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		HoldView hv;
		if(convertView == null)
		{
			convertView = LayoutInflater.from(_cxt).inflate(R.layout.item_act_statistics, null);
			
			hv = new HoldView();
			hv.txt_data = (TextView)convertView.findViewById(R.id.item_act_stc_txt_data);
			hv.txt_value = (TextView)convertView.findViewById(R.id.item_act_stc_txt_value);
			
			convertView.setTag(hv);
			
		}else{
			hv = (HoldView) convertView.getTag();
		}
		
		StatisticsInfo info = _alisInfos.get(position);
		if(_alisInfos != null)
		{
			String data = info.getxWord();
			if(businessType ==1)
			{
				Double value = info.getValue();
				hv.txt_data.setText(data);
				hv.txt_value.setText(CodeUtil.formatNum(value));
			}else
			{
				// intValue drops the fraction toward zero, so 12.9 shows as 12 and -3.7 as -3. A
				// null value throws here.
				int value = info.getValue().intValue();
				hv.txt_data.setText(data);
				hv.txt_value.setText(value+"");
			}
		}
		
		
		
		return convertView;
	}

	class HoldView{
		
		TextView txt_data;
		TextView txt_value;
	}
}
