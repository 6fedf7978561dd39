/*
 * Stand-in for the app's backend servers, which can't be had: a plain local HTTP server (JDK
 * com.sun.net.httpserver) on this machine's loopback address. Each backend call is a Route
 * registered on it: WebSubscriptionRoute answers the web-subscription check; other backends add
 * their own Route classes. The app reaches it through remote config's local file (README).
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

/** One backend call: requests whose path starts with path go to handle. */
interface Route : HttpHandler {
    val path: String
}

/** port 0 takes a free port. */
class LocalBackend(port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val url: String get() = "http://localhost:${server.address.port}"

    fun register(route: Route) = apply { server.createContext(route.path, route) }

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

/** Arguments: [port (8089)] [class name of a further Route, with a no-argument constructor]... */
fun main(args: Array<String>) {
    val backend = LocalBackend(args.firstOrNull()?.toInt() ?: 8089).register(WebSubscriptionRoute())
    args.drop(1).forEach { backend.register(Class.forName(it).getDeclaredConstructor().newInstance() as Route) }
    println("Local backend at ${backend.start().url}")
}
