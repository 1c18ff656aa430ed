/*
 * Response type for the login query: a BaseBean whose content is an HMQueryLoginOutputContentBean.
 */
package com.dranonix.commonlib.user.bean;

import com.dranonix.commonlib.bean.BaseBean;


public class HMQueryLoginOutputBean extends BaseBean<HMQueryLoginOutputContentBean> {
}
