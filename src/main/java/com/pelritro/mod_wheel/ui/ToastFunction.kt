/*
 * Singleton function that shows any string it receives as a toast.
 */
package com.pelritro.mod_wheel.ui

import app.util.ToastUtils

object ToastFunction : ((String) -> Unit) {
    override fun invoke(string: String) {
        ToastUtils.showToast(string)
    }
}
