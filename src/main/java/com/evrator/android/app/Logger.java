/*
 * Named loggers write to Android's log under one shared static tag and prefix each message with
 * the caller's thread, file, line and method. getInstance caches one Logger per name, or returns a
 * NoOpLogger while logging is disabled. init sets the tag, the enabled flag and the threshold,
 * then deletes daily log files older than seven days. w and e also append to a daily file when
 * logToFile is set. The *Args helpers join their arguments with ':' and forward to a level method;
 * debug, log, warn, error and the (tag, message) forms forward to d, i, w and e.
 */
package com.evrator.android.app;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

public class Logger {


    private static String tag = "[APP_NAME]";
    /**
     * Threshold compared with Android's Log constants (VERBOSE 2 up to ERROR 6): a method prints
     * only when level is at or below its own constant.
     */
    private static int level = Log.VERBOSE;
    private static boolean enabled = true;
    private static Hashtable<String, Logger> instances = new Hashtable<String, Logger>();

    private static Boolean logToConsole = true;
    private static Boolean logToFile = false;
    private static char logLevelChar = 'v';//d:debug(测试调试) i:information(关键、感兴趣的事件消息) w:warn(潜在错误) e:error(错误事件) f:fatal(致命错误)
    //日志路径
    private static String logDirectory = Environment.getExternalStorageDirectory().getPath() + "/xvr/log";
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private String name;

    /**
     * Created during class initialization, so its name is the initial tag, not the one later
     * passed to init.
     */
    public static Logger defaultInstance = new NoOpLogger(tag);

    Logger(String name) {
        this.name = name;
    }

    public static Logger getInstance() {
        return getInstance(tag);
    }

    /**
     * While disabled it empties the cache, so re-enabling later creates new Logger objects.
     */
    public static Logger getInstance(String name) {
        if (!enabled) {
            if (!instances.isEmpty()) {
                instances.clear();
            }
            return defaultInstance;
        }
        Logger l = instances.get(name);
        if (null == l) {
            l = new Logger(name);
            instances.put(name, l);
        }
        return l;
    }


    /**
     * Appends one line "time    level    tag    msg" to <logDirectory>/<yyyy-MM-dd>.txt; I/O
     * failures are only printed.
     */
    private static void writeToFile(String logLevelChar, String tag, String msg) {
        Date now = new Date();
        String date = dayFormat.format(now);
        String time = timeFormat.format(now);
        String content = time + "    " + logLevelChar + "    " + tag + "    " + msg;

        File file = new File(logDirectory, date + ".txt");

        FileWriter filerWriter = null;
        BufferedWriter bufWriter = null;
        try {
            filerWriter = new FileWriter(file, true);
            bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(content);
            bufWriter.newLine();
            bufWriter.close();
            filerWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static void init(boolean enableLog, String tagString, boolean printVerbose) {
        enabled = enableLog;
        tag = tagString;
        // printVerbose true raises the threshold to WARN, so i and d print nothing; false keeps
        // the previous level.
        if (printVerbose) {
            level = Log.WARN;
        }
        cleanOldLogs();
    }

    public static void cleanOldLogs() {
        File logDir = new File(logDirectory);
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        // Names are compared as strings: yyyy-MM-dd sorts like dates, so an earlier day's file
        // sorts before the cutoff, while the cutoff day's own ".txt" file sorts after it and is
        // kept.
        String minDateString = dayFormat.format(getCutoffDate());
        if (logDir.listFiles() != null) {
            for (File file : logDir.listFiles()) {
                if (file.getName().compareTo(minDateString) < 0) {
                    file.delete();
                    // warnArgs prints at debug level, so this line is suppressed when the
                    // threshold is WARN.
                    getInstance().warnArgs("log delete", file.getName());
                }
            }
        }
    }


    /**
     * Walks the current stack and picks the first frame that is not native, not in Thread and not
     * in this logger's own class, i.e. the caller. The result looks like "name[ main: Foo.java:42
     * run() ]", or null if no frame qualifies.
     */
    private String getCallerInfo() {
        String callerInfo = null;

        StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
        if (stackTraces != null) {
            for (StackTraceElement stackTrace : stackTraces) {

                if (!stackTrace.isNativeMethod() &&
                        !stackTrace.getClassName().equals(Thread.class.getName()) &&
                        !stackTrace.getClassName().equals(this.getClass().getName())) {
                    callerInfo = this.name +
                            "[ " +
                            Thread.currentThread().getName() + ": " +
                            stackTrace.getFileName() + ":" +
                            stackTrace.getLineNumber() + " " +
                            stackTrace.getMethodName() + "() ]";
                    break;
                }
            }
        }
        return callerInfo;
    }


    /**
     * 获取7天前的日期
     */
    private static Date getCutoffDate() {
        Date today = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        // Calendar is lenient by default, so subtracting 7 from day 3 rolls back into the previous
        // month.
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) - 7);
        Date date = cal.getTime();
        return date;
    }

    /**
     * Unlike d, a null obj is not replaced before formatting.
     */
    public void i(Object obj) {
        if (enabled && level <= Log.INFO) {
            String callerInfo = this.getCallerInfo();
            if (null != callerInfo) {
                Log.i(tag, callerInfo + " - " + obj);
            } else {
                Log.i(tag, obj.toString());
            }
        }
    }

    /**
     * Each argument gets a trailing ':', e.g. ("a", 1) gives "a:1:", which is then logged at warn
     * level through w.
     */
    public void debugArgs(Object... objs) {
        StringBuilder builder = new StringBuilder();
        for (Object obj : objs) {
            builder.append(obj + ":");
        }
        w(builder.toString());
    }

    /**
     * Same joining as debugArgs, but logged at error level through e.
     */
    public void infoArgs(Object... objs) {
        StringBuilder builder = new StringBuilder();
        for (Object obj : objs) {
            builder.append(obj + ":");
        }
        e(builder.toString());
    }

    /**
     * Same joining, logged at debug level through d.
     */
    public void warnArgs(Object... objs) {
        StringBuilder builder = new StringBuilder();
        for (Object obj : objs) {
            builder.append(obj + ":");
        }
        d(builder.toString());
    }

    public void d(Object obj) {
        if (enabled ) {
            if(obj == null){
                obj = "obj is null!!";
            }
            if (level <= Log.DEBUG) {
                String callerInfo = this.getCallerInfo();
                if (null != callerInfo) {
                    Log.d(tag, callerInfo + " - " + obj);
                } else {
                    Log.d(tag, obj.toString());
                }
            }
        }
    }

    public void w(Object obj) {
        if (enabled && level <= Log.WARN) {
            String callerInfo = this.getCallerInfo();
            if (null != callerInfo) {
                Log.w(tag, callerInfo + " - " + obj);
            } else {
                Log.w(tag, obj.toString());
            }
            if (logToFile) {
                // Writes level char "i" and passes callerInfo as the tag column, which may be
                // null.
                writeToFile("i", callerInfo, obj.toString());
            }
        }
    }

    public void e(Object obj) {
        // A null obj is dropped entirely, unlike d, which substitutes text.
        if (enabled && null != obj  && level <= Log.ERROR) {
            String callerInfo = this.getCallerInfo();
            if (null != callerInfo) {
                Log.e(tag, callerInfo + " - " + obj);
            } else {
                Log.e(tag, obj.toString());
            }
            if (logToFile) {
                writeToFile("i", callerInfo, obj.toString());
            }
        }
    }

    public void debug(Object obj) {
        d(obj);
    }

    public void debug(String tag, Object obj) {
        d(tag + " - " + obj);
    }

    public void log(Object obj) {
        i(obj);
    }

    public void w(String tag, Object obj) {
        w(tag + " - " + obj);
    }

    public void warn(String tag, Object obj) {
        w(tag + " - " + obj);
    }

    public void error(Object obj) {
        e(obj);
    }

    public void error(String tag, Object obj) {
        e(tag + " - " + obj);
    }
}
