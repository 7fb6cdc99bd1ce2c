/*
 * Collects static helpers that build an exception message and throw it, so a failing check at a
 * call site stays one line. The helpers differ in the exception type they throw, in how many
 * values they append with no separator, and in where the prefix parameter sits. The helpers that
 * take a cause pass it to the exception's constructor, so the stack trace chains to the original
 * failure. failFileNotFound and failIo declare checked exceptions and throw them. The five
 * instances carry only a tag byte.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Each static method always throws and never returns. They are void, so the compiler cannot tell,
 * and the callers shown follow each call with a return. Messages are built with
 * StringBuilder.append, so a null argument appears as "null". Where a prefix parameter exists it
 * always comes first in the message, whatever its place in the parameter list.
 */
public final class ThrowHelpers implements Throwing {

    /**
     * Set once by the constructor. It is the only thing that tells the five shared instances
     * apart.
     */
    public final byte tag;

    public ThrowHelpers(byte t) { this.tag = t; }

    /**
     * The tag values 24 to 28 live only in these instances; the static methods ignore them.
     */
    public static final ThrowHelpers illegalArgumentTag =
        new ThrowHelpers((byte) 24);
    public static final ThrowHelpers illegalStateTag =
        new ThrowHelpers((byte) 25);
    public static final ThrowHelpers illegalArgumentPairTag =
        new ThrowHelpers((byte) 26);
    public static final ThrowHelpers illegalStateCauseTag =
        new ThrowHelpers((byte) 27);
    public static final ThrowHelpers illegalStateConcatTag =
        new ThrowHelpers((byte) 28);

    /**
     * Throws with neither a message nor a cause.
     */
    public static void failArgument() {
        throw new IllegalArgumentException();
    }

    /**
     * Example: failStateWithIndex(3, "index ") throws IllegalStateException("index 3").
     */
    public static void failStateWithIndex(final int value,
                                           final String prefix) {
        // A null prefix makes this constructor throw NullPointerException before the intended
        // exception is built. The same holds for every helper that starts its builder from prefix.
        final StringBuilder builder = new StringBuilder(prefix);
        // append(int) writes the decimal form and keeps the sign, so (-1, "i") gives "i-1".
        builder.append(value);
        throw new IllegalStateException(builder.toString());
    }

    /**
     * toString is called directly, so a null message throws NullPointerException instead.
     */
    public static void failState(final Object message) {
        throw new IllegalStateException(message.toString());
    }

    /**
     * No prefix or separator: ("a", 1) gives "a1".
     */
    public static void failArgumentPair(final Object first, final Object second) {
        final StringBuilder builder = new StringBuilder();
        // Two nulls give "nullnull".
        builder.append(first);
        builder.append(second);
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * No prefix; the cause is kept in the thrown exception.
     */
    public static void failStateCause(final Object first, final Object second,
                                       final Object third, final Throwable cause) {
        // Example: ("a", "b", "c", e) throws IllegalStateException("abc") with e as its cause.
        final StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        throw new IllegalStateException(builder.toString(), cause);
    }

    /**
     * Prefix first although it comes last: failStateConcat("a", "b", "p: ") gives "p: ab".
     */
    public static void failStateConcat(final Object first, final Object second,
                                        final String prefix) {
        final StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(second);
        throw new IllegalStateException(builder.toString());
    }

    /**
     * Example: failStateWith(7, "bad: ") throws IllegalStateException("bad: 7"). Any object is
     * rendered by its toString.
     */
    public static void failStateWith(final Object value, final String prefix) {
        final StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        throw new IllegalStateException(builder.toString());
    }

    public static void failStateThree(final String prefix, final Object first,
                                       final Object second, final Object third) {
        // Prefix followed by three values with no separator: ("p", 1, 2, 3) gives "p123".
        final StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(second);
        builder.append(third);
        throw new IllegalStateException(builder.toString());
    }

    public static void failStateFour(final String prefix, final Object first,
                                      final Object second, final Object third,
                                      final Object fourth) {
        // Callers supply any separators themselves: ("x=", 1, ",", 2, "") gives "x=1,2".
        final StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        throw new IllegalStateException(builder.toString());
    }

    public static void failArgumentFive(final String prefix, final Object first,
                                         final Object second, final Object third,
                                         final Object fourth, final Object fifth) {
        // Has the same shape as failStateFour with one more value, but throws
        // IllegalArgumentException.
        final StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void failRuntimeWith(final String prefix, final Object value,
                                        final Throwable cause) {
        // Keeps the cause. ("load ", "a.txt", e) gives "load a.txt" with e chained.
        final StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        throw new RuntimeException(builder.toString(), cause);
    }

    /**
     * TaskFutureWrapper uses this to rethrow doInBackground failures with their cause.
     */
    public static void failRuntimeCause(final String message, final Throwable cause) {
        // The message is passed as given without a builder, so a null message is accepted and the
        // exception's message stays null.
        throw new RuntimeException(message, cause);
    }

    public static void failStateTwo(final Object first, final Object second,
                                     final String prefix) {
        // The prefix comes last in the parameters but first in the message: ("a", "b", "p") gives
        // "pab".
        final StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(second);
        throw new IllegalStateException(builder.toString());
    }

    public static void failArgumentWith(final Object value, final String prefix) {
        // Example: (5, "n=") throws IllegalArgumentException("n=5").
        final StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void failStateRaw(final String prefix, final Object first,
                                     final Object second, final Object third) {
        // Builds the message exactly as failStateThree does: the prefix, then three values.
        final StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(second);
        builder.append(third);
        throw new IllegalStateException(builder.toString());
    }

    public static void failArgumentFour(final String prefix, final Object first,
                                         final Object second, final Object third,
                                         final Object fourth) {
        // The IllegalArgumentException form of failStateFour: the prefix, then four values.
        final StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void failArgumentCause(final String prefix, final Object value,
                                          final Throwable cause) {
        // Uses IllegalArgumentException's constructor that takes a cause, so the original failure
        // is chained.
        final StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        throw new IllegalArgumentException(builder.toString(), cause);
    }

    public static void failArgumentTwo(final Object first, final Object second,
                                        final String prefix) {
        // ("a", "b", "p") throws IllegalArgumentException("pab").
        final StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(second);
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * Throws a checked FileNotFoundException, which the throws clause passes to the caller.
     */
    public static void failFileNotFound(final Object value,
                                         final String prefix) throws FileNotFoundException {
        // No cause is carried, only the message: ("x.db", "missing ") gives "missing x.db".
        final StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        throw new FileNotFoundException(builder.toString());
    }

    public static void failStateList(final String prefix, final Object first,
                                      final Object second, final Object third) {
        // Builds the message in the same order as failStateThree and failStateRaw.
        final StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(second);
        builder.append(third);
        throw new IllegalStateException(builder.toString());
    }

    public static void failArgumentList(final String prefix, final Object first,
                                         final Object second, final Object third,
                                         final Object fourth) {
        // Builds the message in the same order as failArgumentFour: the prefix, then four values.
        final StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * Throws ValidationException with the prefix followed by both values.
     */
    public static void failValidation(final Object first, final Object second,
                                       final String prefix) {
        // Example: (1, 2, "v") gives "v12".
        final StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(second);
        throw new ValidationException(builder.toString());
    }

    /**
     * The only method here throwing a plain checked IOException.
     */
    public static void failIo(final Object value, final String prefix)
        throws IOException {
        final StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        // The declared IOException means every caller must catch it or declare it.
        throw new IOException(builder.toString());
    }

    public static void failArgumentConcat(final Object first, final Object second,
                                           final String prefix) {
        // Builds the message in the same order as failArgumentTwo: the prefix, then first, then
        // second.
        final StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(second);
        throw new IllegalArgumentException(builder.toString());
    }
}
