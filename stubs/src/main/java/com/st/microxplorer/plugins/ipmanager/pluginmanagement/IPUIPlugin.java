package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

import com.st.microxplorer.mcu.IP;

import java.awt.Component;
import java.util.List;

/**
 * Stand-in for the host program's base of IP plug-ins: the host hands the plug-in its IP, enables
 * it, shows its panel and reads its configuration state.
 */
public abstract class IPUIPlugin {
	protected IP ip;
	protected String mState;

	public void setIp(IP clIp) {
		ip = clIp;
	}

	public String getState() {
		return mState;
	}

	/** The host would redraw its pinout diagram here; the stand-in has no diagram to rebuild. */
	public void updateDiagram() {
	}

	public abstract Component getUI();

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract void setConfigurationState();

	public abstract List<String> getDependencyList();
}
