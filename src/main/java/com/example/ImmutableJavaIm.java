package com.example;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable implementation of {@link JavaIm}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableJavaIm.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableJavaIm.copyOf()}.
 */
public final class ImmutableJavaIm implements JavaIm {
  private final String id;
  private final String test;

  private ImmutableJavaIm(String id, String test) {
    this.id = id;
    this.test = test;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @Override
  public String id() {
    return id;
  }

  /**
   * @return The value of the {@code test} attribute
   */
  @Override
  public String test() {
    return test;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link JavaIm#id() id} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableJavaIm withId(String value) {
    // The equals call cannot fail because id is never null. A null value is not equal, so
    // requireNonNull then throws with the message "id". An equal value returns this and allocates
    // nothing.
    if (this.id.equals(value)) return this;
    return new ImmutableJavaIm(requireNonNull(value, "id"), this.test);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link JavaIm#test() test} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for test
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableJavaIm withTest(String value) {
    // Same rule as withId: test is never null, an equal value returns this, and a null value
    // throws with the message "test".
    if (this.test.equals(value)) return this;
    return new ImmutableJavaIm(this.id, requireNonNull(value, "test"));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableJavaIm} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableJavaIm
        && equalTo((ImmutableJavaIm) another);
  }

  private boolean equalTo(ImmutableJavaIm another) {
    // Both fields are checked for null before every construction, so calling equals on them
    // directly cannot throw.
    return id.equals(another.id)
        && test.equals(another.test);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code test}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    // Each step computes h = h * 33 + hash, and int overflow wraps. For example, if id.hashCode()
    // is 1, h becomes 5381 + 172192 + 1 = 177574.
    h += (h << 5) + id.hashCode();
    h += (h << 5) + test.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code JavaIm} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "JavaIm{"
        + "id=" + id
        + ", test=" + test
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link JavaIm} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable JavaIm instance
   */
  public static ImmutableJavaIm copyOf(JavaIm instance) {
    // Instances never change, so the same object is returned rather than copied.
    if (instance instanceof ImmutableJavaIm) {
      return (ImmutableJavaIm) instance;
    }
    return ImmutableJavaIm.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableJavaIm ImmutableJavaIm}.
   * <pre>
   * ImmutableJavaIm.builder()
   *    .id(String) // required {@link JavaIm#id() id}
   *    .test(String) // required {@link JavaIm#test() test}
   *    .build();
   * </pre>
   * @return A new ImmutableJavaIm builder
   */
  public static ImmutableJavaIm.Builder builder() {
    return new ImmutableJavaIm.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableJavaIm ImmutableJavaIm}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each bit that is still set marks a required attribute that has not been supplied. The
     * starting value 0x3 means both id and test are missing.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_TEST = 0x2L;
    private long initBits = 0x3L;

    private String id;
    private String test;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code JavaIm} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(JavaIm instance) {
      requireNonNull(instance, "instance");
      // Values pass through the setters, so a null from the source instance fails here and names
      // the attribute.
      id(instance.id());
      test(instance.test());
      return this;
    }

    /**
     * Initializes the value for the {@link JavaIm#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder id(String id) {
      this.id = requireNonNull(id, "id");
      // Calling the setter again replaces the value, and the bit stays cleared.
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link JavaIm#test() test} attribute.
     * @param test The value for test 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder test(String test) {
      this.test = requireNonNull(test, "test");
      initBits &= ~INIT_BIT_TEST;
      return this;
    }

    /**
     * Builds a new {@link ImmutableJavaIm ImmutableJavaIm}.
     * @return An immutable instance of JavaIm
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableJavaIm build() {
      // Any remaining bit means a required attribute was never set.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableJavaIm(id, test);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      // The list follows declaration order, so a builder with nothing set reports [id, test].
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_TEST) != 0) attributes.add("test");
      return "Cannot build JavaIm, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }
}
