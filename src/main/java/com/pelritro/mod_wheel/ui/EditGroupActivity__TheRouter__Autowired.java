/*
 * Fills the int field tabIndex of an EditGroupActivity from the value keyed "page", asking each
 * parser registered with TheRouter in turn. A later parser's non-null result overwrites an earlier
 * one, and any other type of target is left alone.
 */
package com.pelritro.mod_wheel.ui;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class EditGroupActivity__TheRouter__Autowired {
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.1.";

    public static final String THEROUTER_APT_VERSION = "1.2.1";

    public static void autowiredInject(Object target) {
        if (target instanceof EditGroupActivity) {
            EditGroupActivity activity = (EditGroupActivity) target;
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    AutowiredItem tmp = new AutowiredItem("int", "page", 0, "", "com.pelritro.mod_wheel.ui.EditGroupActivity", "page", false, "No desc.");
                    Integer ret = (Integer) parser.parse("int", activity, tmp);
                    // A null result leaves tabIndex as it was; a parser's exception is swallowed,
                    // and its stack trace is printed only in debug mode.
                    if (ret != null) {
                        activity.tabIndex = ret;
                    }
                } catch (Exception ignored) {
                    if (TheRouter.isDebug()) {
                        ignored.printStackTrace();
                    }
                }
            }
        }
    }
}
