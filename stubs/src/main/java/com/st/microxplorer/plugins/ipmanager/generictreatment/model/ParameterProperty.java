package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

/**
 * Stand-in for the host program's parameter property: one row of the parameter view, holding the
 * value entered for its parameter.
 */
public class ParameterProperty {
	private final Parameter m_clParameter;
	private String m_sValue;
	private boolean m_bChangedDueToDependency = false;

	public ParameterProperty(Parameter clParameter) {
		m_clParameter = clParameter;
		m_sValue = clParameter.getCurrentValueString();
	}

	public String getName() {
		return m_clParameter.getName();
	}

	public Parameter getCorrespondingParameter() {
		return m_clParameter;
	}

	public String getValue() {
		return m_sValue;
	}

	public void setValue(String sValue) {
		m_sValue = sValue;
	}

	public boolean isChangedDueToDependency() {
		return m_bChangedDueToDependency;
	}

	public void setChangedDueToDependency(boolean bChanged) {
		m_bChangedDueToDependency = bChanged;
	}
}
