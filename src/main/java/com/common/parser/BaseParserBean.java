/*
 * Declares an empty class with no fields or methods.
 */
package com.common.parser;

public class BaseParserBean {
}
