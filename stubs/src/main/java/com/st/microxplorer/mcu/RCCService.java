package com.st.microxplorer.mcu;

import com.st.microxplorer.mxsystem.MxSystem;

import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host program's clock service: the kernel clock of each IP instance, in Hz.
 */
public class RCCService {
	private final Map<String, Double> m_clFrequencies = new HashMap<String, Double>();

	/** 0 when no clock was set for the instance. */
	public double getClockFrequency(String sInstanceName) {
		return m_clFrequencies.getOrDefault(sInstanceName, 0.0);
	}

	/** Host action: a new kernel clock, announced with EventGuiUpdateRccFrequencies. */
	public void setClockFrequency(String sInstanceName, double dFrequency) {
		m_clFrequencies.put(sInstanceName, dFrequency);
		MxSystem clSystem = MxSystem.getMxSystem();
		clSystem.firePropertyChange(new PropertyChangeEvent(clSystem, "EventGuiUpdateRccFrequencies", sInstanceName, dFrequency));
	}
}
