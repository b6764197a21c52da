/*
 * Holds the log tag that CrashReporter writes crashes under.
 */
package app.report

data class CrashReportConfig(val tag: String = "CrashReport")
