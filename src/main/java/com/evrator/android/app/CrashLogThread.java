/*
 * Thread started by CrashHandler that prints the throwable and renders it and each of its causes
 * into one string. It logs that string at error level through infoArgs and logs the message via
 * CrashHandler.logLongMessage.
 */
package com.evrator.android.app;

import android.os.Looper;

import java.io.PrintWriter;
import java.io.StringWriter;

class CrashLogThread extends Thread {

    final CrashHandler handler;
    final Throwable throwable;

    CrashLogThread(CrashHandler crashHandler,Throwable throwable) {
        super();
        handler = crashHandler;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        // Looper.loop at the end blocks, so this thread stays alive after logging.
        Looper.prepare();
        throwable.printStackTrace();
        StringBuilder sb = new StringBuilder();
        // 取得stacktrace中的错误讯息
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        for (Throwable e1 = throwable; e1 != null; e1 = e1.getCause()) {
            e1.printStackTrace(printWriter);
        }
        printWriter.close();
        sb.append(writer.toString()).append("\n\n");
        Logger.getInstance().infoArgs("crashHandle -> " + throwable.getMessage(), sb.toString());
        CrashHandler.logLongMessage("[" + throwable.getMessage() + "]");
        Looper.loop();
    }
}
