// Stand-in for the permissions.dispatcher library (not served): marker annotation only, read by
// no processor (the dispatchers are hand-written).
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface OnPermissionDenied {
    String[] value();
}
