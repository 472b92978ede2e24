package com.dorlador.app.module.sales;

import zilla.libcore.file.SharedPreferenceService;

/** what the brand login leaves in the preferences before the brand portal opens a module screen */
final class BrandLogin {
    /**
     * Tests read these values back from requests, for example StoreId=S1 and UserId=U1.
     */
    static void promoter() {
        SharedPreferenceService prefs = SharedPreferenceService.getInstance();
        prefs.put("StoreId", "S1");
        prefs.put("StoreName", "一号店");
        prefs.put("StoreAddress", "人民路1号");
        prefs.put("PromoterUserId", "U1");
        prefs.put("UserName", "张三");
        prefs.put("username", "zhangsan");
        prefs.put("roleTypeCode", "5000410");
        prefs.put("token", "brand-token");
    }

    private BrandLogin() {
    }
}
