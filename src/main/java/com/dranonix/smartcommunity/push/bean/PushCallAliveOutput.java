/*
 * Response for the call-alive check, where BaseBean wraps a CallAliveBean. That bean's flag
 * reports whether the call is still active, and its other fields carry the SIP domain, port and
 * account plus community and person identifiers. The fields have no setters, so they can only be
 * filled when the response is parsed.
 */
package com.dranonix.smartcommunity.push.bean;

import com.dranonix.commonlib.bean.BaseBean;

/**
 * 说明：检查门口机呼叫是否有效 响应输出参数bean：呼叫是否仍在振铃，以及接听所用的 SIP 账号
 */
public class PushCallAliveOutput extends BaseBean<PushCallAliveOutput.CallAliveBean> {

    public static class CallAliveBean {
        private boolean alive;
        private String domain;
        /**
         * The port is an int here, while PushExtParamBean.BusinessParametersBean keeps its port as
         * a String, so copying one into the other needs a conversion.
         */
        private int port;
        private String userName;
        private String password;
        private String communityId;
        private String personId;

        public boolean isAlive() {
            return alive;
        }

        public String getDomain() {
            return domain;
        }

        public int getPort() {
            return port;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getPersonId() {
            return personId;
        }
    }
}
