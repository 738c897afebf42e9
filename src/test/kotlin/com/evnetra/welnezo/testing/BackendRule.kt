package com.evnetra.welnezo.testing

import com.evnetra.welnezo.data.source.remote.ServerSetting
import org.junit.rules.ExternalResource
import stubs.backend.BackendServer

/** Runs the backend replacement on a free port of 127.0.0.1 and points the app's server setting at it. */
class BackendRule : ExternalResource() {

    lateinit var server: BackendServer
        private set

    override fun before() {
        server = BackendServer.start(0)
        System.setProperty(ServerSetting.PROPERTY, server.url())
    }

    override fun after() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }
}
