package com.cydanix.singlewikia.tracking;

import android.content.Context;

import com.cydanix.singlewikia.R;
import com.cydanix.tracker.provider.AppInfoProvider;

public class SingleWikiaAppInfoProvider implements AppInfoProvider {
    private final String hub;

    private final String packageName;

    public SingleWikiaAppInfoProvider(Context context) {
        hub = context.getString(R.string.hub);
        packageName = context.getPackageName();
    }

    /**
     * Strips build suffixes, then keeps the text after the last '.'. For example,
     * "a.b.app.debug" gives "app". A name with no dot is returned whole, because -1 + 1 = 0.
     */
    @Override
    public String getAppTag() {
        String app = packageName.replace(".debug", "").replace(".preview", "");
        return app.substring(app.lastIndexOf('.') + 1);
    }

    @Override
    public String getAppHub() {
        return hub;
    }

    @Override
    public String getAppVersion() {
        // The version is a fixed literal, not read from the package.
        return "2.9.7";
    }
}
