/*
 * Static helpers for an SDK client that keep small settings in private SharedPreferences files: a
 * TLS flag, a web domain, the current UUID and a SIP server list stored as Gson JSON. They also
 * map the default locale to a numeric language code, validate device ids, parse colon-separated
 * ability strings and turn date text into epoch milliseconds. Each setting's getter and setter use
 * the same string as both the preferences file name and the key, so the two must stay in step.
 * Setters return quietly on a null Context, but the getters other than whetherNeedMd5 call the
 * Context directly.
 */
package com.mobile.opensdk.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobile.opensdk.bean.TDAreaConfig;
import com.mobile.opensdk.bean.TDSipInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;



public class TDCommon {
    public static final String OPEN_SDK_VERSION = "1.0.0";

    /**
     * Created on the first getInstance call and kept for the life of the process; only
     * getCurAppLuaType needs the instance.
     */
    private static TDCommon uniqueInstance;

    public static final String OPEN_SDK_USER = "p2puser";
    public static final String OPEN_SDK_PWD = "p2ppasswd";

    public static final String CHECK_VAILD_APPKEY ="/opensdk/token" ;

    public static final String CHECK_VAILD_TOKEN = "/opensdk/checkToken";


    public static final String GET_AREA_CONFIG = "/opensdk/getServer";
    public static final String CHECK_DEVICE_WHITELIST_AUTH = "/opensdk/checkDeviceInvalid";


     public static final String PUBLIC_DOMAIN =  "auth.example";
     public static final String PUBLIC_PORT =  "8080";

    private List<TDAreaConfig> areaConfigs = new ArrayList<TDAreaConfig>();

    /**
     * Synchronized so that two threads making the first call together cannot each build a separate
     * instance.
     */
    public static synchronized TDCommon getInstance() {

        if (uniqueInstance == null) {

            uniqueInstance = new TDCommon();
        }

        return uniqueInstance;
    }

    private int sipServerArea = 0;

    public static int getLocalTLSConfig(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("AREA_TLS_ENABLE", Context.MODE_PRIVATE);
        // A missing key reads as -1 and is then turned into 1, so TLS counts as enabled until a
        // value is saved; a saved -1 also comes back as 1.
        int enable = sharedPreferences.getInt("AREA_TLS_ENABLE",-1);
        if (enable == -1) enable = 1;
        return enable;
    }

    public static void setLocalTLSConfig(Context context,int enable){
        if (context == null)return;
        SharedPreferences.Editor editor =  context.getSharedPreferences("AREA_TLS_ENABLE",Context.MODE_PRIVATE).edit();
        editor.putInt("AREA_TLS_ENABLE",enable).apply();
    }
    public static String getWebDomain(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("TD_WEB_DOMAIN", Context.MODE_PRIVATE);
        // Returns an empty string, not null, when no domain has been saved.
        return sharedPreferences.getString("TD_WEB_DOMAIN","");
    }

    public static void setWebDomain(Context context,String webDomain){
        if (context == null)return;
        SharedPreferences.Editor editor =  context.getSharedPreferences("TD_WEB_DOMAIN",Context.MODE_PRIVATE).edit();
        editor.putString("TD_WEB_DOMAIN",webDomain).apply();
    }

    public static String getCurUUID(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("TD_CUR_UUID", Context.MODE_PRIVATE);
        return sharedPreferences.getString("TD_CUR_UUID","");
    }
    public static void setCurUUID(Context context,String uuid){
        if (context == null)return;
        SharedPreferences.Editor editor =  context.getSharedPreferences("TD_CUR_UUID",Context.MODE_PRIVATE).edit();
        editor.putString("TD_CUR_UUID",uuid).apply();
    }
    public static void setSipConfigs(Context context,List<TDSipInfo> sipInfos){
        // A null or empty list writes nothing and leaves any earlier list in place, so this method
        // cannot clear the stored servers.
        if (sipInfos != null && sipInfos.size() > 0){
            if (context == null)return;
            SharedPreferences.Editor editor =  context.getSharedPreferences("TD_SIP_SERVER_LIST",Context.MODE_PRIVATE).edit();
            Gson gson = new Gson();
            String json = gson.toJson(sipInfos);
            editor.putString("TD_SIP_SERVER_LIST",json).apply();
        }
    }
    /**
     * Returns null rather than an empty list when nothing has been saved, so callers must check
     * before iterating.
     */
    public static List<TDSipInfo> getSipList(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("TD_SIP_SERVER_LIST", Context.MODE_PRIVATE);
        String json = sharedPreferences.getString("TD_SIP_SERVER_LIST","");
        List<TDSipInfo> sipInfos = null;
        if (!"".equals(json)){
            Gson gson =  new Gson();
            sipInfos = gson.fromJson(json,new TypeToken<List<TDSipInfo>>(){}.getType());
        }
        return sipInfos;
    }

    public static final int LUA_CN = 1;
    public static final int LUA_CN_F = 2;
    public static final int LUA_EN = 3;
    public static final int LUA_IR = 4;
    public static final int LUA_IT = 5;
    public static final int LUA_KR = 6;
    public static final int LUA_NL = 7;
    public static final int LUA_RU = 8;
    public static final int LUA_TR = 9;
    public static final int LUA_AE = 10;
    public int getCurAppLuaType() {
        Locale locale = Locale.getDefault();
        // Any Chinese locale except Taiwan counts as simplified; for example zh_HK returns LUA_CN.
        // Languages not listed fall through to LUA_EN.
        if (locale.getLanguage().equals("zh") && !locale.getCountry().equals("TW")) {
            return LUA_CN;
        } else if (locale.getLanguage().equals("zh") && locale.getCountry().equals("TW")) {
            return LUA_CN_F;
        } else if (locale.getLanguage().equals("en")) {
            return LUA_EN;
        } else if (locale.getLanguage().equals("fa")) {
            return LUA_IR;
        } else if (locale.getLanguage().equals("it")) {
            return LUA_IT;
        } else if (locale.getLanguage().equals("ko")) {
            return LUA_KR;
        } else if (locale.getLanguage().equals("nl")) {
            return LUA_NL;
        } else if (locale.getLanguage().equals("ru")) {
            return LUA_RU;
        } else if (locale.getLanguage().equals("tr")) {
            return LUA_TR;
        } else if (locale.getLanguage().equals("ar")) {
            return LUA_AE;
        } else {
            return LUA_EN;
        }
    }




    /**
     * Accepts only strings of exactly 22 ASCII digits: 21 digits fails the length check, and
     * letters or spaces fail the pattern.
     */
    public static boolean checkDeviceId(String deviceId) {
        if (null == deviceId || "".equals(deviceId)) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[0-9]+$");
        Matcher matcher = pattern.matcher(deviceId);
        if (!matcher.matches()){
            return false;
        }else if (deviceId.length() != 22){
            return false;
        }else {
            return true;
        }
    }

    public static boolean whetherNeedMd5(Context context,String resetIdName){
        if (null == context) return false;
        SharedPreferences pref = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
        // Keys are built by prefixing resetIdName to a fixed suffix, so the same prefix must be
        // used wherever these values are written.
        String product_id = pref.getString(resetIdName+"device_product_id","");
        String ablility = pref.getString(resetIdName+"device_ability", "");
        int[] ablitys = getAbility(ablility);
        // The default "1:1:0:0" has only four fields, so a device with no stored ability always
        // gets false here.
        if (ablitys.length >= 6 && ablitys[5]==1){
            return true;
        }else {
            return false;
        }
    }


    public static String createUUIDString(){
        UUID uuid=UUID.randomUUID();
        String str = uuid.toString();
        // Removing the four hyphens from the standard UUID text leaves 32 hex characters.
        return str.replaceAll("-", "");
    }


    /**
     * Unlike getAblity, short input is not padded. Any field that is not an integer, including one
     * with inner spaces such as "1: 1", makes Integer.valueOf throw NumberFormatException.
     */
    private static int[] getAbility(String ability) {
        String defaultAbility = "1:1:0:0";
        int[] abilityInt = null;
        if ((null == ability) || "".equals(ability)) {
            ability = defaultAbility;
        }

        ability = ability.trim();
        String[] abilityList = ability.split(":");
        abilityInt = new int[abilityList.length];

        for (int i = 0; i < abilityList.length; i++) {
            abilityInt[i] = Integer.valueOf(abilityList[i]);

        }
        return abilityInt;
    }
    public static long dateToStamp(String timeData) {
        // The pattern is parsed in the device's default time zone, so the same text gives
        // different milliseconds on devices in different zones; SimpleDateFormat is lenient by
        // default, so out-of-range fields roll over instead of failing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(timeData);
        } catch (ParseException e) {
            // Turns the checked parse error into an unchecked one, keeping the original exception
            // as the cause.
            throw new IllegalArgumentException("Unparseable date: " + timeData, e);
        }

        return date.getTime();
    }

    /**
     * Returns the numeric fields of a colon-separated ability string. Null or empty input uses the
     * default "1:1:0:0".
     */
    public static int[] getAblity(String ablility) {
        String defaultAblility = "1:1:0:0";
        int[] ablilityInt = null;
        String[] defaultAblilityArray = defaultAblility.split(":");
        int arrayLength = defaultAblilityArray.length;
        if ((null == ablility) || "".equals(ablility)) {
            ablility = defaultAblility;
        }

        ablility = ablility.trim();
        // Too short: fill up with the tail of the default ability string
        if (ablility.length() < arrayLength * 2 - 1) {
            // Anything shorter than 7 characters takes the rest of the default from the same
            // position: "1:1" gets ":0:0" and becomes "1:1:0:0", and "1" becomes "1:1:0:0".
            ablility += defaultAblility.substring(ablility.length());
        }
        String[] ablilityList = ablility.split(":");
        ablilityInt = new int[ablilityList.length];
        for (int i = 0; i < ablilityList.length; i++) {
            // A non-numeric field throws NumberFormatException to the caller; nothing here catches
            // it.
            ablilityInt[i] = Integer.valueOf(ablilityList[i]);
        }
        return ablilityInt;
    }
}
