/*
 * Sink for one exchange's body that forwards writes and flushes to the exchange's underlying sink
 * until it is closed, exposing its own ForwardingTimeout over that sink's timeout. Closing happens
 * only once: it flushes, detaches the timeout and sets the exchange state to 3.
 */
package unnamed;

public final class TimeoutSinkWrapper implements ByteSink {
    public final ForwardingTimeout timeout;
    public boolean closed;
    public final ExchangeState owner;

    public TimeoutSinkWrapper(ExchangeState exchangeState) {
        this.owner = exchangeState;
        UnderlyingSink sink = (UnderlyingSink) exchangeState.streams.sink;
        this.timeout = new ForwardingTimeout(sink.downstream.timeout());
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final void close() {
        if (this.closed) return;
        this.closed = true;
        ExchangeState exchangeState = this.owner;
        ((UnderlyingSink) exchangeState.streams.sink).flush();
        // Detaches the timeout from the underlying sink
        ForwardingTimeout forwardingTimeout = this.timeout;
        Timeout delegate = forwardingTimeout.delegate;
        // Timeout.NONE is swapped in before the old delegate's deadline and timeout are cleared,
        // so they no longer apply through this wrapper.
        forwardingTimeout.delegate = Timeout.NONE;
        delegate.clearDeadline();
        delegate.clearTimeout();
        exchangeState.state = 3;
    }

    @Override
    public final void write(Buffer buffer, long j) {
        if (!this.closed) {
            // A byte count j that is negative or larger than buffer.size is rejected before
            // anything is forwarded.
            OkioKt.checkOffsetAndCount(buffer.size, 0L, j);
            ExchangeState exchangeState = this.owner;
            UnderlyingSink sink = (UnderlyingSink) exchangeState.streams.sink;
            sink.write(buffer, j);
            return;
        }
        // A write after close passes "closed" to throwIllegalState.
        Preconditions.throwIllegalState("closed");
    }

    @Override
    public final void flush() {
        // A flush after close is skipped silently, unlike write.
        if (this.closed) return;
        ((UnderlyingSink) this.owner.streams.sink).flush();
    }
}
