// Stand-in for the download library that the app bundles (not served here): removes what a download left on disk.
package c.b.a;

public final class i {

    public static void b(q request) {
        request.b.delete();
    }
}
