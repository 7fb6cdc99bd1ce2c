/*
 * Lets a caller ask whether a TLS socket is one this factory serves and then build a SocketAdapter
 * for it. Building can fail with NoSuchMethodException.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.SocketAdapter;

/** Tells which TLS sockets it serves and makes their adapter (OkHttp's Android platform, library copy). */
public interface SocketAdapterFactory {
    boolean matchesSocket(SSLSocket socket);

    SocketAdapter createAdapter(SSLSocket socket) throws NoSuchMethodException;
}
