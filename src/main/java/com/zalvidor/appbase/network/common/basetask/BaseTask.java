/*
 * Base for AsyncTask-driven work: once the background step ends, onPostExecute runs on the UI
 * thread and passes the result to the optional CallBack's onSuccess; subclasses supply
 * doInBackground.
 */
package com.zalvidor.appbase.network.common.basetask;

import android.os.AsyncTask;

/**
 * @ClassName: BaseTask
 * @Description: 支持异步请求的模版类，结束时将结果交给回调函数
 * 
 */
public abstract class BaseTask<T, E> extends AsyncTask<T, E, E> {

	private CallBack<E> baseRespCallBack;

	public BaseTask(CallBack<E> baseRespCallBack) {
		this.baseRespCallBack = baseRespCallBack;
	}
	
	@Override
	protected void onPostExecute(E result) {
		super.onPostExecute(result);

		// 有回调时把结果交给回调
		if (baseRespCallBack != null) {
			baseRespCallBack.onSuccess(result);
		}
	}

}
