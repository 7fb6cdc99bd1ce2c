/*
 * Contract for setting up an SSL socket for a hostname and protocol list, checking support, and
 * reading back the selected protocol.
 */
package unnamed;

import java.io.EOFException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketPlatform {
	void configure(SSLSocket socket, String hostname, List protocols, ByteSource source)
			throws EOFException, NoSuchMethodException;

	boolean isAvailable();

	boolean isSupported(SSLSocket socket);

	String selectProtocol(SSLSocket socket) throws NoSuchMethodException;
}
