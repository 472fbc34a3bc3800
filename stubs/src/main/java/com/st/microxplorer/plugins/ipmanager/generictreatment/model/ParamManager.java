package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.RefParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host program's parameter manager: the parameters of an IP, those of its
 * active mode, and its configuration state.
 */
public class ParamManager {
	private final IP m_clIp;
	private List<Parameter> m_clAllParameters = new ArrayList<Parameter>();
	private List<Parameter> m_clIpParameters = new ArrayList<Parameter>();
	private String m_sConfigurationState = "OK";

	public ParamManager(IP clIp) {
		m_clIp = clIp;
		updateIpParameters();
	}

	/** The parameters of the active mode: the same objects as in getAllIpParameters(). */
	public List<Parameter> getIpParameters() {
		return m_clIpParameters;
	}

	public List<Parameter> getAllIpParameters() {
		return m_clAllParameters;
	}

	/** Makes the parameters anew from the IP's configured values and its active mode. */
	public void updateIpParameters() {
		String sMode = m_clIp.getModesSet().isEmpty() ? null : m_clIp.getModesSet().get(0).getInternalName();
		m_clAllParameters = new ArrayList<Parameter>();
		m_clIpParameters = new ArrayList<Parameter>();
		for (RefParameter clRefParameter : m_clIp.getRefParameters()) {
			Parameter clParameter = new Parameter(clRefParameter);
			m_clAllParameters.add(clParameter);
			if (clRefParameter.getModes().contains(sMode)) {
				m_clIpParameters.add(clParameter);
			}
		}
	}

	/** Stores the parameter's value as the IP's configured value. */
	public void setParameter(Parameter clParameter) {
		clParameter.getRefParameter().setValue(clParameter.getCurrentValueString());
	}

	/** Configures the parameters of the active mode with their default values. */
	public void restoreDefaultValuesParameters() {
		for (Parameter clParameter : m_clIpParameters) {
			RefParameter clRefParameter = clParameter.getRefParameter();
			clRefParameter.setValue(clRefParameter.getDefaultValue());
		}
	}

	public boolean hasOnlyValidValues() {
		for (Parameter clParameter : m_clIpParameters) {
			if (!clParameter.isValid()) {
				return false;
			}
		}
		return true;
	}

	public void setConfigurationState() {
		m_sConfigurationState = hasOnlyValidValues() ? "OK" : "Error";
	}

	public String getConfigurationState() {
		return m_sConfigurationState;
	}

	public List<String> fetchSharedComponentsDependency() {
		return new ArrayList<String>(m_clIp.getSharedComponents());
	}
}
