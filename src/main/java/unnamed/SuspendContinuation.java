/*
 * Continuation for a suspending SuspendBody. On resume it stores the result, sets the highest bit
 * of label and calls the body again with itself, so the body can continue from its saved label.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
    public Object context;
    public Object result;
    public final SuspendBody owner;
    public int label;
    public SuspendBody first;
    public Holder second;
    public Cursor third;
    public Marker fourth;

    public SuspendContinuation(SuspendBody suspendBody, Continuation continuation) {
        super(continuation);
        this.owner = suspendBody;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as resumed before re-entering the suspending body
        this.label |= Integer.MIN_VALUE;
        SuspendBody coroutine_suspended = this.owner;
        return coroutine_suspended.invoke(null, this);
    }
}
