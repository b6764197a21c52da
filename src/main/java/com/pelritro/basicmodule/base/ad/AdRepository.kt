/*
 * A thin wrapper that builds an AdApi from RetrofitUtils and forwards ad-list requests.
 * newRepository just returns a fresh instance.
 */
package com.pelritro.basicmodule.base.ad

import ads.AdBean
import app.api.BaseResult
import com.ralneza.basicmodule.http.RetrofitUtils

class AdRepository {
    private val api = RetrofitUtils.getService(AdApi::class.java)

    suspend fun fetchAds(params: HashMap<String, Any>): BaseResult<List<AdBean>> {
        return api.fetchAdList(params)
    }

    companion object {
        fun newRepository(): AdRepository {
            return AdRepository()
        }
    }
}
