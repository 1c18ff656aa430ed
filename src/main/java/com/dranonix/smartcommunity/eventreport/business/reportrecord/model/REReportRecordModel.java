/*
 * Empty model for the report record screen; it adds nothing to its contract.
 */
package com.dranonix.smartcommunity.eventreport.business.reportrecord.model;

import com.dranonix.smartcommunity.eventreport.business.reportrecord.contract.REReportRecordContract;

public class REReportRecordModel implements REReportRecordContract.Model {

}
