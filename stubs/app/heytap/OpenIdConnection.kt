// Stand-in for the HeyTap (OPPO) OpenID SDK's service connection: it records the bound service and
// wakes the waiting caller.
package app.heytap

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.openid.OpenIdClient

class OpenIdConnection(private val client: OpenIdClient) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        client.service = service
        synchronized(client.lock) { (client.lock as Object).notifyAll() }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        client.service = null
    }
}
