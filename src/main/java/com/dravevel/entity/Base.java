package com.dravevel.entity;

/** EventBus event: asks the message list to refresh. */
public class Base {
}
