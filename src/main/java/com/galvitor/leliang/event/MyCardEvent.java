package com.galvitor.leliang.event;

/**
 * Description :绑定买家银行卡 event
 */
public class MyCardEvent {
}
