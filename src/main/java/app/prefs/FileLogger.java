/*
 * Appends timestamped log text to a file in the app storage directory, writing it on a background
 * thread. log formats each message and passes it to queueWrite, which batches text in pendingLog
 * and schedules flushTask on the handler. flushTask hands the batch over in a Message, and
 * LogHandler then calls writeToFile on the background thread. writeToFile calls openLogFile first,
 * which opens or restarts the file before the write. getInstance keeps one shared logger in a
 * static field.
 */
package app.prefs;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileLogger {

    /**
     * The handler is bound to the background thread's looper, so every file open and write runs on
     * that one thread.
     */
    public final LogHandler handler;
    /**
     * pendingLog is guarded by its own monitor because caller threads append to it while flushTask
     * drains it.
     */
    public final StringBuilder pendingLog = new StringBuilder();
    /**
     * The batch is copied and cleared under the same lock that appenders use. Text appended
     * concurrently therefore lands in the next batch and is neither lost nor written twice.
     */
    public final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            synchronized (pendingLog) {
                if (!TextUtils.isEmpty(pendingLog)) {
                    Message msg = Message.obtain(handler);
                    msg.obj = pendingLog.toString();
                    pendingLog.setLength(0);
                    handler.sendMessage(msg);
                }
            }
        }
    };
    public final SimpleDateFormat dateFormat = new SimpleDateFormat(strings.StringDecoder.i("", ""), Locale.US);
    public final Context context;
    /**
     * logBuilder is static and guarded by the FileLogger.class lock in log. The constructor
     * replaces it with a new builder.
     */
    public static StringBuilder logBuilder = new StringBuilder();
    public FileOutputStream logStream;
    public File logFile;
    public static FileLogger instance;

    /**
     * Starts a background-priority HandlerThread whose looper runs until quit. The handler refers
     * back to the logger only weakly.
     */
    public FileLogger(Context context) {
        this.context = context;
        logBuilder = new StringBuilder();
        HandlerThread thread = new HandlerThread(strings.StringDecoder.i("", ""), Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        LogHandler handler = new LogHandler(thread.getLooper());
        handler.logger = new WeakReference<FileLogger>(this);
        this.handler = handler;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. Only the application
     * context is kept, not the caller's context.
     */
    public synchronized static FileLogger getInstance(Context context) {
        if (instance == null) {
            instance = new FileLogger(context.getApplicationContext());
        }
        return instance;
    }

    // Starts a new log file once the current one grows past 256 KB.
    public void openLogFile() {
        // While the file is at most 262144 bytes, the open stream is kept. Past that, the stream
        // is closed and both fields are cleared so a new File and stream are created below.
        if (logFile != null && logStream != null) {
            if (logFile.length() <= 1024 * 256) {
                return;
            }
            try {
                if (logStream != null) {
                    logStream.close();
                }
                logStream = null;
                logFile = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            if (logFile == null) {
                logFile = new File(FileUtils.getStorageDir(context), strings.StringDecoder.i("", ""));
            }
            // A file of 256 KB or less is opened for append. A larger one, such as an existing
            // file found on the first open, is opened without append, so writing starts over from
            // an empty file.
            logStream = new FileOutputStream(logFile, logFile.length() <= 1024 * 256);
        } catch (Exception e) {
            // On failure the stream and file are cleared, so the next write tries to open them
            // again.
            e.printStackTrace();
            if (logStream != null) {
                try {
                    logStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                logStream = null;
            }
            logFile = null;
        }
    }

    /**
     * Runs on the handler thread for each batch. It flushes after every write, so the text reaches
     * the file before the next batch.
     */
    public void writeToFile(String message) {
        try {
            openLogFile();

            if (logStream == null) return;
            logStream.write(message.getBytes(strings.StringDecoder.i("", "")));
            logStream.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void log(String message) {
        try {
            if (message != null) {
                String finalMessage = null;
                // The class lock is needed because logBuilder is static. The line is built and the
                // builder reset as one step, so concurrent callers cannot interleave their text.
                synchronized (FileLogger.class) {
                    logBuilder.append("\r\n");
                    String d;
                    try {
                        d = dateFormat.format(new Date(System.currentTimeMillis()));
                    } catch (Exception e) {
                        // If formatting fails, Date.toString is used so the line still carries a
                        // time.
                        d = new Date(System.currentTimeMillis()) + "";
                    }
                    logBuilder.append(d);
                    logBuilder.append(strings.StringDecoder.i("", ""));
                    logBuilder.append(message);
                    finalMessage = logBuilder.toString();
                    logBuilder.setLength(0);
                }
                // Scheduling happens outside the class lock, so handler calls never hold that
                // monitor.
                queueWrite(finalMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * needMail chooses only the prefix. The trace's "\n" line endings become "\r\n" to match the
     * separator that log puts before each line.
     */
    public synchronized void logException(boolean needMail, Throwable e) {
        StringWriter errors = new StringWriter();
        e.printStackTrace(new PrintWriter(errors));
        StringBuffer bs = errors.getBuffer();
        if (needMail) {
            log(strings.StringDecoder.i("", "") + bs.toString().replaceAll("\n", "\r\n"));
        } else {
            log(strings.StringDecoder.i("", "") + bs.toString().replaceAll("\n", "\r\n"));
        }
    }

    public void queueWrite(String message) {
        synchronized (pendingLog) {
            pendingLog.append(message);
        }

        // Cancelling the pending flush and posting it again debounces writes: a burst of lines
        // less than 500 ms apart is written as one batch.
        handler.removeCallbacks(flushTask);

        // Once the batch reaches 10240 characters, it is flushed at once instead of waiting for
        // the delay.
        if (pendingLog.length() >= 1024 * 10) {
            handler.post(flushTask);
        } else {
            handler.postDelayed(flushTask, 500);
        }
    }

    public static final class LogHandler extends Handler {

        public WeakReference<FileLogger> logger;

        public LogHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages without text are skipped.
            if (msg.obj != null && logger != null) {
                logger.get().writeToFile((String) msg.obj);
            }
        }
    }
}
