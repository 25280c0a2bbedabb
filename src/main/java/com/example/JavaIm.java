package com.example;

import org.immutables.value.Value;

@Value.Immutable
public interface JavaIm {
    public abstract String id();
    public abstract String test();
}
