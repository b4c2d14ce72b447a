// Stand-in for the download library that the app bundles (not served here): one download and its state
// (1004 waiting, 1005 running, 1006 cancelled).
package c.b.a;

import java.io.File;

public final class q {

    final String a;
    final File b;
    volatile int d = 1004;

    q(String url, File file) {
        a = url;
        b = file;
    }

    public int g() {
        return d;
    }

    public void c() {
        d = 1006;
    }
}
