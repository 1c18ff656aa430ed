/*
 * Wraps a smart-community REST API for WeijuCommand subclasses, with one protected final method
 * per endpoint. Each method builds a URL from BASE_URL plus a resource path and appends the access
 * token as a query parameter. It adds optional query or body fields only when they differ from a
 * sentinel (zero, null or empty), then hands the request and the expected response class to
 * HttpRequest. An anonymous CommandResultCallback forwards failure or success to the caller's
 * callback whenever that callback is not null. Only requestAccessToken changes state, by storing
 * the returned token through setAccessToken; every other method takes the token as an argument
 * instead of reading it.
 */
package com.cynonex.weiju.api;

import android.content.Context;
import android.text.TextUtils;

import com.cynonex.weiju.WeijuCommand;
import com.cynonex.weiju.callback.CommandCallback;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.CommandError;
import com.cynonex.weiju.info.Info;
import com.cynonex.weiju.info.QiuniutTokenInfo;
import com.cynonex.weiju.info.TokenInfo;
import com.cynonex.weiju.info.apartment.ApartmentInfo;
import com.cynonex.weiju.info.apartment.ApartmentInfoList;
import com.cynonex.weiju.info.appliance.ACStatusInfo;
import com.cynonex.weiju.info.appliance.ApplianceInfo;
import com.cynonex.weiju.info.appliance.ApplianceInfoList;
import com.cynonex.weiju.info.appliance.ApplianceStatusInfo;
import com.cynonex.weiju.info.bluetooth.CreateUnlockBluetoothInfo;
import com.cynonex.weiju.info.bluetooth.UnlockBluetoothInfo;
import com.cynonex.weiju.info.elevator.ElevatorInfoList;
import com.cynonex.weiju.info.elevator.ElevatorStatusInfo;
import com.cynonex.weiju.info.face.FaceInfo;
import com.cynonex.weiju.info.passwords.UnlockPasswordInfo;
import com.cynonex.weiju.info.passwords.UnlockPasswordInfoList;
import com.cynonex.weiju.info.qrcode.UnlockQrcodeInfo;
import com.cynonex.weiju.info.qrcode.UnlockQrcodeInfoList;
import com.cynonex.weiju.info.security.AlarmInfo;
import com.cynonex.weiju.info.security.AlarmInfoList;
import com.cynonex.weiju.info.security.DeployInfo;
import com.cynonex.weiju.info.security.DeployInfoList;
import com.cynonex.weiju.info.security.IPCInfoList;
import com.cynonex.weiju.info.unlock.CreateUnlockFaceWaveInfo;
import com.cynonex.weiju.info.unlock.CreateUnlockWaveInfo;
import com.cynonex.weiju.info.unlock.UnlockFaceWaveInfo;
import com.cynonex.weiju.info.unlock.UnlockInfo;
import com.cynonex.weiju.info.unlock.UnlockInfoList;
import com.cynonex.weiju.info.unlock.UnlockWaveInfo;
import com.cynonex.weiju.info.unlock.UnlockWaveInfoList;
import com.cynonex.weiju.info.voip.CallInfo;
import com.cynonex.weiju.info.voip.CallInfoList;
import com.cynonex.weiju.info.voip.MonitorInfoList;
import com.cynonex.weiju.info.voip.VoipInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

/**
 * The class is abstract, so only subclasses reach these endpoints. Every endpoint method is
 * protected and final, so subclasses can call them but cannot change how URLs and bodies are
 * built.
 */
public abstract class OpenApiCommand extends WeijuCommand {

    /**
     * Every endpoint path is appended directly to this root, so changing host, port or API version
     * here moves all requests at once. The root already ends with a slash, so each path added
     * after it starts without one.
     */
    private static final String BASE_URL = "https://open.smart-community.example:8888/V1.0/";

    /**
     * The context goes straight to WeijuCommand; this class keeps no fields of its own beyond the
     * constant root URL.
     */
    public OpenApiCommand(Context context) {
        super(context);
    }

    /**
     * 获取access_token权限令牌，成功后保存该令牌。
     *
     * @param grantType       授权类型
     * @param clientId        客户端ID
     * @param clientSecret    客户端密钥
     * @param uuid            唯一识别码
     * @param userId          用户ID
     * @param type            类型
     * @param userRemark      用户备注
     * @param commandCallback 信息反馈
     */
    protected final void requestAccessToken(Context context, String grantType, String clientId, String clientSecret, String uuid,
                                            String userId, int type, String userRemark, final CommandCallback commandCallback) {
        // This is the only request here that carries no access_token query parameter, because this
        // call is the one that obtains the token.
        final String url = BASE_URL + "users/access_token";
        // The map becomes the POST body through HttpRequest.postMap. The int type is autoboxed to
        // an Integer value, and the six keys before user_remark are always present even when their
        // values are null.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("grant_type", grantType);
        map.put("client_id", clientId);
        map.put("client_secret", clientSecret);
        map.put("uuid", uuid);
        map.put("user_id", userId);
        map.put("type", type);
        // user_remark is optional: null or an empty string leaves the key out of the body entirely
        // rather than sending an empty value. Example: userRemark "" gives a body with six keys,
        // and userRemark "front desk" gives seven.
        if (userRemark != null && !TextUtils.isEmpty(userRemark)) {
            map.put("user_remark", userRemark);
        }

        // TokenInfo is the class the response is parsed into; the success branch below receives
        // that parsed object.
        HttpRequest.postMap(context, url, map, TokenInfo.class, new CommandResultCallback<TokenInfo>() {
            @Override
            public void onFailure(CommandError error) {
                // A null commandCallback is allowed. The error then reaches no one, and this
                // request reports nothing to its caller.
                if (commandCallback != null) {
                    commandCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(TokenInfo response) {
                // The token is stored before the caller is notified, so code that runs from
                // onSuccess can already rely on the saved value. The token is also stored when
                // commandCallback is null. Only getAccess_token is read from the response, and the
                // caller receives no payload.
                setAccessToken(response.getAccess_token());
                if (commandCallback != null) {
                    commandCallback.onSuccess();
                }
            }
        });
    }

    /**
     * 查看云对讲信息
     */
    protected final void getVoipInfo(Context context, String accessToken, final InfoCallback<VoipInfo> infoCallback) {
        // This is a plain GET whose only parameter is the token. The parsed VoipInfo is passed
        // through to infoCallback unchanged.
        final String url = BASE_URL + "users/voip?access_token=" + accessToken;
        HttpRequest.get(context, url, VoipInfo.class, new CommandResultCallback<VoipInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(VoipInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 获取七牛token
     *
     * @param context
     * @param accessToken
     */
    protected final void getQiniuToken(Context context, String accessToken, final InfoCallback<QiuniutTokenInfo> infoCallback) {
        // Fetches storage credentials from users/storage. The response is parsed as
        // QiuniutTokenInfo and handed to infoCallback as is; the stored access token is not
        // touched here.
        final String url = BASE_URL + "users/storage?access_token=" + accessToken;
        HttpRequest.get(context, url, QiuniutTokenInfo.class, new CommandResultCallback<QiuniutTokenInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(QiuniutTokenInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }


    /**
     * 获取住所列表
     *
     * @param context
     * @param accessToken
     * @param cursor
     * @param count
     * @param start_time
     * @param infoCallback
     */
    protected final void listApartments(Context context, String accessToken, int cursor, Integer count, long start_time, final InfoCallback<ApartmentInfoList> infoCallback) {
        // The query string is built step by step. access_token and cursor are always present,
        // while count and start_time appear only when set. Example: cursor 0, count null and
        // start_time 0 give apartments?access_token=T&cursor=0. Cursor 20, count 10 and start_time
        // 1500 give apartments?access_token=T&cursor=20&count=10&start_time=1500.
        String url = BASE_URL + "apartments";

        url = url + "?access_token=" + accessToken;
        url = url + "&cursor=" + cursor;

        // count is a boxed Integer so that null can mean the key is not sent at all. A count of 0
        // is not null, so it is still appended as &count=0.
        if (count != null)
            url = url + "&count=" + count;

        // A start_time of 0 counts as unset and is left out, so a filter starting exactly at time
        // 0 cannot be expressed through this method.
        if (start_time != 0) {
            url = url + "&start_time=" + start_time;
        }

        // The parsed ApartmentInfoList goes to the callback unchanged. No cursor state is kept
        // between calls, so the caller supplies the cursor on every request.
        HttpRequest.get(context, url, ApartmentInfoList.class, new CommandResultCallback<ApartmentInfoList>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(ApartmentInfoList response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 按地址信息绑定住所
     *
     * @param context
     * @param accessToken
     * @param city
     * @param community
     * @param address
     * @param infoCallback
     */
    protected final void bindApartmentInfo(Context context, String accessToken, String city, String community, String address, final InfoCallback<ApartmentInfo> infoCallback) {
        // The token stays in the URL, and the three address fields travel in the POST body
        // instead.
        String url = BASE_URL + "apartments/info_bind";
        url = url + "?access_token=" + accessToken;

        // All three fields are put unconditionally, so a null argument becomes a null map value.
        // How such a value is encoded is decided inside HttpRequest.postMap.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("city", city);
        map.put("community", community);
        map.put("address", address);

        HttpRequest.postMap(context, url, map, ApartmentInfo.class, new CommandResultCallback<ApartmentInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(ApartmentInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 输入邀请码绑定小区，返回小区信息
     *
     * @param context
     * @param accessToken
     * @param encrypt_data
     * @param place
     * @param infoCallback
     */
    protected final void bindApartmentCode(Context context, String accessToken, String encrypt_data, int place, final InfoCallback<ApartmentInfo> infoCallback) {
        // Path apartments/code_bind, with the token in the query and the invitation data in the
        // body.
        String url = BASE_URL + "apartments/code_bind";
        url = url + "?access_token=" + accessToken;
        Map<String, Object> map = new HashMap<String, Object>();

        // encrypt_data is left out when it is null or empty, so the body can end up holding only
        // place, or nothing at all.
        if (encrypt_data != null && !TextUtils.isEmpty(encrypt_data)) {
            map.put("encrypt_data", encrypt_data);
        }

        // place is sent only when it is 0 or 1; any other number is left out of the body rather
        // than sent. Example: place 2 with encrypt_data "X" sends only encrypt_data, and place 1
        // with encrypt_data null sends only place.
        if (place == 0 || place == 1) {
            map.put("place", place);
        }

        HttpRequest.postMap(context, url, map, ApartmentInfo.class, new CommandResultCallback<ApartmentInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(ApartmentInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });

    }

    /**
     * 根据apartmentId删除住所
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param commandCallback
     */
    protected final void deleteApartment(Context context, String accessToken, String apartmentId, final CommandCallback commandCallback) {
        // String.format with %s inserts apartmentId as text, and a null id becomes the word null
        // in the path. The final URL is apartments/{id}?access_token=T, sent as an HTTP DELETE.
        String url = BASE_URL + "apartments/" + String.format("%s", apartmentId);
        url = url + "?access_token=" + accessToken;

        // The response is parsed into the plain Info type and then ignored. The caller learns only
        // success or failure through CommandCallback.
        HttpRequest.delete(context, url, Info.class, new CommandResultCallback<Info>() {
            @Override
            public void onFailure(CommandError error) {
                if (commandCallback != null) {
                    commandCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(Info response) {
                if (commandCallback != null) {
                    commandCallback.onSuccess();
                }
            }
        });
    }

    /**
     * 获取住所信息
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param infoCallback
     */
    protected final void getApartment(Context context, String accessToken, String apartmentId, final InfoCallback<ApartmentInfo> infoCallback) {
        // Same resource path as deleteApartment, read with GET. Here the id is concatenated
        // directly rather than through String.format, which gives the same text, including null
        // for a null id.
        String url = BASE_URL + "apartments/" + apartmentId;
        url = url + "?access_token=" + accessToken;

        HttpRequest.get(context, url, ApartmentInfo.class, new CommandResultCallback<ApartmentInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(ApartmentInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 提交开门码
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param encryptData
     * @param commandCallback
     */
    protected final void submitUnlockCode(Context context, String accessToken, String apartmentId, String encryptData, final CommandCallback commandCallback) {
        // Path apartments/{id}/unlocks/code. encrypt_data is put in the body even when it is null
        // or empty, unlike bindApartmentCode, which drops an empty value.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/code", apartmentId);
        url = url + "?access_token=" + accessToken;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("encrypt_data", encryptData);

        // Success carries no payload to the caller; Info is only the type that HttpRequest parses
        // the reply into.
        HttpRequest.postMap(context, url, map, Info.class, new CommandResultCallback<Info>() {
            @Override
            public void onFailure(CommandError error) {
                if (commandCallback != null) {
                    commandCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(Info response) {
                if (commandCallback != null) {
                    commandCallback.onSuccess();
                }
            }
        });
    }

    /**
     * 上传人脸图像信息
     *
     * @param urlList 人脸图像url列表
     * @param remark
     */
    protected final void createFaceUnlock(Context context, String accessToken, String apartmentId, String remark, long effectTime, long expiredTime, List<String> urlList, final InfoCallback<FaceInfo> infoCallback) {
        // Path apartments/{id}/unlocks/face. This POST and the PUT in createFaceUnlockInfo build
        // identical bodies for the same path and differ only in the HTTP method and the request
        // call used.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/face", apartmentId);
        url = url + "?access_token=" + accessToken;
        // This is a raw Map, so put accepts values of any type. The values used here are longs, a
        // list of strings and a string.
        Map map = new HashMap<String, Object>();
        // A time of 0 means unset and is left out. Any nonzero value, including a negative one, is
        // sent as given.
        if (effectTime != 0) {
            map.put("effect_time", effectTime);
        }
        if (expiredTime != 0) {
            map.put("expired_time", expiredTime);
        }
        // A null list leaves url_list out, but an empty list is still included and becomes an
        // empty array in the JSON.
        if (urlList != null) {
            map.put("url_list", urlList);
        }
        // TextUtils.isEmpty is true for both null and "", so either one leaves remark out.
        if (!TextUtils.isEmpty(remark)) {
            map.put("remark", remark);
        }
        // Unlike the map-based calls, this body is converted to JSON text, in which url_list
        // becomes a JSON array. Example: urlList [a, b], remark "r" and both times 0 give
        // {"url_list":["a","b"],"remark":"r"}. Key order follows HashMap iteration and is not
        // fixed.
        JSONObject jsonObject = JSONObject.fromObject(map);

        HttpRequest.postJson(context, url, jsonObject.toString(), FaceInfo.class, new CommandResultCallback<FaceInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(FaceInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 更新人脸图像信息
     *
     * @param urlList 人脸图像url列表
     * @param remark
     */
    protected final void createFaceUnlockInfo(Context context, String accessToken, String apartmentId, String remark, long effectTime, long expiredTime, List<String> urlList, final InfoCallback<FaceInfo> infoCallback) {
        // Sends a PUT to the same face path that createFaceUnlock POSTs to. The body rules below
        // are identical to that method's, so any change to the keys needs to be made in both
        // methods to keep them in step.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/face", apartmentId);
        url = url + "?access_token=" + accessToken;
        Map map = new HashMap<String, Object>();
        // Fields left at 0, null or empty are absent from the PUT body, so this method has no way
        // to send an explicit zero time or an empty remark.
        if (effectTime != 0) {
            map.put("effect_time", effectTime);
        }
        if (expiredTime != 0) {
            map.put("expired_time", expiredTime);
        }
        if (urlList != null) {
            map.put("url_list", urlList);
        }
        if (!TextUtils.isEmpty(remark)) {
            map.put("remark", remark);
        }
        // This is the same JSON conversion as in createFaceUnlock; here the resulting text goes to
        // putJson.
        JSONObject jsonObject = JSONObject.fromObject(map);

        HttpRequest.putJson(context, url, jsonObject.toString(), FaceInfo.class, new CommandResultCallback<FaceInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(FaceInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 创建人脸开门波次
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param effectTime
     * @param expiredTime
     * @param infoCallback
     */
    protected final void createFaceUnlockWave(Context context, String accessToken, String apartmentId, long effectTime, long expiredTime, final InfoCallback<CreateUnlockFaceWaveInfo> infoCallback) {
        // Path apartments/{id}/unlocks/face/wave. Only the two time bounds can be set, and with
        // both at 0 the POST body is an empty map.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/face/wave", apartmentId);
        url = url + "?access_token=" + accessToken;
        Map<String, Object> map = new HashMap<String, Object>();
        if (effectTime != 0) {
            map.put("effect_time", effectTime);
        }
        if (expiredTime != 0) {
            map.put("expired_time", expiredTime);
        }

        // The created wave is parsed as CreateUnlockFaceWaveInfo, which is a different type from
        // the UnlockFaceWaveInfo that getFaceUnlockWave reads from the same path.
        HttpRequest.postMap(context, url, map, CreateUnlockFaceWaveInfo.class, new CommandResultCallback<CreateUnlockFaceWaveInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(CreateUnlockFaceWaveInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 获取人脸开门波次
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param infoCallback
     */
    protected final void getFaceUnlockWave(Context context, String accessToken, String apartmentId, final InfoCallback<UnlockFaceWaveInfo> infoCallback) {
        // GET on the face/wave path that the create and delete calls also use. No wave id appears
        // in the path, so the request names the apartment's face wave as one resource.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/face/wave", apartmentId);
        url = url + "?access_token=" + accessToken;

        HttpRequest.get(context, url, UnlockFaceWaveInfo.class, new CommandResultCallback<UnlockFaceWaveInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(UnlockFaceWaveInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 删除人脸开门波次
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param infoCallback
     */
    protected final void deleteFaceUnlockWave(Context context, String accessToken, String apartmentId, final InfoCallback<Info> infoCallback) {
        // DELETE on the face/wave path. Unlike deleteApartment, the parsed Info object is handed
        // to an InfoCallback, so the caller can inspect the reply.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/face/wave", apartmentId);
        url = url + "?access_token=" + accessToken;

        HttpRequest.delete(context, url, Info.class, new CommandResultCallback<Info>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(Info response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 获取当前用户所拥有的所有人脸信息
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param infoCallback
     */
    protected final void getFaceUnlock(Context context, String accessToken, String apartmentId, final InfoCallback<FaceInfo> infoCallback) {
        // GET on apartments/{id}/unlocks/face, the path that createFaceUnlock posts to and
        // createFaceUnlockInfo puts to. The reply is parsed as one FaceInfo.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/face", apartmentId);
        url = url + "?access_token=" + accessToken;

        HttpRequest.get(context, url, FaceInfo.class, new CommandResultCallback<FaceInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(FaceInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 删除当前用户所拥有的所有人脸信息
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param infoCallback
     */
    protected final void deleteFaceUnlock(Context context, String accessToken, String apartmentId, final InfoCallback<Info> infoCallback) {
        // DELETE on the face path. No image or record id is given, so the request covers the whole
        // face resource of the apartment.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/face", apartmentId);
        url = url + "?access_token=" + accessToken;

        HttpRequest.delete(context, url, Info.class, new CommandResultCallback<Info>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(Info response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 创建开门密码
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param effectTime
     * @param expiredTime
     * @param count
     * @param remark
     * @param infoCallback
     */
    protected final void createUnlockPassword(Context context, String accessToken, String apartmentId, long effectTime, long expiredTime, int count, String remark, final InfoCallback<UnlockPasswordInfo> infoCallback) {
        // Path apartments/{id}/unlocks/passwords. All four fields are optional and are dropped at
        // their sentinel: the times and count at 0, and remark when null or empty.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/passwords", apartmentId);
        url = url + "?access_token=" + accessToken;
        Map<String, Object> map = new HashMap<String, Object>();
        if (effectTime != 0) {
            map.put("effect_time", effectTime);
        }
        if (expiredTime != 0) {
            map.put("expired_time", expiredTime);
        }
        // count 0 is never sent, so a limit of zero uses cannot be requested. Example: effectTime
        // 1000, expiredTime 0, count 3 and remark null give the body {effect_time=1000, count=3}.
        if (count != 0) {
            map.put("count", count);
        }
        if (!TextUtils.isEmpty(remark)) {
            map.put("remark", remark);
        }
        HttpRequest.postMap(context, url, map, UnlockPasswordInfo.class, new CommandResultCallback<UnlockPasswordInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(UnlockPasswordInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 删除开门密码
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param passwordId
     * @param infoCallback
     */
    protected final void deleteUnlockPassword(Context context, String accessToken, String apartmentId, int passwordId, final InfoCallback<Info> infoCallback) {
        // The format inserts the apartment id and keeps the trailing slash, and then the int
        // passwordId is appended. Example: apartment A1 and password 7 give
        // apartments/A1/unlocks/passwords/7.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/passwords/", apartmentId) + passwordId;
        url = url + "?access_token=" + accessToken;
        HttpRequest.delete(context, url, Info.class, new CommandResultCallback<Info>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(Info response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 根据密码ID获取开门密码
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param passwordId
     * @param infoCallback
     */
    protected final void getUnlockPassword(Context context, String accessToken, String apartmentId, int passwordId, final InfoCallback<UnlockPasswordInfo> infoCallback) {
        // Same path as deleteUnlockPassword, read with GET and parsed as UnlockPasswordInfo.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/passwords/", apartmentId) + passwordId;
        url = url + "?access_token=" + accessToken;
        HttpRequest.get(context, url, UnlockPasswordInfo.class, new CommandResultCallback<UnlockPasswordInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(UnlockPasswordInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }


    /**
     * 获取开门密码列表
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param infoCallback
     */
    protected final void listUnlockPasswords(Context context, String accessToken, String apartmentId, final InfoCallback<UnlockPasswordInfoList> infoCallback) {
        // No paging or filter parameters are sent, so the whole list comes back in one
        // UnlockPasswordInfoList.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/passwords", apartmentId);
        url = url + "?access_token=" + accessToken;
        HttpRequest.get(context, url, UnlockPasswordInfoList.class, new CommandResultCallback<UnlockPasswordInfoList>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(UnlockPasswordInfoList response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 创建开门二维码
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param count
     * @param type
     * @param remark
     * @param effectTime
     * @param expiredTime
     * @param infoCallback
     */
    protected final void createUnlockQrcode(Context context, String accessToken, String apartmentId, int count, int type, String remark, long effectTime, long expiredTime, final InfoCallback<UnlockQrcodeInfo> infoCallback) {
        // Path apartments/{id}/unlocks/qrcode, posted with a form map like the password call.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/qrcode", apartmentId);
        url = url + "?access_token=" + accessToken;
        Map<String, Object> map = new HashMap<String, Object>();
        // type is always in the body, even when it is 0, whereas count and the two times are
        // dropped at 0. For this field, 0 is therefore a real value that reaches the server.
        map.put("type", type);
        if (effectTime != 0) {
            map.put("effect_time", effectTime);
        }
        if (expiredTime != 0) {
            map.put("expired_time", expiredTime);
        }
        if (count != 0) {
            map.put("count", count);
        }
        if (!TextUtils.isEmpty(remark)) {
            map.put("remark", remark);
        }
        // Example: type 1, count 0, remark "guest" and both times 0 give the body {type=1,
        // remark=guest}.
        HttpRequest.postMap(context, url, map, UnlockQrcodeInfo.class, new CommandResultCallback<UnlockQrcodeInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(UnlockQrcodeInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 删除开门二维码
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param qrcodeId
     * @param infoCallback
     */
    protected final void deleteUnlockQrcode(Context context, String accessToken, String apartmentId, int qrcodeId, final InfoCallback<Info> infoCallback) {
        // Builds apartments/{id}/unlocks/qrcode/{qrcodeId}; the int id is appended after the slash
        // left by the format string.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/qrcode/", apartmentId) + qrcodeId;
        url = url + "?access_token=" + accessToken;
        HttpRequest.delete(context, url, Info.class, new CommandResultCallback<Info>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(Info response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 根据二维码ID获取二维码
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param qrcodeId
     * @param infoCallback
     */
    protected final void getUnlockQrcode(Context context, String accessToken, String apartmentId, int qrcodeId, final InfoCallback<UnlockQrcodeInfo> infoCallback) {
        // Same path as deleteUnlockQrcode, fetched with GET and parsed as UnlockQrcodeInfo.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/qrcode/", apartmentId) + qrcodeId;
        url = url + "?access_token=" + accessToken;
        HttpRequest.get(context, url, UnlockQrcodeInfo.class, new CommandResultCallback<UnlockQrcodeInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(UnlockQrcodeInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 获取二维码列表
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param infoCallback
     */
    protected final void listUnlockQrcodes(Context context, String accessToken, String apartmentId, final InfoCallback<UnlockQrcodeInfoList> infoCallback) {
        // The collection path without an id, read in a single request with no paging or filtering.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/qrcode", apartmentId);
        url = url + "?access_token=" + accessToken;
        HttpRequest.get(context, url, UnlockQrcodeInfoList.class, new CommandResultCallback<UnlockQrcodeInfoList>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(UnlockQrcodeInfoList response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 创建开门波次
     *
     * @param context
     * @param apartmentId
     * @param infoCallback
     * @param effect_time
     * @param expired_time
     */
    protected final void createUnlockWave(Context context, String accessToken, String apartmentId, long effect_time, long expired_time, int count, int type, String remark, final InfoCallback<CreateUnlockWaveInfo> infoCallback) {
        // Path apartments/{id}/unlocks/waves, in the plural, which differs from the singular
        // face/wave path used by the face wave calls.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/waves", apartmentId);
        url = url + "?access_token=" + accessToken;
        Map<String, Object> map = new HashMap<String, Object>();
        // As in createUnlockQrcode, type is always in the body, while count, the times and remark
        // follow the zero-or-empty omission rule.
        map.put("type", type);
        if (effect_time != 0) {
            map.put("effect_time", effect_time);
        }
        if (expired_time != 0) {
            map.put("expired_time", expired_time);
        }
        if (count != 0) {
            map.put("count", count);
        }
        if (!TextUtils.isEmpty(remark)) {
            map.put("remark", remark);
        }
        HttpRequest.postMap(context, url, map, CreateUnlockWaveInfo.class, new CommandResultCallback<CreateUnlockWaveInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(CreateUnlockWaveInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 创建蓝牙开门波次
     *
     * @param context
     * @param apartmentId
     * @param infoCallback
     * @param effectTime
     * @param expiredTime
     */
    protected final void createBluetoothUnlock(Context context, String accessToken, String apartmentId, int count, long effectTime, long expiredTime, final InfoCallback<CreateUnlockBluetoothInfo> infoCallback) {
        // Path apartments/{id}/unlocks/bluetooth. This kind has no type or remark field, only
        // count and the two time bounds, and each is dropped when it is 0.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/bluetooth", apartmentId);
        url = url + "?access_token=" + accessToken;
        Map<String, Object> map = new HashMap<String, Object>();
        if (effectTime != 0) {
            map.put("effect_time", effectTime);
        }
        if (expiredTime != 0) {
            map.put("expired_time", expiredTime);
        }
        if (count != 0) {
            map.put("count", count);
        }
        HttpRequest.postMap(context, url, map, CreateUnlockBluetoothInfo.class, new CommandResultCallback<CreateUnlockBluetoothInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(CreateUnlockBluetoothInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 获取蓝牙开门波次
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param infoCallback
     */
    protected final void getBluetoothUnlock(Context context, String accessToken, String apartmentId, final InfoCallback<UnlockBluetoothInfo> infoCallback) {
        // GET on the bluetooth path without an id, the same path the create and delete calls use.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/bluetooth", apartmentId);
        url = url + "?access_token=" + accessToken;
        HttpRequest.get(context, url, UnlockBluetoothInfo.class, new CommandResultCallback<UnlockBluetoothInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(UnlockBluetoothInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 删除蓝牙开门波次
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param infoCallback
     */
    protected final void deleteBluetoothUnlock(Context context, String accessToken, String apartmentId, final InfoCallback<Info> infoCallback) {
        // DELETE on the bluetooth path; the parsed Info reply is passed on to infoCallback.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/bluetooth", apartmentId);
        url = url + "?access_token=" + accessToken;
        HttpRequest.delete(context, url, Info.class, new CommandResultCallback<Info>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(Info response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 根据波次ID获取开门波次
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param waveId
     * @param infoCallback
     */
    protected final void getUnlockWave(Context context, String accessToken, String apartmentId, String waveId, final InfoCallback<UnlockWaveInfo> infoCallback) {
        // waveId is a String here, while deleteUnlockWave takes an int. Both are concatenated into
        // apartments/{id}/unlocks/waves/{waveId}, so the string "12" here and the int 12 there
        // give the same path.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/waves/", apartmentId) + waveId;
        url = url + "?access_token=" + accessToken;
        HttpRequest.get(context, url, UnlockWaveInfo.class, new CommandResultCallback<UnlockWaveInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(UnlockWaveInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 删除开门波次。
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param waveId
     * @param infoCallback
     */
    protected final void deleteUnlockWave(Context context, String accessToken, String apartmentId, int waveId, final InfoCallback<Info> infoCallback) {
        // DELETE on the single-wave path, built the same way as in getUnlockWave but from an int
        // id.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/waves/", apartmentId) + waveId;
        url = url + "?access_token=" + accessToken;
        HttpRequest.delete(context, url, Info.class, new CommandResultCallback<Info>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(Info response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 分页获取开门波次列表，type为0或1时按类型过滤
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param type
     * @param page
     * @param size
     * @param infoCallback
     */
    protected final void listUnlockWaves(Context context, String accessToken, String apartmentId, int type, int page, int size, final InfoCallback<UnlockWaveInfoList> infoCallback) {
        // The query is built in a fixed order: the token, then an optional type, then page and
        // size, which are always present.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/waves", apartmentId);
        url = url + "?access_token=" + accessToken;
        // A type other than 0 or 1, for example -1 or 2, is left out of the query, so no type
        // filter is sent.
        if (type == 0 || type == 1) {
            url = url + "&type=" + type;
        }
        // A negative page is clamped to 0 rather than sent, and 0 or above passes through
        // unchanged.
        if (page >= 0) {
            url = url + "&page=" + page;
        } else {
            url = url + "&page=0";
        }
        // A negative size likewise becomes 0. Example: type 2, page -1 and size 20 give
        // waves?access_token=T&page=0&size=20.
        if (size >= 0) {
            url = url + "&" + "size=" + size;
        } else {
            url = url + "&" + "size=" + 0;
        }

        HttpRequest.get(context, url, UnlockWaveInfoList.class, new CommandResultCallback<UnlockWaveInfoList>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(UnlockWaveInfoList response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 按时间获取开门波次列表，type为0或1时按类型过滤
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param type
     * @param startTime
     * @param endTime
     * @param infoCallback
     */
    protected final void listUnlockWavesByTime(Context context, String accessToken, String apartmentId, int type, long startTime, long endTime, final InfoCallback<UnlockWaveInfoList> infoCallback) {
        // Same collection path as listUnlockWaves, filtered by time instead of paged; type follows
        // the same 0-or-1 rule.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/waves", apartmentId);
        url = url + "?access_token=" + accessToken;
        if (type == 0 || type == 1) {
            url = url + "&type=" + type;
        }
        // A bound of 0 is left out, so either end of the range can stay open. Example: startTime
        // 100 and endTime 0 add only &start_time=100.
        if (startTime != 0) {
            url = url + "&start_time=" + startTime;
        }
        if (endTime != 0) {
            url = url + "&end_time=" + endTime;
        }

        HttpRequest.get(context, url, UnlockWaveInfoList.class, new CommandResultCallback<UnlockWaveInfoList>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(UnlockWaveInfoList response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 获取开门记录列表
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param page
     * @param size
     * @param infoCallback
     */
    protected final void listUnlocks(Context context, String accessToken, String apartmentId, int page, int size, final InfoCallback<UnlockInfoList> infoCallback) {
        // Path apartments/{id}/unlocks, paged with the same clamping rules as listUnlockWaves but
        // with no type filter.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks", apartmentId);
        url = url + "?access_token=" + accessToken;
        // Example: page 3 and size -5 produce &page=3&size=0. A negative size turns into 0 and is
        // still sent, never dropped.
        if (page >= 0) {
            url = url + "&page=" + page;
        } else {
            url = url + "&page=0";
        }
        if (size >= 0) {
            url = url + "&" + "size=" + size;
        } else {
            url = url + "&" + "size=" + 0;
        }
        HttpRequest.get(context, url, UnlockInfoList.class, new CommandResultCallback<UnlockInfoList>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(UnlockInfoList response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 按时间查询开门记录列表
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param startTime
     * @param endTime
     * @param infoCallback
     */
    protected final void listUnlocksByTime(Context context, String accessToken, String apartmentId, long startTime, long endTime, final InfoCallback<UnlockInfoList> infoCallback) {
        // Time-filtered form of listUnlocks. With both bounds at 0, the request carries only the
        // token.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks", apartmentId);
        url = url + "?access_token=" + accessToken;
        if (startTime != 0) {
            url = url + "&start_time=" + startTime;
        }
        if (endTime != 0) {
            url = url + "&end_time=" + endTime;
        }
        HttpRequest.get(context, url, UnlockInfoList.class, new CommandResultCallback<UnlockInfoList>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(UnlockInfoList response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 根据unlockId获取开门信息
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param unlockId
     * @param infoCallback
     */
    protected final void getUnlock(Context context, String accessToken, String apartmentId, String unlockId, final InfoCallback<UnlockInfo> infoCallback) {
        // unlockId is appended after unlocks/, so an empty id yields the list path with a trailing
        // slash, and a null id yields the text null.
        String url = BASE_URL + "apartments/" + String.format("%s/unlocks/", apartmentId) + unlockId;
        url = url + "?access_token=" + accessToken;
        HttpRequest.get(context, url, UnlockInfo.class, new CommandResultCallback<UnlockInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(UnlockInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 客户端开门
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param communityId
     * @param deviceCode
     * @param commandCallback
     */
    protected final void sendUnlockCommand(Context context, String accessToken, String apartmentId, int communityId, String deviceCode, final CommandCallback commandCallback) {
        // url starts as null and is always assigned by one of the two branches below before it is
        // used.
        String url = null;
        // A non-empty apartmentId selects apartments/{id}/unlocks/command. A null or empty one
        // falls back to the top-level unlocks/command path, which sendUnlockCommandByGroup also
        // uses.
        if (!TextUtils.isEmpty(apartmentId)) {
            url = BASE_URL + "apartments/" + String.format("%s/unlocks/command", apartmentId);
            url = url + "?access_token=" + accessToken;
        } else {
            url = BASE_URL + "unlocks/command";
            url = url + "?access_token=" + accessToken;
        }

        // community_id and device_code go in the body in both cases; only the path depends on
        // apartmentId.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("community_id", communityId);
        map.put("device_code", deviceCode);


        // The reply is parsed as Info, and the caller is told only whether the command succeeded.
        HttpRequest.postMap(context, url, map, Info.class, new CommandResultCallback<Info>() {
            @Override
            public void onFailure(CommandError error) {
                if (commandCallback != null) {
                    commandCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(Info response) {
                if (commandCallback != null) {
                    commandCallback.onSuccess();
                }
            }
        });
    }

    /**
     * 按分组开门
     *
     * @param context
     * @param accessToken
     * @param group
     * @param communityId
     * @param deviceCode
     * @param commandCallback
     */
    protected final void sendUnlockCommandByGroup(Context context, String accessToken, String group, int communityId, String deviceCode, final CommandCallback commandCallback) {
        // Always uses the top-level unlocks/command path. It differs from the no-apartment branch
        // of sendUnlockCommand only by the extra group key.
        String url = BASE_URL + "unlocks/command";
        url = url + "?access_token=" + accessToken;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("community_id", communityId);
        map.put("device_code", deviceCode);
        // group is put in the body without any check, so null or empty values are passed along to
        // HttpRequest.postMap.
        map.put("group", group);

        HttpRequest.postMap(context, url, map, Info.class, new CommandResultCallback<Info>() {
            @Override
            public void onFailure(CommandError error) {
                if (commandCallback != null) {
                    commandCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(Info response) {
                if (commandCallback != null) {
                    commandCallback.onSuccess();
                }
            }
        });
    }

    /**
     * 获取呼叫记录列表
     *
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param page
     * @param size
     * @param infoCallback
     */
    protected final void listCalls(Context context, String accessToken, String apartmentId, int page, int size, final InfoCallback<CallInfoList> infoCallback) {
        // Path apartments/{id}/calls. page and size are clamped as in listUnlocks, so both keys
        // are always in the query.
        String url = BASE_URL + "apartments/" + String.format("%s/calls", apartmentId);
        url = url + "?access_token=" + accessToken;
        if (page >= 0) {
            url = url + "&page=" + page;
        } else {
            url = url + "&page=0";
        }
        if (size >= 0) {
            url = url + "&" + "size=" + size;
        } else {
            url = url + "&" + "size=" + 0;
        }

        HttpRequest.get(context, url, CallInfoList.class, new CommandResultCallback<CallInfoList>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(CallInfoList response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 按时间获取呼叫记录列表
     */
    protected final void listCallsByTime(Context context, String accessToken, String apartmentId, long startTime, long endTime, final InfoCallback<CallInfoList> infoCallback) {
        // Both bounds follow the zero-means-absent rule. The two values are not compared here, so
        // a startTime later than endTime goes out exactly as given.
        String url = BASE_URL + "apartments/" + String.format("%s/calls", apartmentId);
        url = url + "?access_token=" + accessToken;
        if (startTime != 0) {
            url = url + "&start_time=" + startTime;
        }
        if (endTime != 0) {
            url = url + "&end_time=" + endTime;
        }

        HttpRequest.get(context, url, CallInfoList.class, new CommandResultCallback<CallInfoList>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(CallInfoList response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 根据callId获取呼叫记录
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param callId
     * @param infoCallback
     */
    protected final void getCallInfo(Context context, String accessToken, String apartmentId, String callId, final InfoCallback<CallInfo> infoCallback) {
        // callId is appended after calls/, giving apartments/{id}/calls/{callId}.
        String url = BASE_URL + "apartments/" + String.format("%s/calls/", apartmentId) + callId;
        url = url + "?access_token=" + accessToken;

        HttpRequest.get(context, url, CallInfo.class, new CommandResultCallback<CallInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(CallInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 获取告警信息列表
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param page
     * @param size
     * @param infoCallback
     */
    protected final void listAlarms(Context context, String accessToken, String apartmentId, int page, int size, final InfoCallback<AlarmInfoList> infoCallback) {
        // Path apartments/{id}/alarms, with the same clamping of negative page and size to 0.
        String url = BASE_URL + "apartments/" + String.format("%s/alarms", apartmentId);
        url = url + "?access_token=" + accessToken;
        if (page >= 0) {
            url = url + "&page=" + page;
        } else {
            url = url + "&page=0";
        }
        if (size >= 0) {
            url = url + "&" + "size=" + size;
        } else {
            url = url + "&" + "size=" + 0;
        }

        HttpRequest.get(context, url, AlarmInfoList.class, new CommandResultCallback<AlarmInfoList>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(AlarmInfoList response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 按时间获取告警信息列表
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param startTime
     * @param endTime
     * @param infoCallback
     */
    protected final void listAlarmsByTime(Context context, String accessToken, String apartmentId, long startTime, long endTime, final InfoCallback<AlarmInfoList> infoCallback) {
        // Time-filtered alarm list; a bound of 0 is left out of the query, just as in
        // listCallsByTime.
        String url = BASE_URL + "apartments/" + String.format("%s/alarms", apartmentId);
        url = url + "?access_token=" + accessToken;
        if (startTime != 0) {
            url = url + "&start_time=" + startTime;
        }
        if (endTime != 0) {
            url = url + "&end_time=" + endTime;
        }

        HttpRequest.get(context, url, AlarmInfoList.class, new CommandResultCallback<AlarmInfoList>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(AlarmInfoList response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 根据alarmId获取告警信息
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param alarmId
     * @param infoCallback
     */
    protected final void getAlarm(Context context, String accessToken, String apartmentId, String alarmId, final InfoCallback<AlarmInfo> infoCallback) {
        // alarmId is appended after alarms/, giving apartments/{id}/alarms/{alarmId}.
        String url = BASE_URL + "apartments/" + String.format("%s/alarms/", apartmentId) + alarmId;
        url = url + "?access_token=" + accessToken;

        HttpRequest.get(context, url, AlarmInfo.class, new CommandResultCallback<AlarmInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(AlarmInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 获取监视列表信息
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param infoCallback
     */
    protected final void listMonitors(Context context, String accessToken, String apartmentId, final InfoCallback<MonitorInfoList> infoCallback) {
        // GET on apartments/{id}/monitors with only the token, parsed as MonitorInfoList.
        String url = BASE_URL + "apartments/" + String.format("%s/monitors", apartmentId);
        url = url + "?access_token=" + accessToken;

        HttpRequest.get(context, url, MonitorInfoList.class, new CommandResultCallback<MonitorInfoList>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(MonitorInfoList response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 获取摄像头信息
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param infoCallback
     */
    protected final void listIpcs(Context context, String accessToken, String apartmentId, final InfoCallback<IPCInfoList> infoCallback) {
        // GET on apartments/{id}/ipcs with only the token; the camera list comes back as
        // IPCInfoList.
        String url = BASE_URL + "apartments/" + String.format("%s/ipcs", apartmentId);
        url = url + "?access_token=" + accessToken;

        HttpRequest.get(context, url, IPCInfoList.class, new CommandResultCallback<IPCInfoList>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(IPCInfoList response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 获取布防信息列表
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param infoCallback
     */
    protected final void listDeploys(Context context, String accessToken, String apartmentId, final InfoCallback<DeployInfoList> infoCallback) {
        // GET on apartments/{id}/deploys, the same path that setDeployMode writes to with PUT.
        String url = BASE_URL + "apartments/" + String.format("%s/deploys", apartmentId);
        url = url + "?access_token=" + accessToken;

        HttpRequest.get(context, url, DeployInfoList.class, new CommandResultCallback<DeployInfoList>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(DeployInfoList response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 获取当前使用布防模式
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param infoCallback
     */
    protected final void getCurrentDeploy(Context context, String accessToken, String apartmentId, final InfoCallback<DeployInfo> infoCallback) {
        // The fixed segment current sits where an id would go in other paths. The single result is
        // parsed as DeployInfo.
        String url = BASE_URL + "apartments/" + String.format("%s/deploys/current", apartmentId);
        url = url + "?access_token=" + accessToken;

        HttpRequest.get(context, url, DeployInfo.class, new CommandResultCallback<DeployInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(DeployInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 设置布防模式
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param mode
     * @param password
     * @param commandCallback
     */
    protected final void setDeployMode(Context context, String accessToken, String apartmentId, int mode, String password, final CommandCallback commandCallback) {
        // PUT to apartments/{id}/deploys, the collection path that listDeploys reads.
        String uRL = BASE_URL + "apartments/" + String.format("%s/deploys", apartmentId);
        uRL = uRL + "?access_token=" + accessToken;

        Map<String, Object> map = new HashMap<String, Object>();
        // mode is always sent, 0 included. password is sent only when it is non-null and
        // non-empty.
        map.put("mode", mode);
        if (!TextUtils.isEmpty(password)) {
            map.put("password", password);
        }
        // Sent with putMap, the form-map counterpart of the putJson call used for face data. The
        // caller is told only whether it succeeded.
        HttpRequest.putMap(context, uRL, map, Info.class, new CommandResultCallback<Info>() {
            @Override
            public void onFailure(CommandError error) {
                if (commandCallback != null) {
                    commandCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(Info response) {
                if (commandCallback != null) {
                    commandCallback.onSuccess();
                }
            }
        });
    }

    /**
     * 获取电梯信息列表
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param infoCallback
     */
    protected final void listElevators(Context context, String accessToken, String apartmentId, final InfoCallback<ElevatorInfoList> infoCallback) {
        // GET on apartments/{id}/elevators, parsed as ElevatorInfoList.
        String uRL = BASE_URL + "apartments/" + String.format("%s/elevators", apartmentId);
        uRL = uRL + "?access_token=" + accessToken;

        HttpRequest.get(context, uRL, ElevatorInfoList.class, new CommandResultCallback<ElevatorInfoList>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(ElevatorInfoList response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 根据elevatorId查询电梯控制信息
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param elevatorId
     * @param infoCallback
     */
    protected final void getElevatorStatus(Context context, String accessToken, String apartmentId, int elevatorId, final InfoCallback<ElevatorStatusInfo> infoCallback) {
        // The int elevatorId is appended after elevators/, giving the per-elevator path that
        // controlElevator also posts to.
        String uRL = BASE_URL + "apartments/" + String.format("%s/elevators/", apartmentId) + elevatorId;
        uRL = uRL + "?access_token=" + accessToken;

        HttpRequest.get(context, uRL, ElevatorStatusInfo.class, new CommandResultCallback<ElevatorStatusInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(ElevatorStatusInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 根据elevatorId控制电梯
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param elevatorId
     * @param commandCallback
     */
    protected final void controlElevator(Context context, String accessToken, String apartmentId, int elevatorId, String direct, String start, String end, final CommandCallback commandCallback) {
        // POSTs to the same per-elevator path that getElevatorStatus reads.
        String uRL = BASE_URL + "apartments/" + String.format("%s/elevators/", apartmentId) + elevatorId;
        uRL = uRL + "?access_token=" + accessToken;

        Map<String, Object> map = new HashMap<String, Object>();
        // direct, start and end are each optional; null or empty strings leave the key out, so
        // passing all three empty gives an empty body.
        if (!TextUtils.isEmpty(direct)) {

            map.put("direct", direct);
        }
        if (!TextUtils.isEmpty(start)) {
            map.put("start", start);
        }
        if (!TextUtils.isEmpty(end)) {
            map.put("end", end);
        }

        HttpRequest.postMap(context, uRL, map, Info.class, new CommandResultCallback<Info>() {
            @Override
            public void onFailure(CommandError error) {
                if (commandCallback != null) {
                    commandCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(Info response) {
                if (commandCallback != null) {
                    commandCallback.onSuccess();
                }
            }
        });
    }

    /**
     * 按分组发送电梯指令
     * @param context
     * @param accessToken
     * @param communityId
     * @param group
     * @param deviceCode
     * @param commandCallback
     */
    protected final void sendElevatorCommandByGroup(Context context, String accessToken, int communityId, String group, String deviceCode, final CommandCallback commandCallback) {
        // Top-level elevators path, not tied to any apartment. The body mirrors
        // sendUnlockCommandByGroup with the same three keys, each sent without checks.
        String url = BASE_URL + "elevators";
        url = url + "?access_token=" + accessToken;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("community_id", communityId);
        map.put("device_code", deviceCode);
        map.put("group", group);

        HttpRequest.postMap(context, url, map, Info.class, new CommandResultCallback<Info>() {
            @Override
            public void onFailure(CommandError error) {
                if (commandCallback != null) {
                    commandCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(Info response) {
                if (commandCallback != null) {
                    commandCallback.onSuccess();
                }
            }
        });
    }

    /**
     * 获取小区下遥控器列表
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param infoCallback
     */
    protected final void listAppliances(Context context, String accessToken, String apartmentId, int page, int size, String type, final InfoCallback<ApplianceInfoList> infoCallback) {
        // page and size are appended exactly as given, with no clamping. type is a String here and
        // is added only when non-empty. Example: page 1, size 10 and type null give
        // appliances?access_token=T&page=1&size=10.
        String uRL = BASE_URL + "apartments/" + String.format("%s/appliances", apartmentId);
        uRL = uRL + "?access_token=" + accessToken;
        uRL = uRL + "&page=" + page;
        uRL = uRL + "&" + "size=" + size;
        if (!TextUtils.isEmpty(type)) {
            uRL = uRL + "&type=" + type;
        }

        HttpRequest.get(context, uRL, ApplianceInfoList.class, new CommandResultCallback<ApplianceInfoList>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(ApplianceInfoList response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 根据applianceId查询遥控器信息
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param applianceId
     * @param infoCallback
     */
    protected final void getApplianceStatus(Context context, String accessToken, String apartmentId, int applianceId, final InfoCallback<ApplianceStatusInfo> infoCallback) {
        // The int applianceId is appended after appliances/, giving the per-appliance path that
        // updateAppliance also uses.
        String uRL = BASE_URL + "apartments/" + String.format("%s/appliances/", apartmentId) + applianceId;
        uRL = uRL + "?access_token=" + accessToken;

        HttpRequest.get(context, uRL, ApplianceStatusInfo.class, new CommandResultCallback<ApplianceStatusInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(ApplianceStatusInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 更新遥控器信息
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param applianceId
     * @param type
     * @param name
     * @param position
     * @param description
     * @param infoCallback
     */
    protected final void updateAppliance(Context context, String accessToken, String apartmentId, int applianceId, String type, String name, String position, String description, final InfoCallback<ApplianceInfo> infoCallback) {
        // PUT to the per-appliance path. Only non-empty strings are put in the body, so this
        // method cannot set a field to an empty value.
        String url = BASE_URL + "apartments/" + String.format("%s/appliances/", apartmentId) + applianceId;
        url = url + "?access_token=" + accessToken;

        Map<String, Object> map = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        if (!TextUtils.isEmpty(name)) {
            map.put("name", name);
        }
        if (!TextUtils.isEmpty(position)) {
            map.put("position", position);
        }
        if (!TextUtils.isEmpty(description)) {
            map.put("description", description);
        }

        // The updated ApplianceInfo parsed from the reply is passed on to the caller.
        HttpRequest.putMap(context, url, map, ApplianceInfo.class, new CommandResultCallback<ApplianceInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(ApplianceInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * 设置空调状态
     * @param context
     * @param accessToken
     * @param apartmentId
     * @param applianceId
     * @param status
     * @param mode
     * @param temperature
     * @param direction
     * @param wind
     * @param infoCallback
     */
    protected final void setAirConditionerStatus(Context context, String accessToken, String apartmentId, int applianceId, Integer status, Integer mode, Float temperature, Integer direction, Integer wind, final InfoCallback<ACStatusInfo> infoCallback) {
        // The int applianceId is followed by the fixed /ac segment, giving
        // apartments/{id}/appliances/{applianceId}/ac.
        String uRL = BASE_URL + "apartments/" + String.format("%s/appliances/", apartmentId) + applianceId + "/ac";
        uRL = uRL + "?access_token=" + accessToken;

        // Each setting is a boxed type, and only null leaves a key out, so unlike most methods
        // here a value of 0 is sent. Example: status 1, temperature 26.5f and the rest null give
        // the body {status=1, temperature=26.5}.
        Map<String, Object> map = new HashMap<String, Object>();
        if (status != null) {
            map.put("status", status);
        }
        if (mode != null) {
            map.put("mode", mode);
        }
        if (temperature != null) {
            map.put("temperature", temperature);
        }
        if (direction != null) {
            map.put("direction", direction);
        }
        if (wind != null) {
            map.put("wind", wind);
        }
        // This change is sent as a POST, not a PUT. The reply is parsed as ACStatusInfo and handed
        // to infoCallback.
        HttpRequest.postMap(context, uRL, map, ACStatusInfo.class, new CommandResultCallback<ACStatusInfo>() {
            @Override
            public void onFailure(CommandError error) {
                if (infoCallback != null) {
                    infoCallback.onFailure(error);
                }
            }

            @Override
            public void onSuccess(ACStatusInfo response) {
                if (infoCallback != null) {
                    infoCallback.onSuccess(response);
                }
            }
        });
    }

}
