// Stand-in for the download library that the app bundles (not served here): the app's one registry of downloads,
// fetched one at a time on a worker thread into the app's download folder.
package c.b.a;

import android.content.Context;
import android.os.Environment;
import android.webkit.URLUtil;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class f {

    private static f g;

    public final ConcurrentHashMap<String, q> a = new ConcurrentHashMap<>();
    private final ExecutorService d = Executors.newSingleThreadExecutor();
    private final File e;

    private f(Context context) {
        e = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    public static synchronized f c(Context context) {
        if (g == null) {
            g = new f(context);
        }
        return g;
    }

    public void b(String url) {
        q request = new q(url, new File(e, URLUtil.guessFileName(url, null, null)));
        a.put(url, request);
        d.execute(new u(this, request));
    }
}
