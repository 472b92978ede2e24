/*
 * Serializes any object to a JSON string with a new Gson instance.
 */
package com.dorlador.app.Util;

import com.google.gson.Gson;

public class JsonUtil {

    public static String objetcToJson(Object object) {
        return new Gson().toJson(object);
    }
}
