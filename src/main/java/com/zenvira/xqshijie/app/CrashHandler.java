/*
 * Installs itself as the default handler for uncaught exceptions and keeps the previous handler.
 * On a crash it passes a non-null throwable to a CrashLogWriter thread, which shows a toast and
 * writes the message and stack trace to a file. The crashing thread then waits three seconds and
 * kills the process. init must run before any crash, because the writer reads the context stored
 * there.
 */
package com.zenvira.xqshijie.app;

import android.content.Context;
import android.os.Build;

/**
 * 崩溃抓Log
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	// 是否开启日志输出
	public static final boolean DEBUG = true;
	public static final String message = "程序出现异常,3秒后即将关闭该页面,请联系我们,我们会尽快处理,给你带来的不便请原谅!";

	private static CrashHandler instance;

	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler defaultHandler;

	// 程序的Context对象
	Context context;

	private CrashHandler() {
	}

	/**
	 * 获取CrashHandler实例
	 */
	public static CrashHandler getInstance() {
		// Created on the first call, and the same instance is returned afterwards.
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * 初始化
	 */
	public void init(Context context) {
		// The context is kept for CrashLogWriter, which uses it for the toast and its string
		// resource.
		this.context = context;
		// 获取系统默认的UncaughtException处理器
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// 设置该CrashHandler为程序的默认处理器
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当UncaughtException发生时会转入该重写的方法来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false only for a null throwable, and only then does the saved
		// handler take over, if there is one. Otherwise the else branch sleeps and kills the
		// process.
		if (!handleException(ex) && defaultHandler != null) {
			// 如果用户没有处理则让系统默认的异常处理器来处理
			defaultHandler.uncaughtException(thread, ex);
		} else {
			// Sleep来让程序显示3s
			try {
				// The pause gives the writer thread time to show its toast and write the file
				// before the process ends. An interrupt just ends the wait early.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
			// 退出程序
			android.os.Process.killProcess(android.os.Process.myPid());
			// Exit status 10 is used only if the process is still running after killProcess.
			System.exit(10);
		}
	}

	/**
	 * 自定义错误处理,收集错误信息并写入日志.
	 * 
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		// 获得错误行信息
		StackTraceElement[] stackTrace = ex.getStackTrace();
		new CrashLogWriter(this, ex.getMessage(), stackTrace).start();
		return true;
	}

	/**
	 * 获取设备的信息
	 */
	public String getDeviceInfo() {

		// Builds a single line of "Key: value" pairs separated by commas from the Build fields.
		String deviceInfo = "Product: " + Build.PRODUCT;
		deviceInfo = deviceInfo + ", CPU_ABI: " + Build.CPU_ABI;
		deviceInfo = deviceInfo + ", TAGS: " + Build.TAGS;
		deviceInfo = deviceInfo + ", VERSION_CODES.BASE: " + Build.VERSION_CODES.BASE;
		deviceInfo = deviceInfo + ", MODEL: " + Build.MODEL;
		deviceInfo = deviceInfo + ", SDK: " + Build.VERSION.SDK_INT;
		deviceInfo = deviceInfo + ", VERSION.RELEASE: " + Build.VERSION.RELEASE;
		deviceInfo = deviceInfo + ", DEVICE: " + Build.DEVICE;
		deviceInfo = deviceInfo + ", DISPLAY: " + Build.DISPLAY;
		deviceInfo = deviceInfo + ", BRAND: " + Build.BRAND;
		deviceInfo = deviceInfo + ", BOARD: " + Build.BOARD;
		deviceInfo = deviceInfo + ", FINGERPRINT: " + Build.FINGERPRINT;
		deviceInfo = deviceInfo + ", ID: " + Build.ID;
		deviceInfo = deviceInfo + ", MANUFACTURER: " + Build.MANUFACTURER;
		deviceInfo = deviceInfo + ", USER: " + Build.USER;
		return deviceInfo;
	}

}
