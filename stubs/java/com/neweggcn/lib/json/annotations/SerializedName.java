/*
 * Stand-in for the neweggcn repackaged Gson's @SerializedName: the JSON key of a field.
 */
package com.neweggcn.lib.json.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializedName {
	String value();
}
