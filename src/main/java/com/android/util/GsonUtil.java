/*
 * Thin Gson wrappers that create a new Gson on each call; fromJson returns null for null or empty
 * text instead of parsing it, and malformed JSON throws JsonSyntaxException.
 */
package com.android.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * @类 GsonUtil
 * @功能 GSON相关操作
 */
public class GsonUtil {
  
  public static <T> T fromJson(String json, Class<T> type) throws JsonSyntaxException {
      T result = null;
      if (json == null || json.length() == 0) {
        result = null;
      } else {
        Gson gson = new Gson();
        result = gson.fromJson(json, type);
      }
      return result;
    }
  
  public static String toJson(Object bean){
	  Gson gson = new Gson();
	  return gson.toJson(bean);
	  
  }
}
