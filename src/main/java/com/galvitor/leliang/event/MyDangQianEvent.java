package com.galvitor.leliang.event;

/**
 * 个人中心“我的端区”EVENT
 */
public class MyDangQianEvent {
}
