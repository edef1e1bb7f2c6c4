package com.galvitor.leliang.event;

/**
 * 一旦这个dialog弹出来就要触发的东西
 */
public class MainDialogEvent {
}
