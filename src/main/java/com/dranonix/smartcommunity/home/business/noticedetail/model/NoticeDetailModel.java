/*
 * Empty model for the notice detail screen. It holds no state and makes no calls.
 */
package com.dranonix.smartcommunity.home.business.noticedetail.model;

import com.dranonix.smartcommunity.home.business.noticedetail.contract.NoticeDetailContract;

public class NoticeDetailModel implements NoticeDetailContract.Model {
}
