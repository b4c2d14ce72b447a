// Stand-in for the download library that the app bundles (not served here): the download running now, by URL.
package c.b.a;

import java.util.concurrent.ConcurrentHashMap;

public final class v {

    public final ConcurrentHashMap<String, u> a = new ConcurrentHashMap<>();

    public static final class b_2 {
        public static final v a = new v();
    }
}
