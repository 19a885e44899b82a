// Stand-in for RxHttp's @DefaultDomain: marks the field whose value prefixes every relative url
// (the generated rxhttp.wrapper.param.RxHttp reads it).
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface DefaultDomain {
}
