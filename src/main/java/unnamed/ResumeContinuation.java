/*
 * Continuation that records its resume result and re-enters SuspendingSource.invoke with a null
 * first argument, passing itself as the continuation.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationBase
{
	public final SuspendingSource this$0;
	public Object result;
	public int label;
	public SuspendState pendingState;
	
	public ResumeContinuation(SuspendingSource this$0, ContinuationRef completion)
	{
		super(completion);
		this.this$0 = this$0;
	}
	
	@Override
	public final Object invokeSuspend(Object result)
	{
		this.result = result;
		// The sign bit marks the call as a resumption.
		label |= 0x80000000;
		return this$0.invoke(null, this);
	}
}
