/*
 * Lists stored messages, one row per MessageInfo, and lets the user delete one. getView shows an
 * unread dot based on the message status, the time, the text, and a type icon and label through
 * setTypeUI, and wires the delete icon to deleteMessage. A delete asks for confirmation through
 * ChooseDialog and removes the record through MessageService. It then recounts unread messages for
 * the current user to update BottomBar, drops the row locally and notifies the optional
 * RefreshMessageDataListener. setData either replaces the list on page 0 or appends a later page.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.dialog.ChooseDialog;
import com.torvodor.yoop.zdb.message.client.RefreshMessageDataListener;
import com.torvodor.yoop.zdb.message.sqlite.MessageInfo;
import com.torvodor.yoop.zdb.message.sqlite.MessageService;
import com.torvodor.yoop.zdb.ui.BottomBar;
import com.torvodor.yoop.zdb.ui.ToastShow;

import java.util.List;

/**
 * 消息适配器
 */
public class MessageAdapter extends BaseAdapter {
	private Context _context;
	private List<MessageInfo> _msgList = null;
	/**
	 * One MessageService per adapter, built from the constructor's context and used both for
	 * deleting and for the unread count.
	 */
	private MessageService _ms = null;
	private RefreshMessageDataListener _listener;

	public MessageAdapter(Context c, List<MessageInfo> msgList,RefreshMessageDataListener listener) {
		_context = c;
		_msgList = msgList;
		_ms = new MessageService(_context);
		_listener=listener;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so an adapter created before any data arrives shows no
		// rows.
		return _msgList == null ? 0 : _msgList.size();
	}

	@Override
	public Object getItem(int pos) {
		return _msgList.get(pos);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemView tag = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.frm_message_lv_row, null);
			tag = new ContactItemView();
			tag.img_type = (ImageView) convertView.findViewById(R.id.iv_type);// 消息图标
			tag.img_dot = (ImageView) convertView.findViewById(R.id.iv_warn_dot);// 警告图片(未读)
			tag.text_subTypeName=(TextView) convertView.findViewById(R.id.tv_subTypeName);
			tag.Text_opTime = (TextView) convertView.findViewById(R.id.tv_createTime);// 发送时间
			tag.Text_context = (TextView) convertView.findViewById(R.id.tv_content);// 发送内容
			tag.img_delete= (ImageView) convertView.findViewById(R.id.tv_del);// 删除图标
			convertView.setTag(tag);
		} else {
			tag = (ContactItemView) convertView.getTag();
		}
		final MessageInfo info = _msgList.get(position);
		if (info != null) {
			// Status 0 shows the unread dot and 1 hides it; any other value leaves the visibility
			// the recycled row already had.
			if(info.getMsstatus()==0){
				tag.img_dot.setVisibility(View.VISIBLE);
			}else if(info.getMsstatus()==1){
				tag.img_dot.setVisibility(View.GONE);
			}
			tag.Text_opTime.setText(info.getOpTime());
			tag.Text_context.setText(info.getMstext());
			tag.img_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteMessage(info.getMsid());
				}
			});
			setTypeUI(info.getMsgtype(),tag.text_subTypeName,tag.img_type);
		}
		return convertView;
	}

	
	/**
	 * 设置消息图标和下面内容
	 */
	private void setTypeUI(int mstype, TextView tv_subTypeName, ImageView iv_type) {

		// Type 0 gets the order icon and label, type 1 the notice icon and label; other types
		// leave the recycled row's icon and label unchanged.
		switch (mstype) {
		case 0:
			iv_type.setImageResource(R.drawable.ic_notification_order);
			tv_subTypeName.setText("单据消息");
			break;
		case 1:
			iv_type.setImageResource(R.drawable.ic_notification);
			tv_subTypeName.setText("公告消息");
			break;

		default:
			break;
		}
	}

	class ContactItemView {
		public ImageView img_type;// 消息类型图片
		public ImageView img_dot;// 警告标志
		public ImageView img_delete;// 删除
		public TextView text_subTypeName;
		public TextView Text_opTime;// 发送时间
		public TextView Text_context;// 发送内容
	}
	
	/**
	 * 删除消息
	 */
	private void deleteMessage(final int msid){
		ChooseDialog cd=new ChooseDialog(_context,"您确定要删除吗？");
		cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
			@Override
			public void onClickChoose(int reuslt) {
				if(reuslt==0){ //确定按钮
					boolean b=_ms.deleteMessageInfo(msid);
					if(!b){
						ToastShow.showToast(_context, "删除消息失败!",1000);
					}else{
						// The unread count is scoped to the key eid@userId; for example, eid 12
						// and userId 5 give "12@5".
						String msUser = Session.getInstance().getUser().getEid()+"@"+Session.getInstance().getUser().getUserId();// 显示消息属于哪一家商家
						int qty=_ms.getUnreadMessageInfoCount(msUser);
						BottomBar.setMsgnum(qty);
						// Drops entries whose msid equals the deleted one from the shown list
						// before notifying, so the row disappears without a reload; the listener
						// is called afterwards for any outside refresh.
						if(_msgList.size()>0){
							for(int i=0;i<_msgList.size();i++){
								if(msid==_msgList.get(i).getMsid()){
									_msgList.remove(i);
								}
							}
						}
						notifyDataSetChanged();
						if(_listener!=null){
							_listener.refreshData();
						}
					}
				}				
			}
		});
		cd.show();
	}

	/**
	 * 设置新数据
	 * @param newItems
	 * @param pageno
	 */
	public void setData(List newItems, int pageno) {
		// Page 0 replaces the list object and later pages append to the current one. Nothing is
		// notified here, so callers call notifyDataSetChanged afterwards; for example,
		// setData(first, 0) then setData(next, 1) shows both pages in order.
		if (pageno == 0) {
			_msgList = newItems;
		} else {
			_msgList.addAll(newItems);
		}
	}
}
