/*
 * Checks the panel of an enabled plug-in through its Swing components, typing, choosing and
 * clicking so that each commit goes through the same listeners as a user's. An I3CTest instance is
 * the host, enabling the plug-in in Controller at 250 MHz before each test and disabling it after.
 */
package com.st.microxplorer.plugins.ip.i3c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;

import java.awt.Component;
import java.awt.Container;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The panel of I3C.getUI(), its fields committed as a user would. */
public class I3cPanelTest {
	final I3CTest host = new I3CTest();
	Container panel;

	@Before
	public void openPanel() {
		host.enable(250e6, "Controller");
		panel = (Container) host.plugin.getUI();
	}

	@After
	public void disable() {
		host.disable();
	}

	/**
	 * Depth-first search in child order: a component is tested before its children, and the first
	 * match is returned, or null when none matches.
	 */
	Component find(Container clIn, Predicate<Component> clWanted) {
		for (Component clChild : clIn.getComponents()) {
			Component clFound = clWanted.test(clChild) ? clChild
					: clChild instanceof Container ? find((Container) clChild, clWanted) : null;
			if (clFound != null) {
				return clFound;
			}
		}
		return null;
	}

	/** The row's field of a parameter, found anew after every rebuild. */
	JTextField field(String sName) {
		return (JTextField) find(panel, c -> c instanceof JTextField && sName.equals(c.getName()));
	}

	/**
	 * postActionEvent runs the field's action listener, which commits the text only when it parses
	 * as a whole number.
	 */
	void type(String sName, String sText) {
		field(sName).setText(sText);
		field(sName).postActionEvent();
	}

	void click(String sText) {
		((JButton) find(panel, c -> c instanceof JButton && sText.equals(((JButton) c).getText()))).doClick();
	}

	@Test
	public void opensOnActiveModeParameters() {
		assertEquals("0x00956395", field("Register0").getText());
		// A Target parameter has no row in Controller mode, so the lookup returns null.
		assertNull(field("T_BusAvailableDuration"));
	}

	@Test
	public void frequencyEditFlagsDependentRegister() {
		type("FrequencyI3C", "2000");
		assertEquals("0x0059314a", field("Register0").getText());
		IpParametersView clView = (IpParametersView) find(panel, c -> c instanceof IpParametersView);
		// Only the row changed as a consequence is flagged, not the edited row.
		assertTrue(clView.getProperty(clView.getParameter("Register0")).isChangedDueToDependency());
		assertFalse(clView.getProperty(clView.getParameter("FrequencyI3C")).isChangedDueToDependency());
	}

	@Test
	public void stallFieldsMakeRegister2() {
		type("StallTime", "1000");
		((JComboBox<?>) find(panel, c -> "ACKStallState".equals(c.getName()))).setSelectedItem("ENABLE");
		assertEquals("0x0000fa08", field("Register2").getText());
	}

	@Test
	public void restoreDefaultBringsDefaultsBack() {
		type("FrequencyI3C", "2000");
		type("SDARiseTime", "500");
		click("Restore Default");
		assertEquals("1000", field("FrequencyI3C").getText());
		assertEquals("350", field("SDARiseTime").getText());
		assertEquals("0x00956395", field("Register0").getText());
		IpParametersView clView = (IpParametersView) find(panel, c -> c instanceof IpParametersView);
		// Restoring rebuilds the rows, and new rows start with no dependency flag.
		assertFalse(clView.getProperty(clView.getParameter("Register0")).isChangedDueToDependency());
	}

	@Test
	public void applyCommitsAndStoresInIp() {
		// No action event is sent, so nothing is committed until Apply commits the number fields,
		// stores the parameters and refreshes the state.
		field("FrequencyI3C").setText("2000");
		click("Apply");
		assertEquals("2000", host.value("FrequencyI3C"));
		assertEquals("0x0059314a", host.value("Register0"));
		assertTrue(((IpParametersView) find(panel, c -> c instanceof IpParametersView)).save());
		assertEquals("OK", host.plugin.getState());
	}

	@Test
	public void targetDurationOverMaximumLeavesRegisterAndIsError() {
		host.disable();
		host.enable(250e6, "Target");
		// The panel belongs to the new plug-in, so it is fetched again.
		panel = (Container) host.plugin.getUI();
		type("T_BusAvailableDuration", "2000");
		// Register1 keeps the value it had on enabling.
		assertEquals("0x000000f8", field("Register1").getText());
		host.plugin.setConfigurationState();
		assertEquals("Error", host.plugin.getState());
	}
}
