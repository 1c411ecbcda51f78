/*
 * Performs blocking HTTP calls with the kevinsawicki HttpRequest library and fastjson, and wraps
 * each call in a BaseTask run on the AsyncTask thread pool so its result reaches a CallBack.
 * Headers added through addHeader apply to every later request on the same instance. Request beans
 * are serialized to JSON or, in the reflective variant, to form fields, and responses are parsed
 * into the caller's BaseResp subclass. The cached post variant stores raw response text in files
 * named by an MD5 of the URL hash plus request JSON, and delivers any stored copy before the
 * network answer. Downloads are limited to the configured download directory.
 */
package com.zalvidor.appbase.network;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.github.kevinsawicki.http.HttpRequest;
import com.github.kevinsawicki.http.HttpRequest.HttpRequestException;
import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.BaseConstant;
import com.zalvidor.appbase.network.common.basetask.BaseTask;
import com.zalvidor.appbase.network.common.basetask.CallBack;
import com.zalvidor.appbase.network.common.req.BaseReq;
import com.zalvidor.appbase.network.common.resp.BaseResp;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.utils.FilesUtils;
import com.zalvidor.appbase.utils.MD5Util;
import com.zalvidor.appbase.utils.Strings;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class WebDataApi implements WebDataApiInterface, BaseConstant {
	/**
	 * Created on the first addHeader call. While it is null, requests are sent without extra
	 * headers.
	 */
	public Map<String, String> headers;

	/**
	 * add httpheader
	 */
	public void addHeader(String key, String value) {
		if (headers == null) {
			headers = new HashMap<String, String>();
		}
		headers.put(key, value);
	}

	private Object e;
	public <T extends BaseReq, E extends BaseResp> E getCacheData(String url,
			final String requestJsonParams, Class<E> tClass) {
		// Key example: a URL whose hashCode is 12345 with params {"a":1} gives 12345#{"a":1}, and
		// its MD5 names the cache file. putCache must build the key the same way for a lookup to
		// hit.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(url.hashCode()).append("#");
		stringBuilder.append(requestJsonParams);
		String str = null;
		try {
			str = (String) FilesUtils.readObject(MD5Util.getMD5(stringBuilder
					.toString()));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		BaseResp resp = null;
		// Missing or empty stored text yields null, so callers must handle a cache miss.
		if (str != null && str.length() > 0) {
			resp = JSON.parseObject(str, tClass);
		}

		return (E) resp;

	}

	public void putCache(String url, String requestJsonParams,
			String requestResult) throws IOException, NoSuchAlgorithmException {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(url.hashCode()).append("#");
		stringBuilder.append(requestJsonParams);
		String path = MD5Util.getMD5(stringBuilder.toString());
		UIHelper.printDebugLog("putCachePath:" + path + ",value"
				+ requestResult);
		FilesUtils.saveObject(path, requestResult);
	}

	/**
	 * get Request
	 */
	public String getRequest(String url, Map<String, String> paramsJson) {
		// The true flag tells the library to URL-encode the parameters it appends to the query.
		HttpRequest httpRequest = HttpRequest.get(url, paramsJson, true);
		httpRequest.connectTimeout(CONNECTTIMEOUT);
		if (headers != null) {
			httpRequest.headers(headers);
		}
		try {
			// ok() sends the request and is true only for status 200. Any other status, an empty
			// body or an exception returns null.
			if (httpRequest.ok()) {

				String requestResult = Strings.toString(httpRequest
						.bufferedReader());

				if (!TextUtils.isEmpty(requestResult)) {
					return requestResult;
				}
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 使用字符串请求
	 */
	public String postRequest(String url, String paramsJson) {
		HttpRequest httpRequest = HttpRequest.post(url);
		httpRequest.connectTimeout(CONNECTTIMEOUT);
		UIHelper.printDebugLog("httpRequest", "url=" + url);
		if (headers != null) {
			httpRequest.headers(headers);
		}
		try {
			UIHelper.printDebugLog("httpRequest", "params=" + paramsJson);
			// The string is written as the raw request body. Null comes back for any status but
			// 200, for an empty body, or after an exception.
			httpRequest.send(paramsJson);
			if (httpRequest.ok()) {
				String requestResult = Strings.toString(httpRequest
						.bufferedReader());
				UIHelper.printDebugLog("httpRequest", "result="
						+ requestResult);
				if (!TextUtils.isEmpty(requestResult)) {
					return requestResult;
				}
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 使用bean请求
	 */
	@Override
	public <T extends BaseReq, E extends BaseResp> E postRequest(String url,
			T t, Class<E> tClass) {
		BaseResp baseResp = null;
		// When the string overload returns null, this returns null instead of parsing.
		String str = postRequest(url, JSON.toJSONString(t));
		if (str != null) {
			baseResp = JSON.parseObject(str, tClass);
		}
		return (E) baseResp;
	}

	@Override
	public String setEncryptKey() {
		return "ENCRYPT_KEY_PLACEHOLDER";
	}

	/**
	 * async post request
	 */
	@Override
	public <T extends BaseReq, E extends BaseResp> BaseTask<T, E> postTask(
			final String url, final T t, final Class<E> tClass,
			CallBack<E> tCallBack) {
		BaseTask<T, E> baseTask = new BaseTask<T, E>(tCallBack) {

			@Override
			protected E doInBackground(T... params) {
				return postRequest(url, t, tClass);
			}
		};
		// Runs on the shared thread pool so several tasks can proceed in parallel. The empty array
		// only satisfies the execute signature, because doInBackground uses the captured request.
		baseTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				(T[]) new BaseReq[] {});
		return baseTask;
	}

	@Override
	public <T extends BaseReq, E extends BaseResp> BaseTask<T, E> postTask(
			final String url, final T t, final Class<E> tClass,
			CallBack<E> tCallBack, final CallBack<E> cacheCallBack) {
		// The network body is serialized first, with the real timestamp. The timestamp is then
		// zeroed, so cacheJson is identical across repeated calls and maps to the same cache file.
		// The caller's request object keeps timestamp 0 afterwards.
		final String paramsJson = JSON.toJSONString(t);
		t.setTimestamp(0L);
		final String cacheJson = JSON.toJSONString(t);
		BaseTask<T, E> baseTask = new BaseTask<T, E>(tCallBack) {

			@Override
			protected E doInBackground(T... params) {
				if (cacheCallBack != null) {
					t.setTimestamp(0L);
					E resp = getCacheData(url, cacheJson, tClass);
					// publishProgress hands the cached response to onProgressUpdate on the UI
					// thread before the network call starts.
					publishProgress(resp);
				}
				String result = postRequest(url, paramsJson);
				BaseResp resp = null;
				if (result != null) {
					// Raw text is cached only for callers that asked for cached delivery, and a
					// failed write does not stop the response from being parsed.
					if (cacheCallBack != null) {
						try {
							putCache(url, cacheJson, result);
						} catch (IOException e) {
							e.printStackTrace();
						} catch (NoSuchAlgorithmException e) {
							e.printStackTrace();
						}
					}
					resp = JSON.parseObject(result, tClass);
				}
				return (E) resp;
			}

			@Override
			protected void onPostExecute(E result) {
				super.onPostExecute(result);
			}

			@Override
			protected void onProgressUpdate(E... values) {
				super.onProgressUpdate(values);
				// A cache miss is published as null and skipped, so cacheCallBack fires only when
				// stored data exists.
				if (values != null && values[0] != null) {
					cacheCallBack.onSuccess(values[0]);
				}
			}
		};
		baseTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				(T[]) new BaseReq[] {});
		return baseTask;
	}

	@Override
	public <E extends BaseResp> E getRequest(String url,
			Map<String, String> map, Class<E> tClass) {
		BaseResp resp = null;
		String str = getRequest(url, map);
		if (str != null) {
			try {
				e = JSON.parseObject(str, tClass);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			resp = JSON.parseObject(str, tClass);
		}
		return (E) resp;
	}

	@Override
	public <E extends BaseResp> BaseTask<Void, E> getTask(final String url,
			final Map<String, String> map, final Class<E> tClass,
			CallBack<E> tCallBack) {
		BaseTask<Void, E> baseTask = new BaseTask<Void, E>(tCallBack) {

			@Override
			protected E doInBackground(Void... params) {
				return getRequest(url, map, tClass);
			}
		};
		// Uses the same thread-pool execution as postTask. The Void array carries nothing.
		baseTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new Void[] {});
		return baseTask;
	}
	@Override
	public <E extends BaseResp> BaseTask<Void, E> getTask(final String url,
			final Map<String, String> map, final Class<E> tClass,
			CallBack<E> tCallBack, final CallBack<E> cacheCallBack) {
		BaseTask<Void, E> baseTask = new BaseTask<Void, E>(tCallBack) {

			@Override
			protected E doInBackground(Void... params) {
				return getRequest(url, map, tClass);
			}

			@Override
			protected void onPostExecute(E result) {
				super.onPostExecute(result);
			}
		};
		baseTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new Void[] {});
		return baseTask;
	}

	/**
	 * download func
	 */
	@Override
	public String download(String url) {
		HttpRequest httpRequest = HttpRequest.get(url);
		httpRequest.connectTimeout(DOWNLOAD_IMEOUT);
		if (headers != null) {
			httpRequest.headers(headers);
		}
		String path = null;
		try {
			if (httpRequest.ok() && url.contains(":")) {
				path = BaseConfig.DOWNLOADPATH
						+ url.substring(url.indexOf(":") + 3);
				File file = new File(path);
				// Names that resolve outside the directory, such as ones containing ../, return
				// null before any file is created.
				if (!isInsideDownloadPath(file)) {
					return null;
				}
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				// Parent folders and an empty file are created first so receive can write into the
				// file.
				if (!file.exists()) {
					file.createNewFile();
				}
				httpRequest.receive(file);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (HttpRequestException e) {
			// No connection or a dropped one: nothing was downloaded.
			e.printStackTrace();
			path = null;
		}
		return path;
	}

	private static boolean isInsideDownloadPath(File file) throws IOException {
		String prefix = BaseConfig.DOWNLOADPATH;
		// Both sides are canonicalized, so .. segments and symbolic links are resolved before the
		// comparison.
		String base = new File(prefix).getCanonicalPath();
		// The trailing separator is kept when the configured prefix has one, so a base of
		// /data/dl/ does not also accept /data/dl2/x.
		if ((prefix.endsWith("/") || prefix.endsWith(File.separator))
				&& !base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	@Override
	public BaseTask<Void, String> downloadTask(final String url,
			CallBack<String> tCallBack) {
		BaseTask<Void, String> baseTask = new BaseTask<Void, String>(tCallBack) {

			@Override
			protected String doInBackground(Void... params) {
				return download(url);
			}
		};
		baseTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new Void[] {});
		return baseTask;
	}

	/**
	 * file upload
	 */
	@Override
	public BaseResp uploadFile(final String url, Map<String, Object> reqParams) {
		HttpRequest httpRequest = HttpRequest.get(url);
		// Uses a fixed 10000 ms connect timeout instead of the shared constant.
		httpRequest.connectTimeout(10000);
		if (headers != null) {
			httpRequest.headers(headers);
		}
		BaseResp baseResp = new BaseResp();
		try {
			// Each non-null entry becomes a multipart part. Files are sent as file parts, and
			// everything else as its String.valueOf text.
			if (reqParams != null && !reqParams.isEmpty()) {
				for (Map.Entry<String, Object> entry : reqParams.entrySet()) {
					Object obj = entry.getValue();
					if (obj != null) {
						if (obj instanceof File) {
							httpRequest.part(entry.getKey(), (File) obj);
						} else {
							String o = String.valueOf(obj);
							httpRequest.part(entry.getKey(), o);
						}
					}
				}
			}
			// Only status 200 sets the success description. Otherwise the response object is
			// returned without one.
			if (httpRequest.ok()) {
				baseResp.setDescription("success");
			}
		} catch (HttpRequestException e) {
			// No connection: the answer carries no "success".
			e.printStackTrace();
		}
		return baseResp;
	}

	@Override
	public BaseTask<Void, BaseResp> uploadFileTask(final String url,
			final Map<String, Object> reqParams, CallBack<BaseResp> tCallBack) {
		BaseTask<Void, BaseResp> baseTask = new BaseTask<Void, BaseResp>(
				tCallBack) {
			@Override
			protected BaseResp doInBackground(Void... params) {
				return uploadFile(url, reqParams);
			}
		};
		baseTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new Void[] {});
		return baseTask;
	}

	/**
	 * use reflect request
	 */
	@Override
	public <T extends BaseReq, E extends BaseResp> E postRequestReflect(
			String url, T t, Class<E> tClass) {
		BaseResp baseResp = null;
		HttpRequest httpRequest = HttpRequest.post(url);
		httpRequest.connectTimeout(CONNECTTIMEOUT);
		UIHelper.printDebugLog("httpRequest", "url=" + url);
		if (headers != null) {
			httpRequest.headers(headers);
		}
		try {
			// Only fields declared on the request's own class are sent, not inherited ones. A null
			// field is sent as the text null.
			Class<?> tClazz = t.getClass();
			Field[] fs = tClazz.getDeclaredFields();
			for (Field field : fs) {
				field.setAccessible(true);
				String key = field.getName();
				Object object = field.get(t);
				String value = String.valueOf(object);
				httpRequest.form(key, value);
				Log.w("HttpRequest", "key=" + key + ",value=" + value);
			}
			if (httpRequest.ok()) {
				String result = Strings
						.toString(httpRequest.bufferedReader());
				Log.w("requestResult", "result=" + result + ",url=" + url);
				// Text around the JSON is trimmed from the first { to the last }, so abc{...}xyz
				// parses only the part in braces.
				if (result.contains("{") && result.contains("}")) {
					result = result.substring(result.indexOf("{"),
							result.lastIndexOf("}") + 1);
					baseResp = JSON.parseObject(result, tClass);
				} else {
					// A body without braces is judged by whether it contains true. If it does, the
					// code is 200 with no error. Otherwise the code is 500 and the body becomes
					// the error.
					baseResp = tClass.newInstance();
					baseResp.setCode(httpRequest.code());
					if (result.contains("true")) {
						baseResp.setError(null);
						baseResp.setCode(200);
					} else {
						baseResp.setError(result);
						baseResp.setCode(500);
					}
				}
			} else {
				// For any status other than 200, the response keeps the HTTP code, gets a fixed
				// network error message, and takes the body as its description.
				baseResp = tClass.newInstance();
				baseResp.setCode(httpRequest.code());
				baseResp.setError("网络错误");
				baseResp.setDescription(Strings.toString(httpRequest
						.bufferedReader()));
			}
		} catch (Exception e) {
			e.printStackTrace();
			baseResp = null;
			// Any exception returns a fresh response carrying a connection error message, or null
			// if the response class cannot be instantiated.
			try {
				baseResp = tClass.newInstance();
				baseResp.setError("网络链接错误");
			}
			catch (InstantiationException e1) {
				e1.printStackTrace();
			}
			catch (IllegalAccessException e1) {
				e1.printStackTrace();
			}

		}
		return (E) baseResp;
	}

	@Override
	public <T extends BaseReq, E extends BaseResp> BaseTask<Void, E> postRequestTask(
			final String url, final T t, final Class<E> tClass,
			CallBack<E> tCallBack) {
		BaseTask<Void, E> baseTask = new BaseTask<Void, E>(tCallBack) {

			@Override
			protected E doInBackground(Void... params) {
				// Runs the reflective form post in the background and passes its result to the
				// callback.
				return postRequestReflect(url, t, tClass);
			}
		};
		baseTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new Void[] {});
		return baseTask;
	}
}
