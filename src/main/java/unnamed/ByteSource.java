package unnamed;

/** The last argument of SocketPlatform.configure; SocketPlatform uses no members of it. */
public interface ByteSource {}
