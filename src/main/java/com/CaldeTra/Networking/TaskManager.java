/*
 * Runs submitted request workers on one process-wide pool built when the class loads. Core and
 * maximum sizes are both eight and the queue is unbounded, so a ninth task waits in DownloadQueue
 * and the one-second keep-alive never applies.
 */
package com.CaldeTra.Networking;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskManager 
{
	static final int DOWNLOAD_COMPLETE = 2;
	static final int DOWNLOAD_FAIL = -1;
	static final int DOWNLOAD_STARTED = 1;
	
	private final static int CORE_POOL_SIZE = 8, MAX_POOL_SIZE = 8;
	private static final int KEEP_ALIVE_TIME = 1;
	private static final TimeUnit KEEP_ALIVE_TIME_UNIT;
	private static TaskManager sInstance = null;
	
	private final BlockingQueue<Runnable> DownloadQueue;
	private final ThreadPoolExecutor DownloadPool;
	
	private Handler handler;
	
	private static int NUMBER_OF_CORES;
	
	/**
	 * Static initializers run in text order, so sInstance = null runs first and this block then
	 * sets the instance; placed above that field, it would be reset to null.
	 */
	static
	{
		NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
		// The unit must be set before the instance builds its pool
		KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
		sInstance = new TaskManager();
	}
	
	private TaskManager()
	{
		DownloadQueue = new LinkedBlockingQueue<Runnable>();
		
		DownloadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
				KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT, DownloadQueue);
	}
	
	public static TaskManager getInstance()
	{
		return sInstance;
	}
	
	public static void startDownload(Runnable HttpWorker)
	{
		sInstance.DownloadPool.execute(HttpWorker);
	}
	
	public static void cancelAll()
	{
		
	}

}
