/*
 * Collects the SDK's enumerations. Each constant pairs a descriptive name with the integer code
 * that getValue returns. Codes are set by each constant's constructor. The public setName and
 * setValue methods change them on the shared enum singleton, so a change is seen by every caller
 * for the rest of the process. TDAbilityIndex values decide how TDDeviceAuth.setStrAblity reads
 * the ability string.
 */
package com.mobile.opensdk.bean;

/**
 * 定义枚举类
 */
public class TDEnumeration {

    /**
     * Codes run 0 to 3. Look them up through getValue rather than ordinal, since the two only
     * coincide while the constants keep this order.
     */
    public enum DevType{
        UnKnownType("UnKnown Type",0),
        IpCamera("Ip Camera",1),
        NetVideoServer("Net Video Server",2),
        SmartCamera("Smart Camera", 3);
        private String name;
        private int value;
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public int getValue() {
            return value;
        }
        /**
         * Mutates the constant itself, which every reference to this enum shares, so a changed
         * code applies to all later lookups.
         */
        public void setValue(int value) {
            this.value = value;
        }
        DevType(String name, int value){
            this.name = name;
            this.value = value;
        }

    }
    
    public enum ConnType{
    	  	P2P("P2P",0),    	
    	  	DDNS("DDNS", 1),
    	  	ALI("ALI",2),
    	  	MS("MS",3);    	
	        private String name;
	        private int value;
	        public String getName() {
	            return name;
	        }
	        public void setName(String name) {
	            this.name = name;
	        }
	        public int getValue() {
	            return value;
	        }
	        public void setValue(int value) {
	            this.value = value;
	        }
	        ConnType(String name, int value){
	            this.name = name;
	            this.value = value;
	        }
    }
    
    /**
     * Each value is a zero-based position in the colon-separated ability string parsed by
     * TDDeviceAuth.setStrAblity. Position 8 has no constant, so that field is skipped, and the SD
     * card format flag sits at 9.
     */
    public enum TDAbilityIndex{
        TD_ABILITY_VC_INDEX("是否支持合成通道",0),
        TD_ABILITY_TALK_INDEX("是否支持对讲",1),
        TD_ABILITY_AUTHORITY_INDEX("是否支持获取权限",2),
        TD_ABILITY_TALK_FRONT_INDEX("是否支持获取前端对讲",3),
        TD_ABILITY_PLAYBACK_ONEHOLE_INDEX("是否支持单洞回放",4),
        TD_ABILITY_LOGIN_ECRYPT_INDEX("是否支持登录加密",5),
        TD_ABILITY_TALK_SAMPLE_INDEX("是否支持获取对讲采样率",6),
        TD_ABILITY_NEW_ABILITY_INDEX("是否支持新的能力级获取",7),
        TD_ABILITY_WIFI_SDCARD_INDEX("是否支持WIFI相机格式化存储卡",9);

        private String name;
        private int value;
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public int getValue() {
            return value;
        }
        public void setValue(int value) {
            // Changing a value here moves which string position feeds the matching TDDeviceAuth
            // flag.
            this.value = value;
        }
        TDAbilityIndex(String name, int value){
            this.name = name;
            this.value = value;
        }
    }


    /**
     * Codes are not contiguous: 0 through 9, then 32 and 89. They cannot be mapped by ordinal or
     * used as array indexes without a lookup.
     */
    public enum RecordType{
        RecordAll("全部录像",0),
        RecordManual("手动录像",1),
        RecordPort("端口报警录像",2),
        RecordTime("定时录像",3),
        RecordVideoMove("移动侦测录像",4),
        RecordVideoLost("视频丢失录像",5),
        RecordVideoMoveOrAlarm("移动侦测或报警录像",6),
        RecordAudioLost("音频丢失报警",7),
        RecordVideoShade("视频遮挡报警",8),
        RecordVideoMoveAndAlarm("移动侦测与报警录像",9),
        RecordIntelligentOrAlarm("智能分析或报警录像",32),
        RecordAllAlarm("所有报警类型",89);

        private String name;
        private int value;
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public int getValue() {
            return value;
        }
        public void setValue(int value) {
            this.value = value;
        }
        RecordType(String name, int value){
            this.name = name;
            this.value = value;
        }
    }
    //录像查询方式
    public enum SearchType{
        SearchByTime("按时间查录像",0),
        SearchByDay("按天查录像",1);

        private String name;
        private int value;
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public int getValue() {
            return value;
        }
        public void setValue(int value) {
            this.value = value;
        }
        SearchType(String name, int value){
            this.name = name;
            this.value = value;
        }
    }
    //通道权限枚举
    public enum TDChannelAuthStatus{
        /**
         * Code -1 means the permission is not yet known. Test for it before treating 0 as a
         * definite denial.
         */
        TDChannelNotSetAuth("没有设置权限，正在获取中",-1),
        TDChannelNoAuth("没有权限",0),
        TDChannelHaveAuth("有权限",1);

        private String name;
        private int value;
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public int getValue() {
            return value;
        }
        public void setValue(int value) {
            this.value = value;
        }
        TDChannelAuthStatus(String name, int value){
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Codes 21 and 23 are the only two file types defined; any other code has no constant here.
     */
    public enum TDVideoType {
        TDVideoFileTypeH264("H264格式",21),
        TDVideoFileTypeH265("H265格式",23);
        private String name;
        private int value;
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public int getValue() {
            return value;
        }
        public void setValue(int value) {
            this.value = value;
        }
        TDVideoType(String name, int value){
            this.name = name;
            this.value = value;
        }
    }
}
