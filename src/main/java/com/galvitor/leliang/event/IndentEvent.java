package com.galvitor.leliang.event;

/**
 * Description :接单模块event
 */
public class IndentEvent {

}
