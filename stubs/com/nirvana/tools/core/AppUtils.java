// Stand-in for the carrier one-click login SDK's helper library (com.nirvana.tools), which is not
// served: only the member the app calls.
package com.nirvana.tools.core;

import android.content.Context;

public class AppUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
