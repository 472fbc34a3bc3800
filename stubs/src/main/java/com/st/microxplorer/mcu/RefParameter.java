package com.st.microxplorer.mcu;

import java.util.List;

/**
 * Stand-in for the host program's reference parameter: what the IP definition gives for one
 * parameter (modes, default, limits, allowed values) and the value the IP is configured with.
 * Min and max are null for a parameter that is not a number.
 */
public class RefParameter {
	private final String m_sName;
	private final List<String> m_clModes;
	private final String m_sDefaultValue;
	private Double m_dMin;
	private Double m_dMax;
	private final List<String> m_clPossibleValues;
	private String m_sValue;

	public RefParameter(String sName, List<String> clModes, String sDefaultValue, Double dMin, Double dMax,
			List<String> clPossibleValues) {
		m_sName = sName;
		m_clModes = clModes;
		m_sDefaultValue = sDefaultValue;
		m_dMin = dMin;
		m_dMax = dMax;
		m_clPossibleValues = clPossibleValues;
		m_sValue = sDefaultValue;
	}

	public String getName() {
		return m_sName;
	}

	public List<String> getModes() {
		return m_clModes;
	}

	public String getDefaultValue() {
		return m_sDefaultValue;
	}

	public Double getMin() {
		return m_dMin;
	}

	public void setMin(double dMin) {
		m_dMin = dMin;
	}

	public Double getMax() {
		return m_dMax;
	}

	public void setMax(double dMax) {
		m_dMax = dMax;
	}

	/** Allowed values of a choice; empty for a number or a computed value. */
	public List<String> getPossibleValues() {
		return m_clPossibleValues;
	}

	/** The value the IP is configured with. */
	public String getValue() {
		return m_sValue;
	}

	public void setValue(String sValue) {
		m_sValue = sValue;
	}
}
