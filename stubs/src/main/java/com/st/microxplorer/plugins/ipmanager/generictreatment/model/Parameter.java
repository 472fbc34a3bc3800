package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

import com.st.microxplorer.mcu.RefParameter;

/**
 * Stand-in for the host program's parameter: the current value of one of the IP's parameters,
 * checked against the limits or allowed values of its RefParameter.
 */
public class Parameter {
	private final RefParameter m_clRefParameter;
	private String m_sCurrentValue;
	private String m_sPreviousValue;
	private boolean m_bMarkedInvalid = false;

	public Parameter(RefParameter clRefParameter) {
		m_clRefParameter = clRefParameter;
		m_sCurrentValue = clRefParameter.getValue();
		m_sPreviousValue = m_sCurrentValue;
	}

	public RefParameter getRefParameter() {
		return m_clRefParameter;
	}

	public String getName() {
		return m_clRefParameter.getName();
	}

	public String getCurrentValueString() {
		return m_sCurrentValue;
	}

	/** The former value stays readable through getPreviousValue(); an invalid mark is dropped. */
	public void setCurrentValue(String sValue) {
		m_sPreviousValue = m_sCurrentValue;
		m_sCurrentValue = sValue;
		m_bMarkedInvalid = false;
	}

	public String getPreviousValue() {
		return m_sPreviousValue;
	}

	public double getMin() {
		return m_clRefParameter.getMin();
	}

	public void setValid(boolean bValid) {
		m_bMarkedInvalid = !bValid;
	}

	/** Valid when not marked invalid and the value lies within the limits or allowed values. */
	public boolean isValid() {
		if (m_bMarkedInvalid) {
			return false;
		}
		if (!m_clRefParameter.getPossibleValues().isEmpty()) {
			return m_clRefParameter.getPossibleValues().contains(m_sCurrentValue);
		}
		if (m_clRefParameter.getMin() == null) {
			return true;
		}
		try {
			long lValue = Long.parseLong(m_sCurrentValue);
			return lValue >= m_clRefParameter.getMin() && lValue <= m_clRefParameter.getMax();
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
