/*
 * Builds one signed HTTP request at a time, sends it through the Volley-based RequestManager and
 * passes the outcome to a RequestorListener. getInstance creates a fresh instance with empty
 * header and parameter maps, the builder setters fill them, and get or post ends the chain. Before
 * sending, any string cached under the cache key is handed to the listener, and a successful
 * response overwrites that cache entry. When a method name is set, the method and suffix are
 * appended to the URL, along with appId and, when signing is on, timestamp and signature
 * parameters.
 */
package com.zalvidor.appbase.network;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.http.RequestManager;
import com.android.http.RequestMap;
import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.zalvidor.appbase.BaseApplication;
import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.utils.DialogUtil;
import com.zalvidor.appbase.utils.Log;
import com.zalvidor.appbase.utils.NetUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @see 网络请求层
 */
public class HttpRequestor implements Requestor, RequestManager.RequestListener {
	
	/**
	 * 请求超时时间
	 */
	public static final int TIME_OUT = 1000 * 15;
	
	/**
	 * 请求方法
	 */
	private String method;
	/**
	 * 请求地址
	 */
	private String url;
	/**
	 * 请求体
	 */
	private String postJson;
	/**
	 * 请求头
	 */
	private Map<String, String> headers;
	/**
	 * 请求参数
	 */
	private Map<String, Object> params;
	/**
	 * 缓存key
	 */
	private String cacheKey;
	/**
	 * 存储读写
	 */
	private SharedPreferences sharedPreferences;
	/**
	 * Static, so it holds the result of the latest getInstance call, shared by all instances.
	 */
	private static boolean isConnected;
	private BaseApplication mApp = BaseApplication.getBaseAppContext();
	private RequestorListener listener;
	

	/**
	 * Private, so instances come only from getInstance, which also creates the header and
	 * parameter maps that every builder method relies on.
	 */
	private HttpRequestor() {
		url = BaseConfig.getBaseHost();
	}

	/**
	 * @param  activity
	 * @see 得到当前实例
	 */
	public static Requestor getInstance(Activity activity) {
		// An offline device only triggers the notice dialog. A requestor is still returned, and
		// its request is still sent.
		isConnected = NetUtils.isConnected(activity);
		if (!isConnected) {
			DialogUtil.showNetInfo(activity);
		}
		HttpRequestor requestor = new HttpRequestor();
		requestor.headers = new HashMap<String, String>();
		requestor.params = new HashMap<String, Object>();
		return requestor;
	}

	/**
	 * url设置
	 */
	@Override
	public Requestor setUrl(String url) {
		this.url = url;
		return this;
	}

	/**
	 * 头信息初始化
	 */
	@Override
	public Requestor addDefaultHeaders(Map<String, String> defaultHeaders) {
		headers.putAll(defaultHeaders);
		return this;
	}

	/**
	 * 添加头信息
	 */
	@Override
	public Requestor addHeader(String key, String value) {
		try {
			// Header values are URL-encoded as UTF-8. If encoding fails, the error is logged and
			// the raw value is stored.
			value = URLEncoder.encode(value,"utf-8");
		} catch (UnsupportedEncodingException e) {
			VolleyLog.e("addHeaderException: %s", e.toString());
		}
		headers.put(key, value);
		return this;
	}

	/**
	 * 参数信息初始化
	 */
	@Override
	public Requestor addDefaultParams(Map<String, String> defaultParams) {
		params.putAll(defaultParams);
		return this;
	}

	/**
	 * 添加文本参数
	 */
	@Override
	public Requestor addParam(String key, String value) {
		params.put(key, value);
		return this;
	}

	/**
	 * 添加文件参数
	 */
	@Override
	public Requestor addParam(String key, File value) {
		params.put(key, value);
		return this;
	}

	/**
	 * 添加文件集合参数
	 */
	@Override
	public Requestor addFiles(String key, List<File> files) {
		if (files == null || files.isEmpty()) {
			return this;
		}
		params.put(key, files);
		return this;
	}

	/**
	 * 设置请求方法
	 */
	@Override
	public Requestor setMethed(final String method) {
		// A null or empty method is ignored and any earlier one is kept. If none was ever set, the
		// plain stored URL is used without signing.
		if (!TextUtils.isEmpty(method)) {
			this.method = method;
		}
		return this;
	}

	/**
	 * 设置请求实体
	 */
	@Override
	public Requestor setPostJson(String postJson) {
		try {
			// The body is URL-encoded as UTF-8 before it is stored. If encoding fails, the raw
			// JSON is kept.
			postJson = URLEncoder.encode(postJson,"utf-8");
		} catch (UnsupportedEncodingException e) {
			VolleyLog.e("setPostJsonException: %s", e.toString());
		}
		this.postJson = postJson;
		return this;
	}

	/**
	 * 产生POST请求请求参数
	 */
	public RequestMap getRequestMap() {
		RequestMap requestMap = new RequestMap();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();

			// Strings and Files go in through their own typed put. Anything else, such as a file
			// list from addFiles, is flattened to its toString text.
			if (entry.getValue() instanceof String) {
				requestMap.put(key, value.toString());
			} else if (entry.getValue() instanceof File) {
				requestMap.put(key, (File) value);
			} else {
				requestMap.put(key, value.toString());
			}

		}
		return requestMap;
	}

	/**
	 * 产生GET请求链接
	 */
	public String getUrl() {
		long timestamp = System.currentTimeMillis() / 1000;
		String query = "";
		String url="";
		// With a method set, the target becomes base URL plus method plus suffix and gains appId.
		// Otherwise the stored URL is used with only the caller's parameters.
		if (!TextUtils.isEmpty(method)) {
			url=this.url+method+BaseConfig.getUrlSuffix();
			this.addParam("appId","1");//appid
			StringBuffer sb = new StringBuffer();
			if(BaseConfig.needSign()){
				addParam("timestamp", timestamp + "");
				// Example: method get_user becomes GETUSER, so the signed text is 1 + GETUSER +
				// MD5(fixed salt + timestamp), and the MD5 of that is sent. The timestamp
				// parameter added just above is the same value that was hashed.
				sb.append(1).append(method.toUpperCase().replace("_", ""))
				.append(getMD5Str("SIGN_SALT_PLACEHOLDER" + timestamp));
				String signature=getMD5Str(sb.toString());
				
				addParam("signature",signature);
			}
		}else{
			url=this.url;
		}
		// Only String values are written, as key=URL-encoded value. A separator goes after every
		// entry except the last, so a=1 and b=2 give ?a=1&b=2, in HashMap order.
		if(params.size()>0){
			query = "?";
			int i=0;
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if(entry.getValue() instanceof String){
					try {
						query = query + entry.getKey() + "=" +
								URLEncoder.encode((String)entry.getValue(), "utf-8");
					} catch (UnsupportedEncodingException e) {
						Log.e(e);
					}
				}
				if(i<params.size()-1){
					query +="&";
				}
				i++;
			}
		}
		url+=query;
		Log.e(url);
		return url;
	}
	
	/**
	 * Applies the same signing as getUrl, but the parameters stay in the map, because post builds
	 * its body from them after this call.
	 */
	public String getPostUrl() {
		long timestamp = System.currentTimeMillis() / 1000;
		String url = this.url;
		if (!TextUtils.isEmpty(method)) {
			url=this.url+method+BaseConfig.getUrlSuffix();
			this.addParam("appId","1");//appid
			StringBuffer sb = new StringBuffer();
			if(BaseConfig.needSign()){
				addParam("timestamp", timestamp + "");
				Log.e(method.toUpperCase());
				sb.append(1).append(method.toUpperCase().replace("_", ""))
				.append(getMD5Str("SIGN_SALT_PLACEHOLDER" + timestamp));
				String signature=getMD5Str(sb.toString());
				
				addParam("signature",signature);
			}
		}
		return url;
	}

	@Override
	public Requestor setListener(RequestorListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public Requestor setCacheKey(String cacheKey) {
		return this.setCacheKey(cacheKey, null);
	}

	@Override
	public Requestor setCacheKey(String cacheKey, Integer userId) {
		// A user id selects that user's private preferences, otherwise the public ones are used. A
		// null key leaves the previously chosen store unchanged.
		this.cacheKey = cacheKey;
		if (cacheKey != null && userId != null) {
			sharedPreferences = mApp.getPrivatePreference(userId);
		} else if (cacheKey != null) {
			sharedPreferences = mApp.getPublicPreference();
		}
		return this;
	}
	
	/**
	 * GET请求
	 */
	@Override
	public void get(int actionId) {
		// Cached text is delivered before the network call starts, as an empty string when nothing
		// has been stored yet.
		if (listener != null && sharedPreferences != null) {
			try {
				printCacheInfo();
				listener.getCacheDate(cacheKey, sharedPreferences.getString(cacheKey, ""));
			} catch (Exception e) {
				Log.e(e);
			}
		}
		String fullUrl = getUrl();
		// The query was already built by getUrl, so no body is sent, and this object receives the
		// RequestManager callbacks.
		RequestManager.getInstance().request(Request.Method.GET, fullUrl, null, headers, this, false, HttpRequestor.TIME_OUT, 1, actionId);
	}
	
	/**
	 * POST请求
	 */
	@Override
	public void post(int actionId) {
		if (listener != null && sharedPreferences != null) {
			try {
				printCacheInfo();
				listener.getCacheDate(cacheKey, sharedPreferences.getString(cacheKey, ""));
			} catch (Exception e) {
				Log.e(e);
			}
		}
				
		// This must run before getRequestMap, because it adds appId, timestamp and signature to
		// the parameters that form the body.
		String fullUrl = getPostUrl();
		
		// A JSON body set through setPostJson takes priority, and the parameter map is then not
		// sent.
		Object data = postJson == null ? getRequestMap() : postJson;
		
		RequestManager.getInstance().request(Request.Method.POST, fullUrl, data, headers, this, false, HttpRequestor.TIME_OUT, 1, actionId);
	}
	
	@Override
	public void onRequest() {
		if (this.listener != null) {
			this.listener.onRequest();
		}
	}

	@Override
	public void onSuccess(String response, Map<String, String> headers,
			String specialId, int actionId) {
		if (this.listener != null) {
			try {
				// The response is cached only when a listener is set. An exception thrown by the
				// listener is logged, not passed back to RequestManager.
				if (sharedPreferences != null) {
					sharedPreferences.edit().putString(cacheKey, response).apply();
				}
				Log.w(actionId+":"+response);
				this.listener.onSuccess(response, headers, specialId, actionId);
			} catch (Exception e) {
				Log.e(e);
			}
		}
	}

	@Override
	public void onError(String errorMsg, String errorCode, int actionId) {
		if (this.listener != null) {
			try {
				Log.w(actionId+":"+ errorMsg);
				this.listener.onError(errorMsg, errorCode, actionId);
			} catch (Exception e) {
				Log.e(e);
			}
		}
		
	}
	
	/**
	 * 输出缓存信息
	 */
	private void printCacheInfo(){
		// Logs only in debug mode, and is reached only after get or post has checked that a
		// preference store exists.
		if (mApp.isDebugMode()) {
			VolleyLog.d("cacheInfo: %s=%s", cacheKey, sharedPreferences.getString(cacheKey, ""));
		}
	}
	
	/**
	 * 输出请求返回信息
	 */
	private void printResponseInfo(int actionId, String response){
		if (mApp.isDebugMode()) {
			Log.w(actionId+":"+response);
		}
	}
	
	/**
	 * 输出请求异常信息
	 */
	private void printResponseErrorInfo(int actionId, String errorMsg){
		if (mApp.isDebugMode()) {
			Log.w(actionId+":"+ errorMsg);
		}
	}
	
	/**
     * generate the MD5 String of the information
     */
    public String getMD5Str(String str) {
        // The digest is rendered as lowercase hex, two characters per byte, so MD5's 16 bytes give
        // a 32-character string.
        MessageDigest messageDigest = null;

        try {
            messageDigest = MessageDigest.getInstance("MD5");

            messageDigest.reset();

            messageDigest.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] byteArray = messageDigest.digest();

        StringBuffer md5StrBuff = new StringBuffer();

        for (int i = 0; i < byteArray.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, which prints as ff. A
            // one-digit result such as a gets a leading zero and becomes 0a.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }

        return md5StrBuff.toString();
    }
}
