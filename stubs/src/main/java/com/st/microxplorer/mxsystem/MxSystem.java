package com.st.microxplorer.mxsystem;

import com.st.microxplorer.mcu.Mcu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Stand-in for the host program's system: one Mcu, and the listeners of the host's events.
 */
public class MxSystem {
	private static final MxSystem s_clMxSystem = new MxSystem();

	private final Mcu m_clMcu = new Mcu();
	private final PropertyChangeSupport m_clSupport = new PropertyChangeSupport(this);
	private boolean m_bRefreshing = false;

	public static MxSystem getMxSystem() {
		return s_clMxSystem;
	}

	public static Mcu getMxMcu() {
		return s_clMxSystem.m_clMcu;
	}

	public void addPropertyChangeListener(PropertyChangeListener clListener) {
		m_clSupport.addPropertyChangeListener(clListener);
	}

	public void removePropertyChangeListener(PropertyChangeListener clListener) {
		m_clSupport.removePropertyChangeListener(clListener);
	}

	/** Brackets a batch of parameter updates: no event is fired while it is on. */
	public void refreshing(boolean bRefreshing) {
		m_bRefreshing = bRefreshing;
	}

	public void firePropertyChange(PropertyChangeEvent clEvent) {
		if (!m_bRefreshing) {
			m_clSupport.firePropertyChange(clEvent);
		}
	}
}
