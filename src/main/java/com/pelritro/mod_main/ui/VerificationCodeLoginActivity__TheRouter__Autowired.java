/*
 * Fills a VerificationCodeLoginActivity's sourceType field from the int value the router parsers
 * return for key "code". Targets of any other type are passed over.
 */
package com.pelritro.mod_main.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class VerificationCodeLoginActivity__TheRouter__Autowired {
  public static final String TAG = "Created by kymjs, and APT Version is 1.2.1.";

  public static final String THEROUTER_APT_VERSION = "1.2.1";

  public static void autowiredInject(Object target) {
    if (target instanceof VerificationCodeLoginActivity) {
      VerificationCodeLoginActivity finalTarget = (VerificationCodeLoginActivity) target;
      // Parsers are tried in list order and each non-null result overwrites the last one, so the
      // final parser that yields a value decides sourceType.
      for (AutowiredParser injector : TheRouter.getParserList()) {
        try {
          Integer value = (Integer)injector.parse("int", finalTarget, new AutowiredItem("int", "code", 0, "", "com.pelritro.mod_main.ui.VerificationCodeLoginActivity", "sourceType", false, "No desc."));
          // A null result is never unboxed, so sourceType keeps its current value.
          if (value != null) {
            finalTarget.sourceType = value;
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
