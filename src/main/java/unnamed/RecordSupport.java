/*
 * Holds two things. dispatchResume resumes a target either through its dispatcher or directly on
 * the current thread's event loop. The remaining methods answer record-reflection queries by
 * reporting no record support. Two marker symbols are exposed as constants.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class RecordSupport {
    public static final MarkerSymbol UNDEFINED = new MarkerSymbol( "UNDEFINED", (byte) 1 );
    public static final MarkerSymbol REUSABLE_CLAIMED = new MarkerSymbol( "REUSABLE_CLAIMED", (byte) 1 );

    public static final void dispatchResume(Resumable target, Object resultObj) {
        // Only DispatchedResumable goes through dispatching; any other target is resumed directly
        // in the final branch.
        if (target instanceof DispatchedResumable) {
            DispatchedResumable dispatched = (DispatchedResumable) target;

            var continuation = dispatched.dispatcher;
            var delegate = dispatched.delegate;

            // A failure carried in resultObj is stored as a FailedState, while a success value is
            // stored unchanged.
            var result = FailureCarrier.getFailure( resultObj );
            var resumeResult = (result == null) ? resultObj : new FailedState( result, false );

            var context = delegate.getContext();

            // When the dispatcher must switch context, the result and mode 1 are stored on the
            // dispatched object before handing it over, so they travel with it.
            if (continuation.isDispatchNeeded( context )) {
                dispatched.state = resumeResult;
                dispatched.mode = 1;

                continuation.dispatch( delegate.getContext(), dispatched );
                return;
            }

            var eventLoop = LoopProvider.current();

            // A use count of at least 1L << 32 stores the state and mode and queues the task on
            // the loop instead of resuming it inside this call.
            if(eventLoop.useCount >= (1L << 32)) {

                dispatched.state = resumeResult;
                dispatched.mode = 1;

                eventLoop.enqueue( dispatched );

            } else {

                // The count is raised for the direct resume and lowered again in the finally
                // block, even if the resume or the queue drain throws.
                eventLoop.incrementUseCount(true);

                try {

                    var job = (WorkHandle) delegate.getContext().get( WorkKeys.KEY );

                    // With no job or an active job the result is delivered; otherwise the target
                    // resumes with the job's cancellation exception wrapped in a FailureResult.
                    if (job == null ||  job.isActive()) {

                        Object oldValue = dispatched.threadContextKey;

                        // Thread-context elements are installed around the resume. They are
                        // restored afterwards when there is no undispatched caller, or when its
                        // clearThreadContext returns true.
                        var deferredResult = ThreadContextUtils.updateContext( context, oldValue );

                        UndispatchedTask undispatchedCaller = deferredResult != ThreadContextUtils.NO_THREAD_ELEMENTS ? UndispatchedUtils.updateUndispatched( delegate, context, deferredResult ) : null;

                        try{
                            delegate.resume( resultObj );
                        }finally {
                            if (undispatchedCaller == null || undispatchedCaller.clearThreadContext() ) {
                                ThreadContextUtils.restoreContext( context, deferredResult );
                            }
                        }

                    } else {

                        Throwable cause = job.getCancellationException();

                        dispatched.resume( new FailureResult( cause ) );

                    }


                    // Runs the tasks queued on the same loop during the resume before returning.
                    while( eventLoop.processNextEvent() ) {
                        // process queued
                    }

                } catch (Throwable ex) {

                    // Any throwable from the resume or the drain goes to handleFatal instead of
                    // propagating.
                    dispatched.handleFatal( ex );

                } finally {

                    eventLoop.decrementUseCount( true );

                }

            }

        } else {

            target.resume( resultObj );

        }
    }

    /**
     * Returns whether the class is a record; always {@code false} here.
     */
    public boolean isRecord(Class clazz) {
        // Because every class gets false, the throwing accessors below are only reached if this
        // check is skipped.
        return false;
    }

    /**
     * Not supported here; always throws {@link UnsupportedOperationException}.
     */
    public String[] getRecordComponentNames(Class clazz) {
        throw new UnsupportedOperationException( "Records are not supported on this JVM, this method should not be called" );
    }

    /**
     * Not supported here; always throws {@link UnsupportedOperationException}.
     */
    public Constructor getRecordConstructor(Class clazz) {
        throw new UnsupportedOperationException( "Records are not supported on this JVM, this method should not be called" );
    }

    /**
     * Not supported here; always throws {@link UnsupportedOperationException}.
     */
    public Method getRecordAccessor(Class enclosingClass, Field walkerReflectField) {
        throw new UnsupportedOperationException( "Records are not supported on this JVM, this method should not be called" );
    }
}
