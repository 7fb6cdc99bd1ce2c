package unnamed;

import java.util.Iterator;

/**
 * An {@link Iterable} implementation over the given sequence instance (passed through the
 * constructor).
 */
public final class SequenceIterable implements Iterable, Removable {

    public final ValueSequence sequence;

    public SequenceIterable(ValueSequence sequence) {
        this.sequence = sequence;
    }

    /**
     * Returns an iterator for the given sequence instance (passed through the constructor).
     */
    @Override
    public final Iterator iterator() {
        // Each call returns a new iterator over the same sequence.
        return new ValueSequenceIterator( sequence );
    }

}
