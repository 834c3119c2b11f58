/*
 * Sends messages to logcat and, through put and putWs, also appends each one as a timestamped
 * UTF-8 line to a log file. The folder depends on whether external storage is mounted, and the
 * file name depends on the day of the week. One lazily created instance from getLogUtil picks the
 * path and opens the stream, and every write opens and closes the file by itself. Write failures
 * are caught and go to logcat only.
 */
package com.renbevex.czy.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtil {
    private static String sdcardFilePath = "/sdcard/syq/";
    private static String sdcardFilePathWs = "/sdcard/syq/ws/";
    private static String phoneFilePath = "/data/data/com.easyforensics.dfa/";

    private LogUtil() {}

    private String getLocalFilePath() {   //获取储存地址
        String sdStatus = Environment.getExternalStorageState();
        String logPath = "";

        // Any state other than MEDIA_MOUNTED, such as read-only or removed, falls back to
        // phoneFilePath.
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            logPath = sdcardFilePath;
        } else {
            logPath = phoneFilePath;
        }
        return logPath;
    }

    private String getLocalFilePathSocket() {
        String sdStatus = Environment.getExternalStorageState();
        String logPath = "";

        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            logPath = sdcardFilePathWs;
        } else {
            logPath = phoneFilePath;
        }
        return logPath;
    }

    public static void d(String msg) {
        Log.d("LogUtil", msg);
    }
    private static LogUtil logUtil;
    /**
     * Created on first call and reused after that. It holds no fields and only carries the path
     * and stream methods.
     */
    public static LogUtil getLogUtil(){
        if (logUtil==null){
            logUtil=new LogUtil();
        }
        return logUtil;
    }

    public static void e(String msg) {
        Log.e("LogUtil", "-------------"+msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }


    public static void put(String msg) {
        {
            try {
                Log.e("======logutil======",msg);
                FileOutputStream fout;
                // The cast holds because getFileOutputStream always returns a FileOutputStream.
                // Every call opens the file, appends one line and closes it again, so nothing
                // stays open between messages.
                fout = (FileOutputStream)getLogUtil().
                        getFileOutputStream(getLogUtil().getLogFileFullPath(), true);
                OutputStreamWriter fileWriter = new OutputStreamWriter(fout,"UTF-8");
                // Each line is the timestamp to milliseconds, two spaces, the message and a
                // newline.
                SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss:SSS" );
                fileWriter.append(df.format(new Date())+ "  ");
                fileWriter.append(msg);
                fileWriter.append("\n");
                fileWriter.flush();
                // Closing the writer also closes fout beneath it, so the next close has nothing
                // left to release.
                fileWriter.close();
                fout.close();
            } catch (Exception e) {
                Log.e("LogUtil","写日志发生异常" + e.getMessage());
            }
        }
    }

    public OutputStream getFileOutputStream(String fileFullPath,boolean ifAppend) throws IOException
    {
        File file = new File(fileFullPath);
        // mkdirs' result is not checked, so a failure shows up later as an IOException from
        // createNewFile or the stream constructor.
        File parentFile = new File(file.getParent());
        parentFile.mkdirs();
        // canWrite is also false for a file that does not exist yet, and then delete does nothing.
        // An existing file that can't be written is removed and recreated empty.
        if (!file.canWrite())
        {
            file.delete();
        }
        if (!file.exists())
        {
            file.createNewFile();
        }
        OutputStream outStream = new FileOutputStream(file,ifAppend);
        return outStream;
    }


    public String getLogFileFullPath(){        //获取日志路径
        String logPath = this.getLocalFilePath();
        // Date.getDay gives the weekday, 0 for Sunday to 6 for Saturday, so only seven names
        // occur. On a Wednesday the name ends in stq_xyl_3.log, and the next Wednesday appends to
        // that same file.
        String filePath = logPath +"stq_xyl_" + new Date().getDay() + ".log";
        return filePath;
    }
    public String getLogFileWsPath(){        //获取日志路径
        String logPath = this.getLocalFilePathSocket();
        // Uses the same weekday scheme, e.g. stq_xyl_debug3.log. Without mounted storage it lands
        // in phoneFilePath next to the main log, kept apart only by its name.
        String filePath = logPath +"stq_xyl_debug" + new Date().getDay() + ".log";
        return filePath;
    }

    public static void put(String tag, String msg) {
        {
            try {
                Log.e(tag,msg);
                FileOutputStream fout;
                fout = (FileOutputStream)getLogUtil().
                        getFileOutputStream(getLogUtil().getLogFileFullPath(), true);
                OutputStreamWriter fileWriter = new OutputStreamWriter(fout,"UTF-8");
                SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss:SSS" );
                fileWriter.append(df.format(new Date())+ "  ");
                // After the timestamp, the tag comes first, then ten spaces, then the message.
                fileWriter.append(tag+"          "+msg);
                fileWriter.append("\n");
                fileWriter.flush();
                fileWriter.close();
                fout.close();
            } catch (Exception e) {
                Log.e("LogUtil","写日志发生异常" + e.getMessage());
            }
        }
    }
    /**
     * Same as put(tag, msg) but writes to the path from getLogFileWsPath.
     */
    public static void putWs(String tag, String msg) {
        {
            try {
                Log.e(tag,msg);
                FileOutputStream fout;
                fout = (FileOutputStream)getLogUtil().
                        getFileOutputStream(getLogUtil().getLogFileWsPath(), true);
                OutputStreamWriter fileWriter = new OutputStreamWriter(fout,"UTF-8");
                SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss:SSS" );
                fileWriter.append(df.format(new Date())+ "  ");
                fileWriter.append(tag+"          "+msg);
                fileWriter.append("\n");
                fileWriter.flush();
                fileWriter.close();
                fout.close();
            } catch (Exception e) {
                Log.e("LogUtil","写日志发生异常" + e.getMessage());
            }
        }
    }
}
