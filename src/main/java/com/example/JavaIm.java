/*
 * Defines a value with two strings; ImmutableJavaIm builds non-null instances.
 */
package com.example;

import org.immutables.value.Value;

@Value.Immutable
public interface JavaIm {
    String id();
    String test();
}
