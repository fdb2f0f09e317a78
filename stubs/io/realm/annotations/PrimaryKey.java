// Part of an in-memory stand-in for Realm (io.realm), whose engine is an Android native library
// that cannot run on the JVM.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the primary key field: insertOrUpdate replaces the stored object with an equal key.
 * FIELD target only, so Kotlin puts it on the backing field of a constructor property.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
