package com.st.microxplorer.plugins.ipmanager.generictreatment.gui;

import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Stand-in for the host program's plug-in panel: the parameter view, the Restore Default and
 * Apply buttons, and the plug-in's configuration state.
 */
public class MainPanel extends JPanel {
	private final IPUIPlugin m_clPlugin;
	private final JLabel m_clStateLabel = new JLabel();

	public MainPanel(IPUIPlugin clPlugin, ParamManager clParamManager, IpParametersView clView) {
		super(new BorderLayout());
		m_clPlugin = clPlugin;
		// The rows keep their height at the top, however few they are.
		JPanel clRows = new JPanel(new BorderLayout());
		clRows.add(clView, BorderLayout.NORTH);
		add(new JScrollPane(clRows), BorderLayout.CENTER);

		JButton clRestore = new JButton("Restore Default");
		clRestore.addActionListener(e -> {
			clView.restoreDefaultValues();
			showState();
		});
		JButton clApply = new JButton("Apply");
		clApply.addActionListener(e -> {
			clView.apply();
			clView.save();
			showState();
		});
		JPanel clButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		clButtons.add(m_clStateLabel);
		clButtons.add(clRestore);
		clButtons.add(clApply);
		add(clButtons, BorderLayout.SOUTH);
		showState();
	}

	private void showState() {
		m_clPlugin.setConfigurationState();
		m_clStateLabel.setText("Configuration state: " + m_clPlugin.getState());
	}
}
