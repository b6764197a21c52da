/*
 * Fills an H5Activity's title and url fields from routing parameters: every parser in TheRouter's
 * list is asked in turn for a String under the keys "title" and "url", and any non-null answer is
 * written to the field, so a later parser overrides an earlier one. Each key sits in its own try
 * block, so a failure on title still lets url be read.
 */
package com.pelritro.basicmodule.web;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class H5Activity__TheRouter__Autowired{
    public static final String THEROUTER_APT_VERSION = "1.2.1";
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.1.";

    public static void autowiredInject(Object target){
        if(target instanceof H5Activity){
            H5Activity t = (H5Activity)target;
            for (AutowiredParser p : TheRouter.getParserList()){
                try {
                    Object titleValue = p.parse("java.lang.String", t, new AutowiredItem("java.lang.String", "title", 0, "", "com.pelritro.basicmodule.web.H5Activity", "mTitle", false , "No desc."));
                    // A null answer means this parser gave nothing, and the field keeps its prior
                    // value.
                    if(titleValue!=null){
                        t.title= (String) titleValue;
                    }
                }catch (Exception e){
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
                try {
                    Object urlValue = p.parse("java.lang.String", t, new AutowiredItem("java.lang.String", "url", 0, "", "com.pelritro.basicmodule.web.H5Activity", "mUrl", false , "No desc."));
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
