/*
 * Records HTTP responses as Sentry breadcrumbs in the "http" category, each with a one-line
 * summary and a map of string details that includes the cf-ray header when present. Image
 * responses are recorded only when their status is 400 or above. Other responses are always
 * recorded: at debug level below 400, and with part of the body once they fail.
 */
package com.obberex.core.tracking

import breadcrumbs.addBreadcrumb
import io.ktor.client.plugins.api.OnResponseContext
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.sentry.kotlin.multiplatform.SentryLevel

/**
 * The message and data include the host and the bare path, with no query string.
 */
internal suspend fun OnResponseContext<*>.sentryImageResponse(response: HttpResponse) {
    val statusCode = response.status.value
    if (statusCode < 400) {
        return
    }
    val method = response.call.request.method.value
    val path = response.call.request.url.encodedPath
    val host = response.call.request.url.host
    val cfRay = response.headers["cf-ray"]
    val message = "$method $host$path \u2192 $statusCode (image)"
    val data = buildMap {
        put("status_code", statusCode.toString())
        put("host", host)
        put("path", path)
        put("method", method)
        put("kind", "image")
        if (cfRay != null) {
            put("cf_ray", cfRay)
        }
    }
    // A 404 gives a warning breadcrumb and a 503 gives an error.
    addBreadcrumb("http", message, data, if (statusCode >= 500) SentryLevel.ERROR else SentryLevel.WARNING)
}

internal suspend fun OnResponseContext<*>.sentryNetworkResponse(response: HttpResponse) {
    val statusCode = response.status.value
    val method = response.call.request.method.value
    val encodedPath = response.call.request.url.encodedPath
    val encodedQuery = response.call.request.url.encodedQuery
    // A path of /items with the query page=2 gives /items?page=2, while an empty query leaves
    // /items.
    val url = if (encodedQuery.isNotEmpty()) "$encodedPath?$encodedQuery" else encodedPath
    // When the ray id has no dash, substringAfter returns the whole id, so cf_edge then equals
    // cf_ray.
    val cfRay = response.headers["cf-ray"]
    // The Cloudflare edge location follows the dash in the ray id.
    val cfEdge = cfRay?.substringAfter("-")
    val message = "$method $url \u2192 $statusCode"
    // Responses below 400 are logged without reading the body.
    if (statusCode < 400) {
        val data = buildMap {
            put("status_code", statusCode.toString())
            put("url", url)
            put("method", method)
            if (cfRay != null) {
                put("cf_ray", cfRay)
            }
            if (cfEdge != null) {
                put("cf_edge", cfEdge)
            }
        }
        addBreadcrumb("http", message, data, SentryLevel.DEBUG)
        return
    }
    // Failed responses carry up to 500 characters of their body; a body that cannot be read is left out.
    val responseBody = try {
        response.bodyAsText().take(500)
    } catch (e: Exception) {
        null
    }
    val data = buildMap {
        put("status_code", statusCode.toString())
        put("url", url)
        put("method", method)
        if (responseBody != null) {
            put("response_body", responseBody)
        }
        if (cfRay != null) {
            put("cf_ray", cfRay)
        }
        if (cfEdge != null) {
            put("cf_edge", cfEdge)
        }
    }
    // Statuses from 400 to 499 are warnings, and 500 and above are errors.
    addBreadcrumb("http", message, data, if (statusCode >= 500) SentryLevel.ERROR else SentryLevel.WARNING)
}
