package unnamed;

/** What JobHandle.timeout() returns; JobHandle uses no members of it. */
public interface Deadline {}
