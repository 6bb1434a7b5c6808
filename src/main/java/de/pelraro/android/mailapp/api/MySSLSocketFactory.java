/*
 * An SSL socket factory that passes every call to the platform default factory. On each socket it
 * creates, it enables every protocol version the socket supports, not just the default-enabled
 * set. Cipher-suite lists pass through unchanged. Each createSocket overload takes the same two
 * steps: create the socket through the default factory, then widen its protocols before returning
 * it.
 */
package de.pelraro.android.mailapp.api;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class MySSLSocketFactory extends SSLSocketFactory {

    /**
     * Fetched once when the factory is constructed and shared by every method.
     */
    SSLSocketFactory sf= (SSLSocketFactory) SSLSocketFactory.getDefault();

    public String[] getDefaultCipherSuites() {
        return sf.getDefaultCipherSuites();
    }

    public String[] getSupportedCipherSuites() {
        return sf.getSupportedCipherSuites();
    }

    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket ss= (SSLSocket) sf.createSocket(socket, host, port, autoClose);
        // Done before returning, so the caller gets the socket already configured, ahead of any
        // handshake it starts.
        ss.setEnabledProtocols(ss.getSupportedProtocols());
        return ss;
    }

    public Socket createSocket(String host, int port) throws IOException {
        SSLSocket ss= (SSLSocket) sf.createSocket(host, port);
        ss.setEnabledProtocols(ss.getSupportedProtocols());
        return ss;
    }

    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        SSLSocket ss= (SSLSocket) sf.createSocket(host, port, localHost, localPort);
        ss.setEnabledProtocols(ss.getSupportedProtocols());
        return ss;
    }

    public Socket createSocket(InetAddress host, int port) throws IOException {
        SSLSocket ss= (SSLSocket) sf.createSocket(host, port);
        ss.setEnabledProtocols(ss.getSupportedProtocols());
        return ss;
    }

    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        SSLSocket ss= (SSLSocket) sf.createSocket(address, port, localAddress, localPort);
        ss.setEnabledProtocols(ss.getSupportedProtocols());
        return ss;
    }

}
