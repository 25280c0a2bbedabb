/*
 * Unit tests for ImmutableJavaIm, a builder-made value with two string attributes, id and test.
 * They cover building, refusal of missing or null input, copying from any JavaIm, with-style
 * changes, and equality, hashing and printing. Each test builds fresh values, so tests share no
 * state and need no order.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ImmutableJavaImTest {
  /**
   * Sets both required attributes, so every value used in these tests passes the builder's
   * completeness check.
   */
  private static ImmutableJavaIm value(String id, String test) {
    return ImmutableJavaIm.builder().id(id).test(test).build();
  }

  @Test
  public void buildsValue() {
    ImmutableJavaIm value = value("1", "a");
    assertEquals("1", value.id());
    assertEquals("a", value.test());
  }

  @Test
  public void buildNamesMissingAttributes() {
    // Missing names are listed in declaration order; setting only id leaves just [test].
    assertEquals("Cannot build JavaIm, some of required attributes are not set [id, test]",
        assertThrows(IllegalStateException.class, () -> ImmutableJavaIm.builder().build()).getMessage());
    assertEquals("Cannot build JavaIm, some of required attributes are not set [test]",
        assertThrows(IllegalStateException.class, () -> ImmutableJavaIm.builder().id("1").build()).getMessage());
  }

  @Test
  public void nullAttributesAreRefused() {
    // Each null check uses the attribute or parameter name as the exception message, and the tests
    // compare against those exact names.
    assertEquals("id", assertThrows(NullPointerException.class, () -> ImmutableJavaIm.builder().id(null)).getMessage());
    assertEquals("test", assertThrows(NullPointerException.class, () -> ImmutableJavaIm.builder().test(null)).getMessage());
    assertEquals("instance", assertThrows(NullPointerException.class, () -> ImmutableJavaIm.builder().from(null)).getMessage());
    assertEquals("id", assertThrows(NullPointerException.class, () -> value("1", "a").withId(null)).getMessage());
  }

  @Test
  public void copiesAnyJavaIm() {
    JavaIm other = new JavaIm() {
      public String id() { return "1"; }
      public String test() { return "a"; }
    };
    ImmutableJavaIm copy = ImmutableJavaIm.copyOf(other);
    assertEquals(value("1", "a"), copy);
    // Copying a value that is already an ImmutableJavaIm returns that same instance, not a new
    // one.
    assertSame(copy, ImmutableJavaIm.copyOf(copy));
  }

  @Test
  public void withChangesOneAttributeOnACopy() {
    ImmutableJavaIm value = value("1", "a");
    assertEquals(value("2", "a"), value.withId("2"));
    assertEquals(value("1", "b"), value.withTest("b"));
    assertEquals(value("1", "a"), value);
    // Setting an attribute to its current value returns the original object rather than an equal
    // copy.
    assertSame(value, value.withTest("a"));
  }

  @Test
  public void comparesHashesAndPrints() {
    assertEquals(value("1", "a"), value("1", "a"));
    assertEquals(value("1", "a").hashCode(), value("1", "a").hashCode());
    assertNotEquals(value("1", "a"), value("1", "b"));
    // The printed form is the interface name followed by the attributes in declaration order.
    assertEquals("JavaIm{id=1, test=a}", value("1", "a").toString());
  }
}
