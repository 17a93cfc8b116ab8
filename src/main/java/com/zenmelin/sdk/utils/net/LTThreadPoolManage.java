/*
 * Singleton that runs tasks on a thread pool fed by two dispatcher threads. addTask puts a
 * Runnable into mQueue, and createThread takes each one and passes it to the executor.
 * addDelayTask gives an LTHttpTask a 3-second delay and puts it into mDelayQueue. delayThread runs
 * the task again once the delay expires, while its retry count is below its maximum. Tasks the
 * executor rejects return to mQueue through addTask.
 */
package com.zenmelin.sdk.utils.net;

import com.zenmelin.sdk.utils.Log.Logs;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 管理线程池类
 */
public class LTThreadPoolManage {

	private static LTThreadPoolManage threadPoolManage;
	private ThreadPoolExecutor mThreadPoolExecutor;
	
	//自定义队列 用来去放任务
	private DelayQueue<LTHttpTask> mDelayQueue = new DelayQueue<LTHttpTask>();
	private LinkedBlockingDeque<Runnable> mQueue = new LinkedBlockingDeque<Runnable>();

	/**
	 * The static fields used here are declared below but are initialized when the class loads,
	 * before getInstance can construct an instance.
	 */
	private LTThreadPoolManage() {

		// 初始化线程池
		mThreadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE,
				MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
				sPoolWorkQueue, sThreadFactory, new RejectedExecutionHandler() {

					// The executor calls this when it cannot accept a task; the task goes back to
					// mQueue, so createThread submits it again.
					@Override
					public void rejectedExecution(Runnable r,
							ThreadPoolExecutor executor) {
						// 报警
						Logs.i("LTBaseSDKLog", " 线程池出现意外的时候，从这里抛出来 >>>>");
						Logs.d("LTBaseSDKLog", ">>>>executor" + executor.toString());
						
						//将被拒绝的任务放回到队列中
						addTask(r);
					}
				});
		
		Logs.i("LTBaseSDKLog", "ThreadPoolManage >>>>");
		// createThread and delayThread are instance fields, so they are set before this body runs.
		// Each loops forever on its own thread, outside the pool.
		sThreadFactory.newThread(createThread).start();
		sThreadFactory.newThread(delayThread).start();
	}

	// 1 获得CPU核数
	private static final int CPU_COUNT = Runtime.getRuntime()
			.availableProcessors();
	// 2 设定核心线程数
	private static final int CORE_POOL_SIZE = Math.max(2,
			Math.min(CPU_COUNT - 1, 4));
	// 3 设定线程池数最大容量
	private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
	// 4 设定线程最大存活时间
	private static final int KEEP_ALIVE_SECONDS = 30;
	// 5 设定工厂模式生产线程
	private static final ThreadFactory sThreadFactory = new ThreadFactory() {
		// 5.1 安全的Integer
		private final AtomicInteger mCount = new AtomicInteger(1);

		@Override
		public Thread newThread(Runnable r) {
			return new Thread(r, "LTThreadPool #" + mCount.getAndIncrement());

		}

	};
	// 6 设定线程队列LinkedBlockingQueue
	private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(
			Integer.MAX_VALUE);

	/**
	 * The first call creates the instance, which starts both dispatcher threads.
	 */
	public static LTThreadPoolManage getInstance() {
		if (threadPoolManage == null) {
			synchronized (LTThreadPoolManage.class) {
				if (threadPoolManage == null) {
					threadPoolManage = new LTThreadPoolManage();
				}
			}
		}
		return threadPoolManage;

	}
	

	/**
	 * 从队列中拿任务出来处理
	 */
	public Runnable createThread = new Runnable() {
		
		Runnable runnable = null;
		@Override
		public void run() {
			while (true) {
				try {
					Logs.i("LTBaseSDKLog", "createThread runrunrun >>>>");
					// take blocks until a task is queued, so this thread waits rather than spins.
					runnable = mQueue.take();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Logs.i("LTBaseSDKLog", "createThread111 runrunrun >>>>");
				mThreadPoolExecutor.execute(runnable);
			}
		}
	};
	
	/**
	 * 延迟队列 及重试机制
	 */
	public Runnable delayThread = new Runnable() {
		
		LTHttpTask ht = null;
		@Override
		public void run() {
			while (true) {
				try {
					
					//取出队列中已经有的任务 出队列
					ht = mDelayQueue.take();
					// A task at its maximum is dropped with only a log line; no listener callback
					// is made from here.
					if(ht.getRetryCount() < ht.getRetryMaxCount()){
						//将失败的请求重新加入到线程池对象中 执行请求
						mThreadPoolExecutor.execute(ht);
						ht.setRetryCount(ht.getRetryCount() + 1);
						Logs.i("LTBaseSDKLog", " == 重试机制=== " + ht.getRetryCount() + " " + System.currentTimeMillis());
					}else{
						Logs.i("LTBaseSDKLog", " == 重试机制===  重试次数太多 放弃了 , 在最后一次的时候需要自己处理掉");
					}
					
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * 增加任务
	 * 
	 * @param runnable
	 */
	public void addTask(Runnable runnable) {
		Logs.i("LTBaseSDKLog", "addTaskaddTask >>>>");
		if (runnable != null) {
			try {
				// The deque's default capacity is Integer.MAX_VALUE; a null runnable is ignored.
				mQueue.put(runnable);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}
	
	public void addDelayTask(LTHttpTask ht){
		if(ht != null){
			//设置重试时间
			ht.setDelayTime(3 * 1000);
			// take in delayThread releases the task only after its delay has expired.
			mDelayQueue.offer(ht);
		}
	}
}
