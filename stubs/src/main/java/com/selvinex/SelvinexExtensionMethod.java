// Stand-in for the Cocoon engine's extension API (not served by any registry): marks an extension
// method that the engine's script bridge may call.
package com.selvinex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SelvinexExtensionMethod {
}
