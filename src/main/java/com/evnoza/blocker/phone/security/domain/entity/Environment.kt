/*
 * Pairs each environment with an app GUID and host, and finds the environment that a given host
 * string belongs to.
 */
package com.evnoza.blocker.phone.security.domain.entity

enum class Environment(val appGuid: String, val host: String) {
    Production("YOUR_APP_GUID", "prod-tracking.example"),
    Development("YOUR_APP_GUID", "dev-tracking.example"),
    ;

    companion object {
        fun get(host: String): Environment? {
            return entries.firstOrNull {
                // Substring match in declaration order: the first entry wins, and null means no
                // entry matched.
                host.contains(it.host)
            }
        }
    }
}
