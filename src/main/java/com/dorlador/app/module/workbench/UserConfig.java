/*
 * Stores the workbench user's profile strings in the private "user_config" SharedPreferences file,
 * one key per property, each with a getter and setter pair. Each getter returns an empty string
 * when its key is absent. Each write uses apply, so the in-memory value changes at once while the
 * disk write is queued.
 */
package com.dorlador.app.module.workbench;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 工作台登录用户的信息（登录时保存，其他界面读取）；工作台令牌与品牌令牌分开保存
 */
public class UserConfig {
    private final SharedPreferences preferences;

    public UserConfig(Context context) {
        preferences = context.getSharedPreferences("user_config", Context.MODE_PRIVATE);
    }

    private String get(String key) {
        // Because of the "" default, callers cannot tell an unset value from one saved as empty.
        return preferences.getString(key, "");
    }

    private void put(String key, String value) {
        // apply returns at once, and a read right after it on the same preferences already sees
        // the new value.
        preferences.edit().putString(key, value).apply();
    }

    public String getAccount() {
        return get("account");
    }

    public void setAccount(String account) {
        put("account", account);
    }

    public String getToken() {
        return get("token");
    }

    public void setToken(String token) {
        put("token", token);
    }

    public String getUserName() {
        return get("userName");
    }

    public void setUserName(String userName) {
        put("userName", userName);
    }

    public String getUserPhone() {
        return get("userPhone");
    }

    public void setUserPhone(String userPhone) {
        put("userPhone", userPhone);
    }

    public String getUniqueId() {
        return get("uniqueId");
    }

    public void setUniqueId(String uniqueId) {
        put("uniqueId", uniqueId);
    }

    public String getUserNo() {
        return get("userNo");
    }

    public void setUserNo(String userNo) {
        put("userNo", userNo);
    }

    public String getUserPosition() {
        return get("userPosition");
    }

    public void setUserPosition(String userPosition) {
        put("userPosition", userPosition);
    }

    public String getThemePhotoPath() {
        return get("themePhotoPath");
    }

    public void setThemePhotoPath(String themePhotoPath) {
        put("themePhotoPath", themePhotoPath);
    }
}
