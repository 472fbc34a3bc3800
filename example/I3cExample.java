import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ip.i3c.I3C;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Plays the host's part: sets the kernel clock of I3C1, creates the IP in a mode, hands it to the
 * I3C plug-in, enables it and shows its panel in a window.
 * Arguments: kernel clock in Hz (250000000), mode Controller or Target (Controller).
 */
public class I3cExample {
	public static void main(String[] args) {
		double dClock = args.length > 0 ? Double.parseDouble(args[0]) : 250000000;
		String sMode = args.length > 1 ? args[1] : "Controller";

		SwingUtilities.invokeLater(() -> {
			Mcu clMcu = MxSystem.getMxMcu();
			clMcu.getRCCService().setClockFrequency("I3C1", dClock);
			IP clIp = clMcu.createIp("I3C1", "I3C");
			clMcu.setMode(clIp, sMode);

			I3C clPlugin = new I3C();
			clPlugin.setIp(clIp);
			clPlugin.onEnable();

			JFrame clFrame = new JFrame("I3C1 - " + sMode + " - " + (long) dClock + " Hz");
			clFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			clFrame.add(clPlugin.getUI());
			clFrame.setSize(560, 760);
			clFrame.setVisible(true);
		});
	}
}
