/*
 * Wraps the default uncaught-exception handler that is in place when initCrashReport runs.
 */
package app.crash

import android.util.Log
import app.report.CrashReportConfig

/**
 * 崩溃上报：记录未捕获异常后交回系统默认处理
 */
object CrashReporter {
    fun initCrashReport(config: CrashReportConfig) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            Log.e(config.tag, "crash in ${thread.name}", e)
            // With no earlier handler, nothing runs after logging. Calling initCrashReport twice
            // chains the handlers, so each crash is logged twice.
            previous?.uncaughtException(thread, e)
        }
    }
}
