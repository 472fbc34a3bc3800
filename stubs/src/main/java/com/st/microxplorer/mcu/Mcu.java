package com.st.microxplorer.mcu;

import com.st.microxplorer.mxsystem.MxSystem;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host program's microcontroller: its clock service, its IP instances and the
 * host actions on their modes, announced to the MxSystem listeners with the Mcu as source.
 */
public class Mcu {
	private final RCCService m_clRccService = new RCCService();
	private final List<IP> m_clIps = new ArrayList<IP>();

	public RCCService getRCCService() {
		return m_clRccService;
	}

	/** Creates an IP instance, without a mode, from the definition of sIpName. */
	public IP createIp(String sInstanceName, String sIpName) {
		IP clIp = new IP(sInstanceName, sIpName);
		m_clIps.add(clIp);
		return clIp;
	}

	/** Host action: sets the active mode of the IP, then fires EventMcuChangeMode. */
	public void setMode(IP clIp, String sModeName) {
		clIp.getModesSet().clear();
		clIp.getModesSet().add(new Mode(sModeName));
		fire("EventMcuChangeMode", clIp);
	}

	/** Host action: every IP loses its mode, and EventMcuDisableAllPeripherals is fired for each. */
	public void disableAllPeripherals() {
		for (IP clIp : m_clIps) {
			clIp.getModesSet().clear();
			fire("EventMcuDisableAllPeripherals", clIp);
		}
	}

	private void fire(String sEventName, IP clIp) {
		MxSystem.getMxSystem().firePropertyChange(new PropertyChangeEvent(this, sEventName, clIp.getInstanceName(), null));
	}
}
