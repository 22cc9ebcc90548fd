package com.obnelor.learnenglish

import android.net.Uri
import com.obnelor.learnenglish.R
import org.robolectric.RuntimeEnvironment
import stubserver.ReplacementServer
import java.nio.file.Files

/** The replacement server of stubs/, on this machine at the port of the app's rest_base_url. */
object TestServer {
    fun start(): ReplacementServer {
        val url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.rest_base_url))
        val server = ReplacementServer(url.port, Files.createTempDirectory("server").toFile())
        server.start()
        return server
    }
}
