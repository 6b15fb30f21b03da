/*
 * Writes log messages to Logcat and also appends them to one file per day under a log directory,
 * masking eleven-digit numbers on the way. Every public write holds LOCK, formats a line with the
 * time, level, process and thread ids and tag, then asks getFile for today's file. Until a
 * directory is set, getFile returns null and the lines are kept in logList; init sets the
 * directory and flushes that buffer. When the day's file does not exist yet, the oldest dated file
 * is deleted once seven or more exist.
 */
package com.dorrivik.jz.utils;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class LogUtil {

    private static final String TAG = "LogUtil";

    private static String LOG_FILE_PRINT_DIR; // 打印到文件存储路径
    private static final int LOG_FILE_TOTAL = 7; // 保存文件的总数
    private static final long LOG_SIZE_MAX = 50; // 单个文件容量（M）
    private static final SimpleDateFormat FILE_NAME_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd");
    /**
     * Guards logList, the directory path and the file appends, so lines from different threads are
     * not interleaved.
     */
    private static final Object LOCK = new Object();
    /**
     * Holds formatted lines produced while no directory was set; printOldLog empties it.
     */
    private static List<String> logList = new ArrayList<String>();
    /**
     * Overwritten on each createLogFile call with the current day's name plus ".log".
     */
    private static String currentFileName;

    private static boolean showLogcat = true;


    public static void init(Application application) {
        synchronized (LOCK) {
            // Only a call made while no path is set takes effect, so a path given earlier through
            // setLogPath is kept, and in that case the buffered lines are not flushed here.
            if (TextUtils.isEmpty(LOG_FILE_PRINT_DIR)) {
                LOG_FILE_PRINT_DIR = application.getExternalFilesDir("log").getAbsolutePath() + "/";
                Log.d(TAG, "logList.size= " + logList.size());
                printOldLog(logList);
            }
        }
    }

    /**
     * 设置文件日志打印文件存放地址
     */
    public static void setLogPath(String path) {
        synchronized (LOCK) {
            // Takes effect on the next write. The path is joined to the file name without a
            // separator, so it must end with one.
            LOG_FILE_PRINT_DIR = path;
        }
    }

    /**
     * 设置是否同时输出到Logcat
     */
    public static void setShowLogcat(boolean isShow) {
        showLogcat = isShow;
    }

    public static void d(String tag, String message) {
        synchronized (LOCK) {
            if (showLogcat) {
                Log.d(tag, message);
            }
            // The file copy is written whether or not Logcat output is on. The level labels are
            // padded to five characters so the columns line up.
            printLog("DEBUG", tag, message);
        }
    }

    public static void i(String tag, String message) {
        synchronized (LOCK) {
            if (showLogcat) {
                Log.i(tag, message);
            }
            printLog("INFO ", tag, message);
        }
    }

    public static void w(String tag, String message) {
        synchronized (LOCK) {
            if (showLogcat) {
                Log.w(tag, message);
            }
            printLog("WARN ", tag, message);
        }
    }

    public static void e(String tag, String message) {
        synchronized (LOCK) {
            if (showLogcat) {
                Log.e(tag, message);
            }
            printLog("ERROR", tag, message);
        }
    }

    public static void error(final String tag, Exception e) {
        synchronized (LOCK) {
            // Goes to standard error regardless of showLogcat, and the full trace is filed under
            // the tag System.err.
            e.printStackTrace();
            printStackTrace(e);
        }
    }

    private static void printOldLog(List<String> logList) {
        if (logList != null && !logList.isEmpty()) {
            try (FileWriter fileWriter = new FileWriter(getFile(), true)) {
                for (String log : logList) {
                    // Each log already ends in a newline, so the [old] marker lands on its own
                    // line after every replayed entry.
                    fileWriter.write(log + "[old] " + "\n");
                }
                // The list is cleared only after every entry was written; if a write throws, the
                // list is kept.
                logList.clear();
                fileWriter.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void printLog(final String type, final String tag,
                                 final String message) {
        String log = formatLog(type, tag, message);
        File rFile = getFile();
        // There is no directory yet, so the line is kept in memory for init to flush.
        if (rFile == null) {
            logList.add(log);
            return;
        }
        try (FileWriter fileWriter = new FileWriter(rFile, true)) {
            fileWriter.write(log);
            fileWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void printStackTrace(final Exception e) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(stringWriter);
        // Renders the trace, including its cause chain, into a string so it goes through the same
        // formatting and masking as ordinary messages.
        e.printStackTrace(writer);
        String message = stringWriter.toString();
        String log = formatLog("ERROR", "System.err", message);
        File rFile = getFile();
        if (rFile == null) {
            logList.add(log);
            return;
        }
        try (FileWriter fileWriter = new FileWriter(rFile, true)) {
            fileWriter.write(log);
            fileWriter.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static String formatLog(final String type, final String tag,
                                    String message) {
        // Masks the middle four of any eleven consecutive digits; for example, 13812345678 becomes
        // 138****5678.
        message = message.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");//  手机号码隐私显示
        // The timestamp is added after masking, so its digits are never altered. It carries
        // millisecond precision.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(format.format(new Date(System
                .currentTimeMillis())));
        stringBuilder.append(" ");
        stringBuilder.append(type);
        stringBuilder.append(" ");
        stringBuilder.append("[");
        // The pid-tid pair tells apart lines from different processes or threads that share the
        // file, for example [1234-1240].
        stringBuilder.append(android.os.Process.myPid() + "-"
                + android.os.Process.myTid());
        stringBuilder.append("]");
        stringBuilder.append("[");
        stringBuilder.append(tag);
        stringBuilder.append("] ");
        stringBuilder.append(message);
        stringBuilder.append("\n");

        return stringBuilder.toString();

    }

    public static File getFile() {
        if (TextUtils.isEmpty(LOG_FILE_PRINT_DIR)) {// 如果日志打印目录为空，则直接返回，不写入文件日志
            return null;
        }
        // Creates the directory and any missing parents before the day's file is opened.
        File file = new File(LOG_FILE_PRINT_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        File rFile = createLogFile();
        // A missing file means this is the first write of the day, the only point at which pruning
        // runs. The file itself is created later by FileWriter in append mode.
        if (!rFile.exists()) {
            deleteOldFile(file);
        }
        return rFile;
    }

    /**
     * 删除最老的日志文件
     */
    private static void deleteOldFile(File parentFile) {
        File[] files = parentFile.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".log");
            }
        });
        // listFiles returns null when the directory cannot be read.
        if (files == null)
            return;
        int length = files.length;

        // Deletes at most one file per new day. For example, seven existing files leave six, plus
        // the new one gives seven.
        if (length >= LOG_FILE_TOTAL) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File file1, File file2) {
                    String file1Name = "", file2Name = "";
                    try {
                        // Strips the extension to get the day stem that FILE_NAME_FORMAT parses.
                        file1Name = file1.getName().split(".log")[0];
                        file2Name = file2.getName().split(".log")[0];

                        Date date1 = FILE_NAME_FORMAT.parse(file1Name);
                        Date date2 = FILE_NAME_FORMAT.parse(file2Name);
                        return date1.getTime() < date2.getTime() ? -1 : 1;
                    } catch (Exception e) {
                        Log.i(TAG, "file1Name:" + file1Name + ",   file2Name:" + file2Name);

                        e.printStackTrace();
                    }
                    // Names that do not parse as a date compare as equal.
                    return 0;
                }
            });
            // After the sort the oldest day comes first, so that file is the one removed.
            files[0].delete();
        }
    }

    private static File isCreateLogFile(File rFile) {// 大于日志文件大小则重新生成
        if (sizeOf(rFile) >= LOG_SIZE_MAX) {
            rFile = createLogFile();
        }

        return rFile;
    }

    private static File createLogFile() {
        // The name depends only on the current day, so all writes within a day share one file, and
        // the name changes at local midnight.
        currentFileName = FILE_NAME_FORMAT.format(new Date(System
                .currentTimeMillis())) + ".log";
        return new File(LOG_FILE_PRINT_DIR + currentFileName);

    }

    private static boolean hasLogFile() {
        currentFileName = FILE_NAME_FORMAT.format(new Date(System
                .currentTimeMillis())) + ".log";
        File file = new File(LOG_FILE_PRINT_DIR + currentFileName);
        return file.exists();
    }

    /**
     * 获取文件大小（M）
     */
    private static long sizeOf(File file) {
        // Integer division truncates to whole megabytes; for example, a 1.9 MB file reports 1.
        return file.length() / 1024 / 1024;
    }

    /**
     * 通过堆栈信息获得当前TAG
     *
     * @return TAG
     */
    public static String generateTag() {
        String tag = "randomTag";
        try {
            // Takes the frame four entries from the top of the current thread's stack, past the
            // frames of this lookup itself, so the tag names a caller further up.
            StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
            String callerFileName = caller.getFileName();
            String callerMethodName = caller.getMethodName();
            int callerLineNumber = caller.getLineNumber();
            String tagname = null;
            // If the frame has no source file name, the fallback tag is kept.
            if (!TextUtils.isEmpty(callerFileName)) {
                // Drops the file suffix (".java", ".kt"), e.g. "MainActivity.java" with onCreate
                // at 42 gives "MainActivity--onCreate(42)".
                tagname = callerFileName.substring(0, callerFileName.lastIndexOf('.')) + "--" + callerMethodName + "(" + callerLineNumber + ")";
            }
            if (!TextUtils.isEmpty(tagname)) {
                tag = tagname;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tag;
    }
}
