/*
 * Stand-in for the web-subscription backend (see LocalBackend.kt), served at /websub/check:
 * GET ?email=... answers with the subscription that the data file holds for that e-mail, in the
 * JSON that the app's RemoteWebSubscription reads, or {"success": false} for an e-mail it doesn't
 * hold. The file is read on every request, so edits apply at once.
 */
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.io.File

class WebSubscriptionHandler(private val dataFile: File = File("stubs/backend/web-subscriptions.tsv")) : HttpHandler {

    override fun handle(exchange: HttpExchange) {
        val email = exchange.requestURI.queryParameters()["email"].orEmpty().trim().lowercase()
        val subscription = subscriptions()[email]
        val body = if (subscription == null) mapOf("success" to false)
        else mapOf("success" to true, "subscription" to subscription)
        exchange.respondJson(200, body)
    }

    /** Lines: e-mail, status, is_active, trial, date_create, date_next_charge, date_end ("-": none). */
    private fun subscriptions() = dataFile.readLines().filter { it.isNotBlank() && !it.startsWith("#") }
        .associate { line ->
            val column = line.split("\t").map { it.trim().takeUnless { value -> value == "-" } }
            column[0]!!.lowercase() to mapOf(
                "status" to column[1],
                "is_active" to column[2].toBoolean(),
                "trial" to column[3].toBoolean(),
                "date_create" to column[4],
                "date_next_charge" to column[5],
                "date_end" to column[6],
            )
        }
}
