/*
 * Response type whose BaseBean payload is a plain Object, with no typed fields.
 */
package com.dranonix.smartcommunity.eventreport.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

public class RECommentWorkOrder extends BaseBean<Object> {
}
