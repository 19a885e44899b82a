// Stand-in for RxHttp's CacheMode (the library spells the package "cahce"): how a request uses the cache.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Ask the network; when the request fails, answer from the cached response of the same request. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
