package com.pelritro.mod_main.ui;

import androidx.annotation.Keep;

import com.therouter.j_2;
import com.therouter.router.c_2;

import app.route2.AutowiredInjector;

@Keep
public class VerificationCodeLoginActivity__TheRouter__Autowired {
  public static final String TAG = "Created by kymjs, and APT Version is 1.2.1.";

  public static final String THEROUTER_APT_VERSION = "1.2.1";

  public static void autowiredInject(Object target) {
    if (target instanceof VerificationCodeLoginActivity) {
      VerificationCodeLoginActivity finalTarget = (VerificationCodeLoginActivity) target;
      // Every injector is tried in order, so a later non-null result overwrites an earlier one.
      for (AutowiredInjector injector : j_2.l()) {
        try {
          Integer value = (Integer)injector.inject("int", finalTarget, new c_2("int", "code", 0, "", "com.pelritro.mod_main.ui.VerificationCodeLoginActivity", "code", false, "No desc."));
          // A null result is never unboxed, so code keeps its current value.
          if (value != null) {
            finalTarget.code = value;
          }
        } catch (Exception e) {
          // A failing injector, including a non-Integer result, is skipped so the others still
          // run.
          if (j_2.u()) {
            e.printStackTrace();
          }
        }
      }
    }
  }
}
