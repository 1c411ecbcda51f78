package com.zalvidor.appbase.network;

import com.zalvidor.appbase.network.common.basetask.BaseTask;
import com.zalvidor.appbase.network.common.basetask.CallBack;
import com.zalvidor.appbase.network.common.req.BaseReq;
import com.zalvidor.appbase.network.common.resp.BaseResp;

import java.util.Map;

/**
 * Request API with two styles: plain methods hand the result back to the caller, and methods
 * returning BaseTask pass the result to the given CallBack when the task finishes.
 */
public interface WebDataApiInterface {
	/**
	 * 获取服务器的加密秘钥
	 * @return 服务器组织的加密秘钥
	 */
	public String setEncryptKey();
	
	/**
	 * 添加请求头信息
	 * @param key 请求头对应的键
	 * @param value 请求头对应的值
	 */
	public void addHeader(String key,String value);
	
	/**
	 * get方式的请求
	 * @param apiName 请求的名称
	 * @param params 请求的参数
	 * @return 服务器的返回字符串
	 */
	public String getRequest(String apiName, Map<String, String> params);
	
	/**
	 * 使用get方式从指定服务器下载信息
	 * @param fileUrl 指定的下载路径
	 * @return 下载的信息
	 */
	public String download(String fileUrl);
	
	/**
	 * post方式的请求，输入是字符串，输出是字符串
	 * @param apiName 请求的名称
	 * @param postData 请求的数据
	 * @return 服务器的返回数据
	 */
	public String postRequest(String apiName, String postData);
	

	
	/**
	 * 指定输入的对象和返回的对象，发送POST请求
	 * @param apiName 请求的名称
	 * @param needRetData 发送的请求数据
	 * @param responseClass 自动解析服务器的RespBase
	 * @return 服务器的返回信息，或者空
	 */
	public <T	extends BaseReq, E extends BaseResp>  E postRequest(
			String apiName, T needRetData, Class<E> responseClass);



	/**
	 * post方式的请求，输入输出均为泛型对象
	 * @param apiName 请求的名称
	 * @param needRetData 请求的数据
	 * @param responseClass 自动解析服务器的返回值
	 * @return 服务器的返回信息
	 */
	public <T extends BaseReq, E extends BaseResp> E postRequestReflect(
			String apiName, T needRetData, Class<E> responseClass);
	
		
	/**
	 * get方式的请求，输出时为泛型。服务器返回信息将会根据传入的class进行解析
	 * @param apiName 请求的名称
	 * @param params 请求的数据
	 * @param clazz 需要解析到的对象类型
	 * @return 服务器返回信息
	 */
	public <E extends BaseResp> E getRequest(String apiName, Map<String, String> params,
			Class<E> clazz);

	
	/**
	 * 使用get发送一个下载任务,下载的信息将返回到回调函数中
	 * @param url 下载的路径
	 * @param callBack 对应的回调函数
	 * @return 创建的任务实例
	 */
	public BaseTask<Void, String> downloadTask(String url, CallBack<String> callBack);
	
	/** 发送一个post请求
	 * @param apiName 需要请求的名称
	 * @param regObj 请求的数据
	 * @param responseClass 需要返回的结果
	 * @param callBack 回调函数
	 * @return 创建的任务实例
	 */
	public <T extends BaseReq, E extends BaseResp> BaseTask<Void, E> postRequestTask(
			String apiName, final T regObj, final Class<E> responseClass,
			final CallBack<E> callBack);



	/**
	 * 以post的方式发送一个任务，结束时返回结果到callBack函数中
	 * @param apiName
	 * @param regObj
	 * @param responseClass
	 * @param callBack
	 * @param errorCallBack
	 * @return
	 */
	public <T extends BaseReq, E extends BaseResp> BaseTask<T, E> postTask(
			String apiName, final T regObj, final Class<E> responseClass,
			final CallBack<E> callBack,final CallBack<E> errorCallBack);
	
	
	/**
	 * 以post的方式发送一个任务，结束时返回结果到callBack函数中
	 * @param apiName
	 * @param regObj
	 * @param responseClass
	 * @param callBack
	 * @return
	 */
	public <T extends BaseReq, E extends BaseResp> BaseTask<T, E> postTask(
			String apiName, final T regObj, final Class<E> responseClass,
			final CallBack<E> callBack);
	
	/**
	 * 以get的方式执行一个任务
	 * @param apiName 请求api名称
	 * @param params 请求参数
	 * @param responseClass 输出对象的类型
	 * @param callBack 执行成功的回调函数
	 * @param errorCallBack 执行失败的回调函数
	 * @return
	 */
	public <E extends BaseResp> BaseTask<Void, E> getTask(
			String apiName, Map<String, String> params,
			Class<E> responseClass, CallBack<E> callBack,
			CallBack<E> errorCallBack);
	

	/**
	 * Same as the getTask above but with no error callback.
	 */
	public <E extends BaseResp> BaseTask<Void, E> getTask(
			String apiName, Map<String, String> params,
			Class<E> responseClass, CallBack<E> callBack);


	/**
	 * 上传文件到服务器
	 * @param apiName 请求的名称
	 * @param params 需要上传的内容
	 * @return 服务器的返回信息
	 */
	public BaseResp uploadFile(String apiName,
			Map<String, Object> params);
	
	
	/**
	 * 上传任务，上传结束后返回信息会回调
	 * @param apiName 请求的名称
	 * @param params 需要上传的内容
	 * @param callBack 执行成功的回调函数
	 * @return 创建的任务实例
	 */
	public BaseTask<Void, BaseResp> uploadFileTask(String apiName,
			Map<String, Object> params, final CallBack<BaseResp> callBack);
	
}
