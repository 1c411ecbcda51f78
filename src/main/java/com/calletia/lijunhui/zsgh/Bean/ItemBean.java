package com.calletia.lijunhui.zsgh.Bean;

/**
 * The item type of MonitorActivity's cluster listeners. No caller reads a member of it.
 */
public class ItemBean {
}
