/*
 * Debug-level logging helpers that prefix every tag with a fixed string and can append a
 * throwable's full stack trace as text.
 */
package com.quadelix.Pashto_keyboard;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class LogUtil_st {
    public static void LogError(String tag, String message,Exception e)
    {
        Log.d("pakplagetypelog_" + tag, message + ": " + getStackTrace(e));
    }

    public static void LogMessage(String tag, String message)
    {
        Log.d("pakplagetypelog_" + tag, message);
    }

    /**
     * Renders the trace, causes included, into a string; a null throwable throws
     * NullPointerException.
     */
    private static String getStackTrace(Throwable throwable)
    {
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result, true);
        throwable.printStackTrace(printWriter);
        return result.getBuffer().toString();
    }
}
