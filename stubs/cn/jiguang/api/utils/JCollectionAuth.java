// Stand-in for the JPush / JCore push client (not served by any registry): plain local replacement.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
    }
}
