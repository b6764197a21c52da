/*
 * Injects the title and url routing parameters into a WebGameActivity. The loop asks each
 * registered AutowiredParser for both String keys and assigns any non-null result directly. The
 * loop never breaks, so the last parser to return a value wins.
 */
package com.pelritro.basicmodule.web;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class WebGameActivity__TheRouter__Autowired{
    public static final String THEROUTER_APT_VERSION = "1.2.1";
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.1.";

    public static void autowiredInject(Object target){
        // Any other target type is ignored, so calling this with the wrong object does nothing.
        if(target instanceof WebGameActivity){
            WebGameActivity t = (WebGameActivity)target;
            for (AutowiredParser p : TheRouter.getParserList()){
                try {
                    Object titleValue = p.parse("java.lang.String", t, new AutowiredItem("java.lang.String", "title", 0, "", "com.pelritro.basicmodule.web.WebGameActivity", "mTitle", false , "No desc."));
                    if(titleValue!=null){
                        t.title= (String) titleValue;
                    }
                }catch (Exception e){
                    // Parse errors are swallowed so injection goes on with the next key and
                    // parser; the stack trace is printed only in debug mode.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    Object urlValue = p.parse("java.lang.String", t, new AutowiredItem("java.lang.String", "url", 0, "", "com.pelritro.basicmodule.web.WebGameActivity", "mUrl", false , "No desc."));
                    if(urlValue!=null){
                        t.url= (String) urlValue;
                    }
                }catch (Exception e){
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
