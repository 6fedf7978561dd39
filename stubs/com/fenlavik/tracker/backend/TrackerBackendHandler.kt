// Stand-in for the tracker's attribution backend (install, whoami, alive, purchase), which this
// machine can't reach. A plain stand-in, not the service: it attributes every install as organic
// (source 0, campaign 0), keeps installs in memory, and answers with the JSON of the
// tracker's own adapters. Mounted on the local HTTP server under a path such as /tracker/; the
// tracker reaches it with backendType MODE_STUB and SdkConfig.stubUrl (system property tracker.stub.url) at
// that URL (for example http://localhost:PORT/tracker/).
package com.fenlavik.tracker.backend

import com.fenlavik.tracker.alive.AliveRequestJsonAdapter
import com.fenlavik.tracker.alive.AliveResponse
import com.fenlavik.tracker.alive.AliveResponseJsonAdapter
import com.fenlavik.tracker.install.InstallRequest
import com.fenlavik.tracker.install.InstallRequestJsonAdapter
import com.fenlavik.tracker.install.InstallResponse
import com.fenlavik.tracker.install.InstallResponseJsonAdapter
import com.fenlavik.tracker.install.WhoAmIRequestJsonAdapter
import com.fenlavik.tracker.install.WhoAmIResponse
import com.fenlavik.tracker.install.WhoAmIResponseJsonAdapter
import com.fenlavik.tracker.purchase.PurchaseRequestJsonAdapter
import com.fenlavik.tracker.purchase.PurchaseResponse
import com.fenlavik.tracker.purchase.PurchaseResponseJsonAdapter
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class TrackerBackendHandler : HttpHandler {
    private val moshi = Moshi.Builder().build()
    private val installs: MutableMap<String, InstallRequest> = ConcurrentHashMap()

    override fun handle(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().decodeToString()
        val (code, json) = runCatching { answer(exchange.requestURI.path.substringAfterLast('/'), body) }
            .getOrElse { 400 to """{"success":false}""" }
        val bytes = json.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun answer(endpoint: String, body: String): Pair<Int, String> = when (endpoint) {
        "install" -> {
            val request = InstallRequestJsonAdapter(moshi).fromJson(body)!!
            // A known install keeps its guid; anything else is a new install
            val installGuid = request.installGuid?.takeIf { it in installs } ?: UUID.randomUUID().toString()
            installs[installGuid] = request
            200 to InstallResponseJsonAdapter(moshi).toJson(
                InstallResponse(true, installGuid, installs.size.toLong(), 0, 0, null, false, null, false, null)
            )
        }
        "whoami" -> {
            val known = WhoAmIRequestJsonAdapter(moshi).fromJson(body)!!.installGuid in installs
            200 to WhoAmIResponseJsonAdapter(moshi).toJson(
                WhoAmIResponse(known, if (known) 0 else null, if (known) 0 else null, false, null, false, null)
            )
        }
        "alive" -> {
            val known = AliveRequestJsonAdapter(moshi).fromJson(body)!!.installGuid in installs
            200 to AliveResponseJsonAdapter(moshi).toJson(AliveResponse(known))
        }
        "purchase" -> {
            val request = PurchaseRequestJsonAdapter(moshi).fromJson(body)!!
            val known = request.installGuid in installs
            200 to PurchaseResponseJsonAdapter(moshi).toJson(PurchaseResponse(known))
        }
        else -> 404 to """{"success":false}"""
    }
}
