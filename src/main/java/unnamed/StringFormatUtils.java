/*
 * lenientFormat fills %s placeholders with the arguments in order and does not fail on a throwing
 * toString. lenientToString writes null as "null". A throwing toString is logged and replaced by a
 * marker built from the class name and identity hash. Arguments with no placeholder left are
 * appended in square brackets. addArcPath is unrelated and builds a path from an arc size and
 * radius.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class StringFormatUtils {
    public static String lenientFormat(String template, Object... args) {
        for (int i = 0; i < args.length; i++) {
            // Converts in place, so the caller's varargs array is overwritten with strings.
            args[i] = lenientToString( args[i] );
        }

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder( template.length() + 16 * args.length );
        int templateStart = 0;
        int i = 0;
        // Stops when arguments or placeholders run out; the rest of the template is copied
        // afterwards. Example: "a %s b" with args 1, 2 gives "a 1 b [2]".
        while (i < args.length) {
            int placeholderStart = template.indexOf( "%s", templateStart );
            if (placeholderStart == -1) {
                break;
            }
            builder.append( template, templateStart, placeholderStart );
            builder.append( args[i++] );
            templateStart = placeholderStart + 2;
        }
        builder.append( template, templateStart, template.length() );

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append( " [" ).append( args[i++] );
            while (i < args.length) {
                builder.append( ", " ).append( args[i++] );
            }
            builder.append( ']' );
        }

        return builder.toString();
    }

    private static String lenientToString(Object o) {
        if (o == null) {
            return "null";
        }
        try {
            return o.toString();
        } catch (Exception e) {
            // Default toString() behavior - see Object.toString()
            String objectToString =
                    o.getClass().getName() + '@' + Integer.toHexString( System.identityHashCode( o ) );
            Logger.getLogger( "com.google.common.base.Strings" )
                    .logp(
                            Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for " + objectToString, e );
            return "<" + objectToString + " threw " + e.getClass().getName() + ">";
        }
    }

    public void addArcPath(PathBuilder path, float arcSize, float radius) {
        float angle = 180f;

        // arcSize times radius is both the first reset argument and the line's x coordinate.
        var reset = arcSize * radius;
        path.reset( reset, angle, 90f );

        // sin 90° is 1 and sin 0° is 0, so the line goes to (arcSize·radius, 0).
        path.lineTo( (float) (reset * Math.sin( Math.toRadians( 90.0 ) )),
                (float) (reset * Math.sin( Math.toRadians( 0.0 ) )) );
    }
}
