package com.dranonix.smartcommunity_remotedoor.bean;

import com.dranonix.commonlib.bean.BaseBean;

/**
 * 动态密码可开门次数响应
 */
public class DynamicCodeCountOutputBean extends BaseBean<DynamicCodeCountOutputBean.OpenDoorNumberBean> {

    public static class OpenDoorNumberBean {

        private int openDoorNumber;

        public int getOpenDoorNumber() {
            return openDoorNumber;
        }
    }
}
