// Stand-in for zilla LibZilla's @LifeCircleInject (not served): a field the base screen creates with the
// screen's context and dismisses when the screen goes.
package zilla.libcore.lifecircle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LifeCircleInject {
}
