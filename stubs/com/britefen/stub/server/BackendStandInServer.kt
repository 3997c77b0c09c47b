/*
 * Stands in for the app's REST backend (the Retrofit services in com.britefen.user.data.api: WeChat
 * login and token refresh, user info and VIP status, WeChat Pay and Alipay orders, activation codes,
 * user activities, review version), which is not reachable from here. A plain HTTP server on this
 * machine's loopback address that answers every endpoint the way a backend with no users would:
 * nobody is logged in, nobody is VIP, orders are created but never paid, codes are refused.
 * Point the app at it through the remote-config key requestBaseUrl.
 */
package com.britefen.stub.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

/**
 * @param port 0 picks a free port; [baseUrl] tells which one.
 */
class BackendStandInServer(port: Int = 0) {

    /**
     * One request as it reached the server: path (without the leading slash) and form or query fields.
     */
    data class Request(val path: String, val fields: Map<String, String>, val authorization: String?)

    private val gson = Gson()

    private val orderNumber = AtomicInteger()

    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /**
     * Every request received, oldest first.
     */
    val requests: MutableList<Request> = Collections.synchronizedList(ArrayList())

    val baseUrl: String
        get() = "http://${server.address.address.hostAddress}:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> answer(exchange) }
    }

    fun start(): BackendStandInServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val fields = parseFields(exchange.requestURI.rawQuery) + parseFields(body)
        requests.add(Request(path, fields, exchange.requestHeaders.getFirst("Authorization")))

        val result = resultFor(path, fields)
        val bytes = gson.toJson(result).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun resultFor(path: String, fields: Map<String, String>): Map<String, Any?> =
        when (path) {
            // No user has a session here, so no token can be refreshed.
            "auth/wechat/refresh_token" -> failure("10001", "refresh token is invalid")
            // No WeChat account is known, so no auth code is accepted.
            "auth/wechat/login", "auth/wechat/delete_account", "auth/alipay/login",
            "auth/alipay/auth_info" -> failure("10003", "invalid auth code")
            "auth/wechat/logout" -> success(true)
            // No token was issued here, so any token a client sends is unknown.
            "user/info" -> failure("10000", "invalid access token")
            "pay/wechat/create_order" -> success(
                mapOf(
                    "outTradeNo" to newOutTradeNo(),
                    "appId" to "",
                    "partnerId" to "",
                    "prepayId" to "",
                    "nonceStr" to UUID.randomUUID().toString().replace("-", ""),
                    "timeStamp" to (System.currentTimeMillis() / 1000).toString(),
                    "packageValue" to "Sign=WXPay",
                    "sign" to ""
                )
            )
            // Orders are never paid here.
            "pay/wechat/trade_status" -> success(
                mapOf("outTradeNo" to fields["outTradeNo"].orEmpty(), "isPaid" to false)
            )
            "pay/alipay/order_info" -> {
                val outTradeNo = newOutTradeNo()
                success(mapOf("outTradeNo" to outTradeNo, "orderInfo" to "out_trade_no=$outTradeNo"))
            }
            "pay/alipay/trade_status" -> success("WAIT_BUYER_PAY")
            "pay/wechat/cancel_order", "pay/alipay/cancel_order" -> success(true)
            // Nothing is bound or joined: codes and activities are refused.
            "activation_code/bind", "activity/create", "activity/state" -> success(false)
            // No app version is in store review.
            "review/version" -> success("")
            else -> failure("404", "unknown path $path")
        }

    private fun newOutTradeNo() = "standin${System.currentTimeMillis()}${orderNumber.incrementAndGet()}"

    private fun success(data: Any?) = mapOf("code" to "200", "message" to "success", "data" to data)

    private fun failure(code: String, message: String) =
        mapOf("code" to code, "message" to message, "data" to null)

    private fun parseFields(encoded: String?): Map<String, String> =
        encoded.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
            val name = pair.substringBefore('=')
            val value = pair.substringAfter('=', "")
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
}
