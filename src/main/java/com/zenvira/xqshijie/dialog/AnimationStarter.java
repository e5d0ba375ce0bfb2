/*
 * Runnable that starts the owning LoadingDialog's frame animation when the icon's message queue
 * runs it.
 */
package com.zenvira.xqshijie.dialog;

class AnimationStarter implements Runnable {

	final LoadingDialog owner;

	AnimationStarter(LoadingDialog loadingdialog) {
		super();
		owner = loadingdialog;
	}

	public void run() {
		owner.animation.start();
	}
}
