/*
 * Wraps fastjson reads: setJsonStr, also run by the one-argument constructor, parses and keeps a
 * root object that getInt, getString and getObject query by key. The two-argument getInt and
 * getString parse their own text on each call, and getList turns array text into a typed list,
 * empty when the text is null or empty.
 */
package com.zalvidor.appbase.utils.parse;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ParseUtil<T> {

	private JSONObject rootJObj;

	public ParseUtil() {
	}

	public ParseUtil(String resultJsonStr) {
		setJsonStr(resultJsonStr);
	}

	public void setJsonStr(String resultJsonStr) {
		// Top-level text must be an object, since the parse result is cast to JSONObject.
		rootJObj = (JSONObject) JSON.parse(resultJsonStr);

	}

	public JSONObject getJSONObject() {
		return rootJObj;
	}

	/**
	 * Returns 0 when nothing was parsed or the key is missing.
	 */
	public int getInt(String key) {
		int result = 0;
		if (rootJObj != null) {
			result = rootJObj.getIntValue(key);
		}

		return result;

	}

	public String getString(String key) {
		// Stays null when nothing was parsed or the key is absent, unlike the two-argument
		// overload, which turns null into an empty string.
		String result = null;
		if (rootJObj != null) {
			result = rootJObj.getString(key);
		}

		return result;
	}

	// 便于从子节点获取数据
	public int getInt(String key, String resultJsonStr) {
		int result = 0;
		JSONObject obj = (JSONObject) JSON.parse(resultJsonStr);
		if (obj != null) {
			result = obj.getIntValue(key);
		}
		return result;

	}

	// 便于从子节点获取数据
	public String getString(String key, String resultJsonStr) {
		String result = null;
		JSONObject obj = (JSONObject) JSON.parse(resultJsonStr);
		if (obj != null) {
			result = obj.getString(key);
		}

		if (result == null) {
			result = "";
		}
		return result;
	}
	
	
	public T getObject(String key, Class<T> clas) {
		JSONObject subObject  = rootJObj.getJSONObject(key);
		return  JSON.toJavaObject(subObject, clas);
	}
	
	
	public List<T> getList(String jsonStr, Class<T> clas) {
		List<T> targetList = null;
		if (!TextUtils.isEmpty(jsonStr)) {
			targetList = JSON.parseArray(jsonStr, clas);
		}
		if (targetList == null)
			targetList = new ArrayList<T>();
		return targetList;
	}
}
