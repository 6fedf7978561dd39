/*
 * Stand-in for the app's backend servers, which can't be had: a plain local HTTP server (JDK
 * com.sun.net.httpserver) on this machine's loopback address. Each backend is a handler
 * registered under a path: WebSubscriptionHandler answers the web-subscription check at
 * /websub/check; other backends register their own handler classes. The app reaches it through
 * remote config's local file (README).
 */
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder

/** port 0 takes a free port. */
class LocalBackend(port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val url: String get() = "http://localhost:${server.address.port}"

    /** Requests whose path starts with path go to handler. */
    fun register(path: String, handler: HttpHandler) = apply { server.createContext(path, handler) }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)
}

/** Answers with body as JSON. */
fun HttpExchange.respondJson(status: Int, body: Any) {
    val bytes = Gson().toJson(body).toByteArray()
    responseHeaders.add("Content-Type", "application/json; charset=utf-8")
    sendResponseHeaders(status, bytes.size.toLong())
    responseBody.use { it.write(bytes) }
}

fun URI.queryParameters(): Map<String, String> = rawQuery.orEmpty().split("&").filter { "=" in it }
    .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

/**
 * Arguments: [port (8089)] then any number of path=class, each registering a further handler
 * class (an HttpHandler with a no-argument constructor) under that path.
 */
fun main(args: Array<String>) {
    val backend = LocalBackend(args.firstOrNull()?.toInt() ?: 8089).register("/websub/check", WebSubscriptionHandler())
    args.drop(1).forEach {
        val handler = Class.forName(it.substringAfter("=")).getDeclaredConstructor().newInstance() as HttpHandler
        backend.register(it.substringBefore("="), handler)
    }
    println("Local backend at ${backend.start().url}")
}
