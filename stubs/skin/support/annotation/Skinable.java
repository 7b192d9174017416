// Stand-in for Android-skin-support (not served by Maven Central): marks a class whose views take
// part in skin changes. Nothing here changes skins, so the mark has no effect.
package skin.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Skinable {
}
