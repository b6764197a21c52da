package app.weldano

import app.common.DateUtils
import app.common.SpUtils

object WeldaNoAdStore {

    var weldaNoAdKey = "KEY_FREE_INSERT_AD"

    fun getSavedDate(): String? =
        SpUtils.getInstance().getString(weldaNoAdKey, "")

    /**
     * Exact match against today's formatted date, so any other stored value counts as not saved
     * today.
     */
    fun isNotSavedToday(): Boolean =
        getSavedDate() != DateUtils.formatDate(System.currentTimeMillis())

    fun saveToday() {
        SpUtils.getInstance().putString(weldaNoAdKey, DateUtils.formatDate(System.currentTimeMillis()))
    }
}
