/*
 * Treats every method except exact, case-sensitive GET and HEAD as allowing a request body.
 */
package unnamed;

public abstract class HttpMethods {
    public static final boolean permitsRequestBody(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }
}
