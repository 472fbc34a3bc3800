package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

/**
 * Stand-in for the host program's button state constants; the plug-in uses none of them.
 */
public interface ButtonStateConstants {
}
