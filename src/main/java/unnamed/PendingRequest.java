package unnamed;

/** The request that WeakRequestHolder holds weakly; WeakRequestHolder uses no members of it. */
public interface PendingRequest {}
