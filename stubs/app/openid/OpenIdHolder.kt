// Stand-in for the HeyTap (OPPO) OpenID SDK client, which is not served here: the service never
// binds and no id is handed out.
package app.openid

import android.content.Context
import app.heytap.OpenIdConnection

object OpenIdHolder {
    val client: OpenIdClient = OpenIdClient()
}

class OpenIdClient {
    @Volatile
    var service: Any? = null
    val lock: Any = Any()
    val connection: OpenIdConnection = OpenIdConnection(this)

    fun requestOpenId(context: Context): String = ""
}
