// Stand-in for the carrier one-click login SDK (com.mobile.auth.gatewayauth), which is not served:
// only the members the app calls. It answers as the SDK does on a phone with no SIM card.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
