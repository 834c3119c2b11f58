/*
 * Error event carrying a throwable's printed stack trace and an error type. For types 2 and 3 it
 * also attaches environment data from EnvCollector, passing along the thread when one was
 * supplied.
 */
package stat.event;

import android.content.Context;

import com.tencent.wxop.stat.a.f_2;

import jsonutil.JsonHelper;

import statcore.ReportInfo;

import statutil.EnvCollector;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorEvent extends StatEvent {
    public String stackTrace = null;
    public int errorType     = 0;
    public Thread thread     = null;

    public ErrorEvent(Context context, int sessionIndex, int errorType, Throwable t, ReportInfo config) {
        super(context, sessionIndex, config);
        setError(errorType, t);
    }

    public ErrorEvent(Context context, int sessionIndex, int errorType, Throwable t, Thread thread,
               ReportInfo config) {
        super(context, sessionIndex, config);
        setError(errorType, t);
        // thread is set after setError and stays null with the first constructor, and
        // EnvCollector.fill then receives that null.
        this.thread = thread;
    }

    @Override
    public f_2 getType() {
        return f_2.ERROR;
    }

    @Override
    public boolean fillJson(JSONObject json) throws JSONException {
        JsonHelper.put(json, "er", stackTrace);
        json.put("ea", errorType);

        if (errorType == 2 || errorType == 3) {
            EnvCollector collector = new EnvCollector(context);
            collector.fill(json, thread);
        }
        return true;
    }

    /**
     * A null throwable leaves both stackTrace and errorType unchanged, so the event reports type 0
     * with no trace. The trace is the full printStackTrace output, causes included.
     */
    public final void setError(int errorType, Throwable t) {
        if (t == null)
            return;
        StringWriter sinkWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(sinkWriter);
        t.printStackTrace(printWriter);
        stackTrace = sinkWriter.toString();
        this.errorType = errorType;
        printWriter.close();
    }


}
