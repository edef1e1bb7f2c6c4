/*
 * An empty class that holds no data and has no behaviour.
 */
package com.galvitor.leliang.entity;

public class Beauty {
}
