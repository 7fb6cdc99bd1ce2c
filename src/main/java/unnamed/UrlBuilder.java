/*
 * Holds the HttpUrl from the last parse and wraps it in a ParsedUrl on build, so parse must run
 * first.
 */
package unnamed;

import okhttp3.HttpUrl;

/**
 * Parses a URL, relative to a base when one is given; build fails on a URL that doesn't parse.
 */
public final class UrlBuilder {
    public final byte kind;
    public HttpUrl url;

    public UrlBuilder(byte kind) {
        this.kind = kind;
    }

    public final void parse(ParsedUrl base, String input) {
        // HttpUrl.get throws on malformed input. resolve returns null instead, which leaves url
        // null so that build throws.
        url = base == null ? HttpUrl.get(input) : base.url.resolve(input);
    }

    public final ParsedUrl build() {
        if (url == null) {
            throw new IllegalStateException("no URL parsed");
        }
        return new ParsedUrl(url);
    }
}
