/*
 * Runnable that captures a Context, a message string and a Utils instance, all set once in the
 * constructor and never reassigned afterwards.
 */
package com.evrator.android.mediastore;

import android.content.Context;

class MessageRunnable implements Runnable {
	private final Context context;
    private final String message;

	MessageRunnable(Utils utils, Context context, String message){
		this.utils = utils;
		this.context = context;
		this.message = message;
	};

	@Override
	public void run() {
	}

    final Utils utils;
}
