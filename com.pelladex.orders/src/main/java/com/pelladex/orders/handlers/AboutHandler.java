/*
 * Command handler that shows an information dialog titled About, with the application name and the
 * version of the bundle holding this class.
 */
package com.pelladex.orders.handlers;

import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.Version;

public class AboutHandler {
	@Execute
	public void execute(Shell shell) {
		Version version=FrameworkUtil.getBundle(getClass()).getVersion(); 
		MessageDialog.openInformation(shell, "About", "App Vela Update ordini "+version.toString());
	}
}
