// Stand-in for the carrier one-click login SDK (com.mobile.auth.gatewayauth), which is not served:
// only the members the app calls. It answers as the SDK does on a phone with no SIM card.
package com.mobile.auth.gatewayauth;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
