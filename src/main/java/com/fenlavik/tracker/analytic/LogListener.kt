/*
 * Callback that MyLog calls with each formatted log line.
 */
package com.fenlavik.tracker.analytic

interface LogListener {
    fun onLog(text: String)
}
