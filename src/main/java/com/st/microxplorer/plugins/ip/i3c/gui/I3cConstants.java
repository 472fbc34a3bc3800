/*
 * Names the I3C parameters and a few value strings. I3cParametersView switches on these names in
 * verifyFieldAction to choose which timing register check to run, and looks them up with
 * getParameter. The mode strings separate controller from target configuration, and the Register
 * names identify the three timing register parameters. The values starting with HAL_I3C_ are
 * symbol strings rather than parameter names, grouped under the SDA hold time and wait time
 * entries.
 */
package com.st.microxplorer.plugins.ip.i3c.gui;

public interface I3cConstants {
	
	//i3c mode
    public static final String Mode_Controller="Controller";
    public static final String Mode_Target="Target";
    
    //Timing parameter panel
    public static final String Timing_Reg0="Register0";
    /**
     * The view's constructor looks up Timing_Reg0 first and then Timing_Reg1 to find a source
     * parameter; it does not look up Timing_Reg2.
     */
    public static final String Timing_Reg1="Register1";
    public static final String Timing_Reg2="Register2";
    
    //One field from timing parameter panel
    public static final String SDA_Rise_Time    = "SDARiseTime";
    /**
     * These values work as case labels in the view's switch only because they are compile-time
     * constant strings, which static final String literals are.
     */
    public static final String Bus_Usage        = "BusUsage";
    public static final String Frequency_I3C    = "FrequencyI3C";
    public static final String Frequency_I2C    = "FrequencyI2C";
    public static final String DutyCycle_I3C    = "DutyCycleI3C";
    public static final String DutyCycle_I2C    = "DutyCycleI2C";
    public static final String Freq_Open_Drain  = "FrequencyOD";
    public static final String Freq_Push_Pull   = "FrequencyPP";
    /**
     * This holds the same string as Frequency_I2C, so both constants name one parameter.
     * DutyC_I2C_Controller and DutyCycle_I2C likewise share a value.
     */
    public static final String Freq_I2C_Controller = "FrequencyI2C";
    public static final String DutyC_Open_Drain = "DutyCycleOD";
    public static final String DutyC_Push_Pull  = "DutyCyclePP";
    public static final String DutyC_I2C_Controller = "DutyCycleI2C";
    public static final String SCLPP_Low_Duration = "SCLPPLowDuration";
    public static final String SCLI3C_High_Duration = "SCLI3CHighDuration";
    public static final String SCLOD_Low_Duration = "SCLODLowDuration";
    public static final String SCLI2C_High_Duration = "SCLI2CHighDuration";
    public static final String SDA_Hold_Time = "SDAHoldTime";
    public static final String SDA_Hold_Time_0_5 = "HAL_I3C_SDA_HOLD_TIME_0_5";
    public static final String SDA_Hold_Time_1_5 = "HAL_I3C_SDA_HOLD_TIME_1_5";	
    public static final String Wait_Time = "WaitTime";
    public static final String Wait_Time_0 = "HAL_I3C_OWN_ACTIVITY_STATE_0";
    public static final String Wait_Time_1 = "HAL_I3C_OWN_ACTIVITY_STATE_1";
    public static final String Wait_Time_2 = "HAL_I3C_OWN_ACTIVITY_STATE_2";
    public static final String Wait_Time_3 = "HAL_I3C_OWN_ACTIVITY_STATE_3";
    public static final String Bus_Free_Duration    = "BusFreeDuration";
    public static final String Bus_Idle_Duration    = "BusIdleDuration";
    /**
     * Unlike its neighbours, this value has a T_ prefix. It must match the parameter name exactly
     * for the target-mode check in verifyFieldAction to run.
     */
    public static final String Bus_Available_Duration   = "T_BusAvailableDuration";
    /**
     * The hex-prefixed names are separate parameters from the durations above. No case in
     * verifyFieldAction matches them.
     */
    public static final String hex_Bus_Free_Duration    = "hexBusFreeDuration";
    public static final String hex_Bus_Idle_Duration    = "hexBusIdleDuration";
    public static final String hex_Bus_Available_Duration   = "hexBusAvailableDuration";
    public static final String Stall_Time   = "StallTime";
    public static final String SCL_OD_Freq   = "SCL_OD_Freq";
    public static final String SCL_PP_Freq   = "SCL_PP_Freq";
    public static final String hex_Stall_Time   = "hexStallTime";
    /**
     * The four stall-state names share one branch in verifyFieldAction, separate from Stall_Time,
     * and pass the edited parameter on.
     */
    public static final String Stall_ACK    = "ACKStallState";
    public static final String Stall_CCC_Tbit = "CCCStallState";
    public static final String Stall_TX_Parity = "TxStallState";
    public static final String Stall_RX_Parity = "RxStallState";
}
