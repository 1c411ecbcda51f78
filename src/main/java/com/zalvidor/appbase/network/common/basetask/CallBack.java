package com.zalvidor.appbase.network.common.basetask;

/**
 * @ClassName: CallBack
 * @Description: 用于任务的执行成功后需要回调某个函数的任务
 * 
 */
public interface CallBack<E> {
	/**
	 * BaseTask calls this with whatever result the task produced, including null.
	 */
	public void onSuccess(E data);
}
