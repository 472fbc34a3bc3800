package com.st.microxplorer.plugins.ip.i3c.gui;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mode;
import com.st.microxplorer.mcu.RCCService;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Manage association with real IP (not .ioc management)
 *
 */
public class I3cManager implements I3cConstants {
	/** IP instance manager */
	private IP m_clIp;
	/** RCC service */
	private RCCService m_clRccService;
	/** parameter manager */
	private ParamManager m_clParameterManager;
	
	private String m_clIpInstanceName;

	private List<String> m_clParamInvalidNameList;

	/**
	 * constructor
	 * @param clIp ip instance
	 * @param clParameterManager parameter manager
	 */
	public I3cManager(IP clIp, ParamManager clParameterManager) {
		m_clIp = clIp;
		m_clParameterManager = clParameterManager;
		m_clParameterManager.updateIpParameters();
		// With no IP parameters, the RCC service, instance name and invalid-name list stay null
		// and no settings are computed.
		if (m_clParameterManager.getIpParameters().size() != 0) {
			if (m_clRccService == null) {
				m_clRccService = MxSystem.getMxMcu().getRCCService();
			}
			if (m_clIpInstanceName == null) {
				m_clIpInstanceName = m_clIp.getInstanceName();
			}
			m_clParamInvalidNameList = new ArrayList<String>();
			// Derived values are computed once at construction from the current parameter values.
			settingsChange();
		}
	}

	/**
	 * Manage ip parameters content
	 */
	public List<Parameter> settingsChange() {
		List<Parameter> clUpdateParamList = null;
		String sModeName = "";
		List<Parameter> clFullUpdateParamList = new ArrayList<Parameter>();

		if(!m_clIp.getModesSet().isEmpty()){
			// The mode comes from the first entry of the modes set. With no mode, neither branch
			// below runs.
			sModeName = ((Mode) m_clIp.getModesSet().get(0)).getInternalName();
			
		}
		if(sModeName.equals("Controller")) {
			// Minimums are recomputed first, because verifyTimingReg0 checks the frequencies
			// against the parameter minimums.
			clUpdateParamList = verifyMinI3cI2cFreq();
			if (clUpdateParamList != null) {
				clFullUpdateParamList.addAll(clUpdateParamList);
			}
	
			clUpdateParamList = verifyTimingReg0(null, null, false);
			if (clUpdateParamList != null) {
				clFullUpdateParamList.addAll(clUpdateParamList);
			}

			// verifyTimingReg0 already rebuilds register 1 through updateTimingReg1, so those
			// parameters can appear twice in the list and be set twice.
			clUpdateParamList = verifyCtrTimingReg1(null, null, false);
			if (clUpdateParamList != null) {
				clFullUpdateParamList.addAll(clUpdateParamList);
			}
			// Register 2 is handled only when the IP has a StallTime parameter.
			Parameter clParameter = getParameter("StallTime");
			if (clParameter != null) {
				clUpdateParamList = verifyTimingReg2(null, null, false);
				if (clUpdateParamList != null) {
					clFullUpdateParamList.addAll(clUpdateParamList);
				}
			}
		}
		if(sModeName.equals("Target")) {
			Parameter clParameter = getParameter("T_BusAvailableDuration");
			if(clParameter != null) {
				clUpdateParamList = verifyTrgTimingReg1(clParameter);
				if(clUpdateParamList != null) {
					clFullUpdateParamList.addAll(clUpdateParamList);
				}
			}
		}

		if (!clFullUpdateParamList.isEmpty()) {
			// Keep every setParameter call between refreshing(true) and refreshing(false).
			MxSystem.getMxSystem().refreshing(true);
			for (Parameter clParamLoop : clFullUpdateParamList) {
				m_clParameterManager.setParameter(clParamLoop);
			}
			MxSystem.getMxSystem().refreshing(false);
		}

		// Mark the invalid parameters
		if (isErrorDetected()) {
			// Names with no matching parameter are skipped.
			for (String clParamName : m_clParamInvalidNameList) {
				Parameter clParam = getParameter(clParamName);
				if (clParam != null) {
					clParam.setValid(false);
				}
			}
		}
		m_clParameterManager.hasOnlyValidValues();
		return clFullUpdateParamList;
	}

	/**
	 * This is null until the constructor finds parameters or clearParamInvalidList is called.
	 */
	public List<String> getParamInvalidList(){
		return m_clParamInvalidNameList;
	}

	public void clearParamInvalidList(){
		if(m_clParamInvalidNameList != null){
			m_clParamInvalidNameList.clear();
		}else{
			m_clParamInvalidNameList = new ArrayList<String>();
		}
	}

	
	public boolean isErrorDetected(){
		boolean bReturn = false;
		if(m_clParamInvalidNameList != null){
			bReturn = (!m_clParamInvalidNameList.isEmpty());
		}
		return bReturn;
	}

	/**
	 * Rounds half up to a whole number and clamps negatives to 0, so 2.5 gives 3 and -3.7 gives 0.
	 * Callers subtract 1 afterwards, so their fields can reach -1, which hexValue prints as 00.
	 */
	private int DIV_ROUND_CLOSEST(double Rounded) {
		Rounded=Math.round(Rounded);
		if(Rounded<0) {
			Rounded=0;
		} 
		return (int)Rounded;
	}

	/** Timing Register 0 (TIMINGR0) : 
* Configuration of Timing Register 0 (TIMING_R0 register)
	 */
	
	public List<Parameter> verifyTimingReg0(Component clParent, Parameter clSourceParameter, boolean canDisplayError) {

		/** ipClockFrequency */
		double dIpClockFrequency = 0;
		String sErrorSentence = "Wrong configuration of Timing Register 0 !"; //$NON-NLS-1$
		String sErrori3cFreq = ""; //$NON-NLS-1$
		String busUsage = ""; //$NON-NLS-1$
		boolean isWrongValue = false;
		
		List<Parameter> clUpdateParam = new ArrayList<Parameter>();
		List<Parameter> clFullUpdateParamList = new ArrayList<Parameter>();
		
		double i3cFreq = 1000000;	/* I3C SCL frequency */
	    double i2cFreq = 1000000;	/* I2C SCL frequency */
	    double ti3c_pp_min = 0.000001;	/* I3C SCL push-pull period in seconds */
	    double ti2c_od_min = 0.000001;	/* I2C SCL open-drain period in seconds */
	    double ti3ch_min = 3.2e-8;	/* I3C SCL push-pull high period in seconds min = 32ns */
	    double ti3ch_od_max = 4.1e-08;	/* I3C SCL open-drain high period in seconds max = 41ns */
	    double ti3cl_od_min = 0.0000002;	/* I3C SCL open-drain low period in seconds min = 200ns*/
	    double tfmpl_od_min = 0.0000005;	/* I2C fm+ SCL open-drain low period in seconds  min = 500ns fm+*/
	    double tfml_od_min = 0.0000013;	/* I2C fm SCL open-drain low period in seconds min = 1.3us fm*/
	    double tfmp_min = 0.000001;	/* I2C fm+ SCL period in seconds min = 1us*/
	    double tfm_min = 0.0000025;	/* I2C fm SCL period in seconds min = 2.5us*/
	    double tsm_min = 0.00001;	/* I2C sm SCL period in seconds min = 10us*/
	    double ti3c_cas_min = 3.84e-8;	/* I3C clock after start (max) min = 38.4ns*/
	    double tfmp_cas_min = 0.00000026;	/* I2C fm+ clock after start (max) min = 260ns*/
	    double tfm_cas_min = 0.0000006;	/* I2C fm clock after start (max) min = 600ns*/
	    double tcapa = 3.5e-7; /* SDA rise time in seconds */
	    int dutyCycleI3C = 0;
	    int dutyCycleI2C = 0;
		int tcapaValueNS = 350;
		
		// Without an RCC service the frequency stays 0 and ti3cclk below is infinite.
		if (m_clRccService != null) {
			dIpClockFrequency = m_clRccService.getClockFrequency(m_clIp.getInstanceName());
		}
		// This is the kernel clock period in seconds: 4 ns at 250 MHz.
		double ti3cclk = 1 / dIpClockFrequency;
		
		Parameter clParam = getParameter("SDARiseTime"); //$NON-NLS-1$
		if (clParam != null) {
			tcapaValueNS = Integer.parseInt(clParam.getCurrentValueString());
		}
		// The integer division drops the units digit of the nanosecond value, so 350 and 355 both
		// give 3.5e-7 s.
		tcapa = (tcapaValueNS/10)*Math.pow(10, -8);
		
		clParam = getParameter("BusUsage"); //$NON-NLS-1$
		if (clParam != null) {
			busUsage = clParam.getCurrentValueString();
		}
		
		clParam = getParameter("DutyCycleI3C"); //$NON-NLS-1$
		if(clParam != null) {
			dutyCycleI3C = Integer.parseInt(clParam.getCurrentValueString());
		}
		
		clParam = getParameter("DutyCycleI2C"); //$NON-NLS-1$
		if(clParam != null) {
			dutyCycleI2C = Integer.parseInt(clParam.getCurrentValueString());
		}
		
		clParam = getParameter("FrequencyI3C");
		if(clParam != null) {
			int iMinI3CFreq = (int) clParam.getMin();
			// The value is in kHz and must parse as an integer, otherwise parseInt throws.
			i3cFreq = Integer.parseInt(clParam.getCurrentValueString());		// KHz
	    	if(i3cFreq < iMinI3CFreq) {
	    		sErrori3cFreq = "With "+valueHelpString((int) dIpClockFrequency, "Hz")+" Clock Frequency, Min I3C Frequency is "+iMinI3CFreq+"KHz.";
				isWrongValue = true; 
		    }
			// 1000 kHz gives 1e-6 s.
			ti3c_pp_min = (1/ (i3cFreq*1000));
		}
		
		clParam = getParameter("FrequencyI2C");
		if(clParam != null) {
			int iMinI2CFreq = (int) clParam.getMin();
			i2cFreq = Integer.parseInt(clParam.getCurrentValueString());		// KHz
	    	if(i2cFreq < iMinI2CFreq) {
	    		// If both frequencies are too low, only this I2C message is shown.
	    		sErrori3cFreq = "With "+valueHelpString((int) dIpClockFrequency, "Hz")+" Clock Frequency, Min I2C Frequency is "+iMinI2CFreq+"KHz.";
				isWrongValue = true; 
		    }
			
			ti2c_od_min = (1/ (i2cFreq*1000));
		}

	    int sclhi3c;
	    int scllpp;

	    //I3C SCL High Duration
	    if (busUsage.equals("PureUsage")) {
	        // For PureUsage the high phase is the duty-cycle share of the push-pull period in
	        // kernel cycles, minus one because the field holds cycles-1. For example, 1000 kHz at
	        // 250 MHz (4 ns) with 40 % is 250 cycles, 100 of them high, so sclhi3c = 99.
	        sclhi3c = DIV_ROUND_CLOSEST(DIV_ROUND_CLOSEST(ti3c_pp_min * dutyCycleI3C / ti3cclk) / 100.0) - 1;
	        // The high phase must last at least 32 ns. If the duty cycle gives less, it is rebuilt
	        // from 32 ns and raised by one cycle when rounding fell short.
	        if ((sclhi3c + 1) * ti3cclk < ti3ch_min) {
	            sclhi3c = DIV_ROUND_CLOSEST(ti3ch_min / ti3cclk) - 1;
	            if ((sclhi3c + 1) * ti3cclk < ti3ch_min) {
	                sclhi3c = sclhi3c + 1;
	            }
	            // The low phase takes the rest of the period: 250 - 100 - 1 = 149, so 100 + 150
	            // cycles make up 1 µs.
	            scllpp = DIV_ROUND_CLOSEST(ti3c_pp_min / ti3cclk) - (sclhi3c + 1) - 1;
	        } else {
	            sclhi3c = DIV_ROUND_CLOSEST(DIV_ROUND_CLOSEST(ti3c_pp_min * dutyCycleI3C / ti3cclk) / 100.0) - 1;
	            if ((sclhi3c + 1) * ti3cclk < ti3ch_min) {
	                sclhi3c = sclhi3c + 1;
	            }
	            scllpp = DIV_ROUND_CLOSEST(ti3c_pp_min / ti3cclk) - (sclhi3c + 1) - 1;
	        }
	    } else {
	    	// On a mixed bus the I3C high phase is held near the 41 ns open-drain maximum. At 4
	    	// ns, 41/4 = 10.25 rounds to 10 cycles, so sclhi3c = 9 (40 ns).
	    	sclhi3c = DIV_ROUND_CLOSEST(ti3ch_od_max / ti3cclk) - 1;
	        /* if value increases above the maximum then adjust */
	        if ((sclhi3c + 1) * ti3cclk < ti3ch_min) {
	            sclhi3c = sclhi3c + 1;
	        } else if ((sclhi3c + 1) * ti3cclk > ti3ch_od_max) {
	            sclhi3c = (int)(ti3ch_od_max / ti3cclk) - 1;
	        }
	        scllpp = DIV_ROUND_CLOSEST(((ti3c_pp_min - (sclhi3c + 1) * ti3cclk) / ti3cclk)) - 1;
	    }
	    
	    // I3C fix for ceiling values
	    int ideal_scllpp = (int) (ti3c_pp_min - (sclhi3c + 1) * ti3cclk);
	    if ((scllpp + 1) * ti3cclk >= ideal_scllpp + ti3cclk / 2.0 + 1.0) {
	    	scllpp = scllpp - 1;
	    }

	    /* if value reduces below the ideal then adjust */
	    if ((scllpp + sclhi3c + 2) * ti3cclk < ideal_scllpp + ti3cclk / 2.0) {
	    	scllpp = scllpp + 1;
	    }
	    int iScllod;
	    int sclhi2c;

	    //I3C SCL open-drain low duration
        if (busUsage.equals("PureUsage")) {
	    	int scllod;
	        // The open-drain low phase lasts at least 200 ns, which is 49 (50 cycles) at 4 ns.
	        // Longer push-pull periods reuse the push-pull low value.
	        if (ti3c_pp_min < ti3cl_od_min) {
	            scllod = (int) Math.round(ti3cl_od_min/ti3cclk - 1);
	            if ((scllod + 1) * ti3cclk < ti3cl_od_min) {
	                scllod = scllod + 1;
	            }
	        } else {
	            scllod = scllpp;
	        }
	        iScllod = scllod;
	        
	        // The low phase must also cover the SDA rise time. 350 ns at 4 ns gives 87.5, rounded
	        // to 88, plus 1 = 89.
	        if ((scllod + 1) * ti3cclk < tcapa) {
	        	iScllod = DIV_ROUND_CLOSEST((float) (tcapa / ti3cclk)) + 1;
	        }
	        
	        // I2C SCL high duration not used
	        sclhi2c = 0;
	    } else {
	        // I2C SCL low duration
	    	iScllod = DIV_ROUND_CLOSEST(ti2c_od_min * (100 - dutyCycleI2C) / ti3cclk / 100) - 1;

	        /* check confirm min Tlow with what we can actually generate */
	        if (ti2c_od_min < tfm_min) {
	            // fm+ 		
	            if ((iScllod + 1) * ti3cclk < tfmpl_od_min) {
	            	// I2C periods below 2.5 µs count as Fm+ and need at least 500 ns low; slower
	            	// ones count as Fm and need 1.3 µs. The low value computed above is (100 -
	            	// duty) % of the I2C period.
	            	iScllod = DIV_ROUND_CLOSEST(tfmpl_od_min / ti3cclk) - 1;
	            }
	        } else {
	            // fm 
	            if ((iScllod + 1) * ti3cclk < tfml_od_min) {
	            	iScllod = (DIV_ROUND_CLOSEST(tfml_od_min / ti3cclk) - 1);
	            }
	        }
	        // I2C SCL high duration
	        sclhi2c = DIV_ROUND_CLOSEST((ti2c_od_min - (iScllod + 1)*ti3cclk)/ti3cclk) - 1;
	    }

	    /* The FREE period is the longer of the low duration and has enough
	     * bus capacitance time (TCAS). Add in the bus capacitance (tCapacitance) and test
	     */
	    int free;
	    
	    if (busUsage.equals("PureUsage")) {
	        // FREE covers clock-after-start plus rise time, in units of two clock periods: (38.4 +
	        // 350) ns / 8 ns + 1 = 49.55, rounded to 50.
	        free = (int) Math.round(((ti3c_cas_min + tcapa)/(2 * ti3cclk) + 1));
	    } else {
	        // On a mixed bus FREE is the open-drain low phase plus rise time, in units of two
	        // clock periods.
	        free = DIV_ROUND_CLOSEST(((iScllod + 1) * ti3cclk + tcapa) / (2 * ti3cclk));
	    }
	    

	    /* Meet SDA Tx Hold time */
	    int sdahold;
	    // oneus below is the number of kernel cycles in 1 µs minus 2, so 250 MHz gives 248.
	    int oneus;
	    
	    // At a period of 6 ns or less (about 166.7 MHz and up) the hold selection is 1, otherwise
	    // 0.
	    if (ti3cclk > 6e-9) {
	        sdahold = 0;
	    } else {
	        sdahold = 1;
	    }		//1.5

	    /* Number of clock cycles in 1us */
	    oneus = (int) Math.round((0.000001/ti3cclk - 2));

	    // Check all values for limit.
	    if (scllpp > 255
	            || sclhi3c > 255
	            || iScllod > 255
	            || sclhi2c > 255
	            || free > 255
	            || oneus > 255) {
	            // Every field is 8 bits wide, so any value over 255 blocks the register update.
	            // oneus alone passes 255 above about 257 MHz.
	            isWrongValue = true; 
	    }
	    
	    // Only on a mixed bus is DutyCycleI3C overwritten with the achieved value.
	    if(!busUsage.equals("PureUsage")) {
	    	
	    	// The achieved duty uses the register values, not cycle counts: sclhi3c 9 and scllpp
	    	// 239 give 3.
	    	double dutyI3C = ((double)sclhi3c/(sclhi3c+scllpp));
	    	int idutyI3C = (int)(dutyI3C*100);
	    	clParam = getParameter("DutyCycleI3C"); //$NON-NLS-1$
	    	if(clParam != null) {
	    		clParam.setCurrentValue(Integer.toString(idutyI3C));
	    		clFullUpdateParamList.add(clParam);
	    	}
	    }
	    // On error no register value is recomputed. Only with canDisplayError is a dialog shown
	    // and clSourceParameter reverted to its previous value, so a caller passing true must also
	    // pass a non-null source parameter.
	    if(isWrongValue == true) {
	    	if(canDisplayError == true) {
			    sErrorSentence = "Cannot update Timing Registre 0 !\n"+sErrori3cFreq; //$NON-NLS-1$
				JOptionPane.showMessageDialog(clParent, sErrorSentence,
						"Parameter Error", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
				clSourceParameter.setCurrentValue(clSourceParameter.getPreviousValue());
				clUpdateParam = new ArrayList<Parameter>(); 
	    		clUpdateParam.add(clSourceParameter);
	    	}
	    }else {
	    
    		clUpdateParam = hexValueRegister0(sclhi2c, iScllod, sclhi3c, scllpp);
			if (clUpdateParam != null) {
				clFullUpdateParamList.addAll(clUpdateParam);
			}	
			
			// Writes the derived hold, FREE and one-microsecond counts back as durations in ns,
			// then rebuilds register 1 from them.
			clUpdateParam = updateTimingReg1(sdahold, free, oneus, dIpClockFrequency);
			if (clUpdateParam != null) {
				clFullUpdateParamList.addAll(clUpdateParam);
			}
			
			clParam = getParameter("SCL_OD_Freq");
			double tSCLH_I3C = (sclhi3c + 1) * ti3cclk *1000;
			if(clParam != null) {
				// Periods are converted to ms, so 1/ms yields kHz. For example, 90 low and 100
				// high cycles of 4 ns make 760 ns and give 1316.
				clParam.setCurrentValue(String.valueOf(Math.round(1/((iScllod + 1) * ti3cclk * 1000+ tSCLH_I3C))));
				clFullUpdateParamList.add(clParam);
			}
			
			clParam = getParameter("SCL_PP_Freq");
			if(clParam != null) {
				// 150 + 100 cycles of 4 ns make 1 µs and give 1000.
				clParam.setCurrentValue(String.valueOf(Math.round(1/((scllpp + 1) * ti3cclk * 1000+ tSCLH_I3C))));
				clFullUpdateParamList.add(clParam);
			}
	    }
		return clFullUpdateParamList;
	}
	
	public List<Parameter> updateTimingReg1(int sdahold, int free, int oneus, double dIpClockFrequency){
		List<Parameter> clUpdateParam = null;
		List<Parameter> clFullUpdateParamList = new ArrayList<Parameter>();
				
		clUpdateParam = new ArrayList<Parameter>(); 
		Parameter clParam = getParameter("SDAHoldTime");
		if (clParam != null) {
			String sSDA_HD = clParam.getCurrentValueString();
			if (sSDA_HD.equals("HAL_I3C_SDA_HOLD_TIME_0_5") && sdahold == 1) { //$NON-NLS-1$
				clParam.setCurrentValue("HAL_I3C_SDA_HOLD_TIME_1_5");
				clUpdateParam.add(clParam);
			} else if (sSDA_HD.equals("HAL_I3C_SDA_HOLD_TIME_1_5") && sdahold == 0) { //$NON-NLS-1$
				clParam.setCurrentValue("HAL_I3C_SDA_HOLD_TIME_0_5");
				clUpdateParam.add(clParam);
			}
			if (clUpdateParam != null) {
				clFullUpdateParamList.addAll(clUpdateParam);
			}
		}

		clParam = getParameter("BusFreeDuration");
		if (clParam != null) {
			// This is the inverse of calcFREE. At 250 MHz, free 50 with hold 0 gives (102 -
			// 0.5)/0.25 = 406 ns, which calcFREE turns back into 50.
			double dBusFreeDuration = ((2*(free+1)-0.5-sdahold)/(dIpClockFrequency*Math.pow(10,-9))); 
			int iBusFreeDuration = (int) Math.round(dBusFreeDuration);
			clParam.setCurrentValue(Integer.toString(iBusFreeDuration));
			clUpdateParam.add(clParam);
			if (clUpdateParam != null) {
				clFullUpdateParamList.addAll(clUpdateParam);
			}
		}

		clParam = getParameter("BusIdleDuration");
		if (clParam != null) {
			// This is the inverse of the controller AVAL formula. oneus 248 at 250 MHz gives 200 *
			// 250 / 0.25 = 200000 ns, which calcAVAL turns back into 248.
			double dBusIdleDuration = ((200*(oneus+2))/(dIpClockFrequency*Math.pow(10,-9))); 
			int iBusIdleDuration = (int) Math.round(dBusIdleDuration);
			clParam.setCurrentValue(Integer.toString(iBusIdleDuration));
			clUpdateParam.add(clParam);
			if (clUpdateParam != null) {
				clFullUpdateParamList.addAll(clUpdateParam);
			}
		}

		// Register 1 is recomputed from the durations just written.
		clUpdateParam = verifyCtrTimingReg1(null, null, false);
		if (clUpdateParam != null) {
			clFullUpdateParamList.addAll(clUpdateParam);
		}

		return clFullUpdateParamList;
	}

	/**
	 * Timing Register 1 (TIMINGR1)
* Configuration of Timing Register 1 (TIMING_R1 register) for the controller
	 */
	public List<Parameter> verifyCtrTimingReg1(Component clParent, Parameter clSourceParameter, boolean canDisplayError) {
		List<Parameter> clUpdateParam = null;
		int iAVAL = 0;
		int iFREE = 0;
		int iWaitTime = 0;
		int iSDA_HD = 0;
		int iMaxFreeDuration = 0;
		int iCurrentValue = 0;
		int iMaxIdleDuration = 0;
		String sErrorBusIdleD = "";
		String sErrorBusFreeD = "";
		String sErrorSentence = ""; //$NON-NLS-1$
		String sSDA_HD = ""; //$NON-NLS-1$
		// Defaults to 1 Hz without an RCC service, where verifyTimingReg0 uses 0.
		double dIpClockFrequency = 1;
		boolean isWrongValue = false;
		
		if (m_clRccService != null) {
			dIpClockFrequency = m_clRccService.getClockFrequency(m_clIp.getInstanceName());
		}
		
		Parameter clParam = getParameter("BusIdleDuration"); //$NON-NLS-1$
		if (clParam != null) {
			// This also stores the computed maximum on the reference parameter.
			iMaxIdleDuration = verifyMaxIdleDuration(dIpClockFrequency); // reference parameter value 
			iCurrentValue = Integer.parseInt(clParam.getCurrentValueString()); // current parameter value
			if(iCurrentValue > iMaxIdleDuration) {
				sErrorBusIdleD = "With "+valueHelpString((int)dIpClockFrequency, "Hz")+" Clock Frequency, Max Idle Duration is "+iMaxIdleDuration+"ns.";
	    		isWrongValue = true; 
			}
		}

		clParam = getParameter("BusFreeDuration"); //$NON-NLS-1$
		if (clParam != null) {
			iMaxFreeDuration = verifyMaxFreeDuration(dIpClockFrequency); // reference parameter value 
			iCurrentValue = Integer.parseInt(clParam.getCurrentValueString()); // current parameter value
			if(iCurrentValue > iMaxFreeDuration) {
				sErrorBusFreeD = "With "+valueHelpString((int)dIpClockFrequency, "Hz")+" Clock Frequency, Max Free Duration is "+iMaxFreeDuration+"ns.";
	    		isWrongValue = true; 
			}
		}
		
		clParam = getParameter("SDAHoldTime"); //$NON-NLS-1$
		if (clParam != null) {
			sSDA_HD = clParam.getCurrentValueString();
			// Any value other than HAL_I3C_SDA_HOLD_TIME_0_5 counts as hold 1.
			if (sSDA_HD.equals("HAL_I3C_SDA_HOLD_TIME_0_5")) { //$NON-NLS-1$
				iSDA_HD = 0;
			} else {
				iSDA_HD = 1;
			}
		}
		
		clParam = getParameter("WaitTime"); //$NON-NLS-1$
		if (clParam != null) {
			String sWaitTime = clParam.getCurrentValueString();
			switch(sWaitTime) {
			case "HAL_I3C_OWN_ACTIVITY_STATE_0": //$NON-NLS-1$	
				iWaitTime = 0;
				break;
			case "HAL_I3C_OWN_ACTIVITY_STATE_1": //$NON-NLS-1$
				iWaitTime = 1;
				break;
			case "HAL_I3C_OWN_ACTIVITY_STATE_2": //$NON-NLS-1$
				iWaitTime = 2;
				break;
			case "HAL_I3C_OWN_ACTIVITY_STATE_3": //$NON-NLS-1$
				iWaitTime = 3;
				break;
			// An unknown wait-state value keeps 0.
			default:
				break;
			}
		}
		
		// Same pattern as register 0, except that an error without canDisplayError returns null.
		if (isWrongValue == true) {
			if (canDisplayError == true) {
				sErrorSentence = "Cannot update Timing Registre 1 !\n"+sErrorBusFreeD+"\n"+sErrorBusIdleD; //$NON-NLS-1$
				JOptionPane.showMessageDialog(clParent, sErrorSentence,
							"Parameter Error", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
				clSourceParameter.setCurrentValue(clSourceParameter.getPreviousValue());
				clUpdateParam = new ArrayList<Parameter>();
				clUpdateParam.add(clSourceParameter);
			}
		} else {
			iAVAL = calcAVAL(dIpClockFrequency, true);
			iFREE = calcFREE(dIpClockFrequency, iSDA_HD);
			clParam = getParameter("Register1"); //$NON-NLS-1$
			// Without a Register1 parameter, null is returned.
			if (clParam != null) {
				clUpdateParam = hexValueRegister1(false, iAVAL, iFREE, iWaitTime, iSDA_HD);
			} 
		}
		return clUpdateParam;
	}
	

	public List<Parameter> verifyTrgTimingReg1(Parameter clSourceParameter) {
		List<Parameter> clUpdateParam = null;
		int iAVAL = 0;
		int iFREE = 0;
		int iWaitTime = 0;
		int iSDA_HD = 0;
		int iMaxAvalDuration = 0;
		int iCurrentValue = 0;
		double dIpClockFrequency = 1;
		boolean isWrongValue = false;
		if (m_clRccService != null) {
			dIpClockFrequency = m_clRccService.getClockFrequency(m_clIp.getInstanceName());
		}
		
		// In target mode only the maximum is checked, and an oversize value returns null without a
		// dialog.
		iMaxAvalDuration = verifyMaxAvalDuration(dIpClockFrequency); // reference parameter value 
		// clSourceParameter must not be null; settingsChange passes T_BusAvailableDuration.
		iCurrentValue = Integer.parseInt(clSourceParameter.getCurrentValueString()); // current parameter value
		if(iCurrentValue > iMaxAvalDuration) {
			isWrongValue = true; 
		}
		
		if (isWrongValue == false) {
			// FREE, wait state and SDA hold stay 0 for the target register.
			iAVAL = calcAVAL(dIpClockFrequency, false);
			Parameter clParam = getParameter("Register1"); //$NON-NLS-1$
			if (clParam != null) {
				clUpdateParam = hexValueRegister1(true, iAVAL, iFREE, iWaitTime, iSDA_HD);
			}
		}
		return clUpdateParam;
	}

	
	public List<Parameter> verifyTimingReg2(Component clParent, Parameter clSourceParameter, boolean canDisplayError) {
		List<Parameter> clUpdateParam = null;
		int iSTALLA = 0;
		int iSTALLC = 0;
		int iSTALLD = 0;
		int iSTALLT = 0;
		int iSTALL = 0;
		int iMaxStallTime = 0;
		int iCurrentValue = 0;
		String sErrorSentence = ""; //$NON-NLS-1$
		String sError = ""; //$NON-NLS-1$
		String hexStallTime = "";
		double dIpClockFrequency = 0;
		boolean isWrongValue = false;
		
		if (m_clRccService != null) {
			dIpClockFrequency = m_clRccService.getClockFrequency(m_clIp.getInstanceName());
		}
		
		Parameter clParam = getParameter("StallTime"); //$NON-NLS-1$
		if (clParam != null) {
			iMaxStallTime = verifyMaxStallTime(dIpClockFrequency); // reference parameter value 
			iCurrentValue = Integer.parseInt(clParam.getCurrentValueString()); // current parameter value
			if(iCurrentValue > iMaxStallTime) {
				isWrongValue = true;
				sError = "With "+valueHelpString((int)dIpClockFrequency, "Hz")+" Clock Frequency, Max Stall Time is "+iMaxStallTime+"ns.";
			}
		}

		if(isWrongValue == true) {
			if(canDisplayError == true) {
				sErrorSentence = "Cannot update Timing Registre 2 !\n"+sError; //$NON-NLS-1$
				JOptionPane.showMessageDialog(clParent, sErrorSentence,
							"Parameter Error", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
				clSourceParameter.setCurrentValue(clSourceParameter.getPreviousValue());
				clUpdateParam = new ArrayList<Parameter>(); 
	    		clUpdateParam.add(clSourceParameter);
			}
		}else {
		//Start manage Timing Timing Register 2 (TIMINGR2) 
			
			iSTALLA = getStallState(getParameter("ACKStallState"));
			iSTALLC = getStallState(getParameter("CCCStallState"));
			iSTALLD = getStallState(getParameter("RxStallState"));
			iSTALLT = getStallState(getParameter("TxStallState"));
			
			// STALL is the stall time in kernel cycles, truncated, so 1000 ns at 250 MHz gives
			// 250.
			iSTALL = calcSTALL(dIpClockFrequency);
			hexStallTime = hexValue(iSTALL);

			clUpdateParam = new ArrayList<Parameter>(); 
			clUpdateParam.add(updateMyParam("hexStallTime", "0x" + hexStallTime));
			clParam = getParameter("Register2"); //$NON-NLS-1$
			if (clParam != null) {
				String hexTimingR2 = hexValueRegister2(iSTALL, iSTALLA, iSTALLC, iSTALLD, iSTALLT);
				clParam.setCurrentValue(hexTimingR2);
				clUpdateParam.add(clParam);
			}
	        //End manage Timing Timing Register 2 (TIMINGR2) 
		}
		return clUpdateParam; 
	}


	
	/**
	 *  Get the parameter with the given name.
     * @param sParameterName parameter name
     * @return parameter
     */
	private Parameter getParameter(String sParameterName) {
		Parameter clParam = null;
		// The first parameter with the exact name wins, and null is returned if none matches.
		List<Parameter> clParamList = m_clParameterManager.getIpParameters();
		for (int iIndex = 0; iIndex < clParamList.size() && clParam == null; iIndex++) {
			if (clParamList.get(iIndex).getName().equals(sParameterName)) {
				clParam = clParamList.get(iIndex);
			}
		}
		return clParam;
	}
	
	private Parameter getIPParameter(String sParameterName) {
		Parameter clParam = null;
					
		// Searches getAllIpParameters() instead; updateMyParam writes through this lookup.
		List<Parameter> clParamList = m_clParameterManager.getAllIpParameters();
		for (int iIndex = 0; iIndex < clParamList.size() && clParam == null; iIndex++) {
			if (clParamList.get(iIndex).getName().equals(sParameterName)) {
				clParam = clParamList.get(iIndex);
			}
		}

		return clParam;
	}
    
	 /** To calculate register value I3Cx_TIMINGR0 of I3C
	 * @param SCLH_I2C I2C SCL high period
	 * @param SCLL_OD  I3C SCL low period in open-drain mode
	 * @param SCLH_I3C I3C SCL high period in push-pull mode
	 * @param SCLL_PP I3C SCL low period in push-pull mode
	 * 
	 */
	private List<Parameter> hexValueRegister0(int SCLH_I2C, int SCLL_OD, int SCLH_I3C, int SCLL_PP) {
		
		List<Parameter> clUpdateParam = new ArrayList<Parameter>();
		
		String hexSCLH_I2C = hexValue(SCLH_I2C);
		clUpdateParam.add(updateMyParam("SCLI2CHighDuration", "0x"+hexSCLH_I2C));

		String hexSCLL_OD  = hexValue(SCLL_OD);
		clUpdateParam.add(updateMyParam("SCLODLowDuration", "0x"+hexSCLL_OD));

		String hexSCLL_PP = hexValue(SCLL_PP);
		clUpdateParam.add(updateMyParam("SCLPPLowDuration", "0x"+hexSCLL_PP));
		
		String hexSCLH_I3C = hexValue(SCLH_I3C);
		clUpdateParam.add(updateMyParam("SCLI3CHighDuration", "0x"+hexSCLH_I3C));
		
		// The register string is I2C high, open-drain low, I3C high, push-pull low, two hex digits
		// each. For example 0, 149, 99, 149 give 0x00956395.
		String hexReg0 = "0x"+hexSCLH_I2C+hexSCLL_OD+hexSCLH_I3C+hexSCLL_PP;
		clUpdateParam.add(updateMyParam("Register0", hexReg0));

		return clUpdateParam;
	}
	
	/**
	 * Negative values print as "00", and single digits get a leading zero (5 gives "05"). Values
	 * above 255 give three digits and lengthen any register string built from them.
	 */
	private String hexValue(int value) {
		if(value < 0) {
			value = 0;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(Integer.toHexString(value));	
        if (sb.length() < 2) {
            sb.insert(0, '0');    //pad with leading zero if needed;
        }
        return sb.toString();
	}

	/**
	 * Update Parameter
	 * @param sParamName parameter name
	 * @param sValue new value
	 * @return the updated parameter, or null if not found
	 */
	private Parameter updateMyParam(String sParamName, String sValue) {
		Parameter clParam = getIPParameter(sParamName);
		if (clParam != null) {
			clParam.setCurrentValue(sValue);
		}
		return clParam;
	}

	
	/**
	 * Calc AVAL value
	 * @param IpClockFrequency IP clock frequency
	 * @param isController true for controller mode, false for target mode
	 */
private int calcAVAL(double IpClockFrequency, boolean isController) {
    int iAVAL = 0;
    double dAVAL = 0;

    if(isController ==true) {
        Parameter clParameter = getParameter("BusIdleDuration");
        if (clParameter != null) {
        	int iDuration = Integer.parseInt(clParameter.getCurrentValueString());
        	// Controller AVAL counts units of 200 kernel cycles, less 2, so 200000 ns at 250 MHz
        	// gives 248.
        	dAVAL = (iDuration * Math.pow(10, -9)*IpClockFrequency/200) - 2;
        }

    } else {
        Parameter clParameter = getParameter("T_BusAvailableDuration");
        if (clParameter != null) {
        	int iDuration = Integer.parseInt(clParameter.getCurrentValueString());
        	// Target AVAL counts single cycles, less 2, so 1000 ns at 250 MHz gives 248.
        	dAVAL = (iDuration*Math.pow(10, -9)*IpClockFrequency) - 2;
        }
    }
    // The cast truncates toward zero, and any negative result from a short duration becomes 0.
    iAVAL = (int)dAVAL;
    if (iAVAL < 0) {
        iAVAL = 0;
    }
    return iAVAL;
    
}
	
	/** int calcFREE(double IpClockFrequency, int SDA_HD)
	 * Calc FREE value 
	 * @param IpClockFrequency 
	 * @param SDA_HD SDA hold time selection (0 or 1)
	 */
private int calcFREE(double IpClockFrequency, int SDA_HD) {
    int iFREE = 0;
    
    Parameter clParameter = getParameter("BusFreeDuration");
    if (clParameter != null) {
    	int iDuration = Integer.parseInt(clParameter.getCurrentValueString());
        // FREE = (cycles + 0.5 + hold)/2 - 1, truncated, so 406 ns at 250 MHz with hold 0 gives
        // 50. Because cFREE is at least 0.5, a non-negative duration never yields a negative FREE.
        double cFREE = ((iDuration * Math.pow(10, -9) * IpClockFrequency) + 0.5 + SDA_HD);
	    double dFREE = (cFREE/2) - 1;
	    iFREE = (int)dFREE;
    }
    return iFREE;
    
}

	/** To calculate register value I3Cx_TIMINGR1 of I3C
	 * @param isTarget true for target mode, false for controller mode
	 * @param iAVAL AVAL value
	 * @param iFREE FREE value
	 * @param iWaitTime own activity state value
	 * @param iSDA_HD SDA hold time selection (0 or 1)
	 */
	private List<Parameter> hexValueRegister1(boolean isTarget, int iAVAL, int iFREE, int iWaitTime, int iSDA_HD) {

		List<Parameter> clUpdateParam = new ArrayList<Parameter>();
		
		String hexAVAL;
		String hexFREE;
		
		if(isTarget == true) {		
			hexAVAL = hexValue(iAVAL);
			clUpdateParam.add(updateMyParam("hexBusAvailableDuration", "0x"+hexAVAL));
			hexFREE = hexValue(iFREE);
		}else {
			hexAVAL = hexValue(iAVAL);
			clUpdateParam.add(updateMyParam("hexBusIdleDuration", "0x"+hexAVAL));
			hexFREE = hexValue(iFREE);
			clUpdateParam.add(updateMyParam("hexBusFreeDuration", "0x"+hexFREE));
		}
		String hexWaitTime = hexValue(iWaitTime);
		
		String hexSDA_HD;
		if(iSDA_HD == 1) {
			hexSDA_HD = "10";
		}else {
			hexSDA_HD = "00";
		}
 		// The register 1 string is the hold byte (10 or 00), FREE, wait state, then AVAL. Hold 1,
 		// FREE 50, wait 0 and AVAL 248 give 0x103200f8. verifyTrgTimingReg1 passes FREE 0.
 		String hexReg1 = "0x"+hexSDA_HD+hexFREE+hexWaitTime+hexAVAL;
		clUpdateParam.add(updateMyParam("Register1", hexReg1));
		
		return clUpdateParam;
	}

	//Start Calc STALL 
private int getStallState(Parameter clParam) {
    if(clParam != null) {
        String sParamValue = clParam.getCurrentValueString();
        if(sParamValue.equals("ENABLE")) { //$NON-NLS-1$
            return 1;
        } else { 
           return 0;
        }
    } else {
        return 0;
    }
    
}

private int calcSTALL(double IpClockFrequency) {
	
    int iSTALL = 0;
    
    Parameter clParameter = getParameter("StallTime");
    if (clParameter != null) {
    	int iTimeStall = Integer.parseInt(clParameter.getCurrentValueString());
        double dSTALL = ((IpClockFrequency) * iTimeStall *Math.pow(10, -9));
	    iSTALL = ((int)dSTALL);
    }
    return iSTALL;
}

/**
 * Value of the Register 2
 * @param iSTALL 
 * @param iSTALLA 
 * @param iSTALLC
 * @param iSTALLD
 * @param iSTALLT
 * @return register value as hexadecimal string
 */
private String hexValueRegister2(int iSTALL, int iSTALLA, int iSTALLC, int iSTALLD, int iSTALLT) {
	String hexStall = hexValue(iSTALL);
	// The four flags ACK, CCC, Rx, Tx form a 4-bit value: 1,0,1,1 is binary 1011 = 0b. With STALL
	// 250 the register becomes 0x0000fa0b.
	String sBinary = Integer.toString(iSTALLA) + Integer.toString(iSTALLC) + Integer.toString(iSTALLD)+ Integer.toString(iSTALLT);
	int iValue = Integer.parseInt(sBinary, 2);
	String sHexValue = hexValue(iValue);
	String sValue = "0x0000" + hexStall + sHexValue;
	return sValue;
}

// To return the maximum of the parameter "Stall Time" 

public int verifyMaxStallTime(double IpClockFrequency) {
	// The IP must define StallTime, because the returned reference parameter is used without a
	// null check.
	RefParameter clSourceParameter = m_clIp.getParameter("StallTime");
	RefParameter clRefParam = m_clIp.getRefParameter(clSourceParameter.getName());
	
	// The maximum stall time is 255 cycles in ns, rounded up: 1020 at 250 MHz. Like every
	// verifyMax method, this also stores the limit as the reference parameter maximum.
	double dMaxStallTime = 255/ IpClockFrequency * Math.pow(10, 9) ;
	int iMaxStallTime = (int) Math.ceil(dMaxStallTime);
	clRefParam.setMax(iMaxStallTime);
	return iMaxStallTime;
}

// To return the maximum of the parameter "Idle Duration"

public int verifyMaxIdleDuration(double dIpClockFrequency) {
	RefParameter clSourceParameter = m_clIp.getParameter("BusIdleDuration");
	RefParameter clRefParam = m_clIp.getRefParameter(clSourceParameter.getName());
	
	// 51400 is 200 * (255 + 2), the idle duration at the largest 8-bit AVAL. At 250 MHz this is
	// 205600 ns, plus 1 after truncation.
	double dMaxIdleDuration =  51400/ dIpClockFrequency * Math.pow(10,9) ;
	

	int iMaxIdleDuration = (int)dMaxIdleDuration + 1;
	clRefParam.setMax(iMaxIdleDuration);
	return iMaxIdleDuration ;
}

// To return the maximum of the parameter "Free Duration"

public int verifyMaxFreeDuration(double dIpClockFrequency) {
	RefParameter clSourceParameter = m_clIp.getParameter("BusFreeDuration");
	int iSDA_HD = 0;
	RefParameter clRefParam = m_clIp.getRefParameter(clSourceParameter.getName());
	Parameter clParam = getParameter("SDAHoldTime"); //$NON-NLS-1$
	if (clParam != null) {
		String sSDA_HD = clParam.getCurrentValueString();
		if (sSDA_HD.equals("HAL_I3C_SDA_HOLD_TIME_0_5")) { //$NON-NLS-1$
			iSDA_HD = 0;
		} else {
			iSDA_HD = 1;
		}
	}
	// 511.5 - hold equals 2 * (255 + 1) - 0.5 - hold, the BusFreeDuration formula at FREE 255. At
	// 250 MHz with hold 0 this is 2046 ns.
	double dMaxFreeDuration =  (511.5-iSDA_HD)/ dIpClockFrequency * Math.pow(10, 9) ;
	int iMaxFreeDuration = (int)Math.ceil(dMaxFreeDuration);
	clRefParam.setMax(iMaxFreeDuration);
	return iMaxFreeDuration ;
}

// To return the maximum of the parameter "Available Duration"

public int verifyMaxAvalDuration(double dIpClockFrequency) {
	RefParameter clSourceParameter = m_clIp.getParameter("T_BusAvailableDuration");
	RefParameter clRefParam = m_clIp.getRefParameter(clSourceParameter.getName());
	// 257 is 255 + 2 from the target AVAL formula, so 250 MHz gives 1028 ns.
	double dMaxAvalDuration =  (257 / dIpClockFrequency) * (Math.pow(10, 9)) ;
	int iMaxAvalDuration = (int)Math.ceil(dMaxAvalDuration);
	clRefParam.setMax(iMaxAvalDuration);
	return iMaxAvalDuration ;
}

/**
 * Format a value with its unit, using K or M prefix when needed
 * @param iValue value
 * @param sUnit unit
 */
private String valueHelpString(int iValue, String sUnit)
{
	String sFinalText = String.valueOf(iValue);
	
	if (sUnit == null) {
		sUnit = "";
	}
	if (!sUnit.isEmpty()) {
		sFinalText += ' ' + sUnit;
		float fValue = iValue;
		// For example, 250000000 Hz gives "250.0 MHz", 48000 gives "48.0 KHz" and 500 gives "500
		// Hz". A null unit shows the number alone.
		if (fValue >= 1_000_000) {
			fValue = (float) (fValue / 1_000_000.0);
			sFinalText = fValue + " M" + sUnit;
		} else if (fValue >= 1_000) {
			fValue = (float) (fValue / 1_000.0);
			sFinalText = fValue + " K" + sUnit;
		}
	}
	return sFinalText;
}
	

/**
 * Verify min value for I3C and I2C frequency and return parameters to be updated.
 */
public List<Parameter> verifyMinI3cI2cFreq()
{
	RefParameter clSourceParameterI3C = m_clIp.getParameter("FrequencyI3C");
	RefParameter clSourceParameterI2C = m_clIp.getParameter("FrequencyI2C");
	String busUsage = "PureUsage";
	List<Parameter> clUpdateParam = null;
	double dIpClockFrequency = 1;
	int iMinFreqI3c = 1;
	int iMinFreqI2c = 100;
	int dutyCycleI3C = 40;
    int dutyCycleI2C = 30;
    double ti3ch_od_max = 4.1e-08;	/* I3C SCL open-drain high period in seconds max = 41ns */
    double ti3ch_min = 3.2e-8;
	
	RefParameter clRefParamI3C = m_clIp.getRefParameter(clSourceParameterI3C.getName());
	RefParameter clRefParamI2C = m_clIp.getRefParameter(clSourceParameterI2C.getName());

	if (m_clRccService != null) {
		dIpClockFrequency = m_clRccService.getClockFrequency(m_clIp.getInstanceName());
	}
	double ti3cclk = 1 / dIpClockFrequency;

	// Unlike verifyTimingReg0, a missing BusUsage means PureUsage here, and missing duty cycles
	// default to 40 and 30.
	Parameter clParam = getParameter("BusUsage"); //$NON-NLS-1$
	if (clParam != null) {
		busUsage = clParam.getCurrentValueString();
	}
	clParam = getParameter("DutyCycleI3C"); //$NON-NLS-1$
	if(clParam != null) {
		dutyCycleI3C = Integer.parseInt(clParam.getCurrentValueString());
	}
	clParam = getParameter("DutyCycleI2C"); //$NON-NLS-1$
	if(clParam != null) {
		dutyCycleI2C = Integer.parseInt(clParam.getCurrentValueString());
	}
	
	clUpdateParam = new ArrayList<Parameter>();
	if(busUsage.equals("PureUsage")) {
		// On a pure bus this is the lowest frequency whose low phase fits in 256 cycles. 250 MHz
		// with 40 % gives 585937 Hz, so 585 kHz. The cast binds before /1000, so the division is
		// integer.
		double dMinFreqI3c = (100 - dutyCycleI3C) / (ti3cclk * 100 * 256);
		iMinFreqI3c = (int)dMinFreqI3c/1000;	// Hz to kHz conversion
		clRefParamI3C.setMin(iMinFreqI3c);
		
	} else {
        // This is the same high-phase clamp as the mixed path of verifyTimingReg0, but it
        // truncates where that method rounds.
        int sclhi3c = (int) (ti3ch_od_max / ti3cclk) - 1;
        /* if value increases above the maximum then adjust */
        if ((sclhi3c + 1) * ti3cclk < ti3ch_min) {
            sclhi3c = sclhi3c + 1;
        } else if ((sclhi3c + 1) * ti3cclk > ti3ch_od_max) {
            sclhi3c = (int)(ti3ch_od_max / ti3cclk) - 1;
        }
		// The I3C period may span at most 257 + sclhi3c cycles. 266 cycles at 4 ns gives 939 kHz.
		double dMinFreqI3c = 1 / (ti3cclk * (257 + sclhi3c));
		iMinFreqI3c = (int)dMinFreqI3c/1000;	// Hz to kHz conversion
		clRefParamI3C.setMin(iMinFreqI3c);
		
		// 250 MHz with 30 % gives 683 kHz.
		double dMinFreqI2c = (100 - dutyCycleI2C) / (ti3cclk * 100 * 256);
        iMinFreqI2c = (int)dMinFreqI2c/1000;	// Hz to kHz conversion
        clRefParamI2C.setMin(iMinFreqI2c);
        // FrequencyI2C is returned only on a mixed bus; FrequencyI3C is returned whenever it
        // exists.
        clParam = getParameter("FrequencyI2C"); //$NON-NLS-1$
		if(clParam != null) {
			clUpdateParam.add(clParam);
		}
		
	}
	clParam = getParameter("FrequencyI3C"); //$NON-NLS-1$
	if(clParam != null) {
		clUpdateParam.add(clParam);
	}

	return clUpdateParam;
}

}
