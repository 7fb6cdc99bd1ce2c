package unnamed;

import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the proxies to try for a connection attempt.
 */
public final class RouteSelector {
  public final Address address;
  public final RouteDatabase routeDatabase;
  public final Call call;
  public final boolean forWebSocket;
  public List proxies;
  public int nextProxyIndex;
  public final ArrayList failedRoutes;

  public RouteSelector(Address address, RouteDatabase routeDatabase, Call call,
      boolean forWebSocket) {
    // Throws NullPointerException right away if routeDatabase is null.
    routeDatabase.getClass();
    this.address = address;
    this.routeDatabase = routeDatabase;
    this.call = call;
    this.forWebSocket = forWebSocket;
    proxies = EmptyItems.INSTANCE;
    failedRoutes = new ArrayList<>();
    RequestUrl url = address.url;
    call.listener.getClass();
    URI uri = url.toUri();
    List<Proxy> proxies = null;

    // Without a host there is nothing to select a proxy for, so connect directly.
    if (uri.getHost() == null) {
      proxies = CharsetUtils.immutableListOf(new Proxy[]{Proxy.NO_PROXY});
    } else {
      // Ask the proxy selector; fall back to a direct connection when it has no choices.
      List<Proxy> proxiesOrNull = null;
      // A selector that rejects the URI is treated the same as one that offers no proxies.
      try {
        proxiesOrNull = address.proxySelector.select(uri);
      } catch (IllegalArgumentException exceptionIgnored) {
      }

      // A null or empty answer falls back to a single direct connection, so proxies is never empty
      // after construction.
      if (proxiesOrNull == null || proxiesOrNull.isEmpty()) {
        proxies = CharsetUtils.immutableListOf(new Proxy[]{Proxy.NO_PROXY});
      } else {
        proxies = CharsetUtils.immutableCopy(proxiesOrNull);
      }
    }
    this.proxies = proxies;
    nextProxyIndex = 0;
    this.call.listener.getClass();
    this.proxies.getClass();
  }
  /**
   * True while untried proxies remain or any failed route has been recorded.
   */
  public final boolean hasNextRoute() {
    return nextProxyIndex < proxies.size() || !failedRoutes.isEmpty();
  }
}
