/*
 * Supplies header, empty-view and footer helpers for a BaseQuickAdapter through default methods,
 * each constructing its helper around the adapter passed in; an implementer can override any one
 * and inherit the rest.
 */
package zalvirix

import adapterhelpers.EmptyLayoutHelper
import adapterhelpers.FooterLayoutHelper
import adapterhelpers.HeaderLayoutHelper
import com.chad.library.adapter.base.BaseQuickAdapter

interface ComponentFactory {
    fun createHeaderHelper(baseQuickAdapter: BaseQuickAdapter<*, *>): HeaderLayoutHelper {
        return HeaderLayoutHelper(baseQuickAdapter)
    }

    fun createEmptyHelper(baseQuickAdapter: BaseQuickAdapter<*, *>): EmptyLayoutHelper {
        return EmptyLayoutHelper(baseQuickAdapter)
    }

    fun createFooterHelper(baseQuickAdapter: BaseQuickAdapter<*, *>): FooterLayoutHelper {
        return FooterLayoutHelper(baseQuickAdapter)
    }
}
