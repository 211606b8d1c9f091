/*
 * Declares an empty final class with no fields, methods or constructors of its own.
 */
package com.hrm.yyzj.model.bean;

public final class BeanPlaceholder {
}
