/*
 * Empty model that satisfies the assign list activity's contract and holds no state.
 */
package com.dranonix.smartcommunity.workorder.business.assignlist.model;

import com.dranonix.smartcommunity.workorder.business.assignlist.contract.WOAssignListContract;

public class WOAssignListModel implements WOAssignListContract.Model {
}
