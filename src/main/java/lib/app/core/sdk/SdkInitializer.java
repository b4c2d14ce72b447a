/*
 * Reads the Umeng app key and channel from the application's manifest meta-data and starts
 * UMConfigure with them as a phone device with no push secret. If the package can't be found, the
 * error is rethrown as an IllegalStateException.
 */
package lib.app.core.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.umeng.commonsdk.UMConfigure;

public final class SdkInitializer {

    public static void init(Context context) {
        Bundle metaData;
        try {
            metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        UMConfigure.init(context, metaData.getString("UMENG_APPKEY"), metaData.getString("UMENG_CHANNEL"),
                UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
