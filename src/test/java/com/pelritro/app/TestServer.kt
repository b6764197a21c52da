package com.pelritro.app

import stub.server.ApiServer

/** 测试共用的本机服务（进程内一个），应用通过 app.api.url 指向它 */
object TestServer {
    val server: ApiServer by lazy {
        ApiServer.start(0).also { System.setProperty("app.api.url", it.baseUrl()) }
    }

    fun start() = server
}
