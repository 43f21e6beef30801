// Stand-in for the JS app engine's class, which no registry serves.
package com.uzmap.pkg.uzcore.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks the methods that JS may call. */
@Retention(RetentionPolicy.RUNTIME)
public @interface UzJavascriptMethod {
}
