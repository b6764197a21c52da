/*
 * Contract for a response that reports an integer code and a message string.
 */
package com.ralneza.basicmodule.http.error

interface IBaseResponse<T> {
    fun code(): Int
    fun msg(): String
}
