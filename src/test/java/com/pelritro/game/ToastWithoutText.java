package com.pelritro.game;

import android.content.Context;
import android.widget.Toast;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Robolectric's Toast.makeText refuses a null text (a device takes it); ToastUtils passes null, then setText. */
@Implements(Toast.class)
public class ToastWithoutText extends ShadowToast {
  @Implementation
  protected static Toast makeText(Context context, CharSequence text, int duration) {
    return ShadowToast.makeText(context, text == null ? "" : text, duration);
  }
}
