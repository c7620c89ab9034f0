/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): marks a class whose
 * extra properties in the data are skipped, as the stand-in always does.
 */
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
