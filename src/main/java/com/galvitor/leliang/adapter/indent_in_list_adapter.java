/*
 * An empty public class with no fields, methods or behavior.
 */
package com.galvitor.leliang.adapter;

public class indent_in_list_adapter {
}
