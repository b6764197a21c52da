/*
 * Sets a SplashActivity's isHot field from the boolean value that the router's registered parsers
 * return for key "isHot". Any target that is not a SplashActivity is left untouched.
 */
package com.pelritro.mod_main.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class SplashActivity__TheRouter__Autowired {
  public static final String TAG = "Created by kymjs, and APT Version is 1.2.1.";

  public static final String THEROUTER_APT_VERSION = "1.2.1";

  public static void autowiredInject(Object target) {
    if (target instanceof SplashActivity) {
      SplashActivity finalTarget = (SplashActivity) target;
      // Every parser is asked in list order, and each non-null result is assigned, so the last
      // parser that yields a value wins.
      for (AutowiredParser injector : TheRouter.getParserList()) {
        try {
          Boolean value = (Boolean)injector.parse("boolean", finalTarget, new AutowiredItem("boolean", "isHot", 0, "", "com.pelritro.mod_main.ui.SplashActivity", "isHot", false, "No desc."));
          if (value != null) {
            finalTarget.isHot = value;
          }
        } catch (Exception e) {
          if (TheRouter.isDebug()) {
            e.printStackTrace();
          }
        }
      }
    }
  }
}
