package com.st.microxplorer.mcu;

/**
 * Stand-in for the host program's IP mode: only the internal name ("Controller" or "Target").
 */
public class Mode {
	private final String m_sInternalName;

	public Mode(String sInternalName) {
		m_sInternalName = sInternalName;
	}

	public String getInternalName() {
		return m_sInternalName;
	}
}
