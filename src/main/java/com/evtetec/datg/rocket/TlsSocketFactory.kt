/*
 * Wraps another SSLSocketFactory and limits every socket it creates to TLSv1.1 and TLSv1.2. Each
 * createSocket overload forwards to the delegate and then passes the result through patch. Cipher
 * suite queries go straight to the delegate.
 */
package com.evtetec.datg.rocket

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class TlsSocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean) =
        patch(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String, port: Int) = patch(delegate.createSocket(host, port))

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int) =
        patch(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int) =
        patch(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress, port: Int,
                              localAddress: InetAddress, localPort: Int) =
        patch(delegate.createSocket(address, port, localAddress, localPort))

    override fun createSocket(): Socket = patch(delegate.createSocket())

    /**
     * Only SSLSocket instances are changed; any other Socket is returned as it is. Setting
     * enabledProtocols throws IllegalArgumentException if the platform does not support one of the
     * listed protocols.
     */
    private fun patch(s: Socket) = s.apply {
        if (this is SSLSocket) enabledProtocols = ENABLED_PROTOCOLS
    }

    companion object {
        private val ENABLED_PROTOCOLS = arrayOf("TLSv1.1", "TLSv1.2")
    }
}
