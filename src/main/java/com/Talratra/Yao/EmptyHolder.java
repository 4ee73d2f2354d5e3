/*
 * Declares an empty final class with no fields or methods.
 */
package com.Talratra.Yao;

public final class EmptyHolder {
}
