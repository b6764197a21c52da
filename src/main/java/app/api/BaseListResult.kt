/*
 * Carries one page of items together with the total count, page number and page size.
 */
package app.api

import java.io.Serializable

data class BaseListResult<T>(
    val items: List<T>,
    val total: Int,
    val page: Int,
    val perpage: Int
) : Serializable
