/*
 * Workbench lifecycle hook that builds on the shared editor lifecycle and names this application's
 * main window. Only the additions phase does any work. It subscribes a CustomEventHandler to the
 * startup-complete event, passing it this lifecycle, the application model and the model service,
 * so that handler runs once the workbench is up. The other phase methods are empty.
 */
package com.pelladex.orders;

import com.pelladex.videosupport.editingsupport.E4EditorLifeCycle;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.workbench.UIEvents;
import org.eclipse.e4.ui.workbench.lifecycle.PostContextCreate;
import org.eclipse.e4.ui.workbench.lifecycle.PreSave;
import org.eclipse.e4.ui.workbench.lifecycle.ProcessAdditions;
import org.eclipse.e4.ui.workbench.lifecycle.ProcessRemovals;
import org.eclipse.e4.ui.workbench.modeling.EModelService;

public class E4LifeCycle extends E4EditorLifeCycle {

	@PostContextCreate
	void postContextCreate() {
	}
	
	@PreSave
	void preSave(IEclipseContext workbenchContext) {
	}
	
	@ProcessAdditions
	void processAdditions(IEventBroker eventBroker, IEclipseContext workbenchContext, MApplication application, EModelService modelService,IEclipseContext eContext) {
		eventBroker.subscribe(UIEvents.UILifeCycle.APP_STARTUP_COMPLETE, new CustomEventHandler(this,application, modelService,true));
	}
	
	@ProcessRemovals
	void processRemovals(IEclipseContext workbenchContext) {
	}

	@Override
	protected String getMainWindowId() {
		return "com.pelladex.orders.window.main";
	}

}
