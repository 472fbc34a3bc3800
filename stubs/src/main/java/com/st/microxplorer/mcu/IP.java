package com.st.microxplorer.mcu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host program's IP instance. Its parameters and shared components are read from
 * the IP definition file "/IPNAME.def" on the class path.
 * Definition lines: "shared|COMPONENT" and "param|name|modes|default|min|max|allowed values",
 * lists comma-separated, min and max empty for a value that is not a number.
 */
public class IP {
	private final String m_sInstanceName;
	private final List<Mode> m_clModesSet = new ArrayList<Mode>();
	private final Map<String, RefParameter> m_clRefParameters = new LinkedHashMap<String, RefParameter>();
	private final List<String> m_clSharedComponents = new ArrayList<String>();

	public IP(String sInstanceName, String sIpName) {
		m_sInstanceName = sInstanceName;
		InputStream clStream = IP.class.getResourceAsStream("/" + sIpName + ".def");
		if (clStream == null) {
			throw new IllegalArgumentException("No definition for IP " + sIpName);
		}
		try (BufferedReader clReader = new BufferedReader(new InputStreamReader(clStream, StandardCharsets.UTF_8))) {
			String sLine;
			while ((sLine = clReader.readLine()) != null) {
				String[] sFields = sLine.trim().split("\\|", -1);
				if (sFields[0].equals("shared")) {
					m_clSharedComponents.add(sFields[1]);
				} else if (sFields[0].equals("param")) {
					m_clRefParameters.put(sFields[1], new RefParameter(sFields[1], split(sFields[2]), sFields[3],
							number(sFields[4]), number(sFields[5]), split(sFields[6])));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read the definition of IP " + sIpName, e);
		}
	}

	private static List<String> split(String sList) {
		return sList.isEmpty() ? new ArrayList<String>() : Arrays.asList(sList.split(","));
	}

	private static Double number(String sNumber) {
		return sNumber.isEmpty() ? null : Double.valueOf(sNumber);
	}

	public String getInstanceName() {
		return m_sInstanceName;
	}

	/** The first entry is the active mode; empty when the IP has no mode. */
	public List<Mode> getModesSet() {
		return m_clModesSet;
	}

	public RefParameter getRefParameter(String sName) {
		return m_clRefParameters.get(sName);
	}

	public RefParameter getParameter(String sName) {
		return getRefParameter(sName);
	}

	public List<RefParameter> getRefParameters() {
		return new ArrayList<RefParameter>(m_clRefParameters.values());
	}

	public List<String> getSharedComponents() {
		return m_clSharedComponents;
	}
}
