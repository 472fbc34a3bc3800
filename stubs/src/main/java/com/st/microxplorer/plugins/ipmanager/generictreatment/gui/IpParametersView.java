package com.st.microxplorer.plugins.ipmanager.generictreatment.gui;

import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParameterProperty;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Stand-in for the host program's parameter view: a row per parameter of the active mode, with a
 * choice list for allowed values, a text field for numbers and a read-only field for computed
 * values. A committed change goes through verifyFieldAction. Rows changed due to a dependency are
 * yellow, rows of invalid parameters red.
 */
public class IpParametersView extends JPanel {
	private static final Color CHANGED_COLOR = new Color(255, 240, 160);
	private static final Color INVALID_COLOR = new Color(255, 170, 170);

	protected ParamManager paramManager;
	private List<ParameterProperty> m_clProperties = new ArrayList<ParameterProperty>();
	private final Map<ParameterProperty, JTextField> m_clTextFields = new LinkedHashMap<ParameterProperty, JTextField>();
	private Component m_clFocusTarget;

	public IpParametersView(ParamManager clParamManager) {
		super(new GridLayout(0, 2, 8, 2));
		paramManager = clParamManager;
		rebuild();
	}

	public Parameter getParameter(String sName) {
		for (Parameter clParameter : paramManager.getIpParameters()) {
			if (clParameter.getName().equals(sName)) {
				return clParameter;
			}
		}
		return null;
	}

	public ParameterProperty getProperty(Parameter clParameter) {
		for (ParameterProperty clProperty : m_clProperties) {
			if (clProperty.getName().equals(clParameter.getName())) {
				return clProperty;
			}
		}
		return null;
	}

	/** Hook run on the new rows before they are shown. */
	protected void doSpecificStaffOnPropertiesBeforePopulating(List<ParameterProperty> clProperties) {
	}

	/** Makes the rows anew from the current values. */
	public void rebuild() {
		List<ParameterProperty> clProperties = new ArrayList<ParameterProperty>();
		for (Parameter clParameter : paramManager.getIpParameters()) {
			clProperties.add(new ParameterProperty(clParameter));
		}
		doSpecificStaffOnPropertiesBeforePopulating(clProperties);
		m_clProperties = clProperties;
		m_clTextFields.clear();
		removeAll();
		for (ParameterProperty clProperty : clProperties) {
			add(new JLabel(clProperty.getName()));
			add(createField(clProperty));
		}
		revalidate();
		repaint();
	}

	private JComponent createField(ParameterProperty clProperty) {
		Parameter clParameter = clProperty.getCorrespondingParameter();
		RefParameter clRefParameter = clParameter.getRefParameter();
		JComponent clField;
		if (!clRefParameter.getPossibleValues().isEmpty()) {
			JComboBox<String> clCombo = new JComboBox<String>(clRefParameter.getPossibleValues().toArray(new String[0]));
			clCombo.setSelectedItem(clParameter.getCurrentValueString());
			clCombo.addActionListener(e -> commit(clProperty, (String) clCombo.getSelectedItem()));
			clField = clCombo;
		} else {
			JTextField clText = new JTextField(clParameter.getCurrentValueString());
			if (clRefParameter.getMin() == null) {
				clText.setEditable(false);
			} else {
				clText.addActionListener(e -> commitText(clProperty, clText));
				clText.addFocusListener(new FocusAdapter() {
					@Override
					public void focusLost(FocusEvent e) {
						m_clFocusTarget = e.getOppositeComponent();
						commitText(clProperty, clText);
						m_clFocusTarget = null;
					}
				});
				m_clTextFields.put(clProperty, clText);
			}
			clField = clText;
		}
		clField.setName(clProperty.getName());
		if (!clParameter.isValid()) {
			clField.setBackground(INVALID_COLOR);
		} else if (clProperty.isChangedDueToDependency()) {
			clField.setBackground(CHANGED_COLOR);
		}
		return clField;
	}

	/** A number field takes whole numbers only; other text is replaced by the parameter's value. */
	private void commitText(ParameterProperty clProperty, JTextField clText) {
		String sText = clText.getText().trim();
		try {
			Integer.parseInt(sText);
		} catch (NumberFormatException e) {
			clText.setText(clProperty.getCorrespondingParameter().getCurrentValueString());
			return;
		}
		commit(clProperty, sText);
	}

	/**
	 * Rows of an earlier rebuild and unchanged values are ignored. The field that had the focus, or
	 * that it was moving to, hands it on to the field of the same name after a rebuild.
	 */
	private void commit(ParameterProperty clProperty, String sValue) {
		if (m_clProperties.contains(clProperty)
				&& !sValue.equals(clProperty.getCorrespondingParameter().getCurrentValueString())) {
			Component clFocus = m_clFocusTarget != null ? m_clFocusTarget
					: KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
			String sFocusName = clFocus != null && isAncestorOf(clFocus) ? clFocus.getName() : null;
			clProperty.setValue(sValue);
			verifyFieldAction(clProperty);
			for (Component clField : getComponents()) {
				if (sFocusName != null && sFocusName.equals(clField.getName())) {
					clField.requestFocusInWindow();
				}
			}
		}
	}

	/** Sets the parameter to the row's value and stores it in the IP. */
	public void verifyFieldAction(ParameterProperty clProperty) {
		Parameter clParameter = clProperty.getCorrespondingParameter();
		clParameter.setCurrentValue(clProperty.getValue());
		paramManager.setParameter(clParameter);
	}

	/** Commits the text of the number fields not yet committed. */
	public void apply() {
		for (Map.Entry<ParameterProperty, JTextField> clEntry : new ArrayList<Map.Entry<ParameterProperty, JTextField>>(m_clTextFields.entrySet())) {
			commitText(clEntry.getKey(), clEntry.getValue());
		}
	}

	/** Stores every shown parameter; true when all of them are valid. */
	public boolean save() {
		boolean bAllValid = true;
		for (Parameter clParameter : paramManager.getIpParameters()) {
			paramManager.setParameter(clParameter);
			bAllValid &= clParameter.isValid();
		}
		return bAllValid;
	}

	public boolean restoreDefaultValues() {
		paramManager.restoreDefaultValuesParameters();
		paramManager.updateIpParameters();
		rebuild();
		return true;
	}
}
