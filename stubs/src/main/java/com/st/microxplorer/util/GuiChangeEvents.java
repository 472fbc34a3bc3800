package com.st.microxplorer.util;

/**
 * Stand-in for the host program's interface of GUI change events; the plug-in uses none of them.
 */
public interface GuiChangeEvents {
}
