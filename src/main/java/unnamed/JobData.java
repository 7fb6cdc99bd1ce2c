package unnamed;

/** What JobHandle.data() and awaitData() return; JobHandle uses no members of it. */
public interface JobData {}
