package com.torvodor.yoop.zdb.util;

public class OrderStatusUtil {
	
	/**
	 * 获取订单状态
	 * 
	 * 定义如下 0. 待审核 1. 已审核 2. 审核未通过 3. 已发货 4. 已取消 5. 已收货 6. 已完成 9. 已删除
	 * 
	 * @param agentStatus
	 * @return 正常状态，可判断 代理订单状态：-1 未定义订单状态 0 待审核 1.已审核 2.审核未通过 3.已发货 4.已取消 6.已完成 9.已删除
	 * 
	 */
	public String getAgentStatus(int agentStatus) {
		String status = "";
		// Codes outside the listed cases, and -1, give an empty string.
		switch (agentStatus) {
		case -1:
			status = "";
			break;
		case 0:
			status = "待审核";
			break;
		case 1:
			status = "已审核";
			break;
		case 2:
			status = "审核未通过";
			break;
		case 3:
			status = "已发货";
			break;
		case 4:
			status = "已取消";
			break;
		case 5:
			status = "已收货";
			break;
		case 6:
			status = "已完成";
			break;
		case 9:
			status = "已删除";
			break;
		default:
			break;
		}
		return status;
	}

}
