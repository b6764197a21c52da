/*
 * Copies the title and url routing parameters into a WebPayActivity by querying every
 * AutowiredParser that TheRouter holds, in list order. A parser that returns a non-null value
 * overwrites whatever an earlier parser stored.
 */
package com.pelritro.basicmodule.web;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class WebPayActivity__TheRouter__Autowired{
    public static final String THEROUTER_APT_VERSION = "1.2.1";
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.1.";

    /**
     * Ignores any target that is not a WebPayActivity. Title and url are handled independently,
     * and a thrown exception is swallowed and printed only when TheRouter.isDebug() is true.
     */
    public static void autowiredInject(Object target){
        if(target instanceof WebPayActivity){
            WebPayActivity t = (WebPayActivity)target;
            // The list is walked fully on each injection; with an empty list neither field is
            // touched.
            for (AutowiredParser p : TheRouter.getParserList()){
                try {
                    Object titleValue = p.parse("java.lang.String", t, new AutowiredItem("java.lang.String", "title", 0, "", "com.pelritro.basicmodule.web.WebPayActivity", "mTitle", false , "No desc."));
                    // A non-String result makes this cast throw ClassCastException, which the
                    // catch below absorbs, leaving the field unchanged.
                    if(titleValue!=null){
                        t.title= (String) titleValue;
                    }
                }catch (Exception e){
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    Object urlValue = p.parse("java.lang.String", t, new AutowiredItem("java.lang.String", "url", 0, "", "com.pelritro.basicmodule.web.WebPayActivity", "mUrl", false , "No desc."));
                    // Same null check as for title: url is only replaced when this parser supplies
                    // a value.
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
