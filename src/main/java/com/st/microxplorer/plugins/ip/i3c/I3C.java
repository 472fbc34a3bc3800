/*
 * Connects the I3C peripheral to the IP configuration framework. onEnable builds a ParamManager
 * and an I3cManager over the plugin's ip and subscribes to the MxSystem singleton; onDisable
 * unsubscribes. getUI wraps both managers in a new I3cParametersView inside a MainPanel, so it
 * relies on managers that onEnable has already created. propertyChange reloads parameters and
 * recomputes the I3C settings on a mode change, on a disable-all-peripherals event or on a clock
 * frequency change. setConfigurationState reports "Error" while the I3C manager has an error, and
 * otherwise takes the parameter manager's state.
 */
package com.st.microxplorer.plugins.ip.i3c;

import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ip.i3c.gui.I3cManager;
import com.st.microxplorer.plugins.ip.i3c.gui.I3cParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.MainPanel;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.ButtonStateConstants;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.util.GuiChangeEvents;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class I3C extends IPUIPlugin implements ButtonStateConstants, PropertyChangeListener , GuiChangeEvents {
    /** logger */
    static final Logger log = LogManager.getLogger(I3C.class.getName());

    /**
     * Holds the panel from the latest getUI call; each call replaces it.
     */
    private MainPanel m_clMainPanel = null;
    /**
     * Null until the first onEnable, then kept across disable and enable cycles; propertyChange
     * and setConfigurationState check it before use.
     */
    private ParamManager m_clParamManager =null;
    private I3cManager    m_clI3cManager     =null;

    public Component getUI(){
        m_clMainPanel = new MainPanel(this, m_clParamManager, new I3cParametersView(m_clParamManager,m_clI3cManager));
        return m_clMainPanel;
    }

	public void onDisable() {
		MxSystem.getMxSystem().removePropertyChangeListener(this);
	}

	public void onEnable() {
        // The managers are created only on the first enable; the listener, which onDisable
        // removes, is added on every enable.
        if(m_clParamManager ==null){
            m_clParamManager =new ParamManager(super.ip);
            m_clI3cManager = new I3cManager(super.ip,m_clParamManager);
        }
        MxSystem.getMxSystem().addPropertyChangeListener(this);
	}

	@Override
	public void propertyChange(PropertyChangeEvent clEvent) {
        String sOldValue;
		// Events are handled only once onEnable has created the managers, and only when they come
		// from an Mcu or the MxSystem. Both managers are created together, so checking one covers
		// both.
		if ((m_clParamManager != null) && ((clEvent.getSource() instanceof Mcu) || (clEvent.getSource() instanceof MxSystem))) {
            switch (clEvent.getPropertyName()) {
                case "EventMcuChangeMode":
                case "EventMcuDisableAllPeripherals":
                    // Both events share the old-value handling below. Only disabling all
                    // peripherals first clears the invalid-parameter list, and it does so even
                    // when the event names another instance.
                    if (clEvent.getPropertyName().equals("EventMcuDisableAllPeripherals")) {
                        m_clI3cManager.clearParamInvalidList();
                    }
                    // The old value is read as the name of the affected instance. Only events
                    // naming this plugin's instance trigger the refresh below.
                    sOldValue = (String) clEvent.getOldValue();

                    if (sOldValue.equals(super.ip.getInstanceName())) {
                        // Parameters are reloaded first, so the list clearing and settingsChange
                        // work from the new values; the diagram is redrawn last.
                        m_clParamManager.updateIpParameters();

                        m_clI3cManager.clearParamInvalidList();
                        m_clI3cManager.settingsChange();
                        super.updateDiagram();
                    }
                    break;
                // Clock changes name no instance, so every enabled I3C plugin reacts. Here
                // settingsChange runs before the reload, the reverse of the mode-change branch.
                case "EventGuiUpdateRccFrequencies":
                    //Check dependencies
                    m_clI3cManager.settingsChange();
                    m_clParamManager.updateIpParameters();
            }
        }
	}

    /** Compute State of Configuration */
    public void setConfigurationState() {
        // An I3C timing error overrides whatever state the parameter manager would compute.
        if ((m_clI3cManager!= null) && (m_clI3cManager.isErrorDetected())){
            mState = "Error";
        }else if(m_clParamManager != null){
            m_clParamManager.setConfigurationState();
            mState = m_clParamManager.getConfigurationState();
        }else{
            // Before the first onEnable no state is computed, and mState keeps its previous value.
            log.debug("m_clParamManager is null!!!");
        }
    }

    /**
     * Get the shared components this IP depends on.
     * @return List<String> List of shared components
     */
    public List<String> getDependencyList(){
        // Delegates to the parameter manager, which exists only after onEnable has run.
        return m_clParamManager.fetchSharedComponentsDependency();
    }
}
