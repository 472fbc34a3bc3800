/*
 * Drives the I3C plug-in the way the host does and checks the values it computes into the IP.
 * enable sets the I3C1 clock, creates the IP, presets parameters and sets the mode, and only then
 * hands the IP to a new plug-in and enables it. Later host actions on the shared MCU fire the
 * events the plug-in reacts to.
 */
package com.st.microxplorer.plugins.ip.i3c;

import static org.junit.Assert.assertEquals;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mxsystem.MxSystem;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

/** The plug-in as the host drives it: hand it the IP, enable it, send the host's events. */
public class I3CTest {
	/**
	 * One MCU for the whole run, shared by every test and by I3cPanelTest; each test creates a new
	 * I3C1 IP on it.
	 */
	static final Mcu MCU = MxSystem.getMxMcu();

	IP ip;
	I3C plugin;

	/** Creates I3C1 in the given mode and clock, from the IP's configured values, and enables the plug-in. */
	void enable(double dClock, String sMode, String... sNameValues) {
		MCU.getRCCService().setClockFrequency("I3C1", dClock);
		ip = MCU.createIp("I3C1", "I3C");
		// Name and value pairs, stored before the mode is set and the plug-in enabled; an odd
		// count or an unknown name throws.
		for (int i = 0; i < sNameValues.length; i += 2) {
			ip.getRefParameter(sNameValues[i]).setValue(sNameValues[i + 1]);
		}
		MCU.setMode(ip, sMode);
		plugin = new I3C();
		plugin.setIp(ip);
		plugin.onEnable();
	}

	String value(String sName) {
		return ip.getRefParameter(sName).getValue();
	}

	/**
	 * Without this, a plug-in from an earlier test would still react to the clock and mode events
	 * of later tests.
	 */
	@After
	public void disable() {
		plugin.onDisable();
	}

	@Test
	public void controllerRegistersAt250MHz() {
		enable(250e6, "Controller");
		assertEquals("0x00956395", value("Register0"));
		assertEquals("0x103200f8", value("Register1"));
		assertEquals("1000", value("SCL_PP_Freq"));
		assertEquals(585, ip.getRefParameter("FrequencyI3C").getMin(), 0);
	}

	@Test
	public void targetRegister() {
		enable(250e6, "Target");
		assertEquals("0xf8", value("hexBusAvailableDuration"));
		assertEquals("0x000000f8", value("Register1"));
	}

	@Test
	public void newClockComputesRegistersAgain() {
		enable(250e6, "Controller");
		// The clock event alone makes the plug-in compute its registers again.
		MCU.getRCCService().setClockFrequency("I3C1", 125e6);
		assertEquals("0x004a314a", value("Register0"));
		assertEquals("HAL_I3C_SDA_HOLD_TIME_0_5", value("SDAHoldTime"));
		assertEquals("0x0019007b", value("Register1"));
		// Half the clock gives a minimum of 292 against 585 at 250 MHz.
		assertEquals(292, ip.getRefParameter("FrequencyI3C").getMin(), 0);
	}

	@Test
	public void parametersFollowModeChangeAndDisableAll() {
		enable(250e6, "Controller");
		MCU.setMode(ip, "Target");
		assertEquals("0x000000f8", value("Register1"));

		// With no mode left, the next clock change leaves Register0 at its 250 MHz value; setting
		// Controller again computes it from 125 MHz.
		MCU.disableAllPeripherals();
		MCU.getRCCService().setClockFrequency("I3C1", 125e6);
		assertEquals("0x00956395", value("Register0"));
		MCU.setMode(ip, "Controller");
		assertEquals("0x004a314a", value("Register0"));
	}

	@Test
	public void configurationState() {
		enable(250e6, "Controller");
		// The state only changes through this call, so it is called again after the clock change.
		plugin.setConfigurationState();
		assertEquals("OK", plugin.getState());

		// At 500 MHz the minimum I3C frequency is 1171 kHz, above the configured 1000 kHz.
		MCU.getRCCService().setClockFrequency("I3C1", 500e6);
		plugin.setConfigurationState();
		assertEquals("Error", plugin.getState());
	}

	@Test
	public void dependencyList() {
		enable(250e6, "Controller");
		assertEquals(Arrays.asList("RCC"), plugin.getDependencyList());
	}

	@Test
	public void eventsStopAfterDisable() {
		enable(250e6, "Controller");
		plugin.onDisable();
		// While disabled, the event changes nothing, and the same clock is set again after
		// onEnable because the first event was missed.
		MCU.getRCCService().setClockFrequency("I3C1", 125e6);
		assertEquals("0x00956395", value("Register0"));

		plugin.onEnable();
		MCU.getRCCService().setClockFrequency("I3C1", 125e6);
		assertEquals("0x004a314a", value("Register0"));
	}

	@Test
	public void fastClockRaisesSdaHoldTo1_5() {
		enable(250e6, "Controller", "SDAHoldTime", "HAL_I3C_SDA_HOLD_TIME_0_5");
		assertEquals("HAL_I3C_SDA_HOLD_TIME_1_5", value("SDAHoldTime"));
		assertEquals("0x103200f8", value("Register1"));
	}

	@Test
	public void mixedBusHoldsI3cHighPhaseAndSetsBothMinimums() {
		enable(250e6, "Controller", "BusUsage", "MixedUsage");
		assertEquals("3", value("DutyCycleI3C"));
		assertEquals(939, ip.getRefParameter("FrequencyI3C").getMin(), 0);
		assertEquals(683, ip.getRefParameter("FrequencyI2C").getMin(), 0);
		plugin.setConfigurationState();
		assertEquals("OK", plugin.getState());

		// At 140 MHz 41 ns rounds to 6 cycles (42.9 ns), so the high phase takes 5 (35.7 ns).
		disable();
		enable(140e6, "Controller", "BusUsage", "MixedUsage");
		assertEquals("0x04", value("SCLI3CHighDuration"));
	}
}
