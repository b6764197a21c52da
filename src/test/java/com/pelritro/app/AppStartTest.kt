package com.pelritro.app

import org.robolectric.RuntimeEnvironment
import app.api.ApiConfig
import com.pelritro.basicmodule.base.app.BaseApplication
import com.selmetra.lib_repository.RepositoryConfig
import com.selmetra.lib_repository.RepositoryManager
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.start()
        }
    }

    @Test
    fun applicationFromManifestRunsInitializer() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        assertTrue(app === BaseApplication.getInstance())
        assertTrue(TheRouter.isDebug)
        assertTrue(RepositoryConfig.app === app)
        assertEquals(TestServer.server.baseUrl(), ApiConfig.apiUrl)
        assertEquals(-1L, RepositoryManager.getOrCreateInstance().userId)
        println("[start] ${app.javaClass.name} started, api ${ApiConfig.apiUrl}, launcher: none declared yet")
    }
}
