/*
 * Empty model for the notice list screen, with no state or calls.
 */
package com.dranonix.smartcommunity.home.business.noticelist.model;

import com.dranonix.smartcommunity.home.business.noticelist.contract.NoticeListContract;

public class NoticeListModel implements NoticeListContract.Model {
}
