/*
 * Extends the generic parameter view with I3C dependency checks. When a field is verified, it asks
 * I3cManager to recompute the values that depend on the edited parameter, writes the returned
 * parameters through the parameter manager and rebuilds the panel. Parameters changed as a side
 * effect are remembered by name, so doSpecificStaffOnPropertiesBeforePopulating can flag them as
 * changed due to a dependency; parameters the manager lists as invalid are marked invalid. The
 * constructor runs one such computation for the initial values. While verifyFieldAction runs,
 * m_bLock makes apply do nothing and save return false.
 */
package com.st.microxplorer.plugins.ip.i3c.gui;

import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParameterProperty;

import java.util.ArrayList;
import java.util.List;

public class I3cParametersView extends IpParametersView implements I3cConstants{

    /**
     * Null when the parameter manager had no parameters at construction. Every method that uses it
     * checks for null first.
     */
    private I3cManager		m_clI3cManager              = null;
    private ParamManager    m_clParameterManager          = null;
    /**
     * Holds the names of the properties changed by the last update, other than the edited one. It
     * is created together with m_clI3cManager, so updateParameters, which runs only when the
     * manager is set, can rely on it existing.
     */
    private List<String>    m_clParamPropertyNameList;
    /**
     * True only while verifyFieldAction is running.
     */
    private boolean         m_bLock=false;


    public I3cParametersView(ParamManager clParameterManager, I3cManager clI3cManager){
        super(clParameterManager);
        m_clParameterManager = clParameterManager;
        // With no parameters, the manager and the name list stay null and no initial computation
        // happens.
        if(m_clParameterManager.getIpParameters().size() != 0){

            m_clI3cManager = clI3cManager;
            m_clParamPropertyNameList = new ArrayList<String>();

            //params not empty
            //update all parameters
            Parameter clParameter = getParameter(Timing_Reg0);
            // The source parameter is only handed to updateParameters, which never compares it
            // when bFirst is true, so either register parameter will do. If neither exists, no
            // initial computation runs.
            if(clParameter == null){
                clParameter = getParameter(Timing_Reg1);
            }
            if(clParameter != null){

                if( m_clI3cManager !=null) {
                    List<Parameter> clUpdateParamList=m_clI3cManager.settingsChange();

                    // bFirst is true here, so the values are written but no property is flagged as
                    // changed due to a dependency.
                    updateParameters(true, clParameter, clUpdateParamList);
                }
            }
        }
    }


    @Override
    protected IpParametersView clone(){
        // The clone shares both managers with this view rather than copying them.
        return new I3cParametersView(m_clParameterManager, m_clI3cManager);
    }

    public boolean restoreDefaultValues() {
        m_clParameterManager.restoreDefaultValuesParameters();
        m_clParameterManager.updateIpParameters();

        // Order: restore the defaults, reload them, drop stale errors and dependency marks,
        // recompute and apply, which rebuilds the panel. With no parameters there is no manager
        // and the panel is only rebuilt.
        if(m_clI3cManager != null){
            m_clI3cManager.clearParamInvalidList();
            updateParameters(true, null, m_clI3cManager.settingsChange());
        }else{
            rebuild();
        }

        // Reports success in every case.
        return true;
    }


    @Override
    public void apply() {
        if(!m_bLock){
            super.apply();
        }
    }

    @Override
    public boolean save() {
        if(!m_bLock){
            return super.save();
        }
        else{
            return false;
        }
    }


    /**
     * Runs on the property list about to be shown. The names recorded by the last updateParameters
     * call are matched by exact name, and names with no property are skipped.
     */
    protected void doSpecificStaffOnPropertiesBeforePopulating(List<ParameterProperty> clParamPropertyList){
        ParameterProperty clParamProperty;

        //set changedDueToDependency to true for parameters changed due to a dependency update
        if(m_clParamPropertyNameList != null){
            for(String clParamPropertyName : m_clParamPropertyNameList){
                clParamProperty = getParamProperty(clParamPropertyList, clParamPropertyName);

                if(clParamProperty != null){
                    clParamProperty.setChangedDueToDependency(true);
                }
            }
        }

        //check if error detected
        if (m_clI3cManager != null && m_clI3cManager.isErrorDetected()) {
            // Invalid marks go on the parameters, not the properties, and only while the manager
            // still reports an error. clearParamInvalidList, called on restore and on I3C plugin
            // events, empties this list.
            for (String clParamName : m_clI3cManager.getParamInvalidList()) {
                Parameter clParam = getParameter(clParamName);
                if (clParam != null) {
                    clParam.setValid(false);
                }
            }
        }
    }

    /**
     * Writes each returned parameter through the inherited paramManager between refreshing(true)
     * and refreshing(false), then rebuilds even when the list is null. For a later edit (bFirst
     * false), each written parameter other than the edited one that has a property is recorded.
     * Example: if the manager returns the edited parameter plus two others, only the two others'
     * property names are recorded.
     */
    private void updateParameters(boolean bFirst, Parameter clSourceParameter, List<Parameter> clUpdateParamList){
        ParameterProperty clParameterProperty=null;

        // The list is cleared before the null check, so a null input also leaves no dependency
        // marks.
        m_clParamPropertyNameList.clear();
        if(clUpdateParamList != null){
            MxSystem.getMxSystem().refreshing(true);
            for(Parameter clParam:clUpdateParamList){
                paramManager.setParameter(clParam);

                // This is an identity comparison, so the edited parameter itself is never flagged,
                // even when the manager returns it.
                if(!bFirst && clParam != clSourceParameter){
                    clParameterProperty = getProperty(clParam);

                    if(clParameterProperty!=null){
                        m_clParamPropertyNameList.add(clParameterProperty.getName());
                    }
                }

            }
            MxSystem.getMxSystem().refreshing(false);
        }
        rebuild();
    }

    /**
     * Linear search that returns the first property whose name equals sName, or null. sName must
     * not be null, because equals is called on it.
     */
    private ParameterProperty getParamProperty(List<ParameterProperty> clParamPropertyList, String sName){
        ParameterProperty clParamProperty=null;
        boolean bFound=false;

        for (int iIndex = 0; iIndex < clParamPropertyList.size() && bFound == false; iIndex++) {
            if (sName.equals(clParamPropertyList.get(iIndex).getName())) {
                clParamProperty = clParamPropertyList.get(iIndex);
                bFound = true;
            }
        }
        return clParamProperty;
    }

    @Override
    public void verifyFieldAction(ParameterProperty clParameterProperty) {

        Parameter clSourceParameter;
        List<Parameter> clUpdateParamList=null;
        List<Parameter> clMinFreqParamList=null;

        // The base verification runs before the lock is set, so any apply or save it triggers
        // still takes effect.
        super.verifyFieldAction(clParameterProperty);

        m_bLock=true;

        if(m_clI3cManager != null) {

            clSourceParameter = clParameterProperty.getCorrespondingParameter();

            if(clSourceParameter != null){

                // The edited parameter's name picks the check. Register 0 covers bus usage,
                // frequencies, duty cycles and SDA rise time. Controller register 1 covers hold,
                // wait, bus free and idle durations. Target register 1 covers the bus available
                // duration, and register 2 covers the stall settings.
                switch (clSourceParameter.getName()) {
                    // Bus usage passes null and false to the register 0 check, unlike the
                    // frequency cases, which pass the edited parameter and true.
                    case Bus_Usage:
                        //verify minimum frequency between I3C and I2C
                        clMinFreqParamList = m_clI3cManager.verifyMinI3cI2cFreq();

                        clUpdateParamList = m_clI3cManager.verifyTimingReg0(this, null, false);
                        break;

                    case Frequency_I3C:
                    case Frequency_I2C:
                    case SDA_Rise_Time:
                        //Check Reg0 params
                        clUpdateParamList = m_clI3cManager.verifyTimingReg0(this, clSourceParameter, true);
                        break;

                    // Duty cycle edits also recheck the minimum I3C/I2C frequency, as bus usage
                    // does; frequency and rise time edits do not.
                    case DutyCycle_I3C:
                    case DutyCycle_I2C:
                        clMinFreqParamList = m_clI3cManager.verifyMinI3cI2cFreq();

                        clUpdateParamList = m_clI3cManager.verifyTimingReg0(this, clSourceParameter, true);
                        break;

                    case SDA_Hold_Time:
                    case Wait_Time:
                        //Controller mode
                        clUpdateParamList = m_clI3cManager.verifyCtrTimingReg1(this, clSourceParameter, true);
                        break;
                    case Bus_Free_Duration:
                    case Bus_Idle_Duration:
                        //Controller mode
                        clUpdateParamList = m_clI3cManager.verifyCtrTimingReg1(this, null, false);
                        break;
                    // The target register 1 check gets only the source parameter, not this view.
                    case Bus_Available_Duration:
                        //Target mode
                        clUpdateParamList = m_clI3cManager.verifyTrgTimingReg1(clSourceParameter);
                        break;

                    // Stall_Time passes null and false; the stall-state cases below pass the
                    // edited parameter and true.
                    case Stall_Time:
                        //Check Reg2 params
                        clUpdateParamList = m_clI3cManager.verifyTimingReg2(this, null,false);
                        break;
                    case Stall_ACK:
                    case Stall_CCC_Tbit:
                    case Stall_TX_Parity:
                    case Stall_RX_Parity:
                        clUpdateParamList = m_clI3cManager.verifyTimingReg2(this, clSourceParameter, true);
                        break;
                    default:
                        break;
                }

                // The minimum-frequency results are applied before the timing results, so the
                // timing values win for any parameter both lists set. They go in one list, as each
                // call replaces the names marked by the previous one. For unmatched names both
                // lists are null and only rebuild.
                if(clMinFreqParamList != null && clUpdateParamList != null){
                    clUpdateParamList.addAll(0, clMinFreqParamList);
                    clMinFreqParamList = null;
                }
                // Each of the two calls rebuilds the panel, so a handled edit rebuilds twice.
                updateParameters(false, clSourceParameter, clMinFreqParamList);
                updateParameters(false, clSourceParameter, clUpdateParamList);
            }
        }


        // Released only here. When the manager or the source parameter is null, the lock is just
        // set and cleared with nothing in between.
        m_bLock=false;
    }


}
