package com.mobile.common.po;

public class Client_PTZ_Command {
    /** CMD值 */
    public int cmd;
    /** 参数值 */
    public int param;
    /** 速度 */
    public int speed;
    /** 透传数据 */
    public String userData;
}
