/*
 * Helpers that test a single keyed context element against a key, plus a formatter that never lets
 * an argument's toString failure escape. The key helpers compare the element's key by equality:
 * one keeps the element or gives null, another removes it in favor of the empty context, and the
 * merge folds it into a non-empty context. The formatter first turns every argument into a string,
 * then fills %s placeholders left to right.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class FunctionalUtils {

    public static ContextElement filterEntry(ContextElement entry, ContextKey key) {
        // Calling getClass() on the key throws NullPointerException for a null key before any
        // comparison; the same guard appears in the next two methods.
        key.getClass();
        if (Equality.areEqual(entry.getKey(), key)) {
            return entry;
        } else {
            return null;
        }
    }

    public static ElementContext filterKeyOrEmpty(ContextElement entry, ContextKey key) {
        key.getClass();
        // A matching key yields the empty context; a different key keeps the element.
        return Equality.areEqual(entry.getKey(), key) ? EmptyElementContext.INSTANCE : entry;
    }

    public static ElementContext mergeEntry(ContextElement entry, ElementContext context) {
        context.getClass();
        // With the empty instance there is nothing to fold into, so the element itself is the
        // result.
        return (ElementContext) (context == EmptyElementContext.INSTANCE ? entry : context.fold(entry, new MergeStep((byte) 1)));
    }

    public static String lenientFormat(String template, Object... args) {

        // Each argument is replaced in place by its string form, so an array passed in by the
        // caller is changed.
        for (int i = 0; i < args.length; ++i) {
            Object arg = args[i];
            String value;
            if (arg == null) {
                value = "null";
            } else {
                try {
                    value = arg.toString();
                } catch (Exception e) {
                    String className = arg.getClass().getName();
                    String hash = Integer.toHexString(System.identityHashCode(arg));
                    int classNameLength = className.length();
                    int hashLength = String.valueOf(hash).length();
                    StringBuilder identityBuilder = new StringBuilder(classNameLength + 1 + hashLength);
                    identityBuilder.append(className).append('@').append(hash);
                    String identity = identityBuilder.toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;

                    String message;
                    if (identity.length() != 0) {
                        message = "Exception during lenientFormat for ".concat(identity);
                    } else {
                        message = new String("Exception during lenientFormat for ");
                    }

                    logger.logp(level, "com.google.common.base.Strings", "lenientToString", message, e);
                    String exceptionName = e.getClass().getName();
                    int exceptionNameLength = exceptionName.length();
                    int identityLength = identity.length();
                    StringBuilder replacement = new StringBuilder(9 + exceptionNameLength + identityLength);
                    replacement.append("<").append(identity).append(" threw ").append(exceptionName).append(">");
                    value = replacement.toString();
                }
            }

            args[i] = value;
        }

        // Only a capacity estimate: 16 characters per argument plus the template length.
        StringBuilder builder = new StringBuilder(16 * args.length + template.length());
        int templateStart = 0;

        int i;
        int placeholderStart;
        for (i = 0; i < args.length; ++i) {
            // One placeholder is used per argument. A %s with no argument left is copied as
            // literal text by the tail append below.
            placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i]);
            templateStart = placeholderStart + 2;
        }

        builder.append(template, templateStart, template.length());
        // Arguments left over once placeholders run out go in brackets. For example, "a %s" with
        // 1, 2, 3 gives "a 1 [2, 3]".
        if (i < args.length) {
            builder.append(" [").append(args[i++]);

            while (i < args.length) {
                builder.append(", ").append(args[i++]);
            }

            builder.append(']');
        }

        return builder.toString();
    }
}
