/*
 * Shows a paged list of WeChat members and their total count. A single request object carries eid,
 * user id, page size, sort field and sort direction across all calls. query(pageNo) sets the page
 * and sends the request; on success page 1 replaces the member list and later pages append to it,
 * then total and the adapter are refreshed. Scrolling to the last row requests the next page, and
 * clicking a sort header restarts at page 1.
 */
package com.torvodor.yoop.zdb.wsc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.proto.YoopResponse;
import com.torvodor.micromall.wsc.common.request.QueryWscMemberListRequest;
import com.torvodor.micromall.wsc.common.response.QueryWscMemberListResponse;
import com.torvodor.micromall.wsc.common.response.QueryWscMemberListResponse.WscMemberDto;
import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信会员：按关注时间（1）或订单总额（2）排序，点列名切换排序，滑到底加载下一页（querywscmeberlist）
 */
public class WscMenberActivity extends BaseActivity {

	/**
	 * This value serves both as the page size sent to the server and in the scroll check that
	 * tells whether every requested page has arrived.
	 */
	private static final int PAGE_SIZE = 20;

	@ViewInject(R.id.wsc_follow_number)
	private TextView wsc_follow_number;
	@ViewInject(R.id.wsc_menber_goods_list)
	private ListView wsc_menber_goods_list;

	private QueryWscMemberListRequest request = new QueryWscMemberListRequest();
	private List<WscMemberDto> menbers = new ArrayList<WscMemberDto>();
	private MenberAdapter adapter = new MenberAdapter();
	/**
	 * Holds the total from the last successful response. It is 0 before the first response, which
	 * keeps the scroll listener from paging.
	 */
	private int total;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wsc_act_menber);
		ViewUtils.inject(this);
		Base.getInstance().initHeadView(this, "微信会员", false, true);
		wsc_menber_goods_list.setAdapter(adapter);
		wsc_menber_goods_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int count) {
				// More rows load only when the last row is visible, fewer members than total are
				// held, and every requested page has arrived: after page 2 at 20 per page, 40
				// members must be present. query sets pageNo before sending, so while a request is
				// in flight pageNo * 20 exceeds the size, and repeated onScroll calls do not send
				// duplicates.
				if (count > 0 && first + visible == count && menbers.size() < total && request.getPageNo() * PAGE_SIZE == menbers.size()) {
					query(request.getPageNo() + 1);
				}
			}
		});
		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());
		request.setPageSize(PAGE_SIZE);
		// The initial order is field 1, the one the follow-date header selects, newest first.
		request.setOrderBy(1);
		request.setSortType("desc");
		query(1);
	}

	/** 再点同一列时升降序互换 */
	@OnClick({ R.id.wsc_follow_date, R.id.wsc_order_value })
	private void onSort(View v) {
		// wsc_order_value sorts by 2; the follow-date header sorts by 1.
		int orderBy = v.getId() == R.id.wsc_order_value ? 2 : 1;
		// Clicking the column that is already descending switches to asc. A different column, or
		// one already ascending, goes back to desc.
		request.setSortType(orderBy == request.getOrderBy() && "desc".equals(request.getSortType()) ? "asc" : "desc");
		request.setOrderBy(orderBy);
		query(1);
	}

	private void query(final int pageNo) {
		// The page is set before sending so the scroll check immediately sees it as requested.
		request.setPageNo(pageNo);
		RPCEngine.getInstance().sendRPCRequest(this, request, new RPCEngine.YoopResponseListener() {
			@Override
			public void onResponse(YoopResponse response) {
				if (!response.isSuccess()) {
					// The page number is rolled back only if no newer query has changed it. If
					// page 3 fails with 40 members held, pageNo returns to 2, 2 * 20 equals 40
					// again, and scrolling retries page 3. Page 1 is never rolled back.
					if (pageNo > 1 && request.getPageNo() == pageNo) {
						request.setPageNo(pageNo - 1);
					}
					ToastShow.showToast(WscMenberActivity.this, response.getMessage(), 2000);
					return;
				}
				QueryWscMemberListResponse page = (QueryWscMemberListResponse) response;
				// Page 1 clears the list so that re-sorting replaces the rows instead of appending
				// to them.
				if (pageNo == 1) {
					menbers.clear();
				}
				menbers.addAll(page.getRows());
				// total is refreshed on every page and displayed as the follower count.
				total = page.getTotal();
				wsc_follow_number.setText(String.valueOf(total));
				adapter.notifyDataSetChanged();
			}
		}, ShopRemoteService.instance().getWscServiceUrl());
	}

	class MenberAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return menbers.size();
		}

		@Override
		public WscMemberDto getItem(int position) {
			return menbers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A row is inflated only when there is no recycled view. Its fields are looked up
				// again on every call.
				convertView = LayoutInflater.from(WscMenberActivity.this).inflate(R.layout.wsc_item_menber, null);
			}
			WscMemberDto menber = getItem(position);
			((TextView) convertView.findViewById(R.id.wsc_account)).setText(menber.getWxnum());
			((TextView) convertView.findViewById(R.id.wsc_menber_phone_number)).setText(menber.getMoblie());
			((TextView) convertView.findViewById(R.id.wsc_menber_order_value)).setText(CodeUtil.formatNum(menber.getOrderValue()));
			((TextView) convertView.findViewById(R.id.wsc_menber_follow_date)).setText(menber.getRegDate());
			return convertView;
		}
	}
}
