// Stand-in for the download library that the app bundles (not served here): the transfer of one download.
package c.b.a;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public final class u implements Runnable {

    private final f b;
    private final q c;

    u(f registry, q request) {
        b = registry;
        c = request;
    }

    public q a() {
        c.c();
        return c;
    }

    @Override
    public void run() {
        synchronized (b) {
            if (c.g() != 1004) {
                return;
            }
            c.d = 1005;
            v.b_2.a.a.put(c.a, this);
        }
        c.b.getParentFile().mkdirs();
        try (InputStream in = new URL(c.a).openStream(); OutputStream out = new FileOutputStream(c.b)) {
            byte[] buffer = new byte[8192];
            int count;
            while (c.g() == 1005 && (count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            c.c();
        } finally {
            if (c.g() != 1005) {
                i.b(c);
            }
            v.b_2.a.a.remove(c.a);
            b.a.remove(c.a, c);
        }
    }
}
