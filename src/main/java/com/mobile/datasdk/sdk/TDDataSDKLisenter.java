package com.mobile.datasdk.sdk;

import org.json.JSONObject;

public interface TDDataSDKLisenter {

    interface listener {

        void onSuccess(String json);

        void onFailed(int errorcodes);
    }

    interface ListenerEx extends listener{

        void onFailed(int errorcode, String json);
    }

    interface signReadListener {
        void onSuccess(int value);

        void onFailed(int errorcode);
    }

    interface loginListener {
        void onSuccess(String json);

        void onFailed(String json);
    }

    interface AliClientListener {
        void onSuccess();

        void onFailed(String json);
    }

    interface PtGetItemByIdExListener {
        /**
         * @param jsonobject
         *            成功返回: 包括key: total(总的个数), item(总个数十value，数组的JSONArray，JSONArray包括
         *            key: param(总共10个参数):: <br>
         *            __id_string(区域ID,id参数就是这个), domain_id_string(域ID), type_byte(int:
         *            {1:摄像机, 2:用户, 3:角色, 4:区域, 5:电子地图}), alias_string(别名，显示名),
         *            parent_id_string(父ID),parent_alias_string(父别名), rank_byte(目录级别),
         *            have_childs_byte(是否有子目录，int,0没有下级目录,1有下级目录), 如果是摄像机有下面几个值:
         *            camera_id_string(摄像机ID), stream_type_byte(码流类型,int)}), data_channel_byte,
         *            gps_x_long,gps_y_long, gis_id_string
         */
        void onSuccess(JSONObject jsonobject);

        void onFailed();
    }


    interface GetRecTemplateListener {
        /**
         * @param jsonobject 成功返回的模板信息
         */
        void onSuccess(String jsonobject);

        void onFailed(int code);
    }
}
