package unnamed;

/** The node that RemovedEvent holds; RemovedEvent uses no members of it. */
public interface ListNode {}
