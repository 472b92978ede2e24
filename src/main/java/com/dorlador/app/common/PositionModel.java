/*
 * Login result carrying the access token, the role type, the current user, and the chosen store's
 * id, name and address, plus a store-choice flag. LoginActivity saves these into preferences and
 * into request headers.
 */
package com.dorlador.app.common;

/**
 * 品牌登录返回的岗位信息
 */
public class PositionModel {
    private String AccessToken;
    private String RoleType;
    private String StoreId;
    private String CurrentUserId;
    private String UserName;
    private String StoreName;
    private String StoreAddress;
    private int IsStoreChose;

    public String getAccessToken() {
        return AccessToken;
    }

    public String getRoleType() {
        return RoleType;
    }

    public String getStoreId() {
        return StoreId;
    }

    public String getCurrentUserId() {
        return CurrentUserId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getStoreName() {
        return StoreName;
    }

    public String getStoreAddress() {
        return StoreAddress;
    }

    public int getIsStoreChose() {
        return IsStoreChose;
    }
}
